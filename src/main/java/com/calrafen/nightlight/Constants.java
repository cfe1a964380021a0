/*
 * Setting keys, defaults and tags for the FILTER_PREFERENCES store, implemented by FilterFragment
 * so that its code can use these names unqualified.
 */
package com.calrafen.nightlight;

interface Constants {

    // SharedPreferences name and keys
    String FILTER_PREFERENCES = "FILTER_PREFERENCES";
    String COLORBAR_POSITION = "COLORBAR_POSITION";
    String INTENSITY = "INTENSITY";
    String START_TIME = "START_TIME";
    String STOP_TIME = "STOP_TIME";
    String DIMNESS = "DIMNESS";
    String FILTER_COLOR = "FILTER_COLOR";
    String SCHEDULE_SWITCH_STATE = "SCHEDULE_SWITCH_STATE";
    String FIRST_BOOT = "FIRST_BOOT";

    // Defaults
    int DEFAULT_COLORBAR_POSITION = 0;
    int DEFAULT_INTENSITY = 20;
    int DEFAULT_DIMNESS = 20;
    /**
     * Times are stored as zero-padded 24-hour HH:mm text, and FilterFragment reads characters 0–2
     * and 3–5 as hour and minute, so stored times must keep this shape.
     */
    String DEFAULT_START_TIME = "20:00";
    String DEFAULT_STOP_TIME = "06:00";
    String DEFAULT_FILTER_COLOR = "#FF7E00";
    boolean DEFAULT_SCHEDULE_SWITCH_STATE = false;
    boolean DEFAULT_FIRST_BOOT = true;

    // Tags
    String TAG_START_ALARM ="TAG_START_ALARM";
    String TAG_STOP_ALARM ="TAG_STOP_ALARM";

    String TAG_SWITCH_ON = "TAG_SWITCH_ON";
    String TAG_SWITCH_OFF = "TAG_SWITCH_OFF";
}
