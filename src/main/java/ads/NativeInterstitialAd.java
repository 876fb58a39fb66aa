package ads;

/**
 * The native interstitial ad that a caller hands to OxNativeInterstitialActivity.setAd.
 */
public interface NativeInterstitialAd {
	/**
	 * Called once, when the interstitial screen is closed (not when a configuration change recreates it).
	 */
	void onInterstitialDismissed();
}
