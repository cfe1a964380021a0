/*
 * Connects FilterFragment's annotated view fields to views in an inflated layout and later
 * releases them. The constructor looks up each id in the source view and assigns the result, cast
 * to the field's type. unbind sets each of those fields back to null. ButterKnife.bind in
 * FilterFragment creates the instance, and unbind may succeed only once.
 */
package com.calrafen.nightlight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FilterFragment_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind call is detected.
   */
  private FilterFragment target;

  @UiThread
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type. The description string is used only for that message.
    target.intensityTextView = Utils.findRequiredViewAsType(source, R.id.intensityTextView, "field 'intensityTextView'", TextView.class);
    target.dimmerTextView = Utils.findRequiredViewAsType(source, R.id.dimmerTextView, "field 'dimmerTextView'", TextView.class);
    target.intensitySeekBar = Utils.findRequiredViewAsType(source, R.id.intensitySeekBar, "field 'intensitySeekBar'", SeekBar.class);
    target.dimmerSeekBar = Utils.findRequiredViewAsType(source, R.id.dimmerSeekBar, "field 'dimmerSeekBar'", SeekBar.class);
    target.intensityTitleTextView = Utils.findRequiredViewAsType(source, R.id.intensityTitleTextView, "field 'intensityTitleTextView'", TextView.class);
    target.dimmerTitleTextView = Utils.findRequiredViewAsType(source, R.id.dimmerTitleTextView, "field 'dimmerTitleTextView'", TextView.class);
    target.startTextView = Utils.findRequiredViewAsType(source, R.id.textView_startTime, "field 'startTextView'", TextView.class);
    target.stopTextView = Utils.findRequiredViewAsType(source, R.id.textView_stopTime, "field 'stopTextView'", TextView.class);
    target.scheduleSwitch = Utils.findRequiredViewAsType(source, R.id.scheduleSwitch, "field 'scheduleSwitch'", SwitchCompat.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
    target.scheduleCardView = Utils.findRequiredViewAsType(source, R.id.cardView_schedule, "field 'scheduleCardView'", CardView.class);
    target.stopButton = Utils.findRequiredViewAsType(source, R.id.stopButton, "field 'stopButton'", Button.class);
    target.colorSeekBar = Utils.findRequiredViewAsType(source, R.id.colorSlider, "field 'colorSeekBar'", ColorSeekBar.class);
    // colorTextView is bound last even though it is declared third in the fragment, which is
    // harmless because each lookup is independent.
    target.colorTextView = Utils.findRequiredViewAsType(source, R.id.colorTextView, "field 'colorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    // A repeated call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails the check above.
    this.target = null;

    // Nulling the fields releases the fragment's hold on these views once its layout is gone.
    target.intensityTextView = null;
    target.dimmerTextView = null;
    target.intensitySeekBar = null;
    target.dimmerSeekBar = null;
    target.intensityTitleTextView = null;
    target.dimmerTitleTextView = null;
    target.startTextView = null;
    target.stopTextView = null;
    target.scheduleSwitch = null;
    target.expandableLayout = null;
    target.scheduleCardView = null;
    target.stopButton = null;
    target.colorSeekBar = null;
    target.colorTextView = null;
  }
}
