/*
 * Live wallpaper service that runs NightCityWallpaper through libgdx's wallpaper backend. It
 * creates it in onCreateApplication and disposes it in onDestroy before the service shuts down.
 */
package com.norvefen.bit.night.city;

import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.drameto.city.NightCityWallpaper;

public class Wallpaper extends AndroidLiveWallpaperService { 
	NightCityWallpaper launch;

	@Override
    public void onCreateApplication() {
		launch = new NightCityWallpaper(this);
        initialize(launch);
        super.onCreateApplication();
    }

	@Override
	public void onDestroy() {
		Log.i("TAG", "destroy called");
		launch.dispose();
		super.onDestroy();
	}	

	
}
