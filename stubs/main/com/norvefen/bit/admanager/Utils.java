/*
 * Replacement for the maker's ad library's helpers (not served by the registries here): store
 * page, publisher search and sharing, through intents.
 */
package com.norvefen.bit.admanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {
	static final String STORE_PAGE = "market://details?id=";
	static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

	public static void rateThisApp(Context context) {
		view(context, Uri.parse(STORE_PAGE + context.getPackageName()));
	}

	public static void moreapps(Context context, String publisher) {
		view(context, Uri.parse("market://search?q=pub:" + Uri.encode(publisher)));
	}

	public static void share(Activity activity, String appName) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, appName);
		send.putExtra(Intent.EXTRA_TEXT, appName + " " + STORE_LINK + activity.getPackageName());
		activity.startActivity(Intent.createChooser(send, "Share " + appName));
	}

	private static void view(Context context, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
