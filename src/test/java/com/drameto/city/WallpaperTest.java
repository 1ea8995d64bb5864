/*
 * Checks the live wallpaper under Robolectric, with the gldevice GLThread stub calling libGDX's
 * renderer on the test thread. start() first stores two settings and then creates the Wallpaper
 * service and its engine. It gives the engine a surface and resumes it through show() while frames
 * run, then sizes the surface to 480x800. It also keeps the scene and its play state. The tests
 * step single frames and compare object positions, draw calls, the recorded clear colour, the star
 * count after a settings change, and what destroy releases.
 */
package com.drameto.city;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceHolder;
import android.widget.ListView;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService.AndroidWallpaperEngine;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.norvefen.bit.night.city.Setting;
import com.norvefen.bit.night.city.SettingTest;
import com.norvefen.bit.night.city.Wallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import gldevice.GLThread;
import gldevice.ShadowGLES20Device;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	ServiceController<Wallpaper> controller;
	AndroidWallpaperEngine engine;
	AndroidGraphics graphics;
	NightCityWallpaper scene;
	NightCityPlay play;

	/** The host makes the wallpaper visible; the GL thread draws until the host's call returns. */
	void show() throws InterruptedException {
		// onResume runs on its own thread because libGDX's resume waits for the render thread to
		// take it up; resuming and drawing on one thread would block. The loop draws frames until
		// that call returns, checking every 10 ms.
		Thread host = new Thread(engine::onResume);
		host.start();
		while (host.isAlive()) {
			GLThread.frame(graphics);
			host.join(10);
		}
	}

	@Before
	public void start() throws InterruptedException {
		ListView settings = SettingTest.preferenceList(Robolectric.buildActivity(Setting.class).setup().get());
		// The settings are stored before the service exists, so the wallpaper reads them when it
		// is created.
		SettingTest.choose(settings, 0, 1);
		SettingTest.choose(settings, 3, 1);
		controller = Robolectric.buildService(Wallpaper.class).create();
		engine = (AndroidWallpaperEngine) controller.get().onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		graphics = (AndroidGraphics) controller.get().getLiveWallpaper().getGraphics();
		show();
		GLThread.surface(graphics, 480, 800);
		scene = (NightCityWallpaper) controller.get().getLiveWallpaper().getApplicationListener();
		play = scene.play;
	}

	@Test
	public void sceneMovesAtTheChosenSpeedsAndFollowsSettings() throws InterruptedException {
		assertEquals(5, play.starList.size());
		for (WaveImage wave : play.image) {
			assertNotNull(wave.getColorBufferTexture());
		}
		float car1 = play.car1X, car3 = play.car3X, copter1 = play.copter1X, copter2 = play.copter2X;
		float ship1 = play.ship1X, star = play.starList.get(0).star_Y;
		// SpriteBatch's totalRenderCalls keeps counting across frames, so growth shows that the
		// next frame drew something.
		int drawn = play.batch.totalRenderCalls;
		GLThread.frame(graphics);
		// Each moving object shifts by a fixed step per frame: cars 0.9 right and 1 left, copters
		// 0.7 right and 0.9 left, the ship 0.3, and a star 0.3 down. The 1e-4 tolerance absorbs
		// float rounding.
		assertEquals(car1 + 0.9f, play.car1X, 1e-4f);
		assertEquals(car3 - 1f, play.car3X, 1e-4f);
		assertEquals(copter1 + 0.7f, play.copter1X, 1e-4f);
		assertEquals(copter2 - 0.9f, play.copter2X, 1e-4f);
		assertEquals(ship1 + 0.3f, play.ship1X, 1e-4f);
		assertEquals(star - 0.3f, play.starList.get(0).star_Y, 1e-4f);
		assertTrue(play.batch.totalRenderCalls > drawn);
		// The stub driver keeps the last glClearColor, so this checks the colour the scene cleared
		// with, which follows the settings stored in start().
		assertArrayEquals(new float[] { 0.94f, 0.29f, 0.21f, 1 }, ShadowGLES20Device.clearColor, 0);

		ListView settings = SettingTest.preferenceList(Robolectric.buildActivity(Setting.class).setup().get());
		SettingTest.choose(settings, 1, 1);
		// The new star setting is expected to show only after a pause and a resume, when the list
		// holds 10 stars instead of 5.
		engine.onPause();
		show();
		assertEquals(10, play.starList.size());

		// Destroying the service should unload every asset and drop exactly one managed shader,
		// the scene's own.
		int shaders = ShaderProgram.getNumManagedShaderPrograms();
		controller.destroy();
		assertEquals(0, scene.manager.getLoadedAssets());
		assertEquals(shaders - 1, ShaderProgram.getNumManagedShaderPrograms());
	}

	@Test
	public void aCarWrapsOnlyOnceItIsWhollyOffScreen() {
		float car3Width = play.car3.getRegionWidth(), car4Width = play.car4.getRegionWidth();
		// With car4 more than 2 wider than car3, the first case below lies past car3's wrap point
		// but short of car4's, so it tests that each car wraps by its own width.
		assertTrue(car4Width > car3Width + 2);
		play.car4X = -car3Width - 1;
		GLThread.frame(graphics);
		// The car moved one more unit left and did not wrap.
		assertEquals(-car3Width - 2, play.car4X, 1e-4f);
		play.car4X = -car4Width;
		GLThread.frame(graphics);
		// At minus its own width, one frame puts the car exactly at the right screen edge.
		assertEquals(scene.screen_Width, play.car4X, 0);
	}
}
