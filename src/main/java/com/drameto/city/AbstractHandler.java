/*
 * Base for scene handlers that share the wallpaper's asset manager and atlas: subclasses load an
 * atlas through getTexture, look up regions through image, and implement the lifecycle hooks.
 */
package com.drameto.city;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public abstract class AbstractHandler {

	NightCityWallpaper launch;

	public AbstractHandler(NightCityWallpaper nightCityWallpaper) {
		this.launch = nightCityWallpaper;
	}

	abstract void initialize();

	abstract void declareAssets();

	abstract void dispose();

	protected abstract void present();

	protected abstract void update();

	/**
	 * Loads synchronously on first use and stores the result in launch.atlas, which image reads.
	 */
	protected void getTexture(String sprite_image) {
		if (!launch.manager.isLoaded("assets/nightcity/" + sprite_image)) {
			launch.manager.load("assets/nightcity/" + sprite_image,
					TextureAtlas.class);
			launch.manager.finishLoading();
		}
		launch.atlas = launch.manager.get("assets/nightcity/" + sprite_image,
				TextureAtlas.class);
	}

	protected TextureAtlas.AtlasRegion image(String image) {
		return launch.atlas.findRegion(image);
	}

	/**
	 * Casting truncates, so min 457.1 and max 576 yield integers 457 through 575.
	 */
	protected int getRandom(float min, float max) {
		return (int) (min + Math.random() * (max - min));
	}
}
