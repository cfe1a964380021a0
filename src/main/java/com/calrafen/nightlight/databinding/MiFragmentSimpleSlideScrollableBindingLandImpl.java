/*
 * Extending the scrollable binding keeps this landscape variant assignable to the scrollable and
 * simple slide types.
 */
package com.calrafen.nightlight.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class MiFragmentSimpleSlideScrollableBindingLandImpl extends MiFragmentSimpleSlideScrollableBindingImpl {
  public MiFragmentSimpleSlideScrollableBindingLandImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
