/*
 * Runs OxNativeInterstitialActivity under Robolectric and prints what happens. It registers a
 * TextView as the native ad view and a printing lambda as the ad, then builds the activity. It
 * prints the laid-out content tree and moves the main looper forward one second at a time,
 * printing what the skip view draws each time. Then it clicks skip and destroys the screen. The
 * helpers print and drawn turn views into text through Robolectric's record of canvas calls.
 */
package com.adsdk.android.ads.interstitial.max;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import com.adsdk.widget.CountdownSkipView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

/**
 * The start: plays the ad network's adapter, the caller of the native interstitial screen, with
 * Robolectric as the host. Run it with: mvn -B -q test -Dtest=NativeInterstitialExample
 */
@RunWith(RobolectricTestRunner.class)
public class NativeInterstitialExample {

    @Test
    public void run() {
        TextView headline = new TextView(RuntimeEnvironment.getApplication());
        headline.setText("Sample native ad: Fresh coffee, delivered");
        OxNativeInterstitialActivity.setNativeAdView(headline);
        // NativeInterstitialAd has one method, so a lambda serves as the ad; its print shows when
        // the screen reports the dismissal.
        OxNativeInterstitialActivity.setAd(() -> System.out.println("ad: onInterstitialDismissed()"));

        // setup takes the activity through create, start and resume until it is visible, so its
        // views have real sizes for print and drawn.
        ActivityController<OxNativeInterstitialActivity> controller =
                Robolectric.buildActivity(OxNativeInterstitialActivity.class).setup();
        OxNativeInterstitialActivity activity = controller.get();
        System.out.println("screen:");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");

        for (int second = 1; second <= 5; second++) {
            // The Robolectric main looper stays paused, so each idleFor moves its clock forward
            // one second and runs only the ticks due by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("after " + second + " s, skip view draws: " + drawn(activity.skipView));
        }
        // performClick runs the skip view's click listener, which decides whether the screen
        // finishes; the next line prints the result.
        activity.skipView.performClick();
        System.out.println("skip clicked, screen finishing: " + activity.isFinishing());
        // Destroying the activity through the controller is the point where the ad's dismissal
        // message is expected to print.
        controller.pause().stop().destroy();
        System.out.println("screen destroyed");
    }

    /**
     * Walks the tree depth first, printing each view's class, size and position, with two more
     * spaces of indent for each level.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x"
                + view.getHeight() + " at (" + view.getLeft() + "," + view.getTop() + ")" + text
                + (view instanceof CountdownSkipView ? ", draws: " + drawn(view) : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Draws the view onto a new bitmap of its own size and reads back the arcs, texts and paths
     * that ShadowCanvas recorded; Bitmap.createBitmap rejects a zero width or height, so the view
     * must already be laid out.
     */
    private static String drawn(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < shadow.getArcPaintHistoryCount(); i++) {
            out.append("ring of ").append(shadow.getDrawnArc(i).sweepAngle).append(" degrees; ");
        }
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            out.append("number ").append(shadow.getDrawnTextEvent(i).text).append("; ");
        }
        // A recorded path can only be the skip icon, which the countdown view draws once its count
        // has ended.
        return out.append(shadow.hasDrawnPath() ? "skip icon" : "no icon").toString();
    }
}
