package android.viewbinding;

import android.view.View;

/**
 * Stand-in for the ViewBinding interface that data binding's ViewDataBinding implements; no
 * reachable registry serves it.
 */
public interface ViewBinding {
    View getRoot();
}
