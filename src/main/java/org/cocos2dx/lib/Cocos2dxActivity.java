package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Stand-in for the Cocos2d-x engine's activity: the engine part (GL surface, native renderer) is not
 * rebuilt here. It holds the members that the game's activity uses: the commands that the native
 * game sends through openURL, the rewarded ad unit and the more-apps settings.
 */
public class Cocos2dxActivity extends Activity {
	/**
	 * Set by each onCreate, so the static openURL reaches the activity created last.
	 */
	private static Cocos2dxActivity sActivity;
	public String moreGameLink;
	public String iskids;
	private String rewardID;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sActivity = this;
	}

	public void Admob_Reward_ID(String id) {
		rewardID = id;
	}

	/**
	 * Called by the native game from its own thread; the command runs on the UI thread of the
	 * running activity.
	 */
	public static void openURL(final String url) {
		final Cocos2dxActivity activity = sActivity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.runCommand(url);
			}
		});
	}

	private void runCommand(String url) {
		// Commands are told apart by exact string match; a url that matches none does nothing.
		if (url.equals("native_more")) {
			// commit writes the flag synchronously, before the dialog is built.
			getSharedPreferences("ismoreopen", Context.MODE_PRIVATE).edit().putBoolean("isopen", true).commit();
			new MoreAppsDialogBox().showMoreAppDialog(this);
		} else if (url.equals(getString(R.string.admobInterstitialID))) {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(url);
			interstitial.loadAd(new AdRequest.Builder().build());
		} else if (url.equals("Admob_Intertitial")) {
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			}
		} else if (url.equals("Applovin_Inter")) {
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						allowApplovin();
					}
				});
				interstitial.show();
			} else {
				allowApplovin();
			}
		} else if (url.equals("Applovin_Video")) {
			// A new rewarded ad is loaded on every request and shown as soon as it loads.
			final RewardedAd rewardedAd = new RewardedAd(this, rewardID);
			rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
				@Override
				public void onRewardedAdLoaded() {
					rewardedAd.show(Cocos2dxActivity.this, new RewardedAdCallback() {
						@Override
						public void onUserEarnedReward(RewardItem reward) {
							Log.d("Cocos2dxActivity", "onUserEarnedReward");
						}
					});
				}
			});
		}
	}

	private void allowApplovin() {
		SharedPreferences.Editor editor = getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit();
		editor.putBoolean("AllowApplovin", true);
		editor.commit();
	}
}
