/*
 * Each change method only restarts FilterService, which rereads the preferences, so callers must
 * save the new value first. The schedule is two daily repeating alarms keyed by their action tag,
 * with times read from the preferences when set. onCreate adds the fragment only on a fresh start,
 * may open the intro and the grant screen, and starts the service in every case.
 */
package com.calrafen.nightlight;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import java.util.Calendar;

/**
 * The launcher: shows FilterFragment, starts the filter, and carries out what the fragment asks
 * through its callbacks. The first launch opens the intro on top of it.
 */
public class MainActivity extends AppCompatActivity implements Constants {

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);

        // After a configuration change the fragment manager restores the fragment, so adding it
        // again would give two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FilterFragment())
                    .commit();
        }
        // Only the intro's last Next saves false, so leaving the intro another way shows it again
        // at the next launch.
        if (preferences.getBoolean(FIRST_BOOT, DEFAULT_FIRST_BOOT)) {
            startActivity(new Intent(this, IntroActivity.class));
        }
        // The filter is drawn over other apps, which needs the user's grant.
        if (!Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        }
        startFilterService();
    }

    /**
     * Starting the running service again makes it read the saved values anew.
     */
    private void startFilterService() {
        startService(new Intent(this, FilterService.class));
    }

    public void stopFilterService() {
        stopService(new Intent(this, FilterService.class));
    }

    public void changeFilterIntensity() {
        startFilterService();
    }

    public void changeDimmerIntensity() {
        startFilterService();
    }

    public void changeFilterColor() {
        startFilterService();
    }

    public void setupAlarms() {
        setupStartAlarm();
        setupStopAlarm();
    }

    public void cancelAlarms() {
        // Cancel matches PendingIntents built the same way: request code 0, AlarmReceiver and the
        // tag as action, which alarmIntent rebuilds.
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(alarmIntent(TAG_START_ALARM));
        alarmManager.cancel(alarmIntent(TAG_STOP_ALARM));
    }

    public void setupStartAlarm() {
        setupAlarm(preferences.getString(START_TIME, DEFAULT_START_TIME), TAG_START_ALARM);
    }

    public void setupStopAlarm() {
        setupAlarm(preferences.getString(STOP_TIME, DEFAULT_STOP_TIME), TAG_STOP_ALARM);
    }

    /**
     * Sets a daily alarm at the next "HH:mm", today if still ahead, else tomorrow. The same tag
     * gives the same PendingIntent, so this replaces the alarm set before.
     */
    private void setupAlarm(String time, String tag) {
        Calendar calendar = Calendar.getInstance();
        // Needs zero-padded "HH:mm": "07:05" gives hour 7 and minute 5, while "7:05" throws
        // NumberFormatException.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time.substring(3, 5)));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Equal to now counts as past, so the first trigger is in the future and at most a day
        // ahead; at 21:00, "20:00" becomes tomorrow's 20:00.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent(tag));
    }

    private PendingIntent alarmIntent(String tag) {
        // Intent equality compares action and component, so the two tags give two distinct
        // PendingIntents.
        Intent intent = new Intent(tag).setClass(this, AlarmReceiver.class);
        return PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
