package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Stand-in for the Google Mobile Ads rewarded ad (the ads service is not rebuilt): it loads and
 * shows like the stand-in interstitial, and watching it to its close earns the reward.
 */
public class RewardedAd {
	private final InterstitialAd ad;

	public RewardedAd(Context context, String adUnitId) {
		ad = new InterstitialAd(context);
		ad.setAdUnitId(adUnitId);
	}

	public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				callback.onRewardedAdLoaded();
			}
		});
		ad.loadAd(request);
	}

	public void show(Activity activity, final RewardedAdCallback callback) {
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Every close earns the reward here; the SDK rewards only a watched ad.
				callback.onUserEarnedReward(new RewardItem() {
				});
			}
		});
		ad.show();
	}
}
