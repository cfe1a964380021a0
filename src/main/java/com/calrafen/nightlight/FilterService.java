/*
 * onStartCommand adds the overlay view once, then on every call reads colour, intensity and
 * dimness from the preferences and sets overlayColor's blend as its background. The overlay field
 * is shared with onDestroy, which detaches the view and clears the field, so a later start adds a
 * fresh one. Without the overlay grant the service stops before touching the window manager.
 */
package com.calrafen.nightlight;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

/**
 * Draws the filter: one full-screen view over other apps that lets touches through. Each start
 * reads the saved values and recolours it; destroying the service removes it.
 */
public class FilterService extends Service implements Constants {

    private View overlay;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Adding a TYPE_APPLICATION_OVERLAY window without the grant fails, and START_NOT_STICKY
        // keeps the system from restarting the service.
        if (!Settings.canDrawOverlays(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (overlay == null) {
            overlay = new View(this);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                    LayoutParams.TYPE_APPLICATION_OVERLAY, LayoutParams.FLAG_NOT_TOUCHABLE
                    | LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            getSystemService(WindowManager.class).addView(overlay, params);
        }
        SharedPreferences preferences = getSharedPreferences(FILTER_PREFERENCES, MODE_PRIVATE);
        overlay.setBackgroundColor(overlayColor(
                Color.parseColor(preferences.getString(FILTER_COLOR, DEFAULT_FILTER_COLOR)),
                preferences.getInt(INTENSITY, DEFAULT_INTENSITY),
                preferences.getInt(DIMNESS, DEFAULT_DIMNESS)));
        return START_STICKY;
    }

    /**
     * The colour at intensity percent opacity laid over black at dimness percent, as one colour.
     */
    static int overlayColor(int color, int intensity, int dimness) {
        float colorAlpha = intensity / 100f;
        // Black shows only through what the colour leaves uncovered. Intensity 50, dimness 50: 0.5
        // + 0.5 × 0.5 = 0.75, alpha 191; share 0.5 / 0.75 scales #FF7E00 to 170, 84, 0.
        float alpha = colorAlpha + dimness / 100f * (1 - colorAlpha);
        // With both at 0 the guard avoids 0 / 0 and gives transparent black.
        float share = alpha == 0 ? 0 : colorAlpha / alpha;
        return Color.argb(Math.round(alpha * 255), Math.round(Color.red(color) * share),
                Math.round(Color.green(color) * share), Math.round(Color.blue(color) * share));
    }

    @Override
    public void onDestroy() {
        if (overlay != null) {
            getSystemService(WindowManager.class).removeView(overlay);
            overlay = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
