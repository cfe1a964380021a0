/*
 * Maps an alarm's Intent action to a start or a stop of FilterService; any other action is
 * ignored.
 */
package com.calrafen.nightlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the schedule's daily alarms: the start alarm turns the filter on, the stop alarm off.
 */
public class AlarmReceiver extends BroadcastReceiver implements Constants {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, FilterService.class);
        // The actions are the tags MainActivity sets on the alarm Intents; a null action matches
        // neither.
        if (TAG_START_ALARM.equals(intent.getAction())) {
            context.startService(service);
        } else if (TAG_STOP_ALARM.equals(intent.getAction())) {
            context.stopService(service);
        }
    }
}
