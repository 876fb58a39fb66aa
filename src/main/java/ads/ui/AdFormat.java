/*
 * Names three ad formats as enum constants, in declaration order Banner, Interstitial, Rewarded.
 */
package ads.ui;

public enum AdFormat {
	Banner,
	Interstitial,
	Rewarded,
}
