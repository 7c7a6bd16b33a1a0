package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads banner view (the ads service is not rebuilt): loadAd shows a
 * plain placeholder of the ad's size and reports onAdLoaded to the listener on the main thread.
 */
public class AdView extends FrameLayout {
	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener = new AdListener() {
	};

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	/**
	 * Always reports onAdLoaded here; the SDK may report onAdFailedToLoad instead.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (getChildCount() == 0) {
					TextView placeholder = new TextView(getContext());
					placeholder.setText("Ad " + adUnitId);
					placeholder.setGravity(Gravity.CENTER);
					placeholder.setTextColor(Color.BLACK);
					placeholder.setBackgroundColor(Color.LTGRAY);
					addView(placeholder, new LayoutParams(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext())));
				}
				adListener.onAdLoaded();
			}
		});
	}
}
