/*
 * Sets up the launcher's drawing and hands each frame to a Loading instance. create() builds an
 * orthographic camera 480 units wide, a sprite batch and an asset manager, then passes itself, the
 * batch and the launch screen to Loading. render() clears the screen to black, refreshes the
 * camera and lets Loading draw. dispose() releases Loading first, then the batch and the manager
 * it may have used.
 */
package com.norvefen.bit.night.city;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The launcher's game: sets up a 480-unit-wide camera and draws the Loading screen each frame.
 */
public class MainScreen implements ApplicationListener {

	OrthographicCamera camera;

	SpriteBatch batcher;
	Loading loading;
	public AssetManager manager;
	public TextureAtlas atlas;
	float width;
	float height;
	LaunchScreen screen;

	public MainScreen(LaunchScreen screen) {
		this.screen = screen;
	}

	/**
	 * Width is fixed at 480 units and height follows the aspect ratio.
	 */
	void fixCameraViewPort(OrthographicCamera camera) {
		this.width = 480;
		// Float arithmetic keeps the pixel aspect ratio: a 480x800 surface gives 800 units, a
		// 720x1280 one gives 480*1280/720 = 853.33.
		this.height = width * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
		// false puts y = 0 at the bottom, so world y grows upward, the opposite of touch
		// coordinates.
		camera.setToOrtho(false, this.width, this.height);
		camera.position.set(width / 2, height / 2, 0);
	}

	@Override
	public void create() {
		camera = new OrthographicCamera();
		fixCameraViewPort(camera);
		batcher = new SpriteBatch();
		// The manager is created before Loading, so a Loading that reads it through this sees it
		// set.
		manager = new AssetManager();
		loading = new Loading(this, batcher, screen);
	}

	@Override
	public void render() {
		GL20 gl = Gdx.graphics.getGL20();
		gl.glClearColor(0f, 0f, 0f, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Recomputes the projection before Loading draws, so camera changes show this same frame.
		camera.update();
		loading.present();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		loading.dispose();
		batcher.dispose();
		manager.dispose();
	}

}
