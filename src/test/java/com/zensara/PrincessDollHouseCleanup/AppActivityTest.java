/*
 * Launches AppActivity with Robolectric, checks what the launch leaves in shared preferences and
 * the view tree, then calls its static entry points as the native game does. Ad loads post their
 * results to the main looper, so most tests call idle() before asserting. Analytics events are
 * checked through the lines FirebaseAnalytics.logEvent writes under its log tag. The
 * Cocos2dxPrefsFile, ismoreopen and allowPermission preference files are the state that the
 * activity and these checks share.
 */
package com.zensara.PrincessDollHouseCleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** AppActivity as Robolectric launches it, and the static methods as the native game calls them. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/**
	 * setup() takes the activity through create, start and resume, so everything the launch writes
	 * is in place when this returns.
	 */
	private static AppActivity launch() {
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
	}

	/**
	 * Runs each message already due on the main looper, where AdView and InterstitialAd post their
	 * load results.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * logEvent writes the name, a space, then the params, so matching name plus space keeps
	 * BannerAds_BannerAdsLoad from matching a longer name that merely begins with it.
	 */
	private static boolean logged(String event) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
			if (item.msg.startsWith(event + " ")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void launchClearsStaleKeysWritesStateAndRequestsStorage() {
		// The stale keys are written before launch, so the assertions below show that the launch
		// removes them.
		Context app = RuntimeEnvironment.getApplication();
		prefs(app).edit().putBoolean("AllowApplovin", true).commit();
		app.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE).edit().putBoolean("isopen", true).commit();

		AppActivity activity = launch();

		SharedPreferences prefs = prefs(activity);
		assertFalse(prefs.contains("AllowApplovin"));
		assertFalse(activity.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE).contains("isopen"));
		assertEquals(activity.getResources().getBoolean(R.bool.isMoreShow), prefs.getBoolean("isMoreShow", false));
		assertTrue(prefs.getBoolean("isCameraShow", false));
		assertEquals(activity.getResources().getBoolean(R.bool.bannerPosTop), prefs.getBoolean("banner_pos_top", true));
		// The launch both requests storage permission and records in allowPermission that it
		// asked.
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		assertTrue(activity.getSharedPreferences("allowPermission", Context.MODE_PRIVATE)
				.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false));
	}

	@Test
	public void bannerIsAttachedOnceAndScalesTheGame() {
		AppActivity activity = launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner load is posted to the main looper, so the wrapper, the scale and the log line
		// exist only after idling.
		idle();

		RelativeLayout wrapper = (RelativeLayout) activity.mAdView.getParent();
		assertSame(content, wrapper.getParent());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.mAdView.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		// The expected rate is the share of screen height left above the smart banner. For
		// example, on an 800 px screen at density 1, screenDp is 800, which is above 720, so the
		// banner is 90 px and the rate is (800 - 90) / 800 = 0.8875.
		float expected = (float) (size.y - AdSize.SMART_BANNER.getHeightInPixels(activity)) / size.y;
		SharedPreferences prefs = prefs(activity);
		assertTrue(prefs.getBoolean("viewScale", false));
		assertEquals(expected, prefs.getFloat("scaleRate", 0), 0.0001f);
		assertFalse(prefs.getBoolean("InhouseAds", true));
		assertTrue(logged("BannerAds_BannerAdsLoad"));

		// banner and rectangle; a refresh loads again without adding the banner a second time
		assertEquals(2, content.getChildCount());
		activity.mAdView.getAdListener().onAdLoaded();
		assertEquals(2, content.getChildCount());

		// A failed load, here with code 3, undoes the scaling: viewScale becomes false and
		// scaleRate exactly 1.
		activity.mAdView.getAdListener().onAdFailedToLoad(3);
		assertFalse(prefs.getBoolean("viewScale", true));
		assertEquals(1.0f, prefs.getFloat("scaleRate", 0), 0f);
		assertTrue(logged("BannerAds_BannerAdsFailed"));
	}

	@Test
	public void rectangleIsAttachedAtTheTopCentredInPortraitLeftInLandscape() {
		AppActivity activity = launch();
		idle();
		RelativeLayout holder = (RelativeLayout) activity.sAdView.getParent();
		assertSame(activity.findViewById(android.R.id.content), holder.getParent());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.sAdView.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(Gravity.CENTER_HORIZONTAL, holder.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

		// The qualifier switches the emulated configuration to landscape, and only the second
		// launch sees it; there the rectangle must also align to the parent's left.
		RuntimeEnvironment.setQualifiers("+land");
		activity = launch();
		idle();
		params = (RelativeLayout.LayoutParams) activity.sAdView.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_LEFT));
	}

	@Test
	public void rectadsFlagSwitchesBetweenRectangleAndBanner() {
		AppActivity activity = launch();
		prefs(activity).edit().putBoolean("rectads", true).commit();
		// idleFor advances the main looper clock 100 ms and runs whatever falls due, after which
		// the visibility swap is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.GONE, activity.mAdView.getVisibility());
		assertEquals(View.VISIBLE, activity.sAdView.getVisibility());

		prefs(activity).edit().putBoolean("rectads", false).commit();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.VISIBLE, activity.mAdView.getVisibility());
		assertEquals(View.GONE, activity.sAdView.getVisibility());
	}

	@Test
	public void interstitialIsShownOnlyOnceCached() {
		launch();
		// Nothing is cached yet, so no dialog may appear.
		AppActivity.showInterstitial();
		assertNull(ShadowDialog.getLatestDialog());

		AppActivity.cacheInterstitial();
		assertTrue(logged("InterstitialEvent_FullAdsRequest"));
		// The interstitial sets loaded from a posted message, so it reads as loaded only after
		// idling.
		idle();
		AppActivity.showInterstitial();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void rewardedVideoIsLoadedAndShown() {
		launch();
		AppActivity.ShowVideo();
		// The rewarded ad loads on a posted message and shows its dialog from the load callback,
		// so idling brings the dialog up.
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void applovinInterstitialAllowsApplovinWhenClosedOrAtOnceWithoutAd() {
		AppActivity activity = launch();
		// With no ad cached, the flag is set at once.
		AppActivity.ApplovinInterstitial();
		assertTrue(prefs(activity).getBoolean("AllowApplovin", false));

		// The flag is cleared so that the second half can show it is set only when the shown ad
		// closes.
		prefs(activity).edit().remove("AllowApplovin").commit();
		AppActivity.cacheInterstitial();
		idle();
		AppActivity.ApplovinInterstitial();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertFalse(prefs(activity).getBoolean("AllowApplovin", false));
		ad.dismiss();
		// Dialog delivers its dismiss listener through a main-looper message, so onAdClosed and
		// the flag it sets run only after idling.
		idle();
		assertTrue(prefs(activity).getBoolean("AllowApplovin", false));
	}
}
