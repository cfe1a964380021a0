/*
 * Each test launches MainActivity, drives FilterFragment's views as a user would, and checks the
 * effect in the saved preferences, in the overlay views Robolectric's window manager holds, or in
 * the alarms its alarm manager records. runService keeps one FilterService controller per test, so
 * repeated starts reach the same instance and its overlay field, as on a device. setUp marks the
 * intro done and grants overlays, so a launch opens no other activity. overlayColor asserts
 * exactly one overlay before reading it, so a second added view fails the test.
 */
package com.calrafen.nightlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/**
 * The filter screen's jobs, through MainActivity and FilterFragment's views. Robolectric only
 * records service starts, so runService() hands the next one to a FilterService.
 */
@RunWith(RobolectricTestRunner.class)
public class NightLightTest implements Constants {

    private Application app;
    private SharedPreferences preferences;
    /**
     * Null until a test's first runService; JUnit builds a new instance per test, so no service
     * carries over between tests.
     */
    private ServiceController<FilterService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        preferences = app.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        // commit writes before returning; FIRST_BOOT false keeps MainActivity from starting the
        // intro.
        preferences.edit().putBoolean(FIRST_BOOT, false).commit();
        ShadowSettings.setCanDrawOverlays(true);
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void runService() {
        // Each call consumes one recorded start, so calls must match the starts the code under
        // test made.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(FilterService.class.getName(), intent.getComponent().getClassName());
        if (service == null) {
            // create runs once per test; later calls only deliver onStartCommand, so the overlay
            // is added once and then recoloured.
            service = Robolectric.buildService(FilterService.class, intent).create();
        }
        service.withIntent(intent).startCommand(0, 0);
    }

