/*
 * Shows the filter controls: intensity, dimness and color sliders, a stop button, and an on/off
 * schedule with start and stop times. Each control writes its value through the shared editor to
 * the FILTER_PREFERENCES store, then calls a method on the hosting MainActivity. onCreateView gets
 * the preferences, binds the views, then runs setupViews and setupSchedule in that order. Each
 * view gets its saved value before its listener is attached. Times are kept as zero-padded HH:mm
 * strings and shown through getDateText.
 */
package com.calrafen.nightlight;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Every call to the host casts getActivity() to MainActivity, so a different host activity would
 * throw ClassCastException.
 */
public class FilterFragment extends Fragment implements Constants {

    @BindView(R.id.intensityTextView) TextView intensityTextView;
    @BindView(R.id.dimmerTextView) TextView dimmerTextView;
    @BindView(R.id.colorTextView) TextView colorTextView;
    @BindView(R.id.intensitySeekBar) SeekBar intensitySeekBar;
    @BindView(R.id.dimmerSeekBar) SeekBar dimmerSeekBar;
    @BindView(R.id.intensityTitleTextView) TextView intensityTitleTextView;
    @BindView(R.id.dimmerTitleTextView) TextView dimmerTitleTextView;
    @BindView(R.id.textView_startTime) TextView startTextView;
    @BindView(R.id.textView_stopTime) TextView stopTextView;
    @BindView(R.id.scheduleSwitch) SwitchCompat scheduleSwitch;
    @BindView(R.id.expandable_layout) ExpandableLayout expandableLayout;
    @BindView(R.id.cardView_schedule) CardView scheduleCardView;
    @BindView(R.id.stopButton) Button stopButton;
    @BindView(R.id.colorSlider) ColorSeekBar colorSeekBar;

    /**
     * Both are set in onCreateView and used by every listener, and each put is followed by apply.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * These hold the last chosen times in HH:mm. The time pickers parse their opening hour and
     * minute from these strings, so they must stay zero-padded.
     */
    private String startTime;
    private String stopTime;

    /**
     * Runs each time the fragment's view is created, rebinding the views and reattaching the
     * listeners from the saved preferences.
     */
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate view
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Setup preferences
        preferences = getContext().getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();

        // Bind views
        ButterKnife.bind(this, view);

        // Must run after binding, because both setup methods use the bound view fields and the
        // preferences fetched above.
        setupViews();
        setupSchedule();

