/*
 * Looks up the intro layout's frame and Next button once by id; IntroActivity fills the frame with
 * slides and sets the button's listener.
 */
package com.calrafen.nightlight.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.calrafen.nightlight.R;

public class MiActivityIntroBindingImpl extends MiBinding {
  public final FrameLayout miFrame;
  public final Button miButtonNext;

  public MiActivityIntroBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
    miFrame = root.findViewById(R.id.mi_frame);
    miButtonNext = root.findViewById(R.id.mi_button_next);
  }
}
