package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK entry point (the ads service is not rebuilt): it only logs
 * the app id it is started with.
 */
public class MobileAds {
	public static void initialize(Context context, String applicationCode) {
		// Only logs, whereas the SDK starts its services.
		Log.d("MobileAds", "initialize " + applicationCode);
	}
}
