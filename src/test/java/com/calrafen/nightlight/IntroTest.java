/*
 * startIntro reaches the intro as a user does: a fresh MainActivity records an IntroActivity
 * start, and that recorded Intent builds the intro. slide() reads the binding back from the
 * frame's only child, so the class checks show which binding the mapper chose for each layout and
 * configuration.
 */
package com.calrafen.nightlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrafen.nightlight.databinding.MiActivityIntroBindingImpl;
import com.calrafen.nightlight.databinding.MiFragmentSimpleSlideBindingImpl;
import com.calrafen.nightlight.databinding.MiFragmentSimpleSlideBindingLandImpl;
import com.calrafen.nightlight.databinding.MiFragmentSimpleSlideScrollableBindingImpl;
import com.calrafen.nightlight.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * The first-launch intro, whose layouts reach their bindings through DataBindingUtil and the
 * app's DataBinderMapperImpl.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroTest implements Constants {

    @Before
    public void setUp() {
        // With the grant set, MainActivity opens no grant screen, so the intro is the only
        // activity it starts.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private IntroActivity startIntro() {
        // Robolectric gives each test fresh preferences, so FIRST_BOOT is unsaved and the intro
        // start is recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        return Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
    }

    private ViewDataBinding slide(IntroActivity intro) {
        // The first child is the current slide, since showSlide empties the frame before each
        // inflate.
        return DataBindingUtil.getBinding(((FrameLayout) intro.findViewById(R.id.mi_frame)).getChildAt(0));
    }

    @Test
    public void firstLaunchShowsIntroWhoseEndSavesFirstBoot() {
        IntroActivity intro = startIntro();
        View root = ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(MiActivityIntroBindingImpl.class, DataBindingUtil.getBinding(root).getClass());
        MiFragmentSimpleSlideBindingImpl first = (MiFragmentSimpleSlideBindingImpl) slide(intro);
        assertEquals(MiFragmentSimpleSlideBindingImpl.class, first.getClass());
        assertEquals(intro.getString(R.string.intro_welcome_title), first.miTitle.getText().toString());

        View next = intro.findViewById(R.id.mi_button_next);
        // Two clicks reach slide 2, the last, whose scrollable layout gives the scrollable
        // binding.
        next.performClick();
        next.performClick();
        assertEquals(MiFragmentSimpleSlideScrollableBindingImpl.class, slide(intro).getClass());
        assertFalse(intro.isFinishing());
        next.performClick();
        // apply updates the in-memory preferences at once, so the read, with true as fallback,
        // sees false without waiting for disk.
        assertTrue(intro.isFinishing());
        assertFalse(intro.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(FIRST_BOOT, true));

        // A second MainActivity finds FIRST_BOOT false and, with the grant set, starts no activity
        // at all.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeSlidesGetLandBindings() {
        // The land qualifier selects the landscape layouts, which the mapper maps to the Land
        // bindings.
        IntroActivity intro = startIntro();
        assertEquals(MiFragmentSimpleSlideBindingLandImpl.class, slide(intro).getClass());
        intro.findViewById(R.id.mi_button_next).performClick();
        intro.findViewById(R.id.mi_button_next).performClick();
        assertEquals(MiFragmentSimpleSlideScrollableBindingLandImpl.class, slide(intro).getClass());
    }

    @Test(expected = IllegalArgumentException.class)
    public void mapperRejectsAKnownLayoutWithAnotherTag() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The tag names the activity layout while the id asks for a slide layout; the test expects
        // the mapper to reject the mismatch.
        view.setTag("layout/mi_activity_intro_0");
        new DataBinderMapperImpl().getDataBinder(null, view, R.layout.mi_fragment_simple_slide);
    }
}
