/*
 * Shows the settings as a preference screen hosted in MyFragment. The fragment stores the
 * preference items in the "nightcity" file and links the rate and share items. On any change it
 * copies the four list choices as ints under Theme, Star, Copter and Car in the same file. The
 * shared Admanager is set in the fragment's onCreate and used in its onCreateView for the banner.
 */
package com.norvefen.bit.night.city;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.bit.admanager.AdApplication;
import com.norvefen.bit.admanager.Admanager;
import com.norvefen.bit.admanager.Utils;

public class Setting extends PreferenceActivity {	
	public static final String SHARED_PREF_NAME = "nightcity";
	private PreferenceActivity context;
	/**
	 * Static so the static nested fragment can set it in onCreate and use it in onCreateView.
	 */
	private static Admanager admanager;

	@Override
	public void onBackPressed() {
		// Initializing ads again
		Admanager admanager = ((AdApplication) getApplication()).getAdmanager();
		admanager.initAdmobAppId(getString(R.string.app_id));
		admanager.loadAds(this, null, null, this.getString(R.string.fullpage_id));
		// super.onBackPressed is not called, so leaving the screen is left to admanager after the
		// ads are set up again.
		admanager.onBackPressedAds(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The fragment replaces the activity's whole content view.
		getFragmentManager().beginTransaction().replace(android.R.id.content, new MyFragment()).commit();					

	}

	@SuppressLint("ValidFragment")
	public static class MyFragment extends PreferenceFragment implements OnSharedPreferenceChangeListener {

		PreferenceFragment preferenceFragment;
		SharedPreferences preference;

		PreferenceCategory catPref;
		private PreferenceScreen prefScreen;
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			PreferenceManager prefMgr = getPreferenceManager();

			// Must come before addPreferencesFromResource so the items read and write the
			// "nightcity" file.
			prefMgr.setSharedPreferencesName(SHARED_PREF_NAME);
			addPreferencesFromResource(R.xml.preference);
			prefMgr.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

			preference = getActivity().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
			preferenceFragment = this;			
			
			// findPreference returns null for a key the XML lacks, so "ratethisapp" and "share"
			// must exist there.
			Preference ratePref = findPreference("ratethisapp");
			ratePref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

				public boolean onPreferenceClick(Preference preference) {
					Utils.rateThisApp(getActivity());
					// Returning true marks the click as handled.
					return true;
				}
			});
			
			Preference sharePref = findPreference("share");
			sharePref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					Utils.share(getActivity(), getResources().getString(R.string.app_name));
					return true;
				}				
			});			
		
			// Set here because a fragment's onCreate runs before its onCreateView, which uses it.
			Setting.admanager = ((AdApplication) getActivity().getApplication()).getAdmanager();
			Setting.admanager.setPreferenceData(this, "mKey");
			
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// List values are stored as strings, so each is parsed to an int. For example, theme
			// "3" becomes Theme 3, a missing key gives 1, and a non-numeric value throws
			// NumberFormatException.
			Editor editor = preference.edit();
			editor.putInt("Theme", Integer.valueOf(sharedPreferences.getString("theme", "1")));
			editor.putInt("Star", Integer.valueOf(sharedPreferences.getString("star", "1")));
			editor.putInt("Copter", Integer.valueOf(sharedPreferences.getString("copter", "1")));
			editor.putInt("Car", Integer.valueOf(sharedPreferences.getString("car", "1")));
			editor.commit();
		}
	
		@Override
		public void onDestroy() {
			// Unregisters so the listener is no longer called once the fragment is destroyed.
			getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			View view = inflater.inflate(R.layout.settings_layout, container, false);
			
			String banner_id = this.getResources().getString(R.string.banner_id);
			// Places the banner into the inflated settings layout.
			admanager.init_banner(getActivity(), view, banner_id);
			return view;
		}
	
	}
}
