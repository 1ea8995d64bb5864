/*
 * Stand-in for the maker's ad library (not served by the registries here): a plain ad manager
 * with no ad to show. A banner is an empty AdView; a back press does what it does without ads,
 * the activity finishes.
 */
package com.norvefen.bit.admanager;

import android.app.Activity;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Admanager {
	public void initAdmobAppId(String appId) {
	}

	public void loadAds(Activity activity, ViewGroup bannerLayout, String bannerId, String fullpageId) {
	}

	public void onBackPressed(Activity activity) {
		activity.finish();
	}

	public void onBackPressedAds(Activity activity) {
		activity.finish();
	}

	public void setPreferenceData(PreferenceFragment fragment, String key) {
	}

	public void init_banner(Activity activity, View view, String bannerId) {
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(bannerId);
		adView.loadAd(new AdRequest.Builder().build());
		if (view instanceof ViewGroup) {
			((ViewGroup) view).addView(adView);
		}
	}
}
