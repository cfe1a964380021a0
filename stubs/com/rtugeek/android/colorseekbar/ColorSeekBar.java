package com.rtugeek.android.colorseekbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the ColorSeekBar library, which no reachable registry serves: a bar showing a fixed
 * gradient of filter colours. Positions 0 to 100 lie along it; a touch or setColorBarPosition moves
 * the position and tells the listener the position, alpha 0 and the colour at that position.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private static final int[] COLORS = {0xFFFF7E00, 0xFFFF0000, 0xFFB00060};

    private final Paint paint = new Paint();
    private OnColorChangeListener listener;
    private int position;

    /**
     * The constructor hands attrs only to View, so the library's layout attributes, such as its
     * colour seeds, have no effect here, unlike the library, which reads them; the colours are the
     * fixed COLORS.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public void setColorBarPosition(int position) {
        this.position = position = Math.max(0, Math.min(100, position));
        invalidate();
        if (listener != null) {
            listener.onColorChangeListener(position, 0, colorAt(position));
        }
    }

    private static int colorAt(int position) {
        float stop = position / 100f * (COLORS.length - 1);
        int i = Math.min((int) stop, COLORS.length - 2);
        return (Integer) new ArgbEvaluator().evaluate(stop - i, COLORS[i], COLORS[i + 1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setColorBarPosition(Math.round(event.getX() * 100 / Math.max(1, getWidth())));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // The thumb: a white mark at the position.
        paint.setShader(null);
        paint.setColor(0xFFFFFFFF);
        float x = position * (getWidth() - 6) / 100f;
        canvas.drawRect(x, 0, x + 6, getHeight(), paint);
    }
}
