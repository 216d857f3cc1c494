/*
 * Draws a white ring at the view's centre and runs a countdown on the view's message queue. Each
 * tick reports the remaining time and reposts itself one second later; the final tick reports done
 * instead. setCountDownListener and resetPositionStart both restart the countdown, and detaching
 * from the window stops it.
 */
package com.template.base.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame a face is held in for a verification photo, with a countdown after which the photo is
 * taken.
 */
public class FaceView2 extends View {
    /**
     * With 3000 ms, ticks report 3000 at once, then 2000 and 1000 a second apart, and
     * onCountDownDone fires at the third second.
     */
    private static final long COUNT_DOWN = 3000;

    public interface OnCountDownListener {
        void onCountDownTick(long time);

        void onCountDownDone();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCountDownListener countDownListener;
    private long remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining -= 1000;
            if (remaining > 0) {
                if (countDownListener != null) countDownListener.onCountDownTick(remaining);
                postDelayed(this, 1000);
            } else if (countDownListener != null) {
                countDownListener.onCountDownDone();
            }
        }
    };

    public FaceView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    /**
     * Sets the listener and starts the countdown.
     */
    public void setCountDownListener(OnCountDownListener listener) {
        countDownListener = listener;
        resetPositionStart();
    }

    /**
     * Starts the countdown again from the beginning.
     */
    public void resetPositionStart() {
        // Removing the pending tick first keeps a single chain running; without it, each restart
        // would add a chain and the count would fall faster.
        removeCallbacks(tick);
        remaining = COUNT_DOWN;
        if (countDownListener != null) countDownListener.onCountDownTick(remaining);
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is 40% of the shorter side, for example 400 on a 1000×1200 view.
        float radius = Math.min(getWidth(), getHeight()) * 0.4f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
