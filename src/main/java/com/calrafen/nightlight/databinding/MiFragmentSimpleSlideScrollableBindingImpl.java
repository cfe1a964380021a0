/*
 * Adds nothing to its parent, so IntroActivity handles the scrollable slide as a simple one.
 */
package com.calrafen.nightlight.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class MiFragmentSimpleSlideScrollableBindingImpl extends MiFragmentSimpleSlideBindingImpl {
  public MiFragmentSimpleSlideScrollableBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
