/*
 * Supplies the ViewDataBinding hooks once for all intro bindings, so the subclasses only look up
 * views.
 */
package com.calrafen.nightlight.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the intro bindings. BR holds only _all, so no layout binds a variable: the bindings
 * only hold their views, and there is nothing to execute.
 */
public abstract class MiBinding extends ViewDataBinding {

  MiBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    // Clears the layout tag the mapper matched on; setRootTag then stores this binding on the
    // root, where DataBindingUtil.getBinding finds it.
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
