/*
 * Tests OxNativeInterstitialActivity under Robolectric. They check that the registered ad view
 * fills the container beneath the skip view, and that skip closes the screen only after five
 * seconds. They also check that the ad gets onInterstitialDismissed once on a real close, not on
 * recreation, and not again from a later screen. Each test sets the static ad view and ad before
 * it builds the activity.
 */
package com.adsdk.android.ads.interstitial.max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;

import ads.ui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OxNativeInterstitialActivityTest {

    /**
     * A one-element array so the lambdas can add to it; JUnit makes a new instance for each test,
     * so every test starts from 0.
     */
    private final int[] dismissals = new int[1];

    private ActivityController<OxNativeInterstitialActivity> start() {
        return Robolectric.buildActivity(OxNativeInterstitialActivity.class).setup();
    }

    @Test
    public void showsAdUnderSkipThatClosesOnlyAfterCountdownAndDismissesOnDestroy() {
        TextView adView = new TextView(RuntimeEnvironment.getApplication());
        OxNativeInterstitialActivity.setNativeAdView(adView);
        OxNativeInterstitialActivity.setAd(() -> dismissals[0]++);
        ActivityController<OxNativeInterstitialActivity> controller = start();
        OxNativeInterstitialActivity activity = controller.get();

        FrameLayout container = activity.findViewById(ViewIds.nativeAdContainer);
        // The ad view must be inside the container and fill it, laid out to the same nonzero size.
        assertSame(container, adView.getParent());
        assertTrue(adView.getWidth() > 0);
        assertEquals(container.getWidth(), adView.getWidth());
        assertEquals(container.getHeight(), adView.getHeight());
        // The skip view at index 1 is drawn after the ad at index 0, so it sits on top.
        assertSame(activity.skipView, container.getChildAt(1));

        // Clicks at 0 s and at 4 s fall before the countdown ends, so neither may finish the
        // screen.
        activity.skipView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity.skipView.performClick();
        assertFalse(activity.isFinishing());

        // The fifth second ends the countdown, and only then does a click finish the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.skipView.performClick();
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        assertEquals(1, dismissals[0]);
    }

    @Test
    public void opensWithSkipViewAloneAndDismissesEachAdOnce() {
        // With no ad view set, the container must hold only the skip view.
        OxNativeInterstitialActivity.setNativeAdView(null);
        OxNativeInterstitialActivity.setAd(() -> dismissals[0]++);
        ActivityController<OxNativeInterstitialActivity> controller = start();
        FrameLayout container = controller.get().findViewById(ViewIds.nativeAdContainer);
        assertEquals(1, container.getChildCount());
        assertSame(controller.get().skipView, container.getChildAt(0));

        controller.pause().stop().destroy();
        // A second screen is built without a new setAd, and it must not dismiss the first ad
        // again, so the count stays at 1.
        start().pause().stop().destroy();
        assertEquals(1, dismissals[0]);
    }

    @Test
    public void keepsAdAcrossRotationAndDismissesItOnlyWhenClosed() {
        TextView adView = new TextView(RuntimeEnvironment.getApplication());
        OxNativeInterstitialActivity.setNativeAdView(adView);
        OxNativeInterstitialActivity.setAd(() -> dismissals[0]++);
        // recreate acts like a rotation, so the same ad view must move to the new container with
        // no dismissal until the real destroy.
        ActivityController<OxNativeInterstitialActivity> controller = start().recreate();

        assertSame(controller.get().findViewById(ViewIds.nativeAdContainer), adView.getParent());
        assertEquals(0, dismissals[0]);
        controller.pause().stop().destroy();
        assertEquals(1, dismissals[0]);
    }
}
