/*
 * Tests the countdown view on its own with a three-second count. At first it draws "3". After one
 * second it draws "2" with a 240-degree ring and no icon. Once the count has ended it draws only
 * the icon, and the finished listener has run exactly once.
 */
package com.adsdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class CountdownSkipViewTest {

    /**
     * Uses a 45x45 canvas to match the layout below, which gives the same ring geometry as the
     * view.
     */
    private static ShadowCanvas draw(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(45, 45, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void showsSecondsLeftThenIconAndCallsFinishedOnce() {
        int[] finished = new int[1];
        CountdownSkipView view = new CountdownSkipView(RuntimeEnvironment.getApplication());
        // Without layout the width and height are 0, and onDraw's geometry would be empty.
        view.layout(0, 0, 45, 45);
        view.setTotalSeconds(3);
        view.setOnCountdownFinishedListener(() -> finished[0]++);
        view.startCountdown();
        assertEquals("3", draw(view).getDrawnTextEvent(0).text);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowCanvas oneSecondIn = draw(view);
        assertEquals("2", oneSecondIn.getDrawnTextEvent(0).text);
        assertEquals(240f, oneSecondIn.getDrawnArc(0).sweepAngle, 0.01f);
        assertFalse(oneSecondIn.hasDrawnPath());
        assertEquals(0, finished[0]);

        // Five more seconds go well past the last two ticks, which shows that the finished
        // listener does not fire again once the count has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ShadowCanvas atZero = draw(view);
        assertEquals(0, atZero.getTextHistoryCount());
        assertTrue(atZero.hasDrawnPath());
        assertEquals(1, finished[0]);
    }
}
