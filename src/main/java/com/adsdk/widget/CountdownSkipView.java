/*
 * Draws a round countdown control and runs its timer on the main thread. The caller sets the total
 * seconds, sizes, colors and listeners, then calls startCountdown. That resets the count and posts
 * the tick runnable one second later. Each tick lowers the count and asks for a redraw. While time
 * is left it posts itself again; at zero it marks the view finished and calls the finished
 * listener. onDraw reads the count and flag these calls share: it draws an arc for the share of
 * time left, then the number or, once finished, a triangle icon. Clicks are passed to the skip
 * listener at any time, because the view does not check the flag.
 */
package com.adsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A round skip button that counts down: it shows the seconds left inside a ring that follows the
 * time left, and once the count reaches zero it shows its skip icon in place of the number.
 */
public class CountdownSkipView extends View {

    /**
     * Tied to the main looper, so tick runs on the UI thread together with onDraw and the click
     * listener, and no locking guards the count and flag they share.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final Path icon = new Path();

    private int totalSeconds;
    private int secondsLeft;
    private int iconSize;
    private boolean finished;
    private Runnable onCountdownFinishedListener;
    private Runnable onSkipClickListener;

    /**
     * Lowers the count before checking it, so with totalSeconds 3 the ticks at 1 s, 2 s and 3 s
     * leave 2, 1 and 0; at 0 it stops posting itself and finishes.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            invalidate();
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
                return;
            }
            // invalidate above only schedules a redraw, so the draw after the last tick already
            // sees finished set and shows the icon instead of "0".
            finished = true;
            if (onCountdownFinishedListener != null) {
                onCountdownFinishedListener.run();
            }
        }
    };

    public CountdownSkipView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Looks up the skip listener when the click happens, so a listener set later still
        // applies; with none set, a click does nothing.
        setOnClickListener(v -> {
            if (onSkipClickListener != null) {
                onSkipClickListener.run();
            }
        });
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    // In px.
    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
    }

    // In px.
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setProgressColor(int color) {
        ringPaint.setColor(color);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setIconColor(int color) {
        iconPaint.setColor(color);
    }

    public void setOnCountdownFinishedListener(Runnable listener) {
        onCountdownFinishedListener = listener;
    }

    public void setOnSkipClickListener(Runnable listener) {
        onSkipClickListener = listener;
    }

    /**
     * Reads totalSeconds at this moment, so setTotalSeconds must come first; with 0 the first tick
     * takes the count to -1, which is not above 0, so the countdown finishes after one second.
     */
    public void startCountdown() {
        secondsLeft = totalSeconds;
        finished = false;
        invalidate();
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Stroke is a twelfth of the shorter side, and the radius gives up a full stroke so the
        // ring stays inside the view: at 45x45, cx is 22.5, stroke 3.75, radius 18.75, so the ring
        // spans 1.875 to 43.125.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float radius = Math.min(cx, cy) - stroke;
        ringPaint.setStrokeWidth(stroke);
        ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at -90 degrees, the top, and runs clockwise: 2 of 3 seconds left gives 360*2/3 =
        // 240 degrees, and zero left gives an empty arc; a total of 0 or less also gives 0, so
        // there is no division by zero.
        float sweep = totalSeconds > 0 ? 360f * secondsLeft / totalSeconds : 0f;
        canvas.drawArc(ringBounds, -90f, sweep, false, ringPaint);

        if (finished) {
            // Placeholder skip icon: one solid triangle of iconSize, pointing forward.
            float half = iconSize / 2f;
            // The path is a reused field, so it is cleared on each draw before the triangle is
            // built again around the centre.
            icon.reset();
            icon.moveTo(cx - half, cy - half);
            icon.lineTo(cx + half, cy);
            icon.lineTo(cx - half, cy + half);
            icon.close();
            canvas.drawPath(icon, iconPaint);
        } else {
            // Ascent is negative and descent positive, so taking away half their sum moves the
            // baseline until the middle of the glyph box sits on cy.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(secondsLeft), cx, baseline, textPaint);
        }
    }
}
