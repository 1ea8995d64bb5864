/*
 * Runs the wallpaper as a libGDX application: create reads preferences, sizes a 400-unit-wide
 * camera, then builds the asset manager and the scene, and each render clears the screen and has
 * the scene update and draw within one batch pass. Preferences are read again on resume, and a
 * changed star density rebuilds the stars. The scene reads this object's screen size, manager,
 * atlas and preference fields directly.
 */
package com.drameto.city;

import android.content.SharedPreferences;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.norvefen.bit.night.city.Wallpaper;

public class NightCityWallpaper implements ApplicationListener {

	OrthographicCamera camera;

	SpriteBatch batcher;
	NightCityPlay play;
	public AssetManager manager;
	public TextureAtlas atlas;
	float screen_Width;
	float screen_Height;
	Wallpaper wallpaper;
	SharedPreferences preference;

	int theme;
	int star_density;

	int copter_speed;
	int car_speed;

	private void getPrefStore() {
		theme = preference.getInt("Theme", 1);
		copter_speed = preference.getInt("Copter", 1);
		car_speed = preference.getInt("Car", 1);
		// rebuild the stars only when the density setting changed
		if (star_density != preference.getInt("Star", 1)) {
			star_density = preference.getInt("Star", 1);
			if (play != null)
				play.starCluster();
		}

	}

	public NightCityWallpaper(Wallpaper wallpaper) {
		this.wallpaper = wallpaper;
		preference = wallpaper.getSharedPreferences("nightcity",
				wallpaper.MODE_PRIVATE);

	}

	void fixCameraViewPort(OrthographicCamera camera) {
		this.screen_Width = 400;
		// Height follows the display's aspect ratio, e.g. a 1080x1920 display gives 400 by about
		// 711 units.
		this.screen_Height = screen_Width * Gdx.graphics.getHeight()
				/ Gdx.graphics.getWidth();
		camera.setToOrtho(false, this.screen_Width, this.screen_Height);
		camera.position.set(screen_Width / 2, screen_Height / 2, 0);
	}

	@Override
	public void create() {
		// Order matters: preferences and screen size must be set before the scene is built, since
		// its stars and helicopter heights read them.
		getPrefStore();
		camera = new OrthographicCamera();
		fixCameraViewPort(camera);
		batcher = new SpriteBatch();
		manager = new AssetManager();
		play = new NightCityPlay(this, batcher, camera);
	}

	@Override
	public void render() {
		GL20 gl = Gdx.graphics.getGL20();
		// The buffer is cleared before the theme colour is set, so a new colour shows from the
		// next frame; theme values outside 1 to 4 keep the previous colour.
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		switch (theme) {
		case 1:
			gl.glClearColor(0.31f, 0.24f, 1f, 1);
			break;
		case 2:
			gl.glClearColor(0.94f, 0.29f, 0.21f, 1);
			break;
		case 3:
			gl.glClearColor(0f, 0f, 0f, 1);
			break;
		case 4:
			gl.glClearColor(1f, 0.15f, 0.46f, 1);
			break;
		}
		batcher.setProjectionMatrix(camera.combined);
		camera.update();

		batcher.begin();
		batcher.enableBlending();
		play.present();
		batcher.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {
		getPrefStore();
	}

	@Override
	public void dispose() {
		play.dispose();
		manager.dispose();
	}

	@Override
	public void pause() {

	}

}
