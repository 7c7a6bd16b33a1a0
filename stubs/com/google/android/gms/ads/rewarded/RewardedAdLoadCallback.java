package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the Google Mobile Ads callback of a rewarded ad's load.
 */
public abstract class RewardedAdLoadCallback {
	public void onRewardedAdLoaded() {
	}
}