        return view;
    }

    /**
     * Setup alarms schedule
     */
    private void setupSchedule() {

        // Get saved values (kept in HH:mm, as the time pickers expect)
        startTime = preferences.getString(START_TIME, DEFAULT_START_TIME);
        stopTime = preferences.getString(STOP_TIME, DEFAULT_STOP_TIME);

        // Initialize textviews
        startTextView.setText(getDateText(startTime));
        stopTextView.setText(getDateText(stopTime));

        // Initialize switch
        setupScheduleSwitch();

        // Setup scheudle card
        scheduleCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling the switch fires its change listener, so tapping the card also saves
                // the state and sets or cancels the alarms.
                scheduleSwitch.toggle();
            }
        });

        // Setup buttons click listeners
        startTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final false opens the picker in 12-hour mode, and characters 0–2 and 3–5 of
                // startTime give its opening hour and minute.
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                        String hour, minut;
                        hour = minut = "";
                        hour += hourOfDay;
                        minut += minute;
                        // Pads single digits so the stored text stays HH:mm. For example, hour 9
                        // and minute 5 give 09:05, which the next substring parse depends on.
                        if (hourOfDay < 10) {
                            hour = "0" + hourOfDay;
                        }
                        if (minute < 10) {
                            minut = "0" + minute;
                        }

                        startTime = hour + ":" + minut;

                        // Saving comes first, so the in-memory preferences already hold the new
                        // time when setupStartAlarm runs below.
                        editor.putString(START_TIME, startTime);
                        editor.apply();

                        // The label shows the 12-hour form, while the field and the stored value
                        // keep 24-hour HH:mm.
                        startTextView.setText(getDateText(startTime));
                        ((MainActivity) getActivity()).setupStartAlarm();
                    }
                }, Integer.parseInt(startTime.substring(0, 2)), Integer.parseInt(startTime.substring(3, 5)), false).show();
            }
        });

        stopTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works like the start picker, but stores STOP_TIME and calls setupStopAlarm.
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                        String hour, minut;
                        hour = minut = "";
                        hour += hourOfDay;
                        minut += minute;
                        if (hourOfDay < 10) {
                            hour = "0" + hourOfDay;
                        }
                        if (minute < 10) {
                            minut = "0" + minute;
                        }
                        stopTime = hour + ":" + minut;
                        editor.putString(STOP_TIME, stopTime);
                        editor.apply();

                        stopTextView.setText(getDateText(stopTime));
                        ((MainActivity) getActivity()).setupStopAlarm();
                    }
                }, Integer.parseInt(stopTime.substring(0, 2)), Integer.parseInt(stopTime.substring(3, 5)), false).show();
            }
        });
    }

    /**
     * Setup filter schedule switch
     */

    private void setupScheduleSwitch() {
        // The saved state is applied before the listener is attached, so restoring it neither
        // rewrites the preference nor calls setupAlarms or cancelAlarms.
        boolean isChecked = preferences.getBoolean(SCHEDULE_SWITCH_STATE, DEFAULT_SCHEDULE_SWITCH_STATE);
        if (isChecked) {
            scheduleSwitch.setChecked(true);
            expandableLayout.expand();
        } else {
            scheduleSwitch.setChecked(false);
            expandableLayout.collapse();
        }
        scheduleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // When on, it expands the time rows, saves true and calls setupAlarms. When off,
                // it collapses them, saves false and calls cancelAlarms.
                if (isChecked) {
                    expandableLayout.expand();
                    editor.putBoolean(SCHEDULE_SWITCH_STATE, true);
                    editor.apply();
                    ((MainActivity) getActivity()).setupAlarms();
                } else {
                    expandableLayout.collapse();
                    editor.putBoolean(SCHEDULE_SWITCH_STATE, false);
                    editor.apply();
                    ((MainActivity) getActivity()).cancelAlarms();
                }
            }
        });
    }

    /**
     * Convert time to user readable format
     * **/
    private String getDateText(String date) {

        // Parses 24-hour HH:mm text and reformats it as lowercased 12-hour time with a day-half
        // marker. In an English default locale, 20:00 becomes 08:00 pm.
        SimpleDateFormat input = new SimpleDateFormat("HH:mm");
        SimpleDateFormat output = new SimpleDateFormat("hh:mm a");
        try {
            return output.format(input.parse(date)).toLowerCase();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Setup filter fragment views
     * **/

    private void setupViews () {

        // Stops the filter through MainActivity, and no stored setting is changed here.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).stopFilterService();
            }
        });

        // Set intensity text indication
        int int_indication = preferences.getInt(INTENSITY, DEFAULT_INTENSITY);
        String int_indication_text = int_indication + "%";
        intensityTextView.setText(int_indication_text);

        // Set dimmer text indication
        int dim_indication = preferences.getInt(DIMNESS, DEFAULT_DIMNESS);
        String dim_indication_text = dim_indication + "%";
        dimmerTextView.setText(dim_indication_text);

        // Set color text indication
        int color_indication = preferences.getInt(COLORBAR_POSITION, DEFAULT_COLORBAR_POSITION);
        String color_indication_text = color_indication + "%";
        colorTextView.setText(color_indication_text);

        // Initialize views

        intensitySeekBar.setProgress(preferences.getInt(INTENSITY, DEFAULT_INTENSITY));
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String progressText = progress + "%";
                intensityTextView.setText(progressText);
                editor.putInt(INTENSITY, progress);
                editor.apply();

                // Apply new filter intensity
                ((MainActivity) getActivity()).changeFilterIntensity();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Follows the same pattern as intensity, storing DIMNESS and calling
        // changeDimmerIntensity.
        dimmerSeekBar.setProgress(preferences.getInt(DIMNESS, DEFAULT_DIMNESS));
        dimmerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String progressText = progress + "%";
                dimmerTextView.setText(progressText);
                editor.putInt(DIMNESS, progress);
                editor.apply();

                // Set dimmer intensity
                ((MainActivity) getActivity()).changeDimmerIntensity();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The bar position is restored before the listener is attached, and the stored
        // FILTER_COLOR is not read here.
        colorSeekBar.setColorBarPosition(preferences.getInt(COLORBAR_POSITION, DEFAULT_COLORBAR_POSITION));
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);

                // Alpha is dropped and the hex digits are lowercase. For example, red 255, green
                // 126 and blue 0 give #ff7e00.
                String rrggbb = String.format("#%02x%02x%02x", red, green, blue);

                String progressText = colorBarPosition + "%";
                colorTextView.setText(progressText);

                // The color and position go into one apply, so both are updated together before
                // changeFilterColor runs.
                editor.putString(FILTER_COLOR, rrggbb);
                editor.putInt(COLORBAR_POSITION, colorBarPosition);
                editor.apply();

                ((MainActivity) getActivity()).changeFilterColor();
            }
        });
    }
}
