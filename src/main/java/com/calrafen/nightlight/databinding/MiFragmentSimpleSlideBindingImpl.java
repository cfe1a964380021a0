/*
 * Looks up the title and description once by id in the inflated root; IntroActivity then sets
 * their text from its slide table.
 */
package com.calrafen.nightlight.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.calrafen.nightlight.R;

/**
 * A slide's title and description. The scrollable slide and the land variants hold the same
 * views, so their bindings extend this one.
 */
public class MiFragmentSimpleSlideBindingImpl extends MiBinding {
  public final TextView miTitle;
  public final TextView miDescription;

  public MiFragmentSimpleSlideBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
    // A layout missing either id leaves that final field null.
    miTitle = root.findViewById(R.id.mi_title);
    miDescription = root.findViewById(R.id.mi_description);
  }
}
