package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for the Google Mobile Ads request: no ad server is asked, so the builder's settings are
 * taken and not sent anywhere.
 */
public class AdRequest {
	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			return this;
		}

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
			return this;
		}

		/**
		 * Every setting is dropped here; the SDK's request keeps them.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
