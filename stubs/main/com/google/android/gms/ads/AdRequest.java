/*
 * Stand-in for the ad services' AdRequest (not served by the registries here): what an ad view
 * or an interstitial is asked to load with. No network, so it carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
