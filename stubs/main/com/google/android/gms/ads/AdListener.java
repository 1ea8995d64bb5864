/*
 * Stand-in for the ad services' AdListener (not served by the registries here): the callbacks an
 * ad reports to. The app overrides onAdLoaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
