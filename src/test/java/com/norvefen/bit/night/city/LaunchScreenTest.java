/*
 * Checks the launcher activity under Robolectric: its layout, the falling bubbles and what
 * touching them starts. start() gives the view a 480x800 surface through the GLThread stub and
 * takes the Loading instance from MainScreen. Frames are stepped by hand. touch() turns world
 * points into screen taps and returns whatever activity the tap started. The test also covers more
 * apps, the full-page ad and the back key.
 */
package com.norvefen.bit.night.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.physics.box2d.Body;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import gldevice.GLThread;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {
	static final int WIDTH = 480, HEIGHT = 800;
	LaunchScreen launch;
	AndroidGraphics graphics;
	Loading loading;

	@Before
	public void start() {
		launch = Robolectric.buildActivity(LaunchScreen.class).setup().get();
		graphics = (AndroidGraphics) launch.getGraphics();
		GLThread.surface(graphics, WIDTH, HEIGHT);
		loading = ((MainScreen) launch.getApplicationListener()).loading;
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			GLThread.frame(graphics);
		}
	}

	/** Touches and releases the screen pixel above a world point (the world is 480 units wide), a frame each. */
	Intent touch(float worldX, float worldY) {
		// The scale is 1 at a width of 480. With the camera 480 wide, the world is 800 high here,
		// so HEIGHT doubles as the world height.
		float scale = WIDTH / 480f;
		long now = SystemClock.uptimeMillis();
		// Touch y grows downward and world y upward, hence the flip: world (5, 795) becomes pixel
		// (5, 5). A frame follows each event because libGDX handles queued input in onDrawFrame.
		launch.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, worldX * scale, HEIGHT - worldY * scale, 0));
		frames(1);
		launch.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, worldX * scale, HEIGHT - worldY * scale, 0));
		frames(1);
		// Gives null when the tap started nothing.
		return shadowOf(launch).getNextStartedActivity();
	}

	Intent touch(Body bubble) {
		return touch(bubble.getPosition().x, bubble.getPosition().y);
	}

	@Test
	public void bubblesFallStayInTheBoxAndOpenTheirScreens() {
		assertSame(launch.layout, launch.gameView.getParent());
		assertSame(launch.layout, launch.adView.getParent());
		assertEquals(View.VISIBLE, launch.adView.getVisibility());

		float startHeights = 0, endHeights = 0;
		// Each bubble's body stores its radius as Integer user data, which the bounds check reads.
		for (Body bubble : loading.bodyList) {
			startHeights += bubble.getPosition().y;
		}
		frames(400);
		for (Body bubble : loading.bodyList) {
			int radius = (Integer) bubble.getUserData();
			endHeights += bubble.getPosition().y;
			// Each centre must stay at least one radius from every wall, with one unit of slack
			// for contact overlap.
			assertTrue(bubble.getPosition().x >= radius - 1 && bubble.getPosition().x <= 480 - radius + 1);
			assertTrue(bubble.getPosition().y >= radius - 1 && bubble.getPosition().y <= HEIGHT - radius + 1);
		}
		// Summing the heights shows the bubbles fell as a group, even if one of them bounced up.
		assertTrue(endHeights < startHeights);

		// Bubbles 1, 2 and 3 open the store page, the Setting screen and the live-wallpaper picker
		// preset to Wallpaper.
		assertEquals("market://details?id=com.norvefen.bit.night.city", touch(loading.bodyList.get(1)).getDataString());
		assertEquals(Setting.class.getName(), touch(loading.bodyList.get(2)).getComponent().getClassName());
		Intent wallpaper = touch(loading.bodyList.get(3));
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", wallpaper.getAction());
		assertEquals(new ComponentName(launch, Wallpaper.class),
				wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// A tap near the top-left corner, clear of the bubbles, starts nothing.
		assertNull(touch(5, HEIGHT - 5));

		launch.moreapps();
		assertEquals("market://search?q=pub:TwoBit", shadowOf(launch).getNextStartedActivity().getDataString());

		// A one-element array lets the anonymous subclass count show() calls.
		int[] shown = { 0 };
		launch.interstitial = new InterstitialAd(launch) {
			@Override
			public void show() {
				shown[0]++;
			}
		};
		launch.showFullPage();
		// Runs tasks posted to the main thread, so a show() reached through one of them is counted
		// too.
		ShadowLooper.idleMainLooper();
		assertEquals(1, shown[0]);

		launch.onBackPressed();
		assertTrue(launch.isFinishing());
	}
}
