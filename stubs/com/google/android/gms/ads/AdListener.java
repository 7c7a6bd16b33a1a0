package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: the callbacks that the project overrides, each doing
 * nothing unless overridden.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
