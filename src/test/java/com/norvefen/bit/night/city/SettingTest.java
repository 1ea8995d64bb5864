/*
 * Checks the Setting preference screen and shares two helpers with WallpaperTest. preferenceList()
 * finds the list of the PreferenceFragment shown in the content view. choose() taps one row and
 * then one entry of the dialog that row opens. The test picks three list values and checks that
 * they are stored as ints in the preferences file named by SHARED_PREF_NAME. It also checks that a
 * reopened screen shows the theme value as the string "3", and that the rate row, the share row
 * and the back key work.
 */
package com.norvefen.bit.night.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/** Taps row position of the preference list, then entry in the dialog it opens. */
	public static void choose(ListView list, int position, int entry) {
		// The row must open a list dialog. Otherwise getLatestDialog returns an earlier dialog or
		// null.
		shadowOf(list).performItemClick(position);
		// Idling lets the click's posted work show the dialog before it is fetched.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(entry);
		// Runs whatever the choice posts, so the value is stored before the caller reads it.
		ShadowLooper.idleMainLooper();
	}

	public static ListView preferenceList(Setting setting) {
		return ((PreferenceFragment) setting.getFragmentManager().findFragmentById(android.R.id.content)).getListView();
	}

	@Test
	public void choicesAreStoredAsIntsAndRateShareAndBackWork() {
		ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
		Setting setting = controller.get();
		ListView list = preferenceList(setting);
		// Six rows: the list preferences, then rate at position 4 and share at position 5.
		assertEquals(6, list.getAdapter().getCount());

		choose(list, 0, 2);
		choose(list, 1, 1);
		choose(list, 3, 1);
		SharedPreferences stored = setting.getSharedPreferences(Setting.SHARED_PREF_NAME, Context.MODE_PRIVATE);
		// The asserts expect entry 2 to be stored as 3 and entry 1 as 2. Copter was never chosen,
		// and the test expects 1 for it.
		assertEquals(3, stored.getInt("Theme", 0));
		assertEquals(2, stored.getInt("Star", 0));
		assertEquals(2, stored.getInt("Car", 0));
		assertEquals(1, stored.getInt("Copter", 0));
		Setting reopened = Robolectric.buildActivity(Setting.class).setup().get();
		PreferenceFragment shown = (PreferenceFragment) reopened.getFragmentManager().findFragmentById(android.R.id.content);
		// The value stored as an int reads back through the ListPreference as a string.
		assertEquals("3", ((ListPreference) shown.findPreference("theme")).getValue());

		shadowOf(list).performItemClick(4);
		Intent rate = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.norvefen.bit.night.city", rate.getDataString());

		shadowOf(list).performItemClick(5);
		Intent chooser = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text must end with the app's package id.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.norvefen.bit.night.city"));

		setting.onBackPressed();
		assertTrue(setting.isFinishing());
	}
}
