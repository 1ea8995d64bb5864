/*
 * Stand-in for the ad services' AdSize (not served by the registries here): the banner size.
 */
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
