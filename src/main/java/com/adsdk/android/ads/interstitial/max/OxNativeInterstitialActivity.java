package com.adsdk.android.ads.interstitial.max;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import ads.ui.LayoutIds;
import ads.ui.ViewIds;

import com.adsdk.widget.CountdownSkipView;

import ads.NativeInterstitialAd;

public class OxNativeInterstitialActivity extends Activity {

    public CountdownSkipView skipView;

    public FrameLayout container;

    /**
     * Static, so the ad and its view must be set before this activity starts and are shared by
     * every instance.
     */
    public static NativeInterstitialAd ad;
    public static View nativeAdView;



    public static void setAd(NativeInterstitialAd ad) {
        OxNativeInterstitialActivity.ad = ad;
    }

    private void bindSkipListener() {
        skipView.setOnSkipClickListener(this::onSkipClicked);
    }

    public static void setNativeAdView(View view) {
        nativeAdView = view;
    }

    // dp to px converter
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // For example, 45 dp at density 2.625 is 118.125, which rounds to 118 px.
        return Math.round(dp * density);
    }

    // Adds the native ad view to the container, filling it
    public final void addNativeAdToContainer() {
        if (nativeAdView != null) {
            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
            lp.gravity = Gravity.CENTER;

            // A view keeps its parent from an earlier instance (e.g. after rotation), and addView
            // throws for a view that still has one, so it is taken off that parent first.
            if (nativeAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            }
            container.addView(nativeAdView, lp);
        }
    }

    public final int spToPx(int sp) {
        // scaledDensity also includes the user's font-size setting.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        return Math.round(sp * scaledDensity);
    }

    public final void setupSkipView() {
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        dpToPx(45),
                        dpToPx(45)
                );
        params.gravity = Gravity.TOP | Gravity.END;
        params.setMargins(
                0,
                dpToPx(25),
                dpToPx(14),
                0
        );

        skipView = new CountdownSkipView(this);
        skipView.setLayoutParams(params);
        skipView.setTotalSeconds(5);

        // ===== STYLING =====
        skipView.setTextSize(spToPx(16));
        skipView.setIconSize(dpToPx(18));
        skipView.setProgressColor(Color.parseColor("#e67e22"));
        skipView.setBackgroundColor(Color.parseColor("#33000000"));
        skipView.setTextColor(Color.WHITE);
        skipView.setIconColor(Color.WHITE);

        // Skipping is only enabled once the countdown has finished
        skipView.setOnCountdownFinishedListener(this::bindSkipListener);
        skipView.startCountdown();
    }

    public final void onSkipClicked() {
        finish(); // skip = tutup interstitial
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen sebelum setContentView
        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Window features must be requested before setContentView; requesting afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutIds.activityNativeInterstitial);

        container = findViewById(ViewIds.nativeAdContainer);

        // Empties the container so it holds only the ad view and the skip view.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);

        addNativeAdToContainer();

        setupSkipView();
        // Added after the ad view so the skip button is drawn on top of it, since a FrameLayout
        // draws children in insertion order.
        container.addView(skipView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A configuration change recreates the screen with the same ad, which is still shown.
        if (isChangingConfigurations()) {
            return;
        }
        if (ad != null) {
            ad.onInterstitialDismissed();
        }
        // Cleared so the dismissal callback fires only once for each ad set, and so the closed
        // screen's views are not kept.
        ad = null;
        nativeAdView = null;
    }
}
