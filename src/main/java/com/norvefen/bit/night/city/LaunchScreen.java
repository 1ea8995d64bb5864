/*
 * Hosts the libgdx game view in a full-screen RelativeLayout with an AdMob banner on top of it,
 * and gives the game's screens actions to call: rate, more apps, settings, wallpaper and ads.
 * onCreate sets up the window, then the layout, the game view and the ads, in that order, and
 * finally asks the handler to reveal the banner. Banner visibility and interstitial loading go
 * through the handler, and rate and moreapps go through runOnUiThread, so this view work runs on
 * the UI thread whichever thread the game calls from.
 */
package com.norvefen.bit.night.city;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norvefen.bit.admanager.AdApplication;
import com.norvefen.bit.admanager.Admanager;
import com.norvefen.bit.admanager.Utils;

public class LaunchScreen extends AndroidApplication {
	Context ctx;
	public RelativeLayout layout;
	public View gameView;
	// Banner and fullpage variables
	Admanager admanager;
	public AdView adView;
	public InterstitialAd interstitial;
	private final int SHOW_BANNER = 1;
	private final int SHOW_FULLPAGE = 4;
	private final String testDevice = "62CDDF64A8919EC584FC3E0881BC4BC6";
	/**
	 * Built while the activity is constructed, so it handles messages on the main looper.
	 * SHOW_BANNER reveals the banner loaded in onCreate, and SHOW_FULLPAGE starts a fresh
	 * interstitial load that is shown once it completes.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_BANNER:
				adView.setVisibility(View.VISIBLE);
				break;
			case SHOW_FULLPAGE:
				requestNewInterstitial();
				// Each SHOW_FULLPAGE replaces this listener, and the ad appears only from
				// onAdLoaded, so a load that fails shows nothing.
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						interstitial.show();
						super.onAdLoaded();
					}
	
				});
				break;
			}
	
		}
	};

	private void requestNewInterstitial() {
		// Each call builds a new request flagged with the test device.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(testDevice).build();
		interstitial.loadAd(adRequest);
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		// initLayout calls requestWindowFeature, which must run before setContentView below.
		initLayout();
		MainScreen launch = new MainScreen(this);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.hideStatusBar = true;
		config.useImmersiveMode = true;
		// initializeForView returns the render view instead of making it the content view, so it
		// can share the layout with the banner.
		gameView = initializeForView(launch, config);
		layout.addView(gameView);
		// Implement banner and fullpage admobs
		// Using id from string.xml
		String banner_id = this.getResources().getString(R.string.banner_id);
		String fullpage_id = this.getString(R.string.fullpage_id);

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(banner_id);

		AdRequest adRequest = new AdRequest.Builder().addTestDevice(testDevice).build();
		adView.loadAd(adRequest);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Added after the game view, so the banner is drawn over it, pinned to the top centre.
		layout.addView(adView, adParams);
		// Only the unit id is set here; nothing loads until showFullPage posts SHOW_FULLPAGE.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(fullpage_id);
		setContentView(layout);

		// The cast requires the application class to be AdApplication.
		admanager = ((AdApplication) getApplication()).getAdmanager();
		admanager.initAdmobAppId(getString(R.string.app_id));
		// The banner was already loaded above; this only queues making it visible.
		showBanner();

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so what back does is left to admanager after it loads
		// the fullpage unit.
		admanager.loadAds(this, null, null, this.getString(R.string.fullpage_id));
		admanager.onBackPressed(this);
	}

	// To show banner ad
	public void showBanner() {
		handler.sendEmptyMessage(SHOW_BANNER);
	}

	// load and show fullpage ad
	public void showFullPage() {
		handler.sendEmptyMessage(SHOW_FULLPAGE);
	}

	private void initLayout() {
		layout = new RelativeLayout(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide the title
		
		// Set the full screen flags
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        // Hide the status bar
        getWindow().clearFlags(
        		WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	/*
	 * The game screens use these methods to perform actions
	 */
	public void rate() {
		// Posted to the UI thread so the Utils call runs there whichever thread the game calls
		// from.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Utils.rateThisApp(ctx);
			}
		});
	}

	public void moreapps() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Utils.moreapps(ctx, "TwoBit");
			}
		});

	}

	public void launchSetting() {
		Intent in = new Intent();
		in.setClass(this, Setting.class);
		// Opens the Setting activity over the game with request code 1.
		startActivityForResult(in, 1);
	}

	@SuppressLint("InlinedApi")
	public void launchWallpaper() {
		String LIVE_WALLPAPER_CHOOSER = "android.service.wallpaper.LIVE_WALLPAPER_CHOOSER";
		String LIVE_WALLPAPER_CHANGE = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER";
		Intent intent = new Intent();
		// From API 16 the CHANGE_LIVE_WALLPAPER action can preselect this app's Wallpaper service
		// by component. Older versions only open the general chooser, so a toast names the
		// wallpaper to pick.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			intent.setAction(LIVE_WALLPAPER_CHANGE);
			String livePackage = Wallpaper.class.getPackage().getName();
			String liveClass = Wallpaper.class.getCanonicalName();
			// The component is built from the Wallpaper class's package and canonical name, e.g.
			// package com.norvefen.bit.night.city and class com.norvefen.bit.night.city.Wallpaper.
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(livePackage, liveClass));
		} else {
			intent.setAction(LIVE_WALLPAPER_CHOOSER);			
			// The game calls this from its render thread, which has no looper for the toast.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(ctx, "Set " + getResources().getString(R.string.app_name) + " Wallpaper", Toast.LENGTH_LONG).show();
				}
			});
		}
		startActivityForResult(intent, 0);
	}

}
