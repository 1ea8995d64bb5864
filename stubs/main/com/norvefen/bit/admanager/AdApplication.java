/*
 * Stand-in for the maker's ad library (not served by the registries here): the application class
 * that hands out its one Admanager.
 */
package com.norvefen.bit.admanager;

import android.app.Application;

public class AdApplication extends Application {
	private final Admanager admanager = new Admanager();

	public Admanager getAdmanager() {
		return admanager;
	}
}
