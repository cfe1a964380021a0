/*
 * The slide field indexes SLIDES, and only the Next listener advances it. showSlide empties the
 * frame, inflates the row's layout through DataBindingUtil and sets the row's two strings on the
 * binding's views. Once the index passes the last row, the flag is applied and the activity
 * finishes.
 */
package com.calrafen.nightlight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.calrafen.nightlight.databinding.MiActivityIntroBindingImpl;
import com.calrafen.nightlight.databinding.MiFragmentSimpleSlideBindingImpl;

/**
 * The first-launch intro: one slide at a time, each a layout with a title and a description.
 * Next moves on; after the last slide FIRST_BOOT is saved false and the filter screen shows again.
 */
public class IntroActivity extends AppCompatActivity implements Constants {

    /**
     * Rows are layout, title, description. Every layout must bind to
     * MiFragmentSimpleSlideBindingImpl or a subclass, or the assignment in showSlide throws
     * ClassCastException.
     */
    private static final int[][] SLIDES = {
            {R.layout.mi_fragment_simple_slide, R.string.intro_welcome_title, R.string.intro_welcome_description},
            {R.layout.mi_fragment_simple_slide, R.string.intro_filter_title, R.string.intro_filter_description},
            {R.layout.mi_fragment_simple_slide_scrollable, R.string.intro_schedule_title, R.string.intro_schedule_description}
    };

    private MiActivityIntroBindingImpl binding;
    private int slide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mi_activity_intro);
        binding.miButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pre-increment: clicks take slide to 1, then 2; the third makes 3, which is not
                // below 3, so the intro ends.
                if (++slide < SLIDES.length) {
                    showSlide();
                } else {
                    getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE).edit()
                            .putBoolean(FIRST_BOOT, false).apply();
                    finish();
                }
            }
        });
        showSlide();
    }

    private void showSlide() {
        // Without clearing, each slide would stack on the previous one in the frame.
        binding.miFrame.removeAllViews();
        MiFragmentSimpleSlideBindingImpl slideBinding =
                DataBindingUtil.inflate(getLayoutInflater(), SLIDES[slide][0], binding.miFrame, true);
        slideBinding.miTitle.setText(SLIDES[slide][1]);
        slideBinding.miDescription.setText(SLIDES[slide][2]);
    }
}
