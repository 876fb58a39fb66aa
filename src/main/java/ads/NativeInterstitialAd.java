package ads;

/**
 * The native interstitial ad that a caller hands to OxNativeInterstitialActivity.setAd.
 */
public interface NativeInterstitialAd {
	/**
	 * Called once, when the interstitial screen is destroyed.
	 */
	void onInterstitialDismissed();
}
