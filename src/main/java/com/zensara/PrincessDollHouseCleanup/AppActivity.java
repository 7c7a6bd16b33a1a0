/*
 * Hosts the Cocos2d-x game as an Android activity and lays two AdMob views over it: a smart banner
 * and a medium rectangle. A preferences flag, polled every 100 ms, picks which one is visible.
 * onCreate first clears and seeds keys in the "Cocos2dxPrefsFile" preferences file, which is the
 * state shared with the game side. It then requests storage permission, starts ads and analytics,
 * and wires listeners that write back layout hints such as "viewScale" and "scaleRate". The static
 * methods reach the activity through me, so they depend on onCreate having run; they forward ad
 * and more-games requests to openURL or save a rendered PNG to external storage.
 */
package com.zensara.PrincessDollHouseCleanup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	public AdView mAdView;
	public AdView sAdView;
    public AdView InHouseAdView;
	/**
	 * Assigned at the start of onCreate; every static method below dereferences it, so calling any
	 * of them before onCreate ends in a NullPointerException.
	 */
	static AppActivity me;
	/**
	 * Starts as the banner's wrap-content placement inside its RelativeLayout; the banner listener
	 * later reassigns it to the match-parent parameters used to add that layout to the window.
	 */
	RelativeLayout.LayoutParams params;
	RelativeLayout.LayoutParams paramsFB;
	/**
	 * Same two-stage use as params, but for the rectangle ad and its own layout.
	 */
	RelativeLayout.LayoutParams paramsRect;
	private SharedPreferences permissionStatus;
	private boolean sentToSettings = false;
	static {
		// Runs once when the class is loaded, before any instance exists, so the native game
		// library is available by the time the activity starts.
		System.loadLibrary("MyGame");
	}

	private static final int REQUEST_PERMISSION_SETTING = 101;
	private static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 100;
	/**
	 * Used only on the pre-Marshmallow branch of onCreate, where read and write are requested
	 * together.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	private static final int REQUEST_EXTERNAL_STORAGE = 1;

	private static FirebaseAnalytics firebaseAnalytics;

	boolean isMoreShow;
	/**
	 * Display height in pixels captured in onCreate; the divisor of the banner's scaleRate.
	 */
	int screenHeight;
	/**
	 * Reset to 0 each time the banner loads.
	 */
	int adsShown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;
		MultiDex.install(this);
		SharedPreferences ismoreopen;
		ismoreopen = me.getSharedPreferences("ismoreopen",
				Context.MODE_PRIVATE);
		// The "isopen" key lives in its own "ismoreopen" file and is cleared on every launch.
		ismoreopen.edit().remove("isopen").commit();
		SharedPreferences toshare;
		toshare = getSharedPreferences("Cocos2dxPrefsFile",
				Context.MODE_PRIVATE);
		// Values from an earlier run are removed before anything writes them again. AllowApplovin,
		// scaleRate, viewScale and isMoreShow then stay absent until this method, a listener or a
		// JNI call sets them.
		toshare.edit().remove("AllowApplovin").commit();
		toshare = getSharedPreferences("Cocos2dxPrefsFile",
				Context.MODE_PRIVATE);
		toshare.edit().remove("scaleRate").commit();
		toshare = getSharedPreferences("Cocos2dxPrefsFile",
				Context.MODE_PRIVATE);
		toshare.edit().remove("viewScale").commit();

		toshare = getSharedPreferences("Cocos2dxPrefsFile",
				Context.MODE_PRIVATE);
		toshare.edit().remove("isMoreShow").commit();
		toshare = getSharedPreferences("Cocos2dxPrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edittoshare = toshare.edit();
		// The comparison ignores case. A kids build takes isMoreShow from the boolean resource,
		// while any other build always stores true.
		if (getResources().getString(R.string.iskids).equalsIgnoreCase("yes"))
		{
			edittoshare.putBoolean("isMoreShow", getResources().getBoolean(R.bool.isMoreShow));
		}
		else {
			edittoshare.putBoolean("isMoreShow",true);
		}
		edittoshare.commit();


		permissionStatus = getSharedPreferences("allowPermission", MODE_PRIVATE);
		permissionStatus.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE,false);
		toshare = getSharedPreferences("Cocos2dxPrefsFile",
				Context.MODE_PRIVATE);
		toshare.edit().remove("isCameraShow").commit();
		// On API 23 and up, storage permission is asked for at runtime with request code 100 and
		// isCameraShow becomes true. Below that, isCameraShow is false and the read/write pair is
		// asked for with request code 1 only if write is not granted.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
		{

			if (ContextCompat.checkSelfPermission(me, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(me,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_CONSTANT);

				SharedPreferences.Editor editor = permissionStatus.edit();
				// Written right after the request is made, not after the user answers, so it
				// records that the question was asked rather than the outcome.
				editor.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE,true);
				editor.commit();
			}


			Log.d("ANDROID API LEVEL", "value: IN " + Build.VERSION.SDK_INT);
			// Reuses the editor from the isMoreShow block; an Editor can be committed more than
			// once, so this commits a second batch.
			edittoshare.putBoolean("isCameraShow",true);
			edittoshare.commit();

		}
		else
		{
			edittoshare.putBoolean("isCameraShow",false);
			edittoshare.commit();
			if (ActivityCompat.checkSelfPermission(me, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
			}
			Log.d("ANDROID API LEVEL", "value: OUT " + Build.VERSION.SDK_INT);
		}

		if (ActivityCompat.checkSelfPermission(me, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			Log.d("PerWrite ", "Write Per not granted" );

		}



		moreGameLink = getResources().getString(R.string.moreAppLink);
		iskids = getResources().getString(R.string.iskids);
		Admob_Reward_ID(getResources().getString(R.string.admobRewardID));
		//--------------------------------------------------------------------------------
		// Admob initialization
		MobileAds.initialize(this,getResources().getString(R.string.admobAppId));
		// -------------------------------------------------------------------------------
		// Analytics initialization
		firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		// --------------------------------------------------------------------------------
		// Banner Show
		Display display = getWindowManager().getDefaultDisplay();
		Point outSize = new Point();
		display.getSize(outSize);
		int screenWidth = outSize.x;
		screenHeight = outSize.y;
		mAdView = new AdView(this);
		mAdView.setAdUnitId(getResources().getString(R.string.admobBannerID));
		// A smart banner spans the screen width, and its height depends on the device's screen
		// height.
		mAdView.setAdSize(AdSize.SMART_BANNER);

		//------------------------------------------------------------------------
        //Admob rect ad
		sAdView = new AdView(this);
		sAdView.setAdUnitId(getResources().getString(R.string.admobRectID));
		sAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);

		final RelativeLayout layout = new RelativeLayout(this);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


		// The bannerPosTop resource picks top or bottom anchoring; both branches centre the layout
		// horizontally.
		if (getResources().getBoolean(R.bool.bannerPosTop)){
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		else{
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
		}

		AdRequest adRequest;
		// Kids builds mark the request for child-directed treatment and pass family extras with a
		// PG content ceiling to the AdMob adapter. The rectangle request below uses the same
		// scheme with a T ceiling and a shorter test-device list.
		if (getResources().getString(R.string.iskids).equalsIgnoreCase("yes"))
		{
			Bundle extras = new Bundle();
			extras.putBoolean("is_designed_for_families", true);
			extras.putString("max_ad_content_rating", "PG");
			adRequest = new AdRequest.Builder().tagForChildDirectedTreatment (true).addTestDevice("3264BC5368949559589CFADB115C7EF1").addTestDevice("EB13BFF797F783BCE9B05F7733DB65D0").addTestDevice("9CCEF8B6DA9D391D06DE56A4C1ACC19E").addTestDevice("E8F80658AE8944122476040D20D2F421").addTestDevice("04EC705DA2B3E486E35B57D443986A81").addNetworkExtrasBundle(
					AdMobAdapter.class, extras).build();

			// With isTestMode true no banner request is sent, so neither listener callback fires
			// and viewScale and scaleRate stay removed as far as this class is concerned.
			if (getResources().getBoolean(R.bool.isTestMode) == false) {
				mAdView.loadAd(adRequest);
			}
		}
		else
		{
			adRequest = new AdRequest.Builder().addTestDevice("3264BC5368949559589CFADB115C7EF1").addTestDevice("EB13BFF797F783BCE9B05F7733DB65D0").addTestDevice("9CCEF8B6DA9D391D06DE56A4C1ACC19E").addTestDevice("E8F80658AE8944122476040D20D2F421").addTestDevice("04EC705DA2B3E486E35B57D443986A81").build();
			if (getResources().getBoolean(R.bool.isTestMode) == false) {
				mAdView.loadAd(adRequest);
			}

		}

		//----------------------------------------------------------------------------


		toshare = getSharedPreferences("Cocos2dxPrefsFile",Context.MODE_PRIVATE);
		edittoshare = toshare.edit();
		// Tells the game which edge the banner is anchored to, so it can lay itself out around it.
		edittoshare.putBoolean("banner_pos_top",getResources().getBoolean(R.bool.bannerPosTop));
		edittoshare.commit();



		// Set after loadAd has started; loading is asynchronous and callbacks are delivered later
		// on the main thread, so they still reach this listener.
		mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                Bundle bundleLog = new Bundle();
                bundleLog.putString("Banner_Method", "BannerAdsLoad"); // method
                firebaseAnalytics.logEvent("BannerAds_BannerAdsLoad", bundleLog);
                adsShown = 0;
                SharedPreferences toshare1;
                toshare1 = getSharedPreferences("Cocos2dxPrefsFile",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor edittoshare = toshare1.edit();
                // A loaded banner turns the InhouseAds flag off.
                edittoshare.putBoolean("InhouseAds", false);
                edittoshare.commit();

                Log.d("load data ","onAdFailedToLoad: hello ");
                super.onAdLoaded();
                // Only the first successful load adds the views; later refreshes find the layout
                // already holding the banner and only invalidate it, so the view is never added
                // twice.
                if (layout.getChildCount()==0) {
                    layout.addView(mAdView, params);
                    // The banner keeps the wrap-content params it was added with; the field now
                    // holds full-width params for the outer layout handed to addContentView.
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    addContentView(layout, params);
                    toshare1 = getSharedPreferences("Cocos2dxPrefsFile",
                            Context.MODE_PRIVATE);
                    edittoshare = toshare1.edit();
                    edittoshare.putBoolean("viewScale", true);
                    edittoshare.commit();


                    // Fraction of the screen height left once the banner is shown
                    int height = AdSize.SMART_BANNER.getHeightInPixels(me);
                    // The cast makes the division floating point. For example, a 1920 px screen
                    // with a 150 px banner gives (1920 - 150) / 1920 = 0.921875.
                    float scaleRate = (float) (screenHeight - height) / screenHeight;
                    toshare1 = getSharedPreferences("Cocos2dxPrefsFile",
                            Context.MODE_PRIVATE);
                    edittoshare = toshare1.edit();
                    // The old value is removed and committed, then the new one is written and
                    // committed separately.
                    edittoshare.remove("scaleRate").commit();
                    edittoshare.putFloat("scaleRate", scaleRate).commit();



                }
                layout.invalidate();



            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Bundle bundleLog = new Bundle();
                bundleLog.putString("Banner_Errorcode", String.valueOf(errorCode)); // Errorcode
                bundleLog.putString("Banner_Method", "BannerAdsFailed"); // method
                firebaseAnalytics.logEvent("BannerAds_BannerAdsFailed", bundleLog);

                SharedPreferences toshare = getSharedPreferences(
                        "Cocos2dxPrefsFile", Context.MODE_PRIVATE);
                SharedPreferences.Editor edittoshare = toshare.edit();
                // On failure the game is told not to rescale, and scaleRate 1.0 keeps the full
                // height.
                edittoshare.putBoolean("viewScale",false);
                edittoshare.commit();
                edittoshare = getSharedPreferences("Cocos2dxPrefsFile",
                        Context.MODE_PRIVATE).edit();
                edittoshare.remove("scaleRate").commit();
                edittoshare.putFloat("scaleRate", 1.0f).commit();


            }
        });


		//Rect impl

		final RelativeLayout layoutSecond = new RelativeLayout(this);

		paramsRect = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// In landscape the rectangle sits in the top-left corner; in portrait it sits at the top,
		// centred horizontally.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			paramsRect.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			paramsRect.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

		}
		else
		{
			paramsRect.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			layoutSecond.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		//----------------------------------------------------------------------------
		AdRequest adsReq;
		if (getResources().getString(R.string.iskids).equalsIgnoreCase("yes"))
		{
			Bundle extras = new Bundle();
			extras.putBoolean("is_designed_for_families", true);
			extras.putString("max_ad_content_rating", "T");
			adsReq = new AdRequest.Builder().tagForChildDirectedTreatment (true).addTestDevice("3264BC5368949559589CFADB115C7EF1").addTestDevice("EB13BFF797F783BCE9B05F7733DB65D0").addNetworkExtrasBundle(
					AdMobAdapter.class, extras).build();

			if (getResources().getBoolean(R.bool.isTestMode) == false) {
				sAdView.loadAd(adsReq);
			}
		}
		else
		{
			adsReq = new AdRequest.Builder().addTestDevice("3264BC5368949559589CFADB115C7EF1").addTestDevice("EB13BFF797F783BCE9B05F7733DB65D0").build();
			if (getResources().getBoolean(R.bool.isTestMode) == false) {
				sAdView.loadAd(adsReq);
			}

		}

		//----------------------------------------------------------------------------

		sAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Same single-add guard as the banner: the rectangle layout joins the window only
				// once, on its first successful load.
				if (layoutSecond.getChildCount() == 0) {
					layoutSecond.addView(sAdView, paramsRect);
					paramsRect = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					addContentView(layoutSecond, paramsRect);
				}
				layoutSecond.invalidate();
			}

			// A failed rectangle load does nothing, so the rectangle layout is simply never added.
			@Override
			public void onAdFailedToLoad(int errorCode) {

			}
		});


		//------------------------------------------------------------------------------------------------------

		final Handler handler = new Handler();
		// Polls the "rectads" flag and switches between banner and rectangle ad
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Ends the polling loop once the activity is destroyed; every other path reposts
				// itself.
				if (isDestroyed()) {
					return;
				}
				// Read fresh from preferences on each tick, so a change written by the game shows
				// within about 100 ms. True shows only the rectangle; false shows only the banner.
				boolean isrectads = getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getBoolean("rectads", false);
				if (isrectads) {
					mAdView.setVisibility(View.GONE);
					sAdView.setVisibility(View.VISIBLE);
					handler.postDelayed(this, 100);
				} else {
					mAdView.setVisibility(View.VISIBLE);
					sAdView.setVisibility(View.GONE);
					handler.postDelayed(this, 100);
				}
			}
		};
		// First tick 100 ms after onCreate; each tick schedules the next.
		handler.postDelayed(runnable, 100);


	}
	// ------------------------------------------------------------------------
	// JNI Methods
	public static void showMore() {
		// Hands a fixed tag to openURL; the ad methods below do the same with their own tags.
		openURL("native_more");
	}
	public static void showInterstitial(){
		// In test mode the call does nothing.
		if (me.getResources().getBoolean(R.bool.isTestMode) == false) {
			openURL("Admob_Intertitial");
		}
	}
	public static void ShowVideo(){

		if (me.getResources().getBoolean(R.bool.isTestMode) == false) {
			openURL("Applovin_Video");
		}
	}

	// --------------------------
	// Admob Interstitial Implementation
	public static void cacheInterstitial() {
		if (me.getResources().getBoolean(R.bool.isTestMode) == false) {
			Bundle bundleLog = new Bundle();
			bundleLog.putString("Interstitial_Method", "FullAdsRequest");
			firebaseAnalytics.logEvent("InterstitialEvent_FullAdsRequest", bundleLog);
			Log.e("cacheInterstitial", "cache");
			// Passes the interstitial unit ID string itself rather than a tag, after logging the
			// request to analytics.
			openURL(me.getString(R.string.admobInterstitialID));
		}
	}


	public static void ApplovinInterstitial(){
		// In test mode, instead of requesting the ad, it sets AllowApplovin to true in the shared
		// preferences.
		if (me.getResources().getBoolean(R.bool.isTestMode) == false) {
			openURL("Applovin_Inter");
	}
		else {
			SharedPreferences toshare = me.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor edittoshare = toshare.edit();
			edittoshare.putBoolean("AllowApplovin", true);
			edittoshare.commit();



		}
}
	public static void Open_Share_Sheet() {

		// Reads a PNG from the app's internal files directory, copies it into an "IslamicDua"
		// folder on external storage, then sends an ACTION_SEND intent pointing at that copy.
		String imagePath = me.getFilesDir() + "/IslamicDua.png";
		System.out.println("Path to check --" + imagePath);
		Bitmap icon = BitmapFactory.decodeFile((new File(imagePath))
				.getAbsolutePath());

		File sdCardDirectory = Environment.getExternalStorageDirectory();
		File dir = new File(sdCardDirectory.getAbsolutePath() + "/IslamicDua/");

		// The mkdirs result is ignored; it also returns false when the folder already exists.
		dir.mkdirs();
		String filename = "IslamicDua.png";

		File outFile = new File(dir, filename);
		System.out.println("Paht to check dir --" + dir);

		// Any failure while writing is caught and printed, including a missing source file that
		// leaves icon null, and the share intent is still sent afterwards.
		try (OutputStream outputStream = new FileOutputStream(outFile)) {
			icon.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			outputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String localImage = outFile.getPath();

		System.out.println("imagepath --" + localImage);
		String path = "file://" + localImage;

		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		Uri myUri = Uri.parse(path);
		share.putExtra(Intent.EXTRA_STREAM, myUri);
		share.setType("image/png");
		me.startActivity(share);

	}
	public static void SaveImageAndroidJNI(boolean opening) {
		// code for save image on sdcard
		try {
			Log.v("main", "made it to method writeElement");

			// Copies the internally saved HouseBuilding.png to external storage and also inserts
			// it into the media store; any exception from the whole sequence is swallowed by the
			// outer catch.
			String imagePath = me.getFilesDir() + "/HouseBuilding.png";
			System.out.println("Path to check --" + imagePath);
			Bitmap icon = BitmapFactory.decodeFile((new File(imagePath))
					.getAbsolutePath());

			File sdCardDirectory = Environment.getExternalStorageDirectory();
			File dir = new File(sdCardDirectory.getAbsolutePath()+ "/HouseBuilding/");
			dir.mkdirs();
			// The timestamp pattern gives each save in a different second its own file; two saves
			// in the same second overwrite one file.
			DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
			Date today = Calendar.getInstance().getTime();
			String date = df.format(today);
			String filename = "HouseBuilding"+date+".png";

			File outFile = new File(dir, filename);
			System.out.println("Path to check dir --" + dir);

			try (OutputStream outputStream = new FileOutputStream(outFile)) {

				icon.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
				outputStream.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// insertImage returns null when the media store insert fails, and that result picks
			// the toast text.
			final String savedImage = MediaStore.Images.Media.insertImage(me.getContentResolver(), icon, "HouseBuilding", "HouseBuilding");
			// This method can be reached off the UI thread, and toasts must be shown there, so the
			// message is posted to it.
			me.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(me,savedImage != null ? "Image Saved Successfully" : "Image Not Saved",Toast.LENGTH_SHORT).show();

				}
				});
				} catch (Exception e) {

		}
	}



	public void onStart() {
		super.onStart();
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();

	}

	public void onStop() {
		super.onStop();
	}

	public void onDestroy() {
		Log.d("DestroyClick", "onDestroy: ");
		super.onDestroy();
	}

	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void attachBaseContext (Context base){
		super.attachBaseContext(base);
		// Installs multidex as soon as the base context exists, before onCreate runs its own
		// install call.
		MultiDex.install(this);
	}
}
