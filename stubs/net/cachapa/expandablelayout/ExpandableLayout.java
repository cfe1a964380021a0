package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ExpandableLayout library, which no reachable registry serves: a FrameLayout
 * whose content shows when expanded and is hidden when collapsed, without animation.
 */
public class ExpandableLayout extends FrameLayout {

    /**
     * Unlike the library, layout attributes such as el_expanded are ignored here.
     */
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expand() {
        setVisibility(View.VISIBLE);
    }

    public void collapse() {
        setVisibility(View.GONE);
    }
}
