/*
 * Adds nothing; its own class lets the mapper report which landscape layout was inflated.
 */
package com.calrafen.nightlight.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class MiFragmentSimpleSlideBindingLandImpl extends MiFragmentSimpleSlideBindingImpl {
  public MiFragmentSimpleSlideBindingLandImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