    private List<View> overlays() {
        List<View> overlays = new ArrayList<>();
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(WindowManager.class));
        for (View view : windowManager.getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    private int overlayColor() {
        assertEquals(1, overlays().size());
        // setBackgroundColor leaves a ColorDrawable as the background, whose colour is the value
        // overlayColor computed.
        return ((ColorDrawable) overlays().get(0).getBackground()).getColor();
    }

    @Test
    public void launchShowsDefaultsThenSavedValuesAndStartsFilter() {
        MainActivity activity = launch();
        // No saved values yet, so these are the defaults; times show in 12-hour form with
        // lower-case am or pm.
        assertEquals("20%", text(activity, R.id.intensityTextView));
        assertEquals("20%", text(activity, R.id.dimmerTextView));
        assertEquals("08:00 pm", text(activity, R.id.textView_startTime));
        assertEquals("06:00 am", text(activity, R.id.textView_stopTime));
        assertEquals(View.GONE, activity.findViewById(R.id.expandable_layout).getVisibility());
        runService();
        // #FF7E00 at 20% over 20% black: 36% opaque, its colour scaled by 20/36.
        assertEquals(Color.argb(92, 142, 70, 0), overlayColor());

        preferences.edit().putInt(INTENSITY, 35).putString(START_TIME, "07:05")
                .putBoolean(SCHEDULE_SWITCH_STATE, true).commit();
        activity = launch();
        assertEquals("35%", text(activity, R.id.intensityTextView));
        assertEquals("07:05 am", text(activity, R.id.textView_startTime));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.expandable_layout).getVisibility());
        // This start reaches the same service, which recolours its one overlay rather than adding
        // another.
        runService();
        // Intensity 35, dimness 20: alpha 0.35 + 0.2 × 0.65 = 0.48, 122 of 255; share 0.35 / 0.48
        // scales 255 and 126 to 186 and 92.
        assertEquals(Color.argb(122, 186, 92, 0), overlayColor());
    }

    private void moveBar(int seekBarId, int labelId, String key, int expectedColor) {
        MainActivity activity = launch();
        runService();
        ((SeekBar) activity.findViewById(seekBarId)).setProgress(60);
        // The seek bar's listener has already saved and shown the value and restarted the service,
        // whose start the next runService takes.
        assertEquals(60, preferences.getInt(key, 0));
        assertEquals("60%", text(activity, labelId));
        runService();
        assertEquals(expectedColor, overlayColor());
    }

    @Test
    public void intensityBarSavesAndRecoloursOverlay() {
        // Intensity 60, dimness 20: alpha 0.6 + 0.2 × 0.4 = 0.68, 173; share 0.6 / 0.68 gives 225
        // and 111.
        moveBar(R.id.intensitySeekBar, R.id.intensityTextView, INTENSITY, Color.argb(173, 225, 111, 0));
    }

    @Test
    public void dimmerBarSavesAndDarkensOverlay() {
        // Dimness 60, intensity 20: the same 0.68 alpha, but share 0.2 / 0.68 darkens the colour
        // to 75 and 37.
        moveBar(R.id.dimmerSeekBar, R.id.dimmerTextView, DIMNESS, Color.argb(173, 75, 37, 0));
    }

    @Test
    public void colorBarSavesColourAndRecoloursOverlay() {
        MainActivity activity = launch();
        runService();
        ((ColorSeekBar) activity.findViewById(R.id.colorSlider)).setColorBarPosition(50);
        // Position 50 is mid-gradient, so the saved colour must be lower-case #rrggbb and differ
        // from the default #ff7e00.
        assertEquals(50, preferences.getInt(COLORBAR_POSITION, 0));
        assertEquals("50%", text(activity, R.id.colorTextView));
        String color = preferences.getString(FILTER_COLOR, null);
        assertTrue(color, color.matches("#[0-9a-f]{6}") && !color.equals("#ff7e00"));
        runService();
        // The expected value comes from overlayColor at the default 20 and 20, since the exact
        // gradient colour is not pinned here.
        assertEquals(FilterService.overlayColor(Color.parseColor(color), 20, 20), overlayColor());
    }

    @Test
    public void stopButtonStopsFilterAndOverlayGoes() {
        MainActivity activity = launch();
        runService();
        activity.findViewById(R.id.stopButton).performClick();
        assertEquals(FilterService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Robolectric only records the stop, so destroy is called by hand to run onDestroy, which
        // removes the overlay.
        service.destroy();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void withoutGrantNoOverlayAndGrantScreenAsked() {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = launch();
        Intent grant = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, grant.getAction());
        assertEquals("package:com.calrafen.nightlight", grant.getDataString());
        // MainActivity still starts the service; onStartCommand's grant check stops it before any
        // overlay is added.
        runService();
        assertTrue(overlays().isEmpty());
    }

    private ScheduledAlarm alarm(String tag) {
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        ScheduledAlarm found = null;
        // The alarm's operation is the PendingIntent from alarmIntent, whose saved Intent carries
        // the tag as action; two matches for one tag fail the assertNull.
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (tag.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                assertNull("one alarm a tag", found);
                found = alarm;
            }
        }
        return found;
    }

    private void assertAlarmAt(String tag, int hour, int minute) {
        ScheduledAlarm alarm = alarm(tag);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, calendar.get(Calendar.MINUTE));
        long ahead = alarm.triggerAtTime - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
    }

    @Test
    public void scheduleSwitchAndCardSetAndCancelAlarms() {
        preferences.edit().putString(STOP_TIME, "05:30").commit();
        MainActivity activity = launch();
        // One click turns the switch on; the test expects the state saved, the settings expanded
        // and both alarms set.
        activity.findViewById(R.id.scheduleSwitch).performClick();
        assertTrue(preferences.getBoolean(SCHEDULE_SWITCH_STATE, false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.expandable_layout).getVisibility());
        assertAlarmAt(TAG_START_ALARM, 20, 0);
        assertAlarmAt(TAG_STOP_ALARM, 5, 30);

        // Clicking the card toggles the switch back off, so both alarms must be cancelled.
        activity.findViewById(R.id.cardView_schedule).performClick();
        assertTrue(!preferences.getBoolean(SCHEDULE_SWITCH_STATE, true));
        assertEquals(View.GONE, activity.findViewById(R.id.expandable_layout).getVisibility());
        assertNull(alarm(TAG_START_ALARM));
        assertNull(alarm(TAG_STOP_ALARM));
    }

    private void pickTime(int labelId, String key, String tag) {
        preferences.edit().putBoolean(SCHEDULE_SWITCH_STATE, true).commit();
        MainActivity activity = launch();
        activity.findViewById(labelId).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7:05 must be saved zero-padded as "07:05", the form setupAlarm's substring parsing
        // needs.
        dialog.updateTime(7, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("07:05", preferences.getString(key, null));
        assertEquals("07:05 am", text(activity, labelId));
        assertAlarmAt(tag, 7, 5);
    }

    @Test
    public void startTimePickerSavesShowsAndMovesStartAlarm() {
        pickTime(R.id.textView_startTime, START_TIME, TAG_START_ALARM);
    }

    @Test
    public void stopTimePickerSavesShowsAndMovesStopAlarm() {
        pickTime(R.id.textView_stopTime, STOP_TIME, TAG_STOP_ALARM);
    }

    @Test
    public void alarmsTurnFilterOnAndOff() {
        MainActivity activity = launch();
        // Drops the launch's own start, so the runService below takes the start sent by the alarm.
        shadowOf(app).clearStartedServices();
        activity.findViewById(R.id.scheduleSwitch).performClick();
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);

        shadowOf(alarmManager).fireAlarm(alarm(TAG_START_ALARM));
        // fireAlarm sends the PendingIntent's broadcast; idling the main looper delivers it to
        // AlarmReceiver, which starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        runService();
        assertEquals(1, overlays().size());

        shadowOf(alarmManager).fireAlarm(alarm(TAG_STOP_ALARM));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FilterService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
