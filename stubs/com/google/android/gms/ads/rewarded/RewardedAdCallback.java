package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the Google Mobile Ads callback of a shown rewarded ad.
 */
public abstract class RewardedAdCallback {
	public abstract void onUserEarnedReward(RewardItem reward);
}
