/*
 * Animates the night-city scene each frame: update moves cars, helicopters, ships and stars, then
 * present draws stars, background, platform, vehicles and three scrolling wave bands with ships
 * placed between them. The constructor must put the atlas in place before declareAssets looks up
 * regions and builds the bands, and initialize reads wave2. Speeds and star count come from the
 * wallpaper's preference fields, and positions use the wallpaper camera's 400-unit-wide world.
 * Each band scrolls with its own private camera, so present restores the main camera's projection
 * after each one.
 */
package com.drameto.city;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class NightCityPlay extends AbstractHandler {

	List<StarCluster> starList;

	protected TextureAtlas.AtlasRegion star;

	protected TextureAtlas.AtlasRegion bg;

	protected TextureAtlas.AtlasRegion plateform;

	protected TextureAtlas.AtlasRegion car1;

	protected TextureAtlas.AtlasRegion car2;

	protected TextureAtlas.AtlasRegion car3;

	protected TextureAtlas.AtlasRegion car4;

	protected TextureAtlas.AtlasRegion copter1;

	protected TextureAtlas.AtlasRegion copter2;

	protected TextureAtlas.AtlasRegion wave1;

	protected TextureAtlas.AtlasRegion wave2;

	protected TextureAtlas.AtlasRegion wave3;

	protected TextureAtlas.AtlasRegion ship;

	/**
	 * One wave framebuffer and one scrolling band per wave region, indexed 0 to 2 in draw order.
	 */
	WaveImage[] image = new WaveImage[3];
	ParallaxBackground[] parallaxBackground = new ParallaxBackground[3];

	float wave1X1, wave1X2;

	float wave2X1, wave2X2;

	float wave3X1, wave3X2;

	float ship1X, ship2X;

	float ship1Y, ship2Y;

	float car1X, car2X, car3X, car4X;

	float copter1X, copter2X;

	float copter1Y, copter2Y;
	SpriteBatch batch;
	OrthographicCamera camera;

	public NightCityPlay(NightCityWallpaper nightCityWallpaper,
			SpriteBatch batch, OrthographicCamera camera) {
		super(nightCityWallpaper);

		this.batch = batch;
		this.camera = camera;
		// Order matters: the atlas must be in launch.atlas before declareAssets looks up regions,
		// and initialize reads wave2's width.
		getTexture("nightcitypack");
		this.declareAssets();
		this.initialize();

		starCluster();
	}

	/**
	 * Rebuilds the list from scratch: density 1 gives 5 stars, 2 gives 10, and any other value
	 * leaves the list empty. The wallpaper calls this again when the density preference changes.
	 */
	public void starCluster() {
		starList = new ArrayList<StarCluster>();
		switch (launch.star_density) {
		case 1:
			for (int i = 0; i < 5; i++) {
				StarCluster star_C = new StarCluster(star.getRegionWidth(),
						star.getRegionHeight(), launch);
				starList.add(star_C);

			}
			break;
		case 2:
			for (int i = 0; i < 10; i++) {
				StarCluster star_C = new StarCluster(star.getRegionWidth(),
						star.getRegionHeight(), launch);
				starList.add(star_C);

			}

		}
		Log.i("LOG", starList.size() + "");
	}

	@Override
	void initialize() {
		wave2X1 = wave2.getRegionWidth();
		wave2X2 = wave2X1;

		car1X = 50f;
		car2X = 200f;
		car3X = 70f;
		car4X = 350f;
		copter1X = 50f;
		// Helicopters fly in the band from 5/7 to 9/10 of the screen height, e.g. 457 to 575 for a
		// 640-high world.
		copter1Y = getRandom(5f * launch.screen_Height / 7f, 9f * launch.screen_Height / 10f);
		copter2X = 150f;
		copter2Y = getRandom(5f * launch.screen_Height / 7f, 9f * launch.screen_Height / 10f);

		ship1X = 50f;
		ship2X = 350f;

		ship1Y = 70f;
		ship2Y = 30f;

	}

	@Override
	void declareAssets() {
		bg = image("bg");
		car1 = image("car1");
		car2 = image("car2");
		car3 = image("car3");
		car4 = image("car4");
		copter1 = image("helicopter1");
		copter2 = image("helicopter2");
		plateform = image("platform");
		wave1 = image("wave1");
		wave2 = image("wave2");
		wave3 = image("wave3");
		ship = image("ship1");
		star = image("star");

		// Each band gets its own one-element layer array because each ParallaxBackground has its
		// own speed.
		ParallaxLayer[] layer = new ParallaxLayer[1];

		ParallaxLayer[] layer1 = new ParallaxLayer[1];

		ParallaxLayer[] layer2 = new ParallaxLayer[1];

		image[0] = new WaveImage(wave1, batch);

		// Ratio 2 doubles the horizontal scroll; padding x of -1 overlaps neighbouring tiles by
		// one pixel, and padding y of 640 minus the height makes the vertical period equal the
		// 640-high viewport, so each band is one row sitting at the viewport's bottom.
		layer[0] = new ParallaxLayer(image[0].getTextureRegion(), new Vector2(
				2, 0), new Vector2(-1, 640 - image[0].getTextureRegion()
				.getRegionHeight()));
		// A 400 by 640 viewport; bands 0 and 2 scroll at -15 units per second and band 1 at +10,
		// so adjacent bands move in opposite directions.
		parallaxBackground[0] = new ParallaxBackground(layer, batch, 400, 640,
				new Vector2(-15f, 0));

		image[1] = new WaveImage(wave2, batch);

		layer1[0] = new ParallaxLayer(image[1].getTextureRegion(), new Vector2(
				2, 0), new Vector2(-1, 640 - image[1].getTextureRegion()
				.getRegionHeight()));
		parallaxBackground[1] = new ParallaxBackground(layer1, batch, 400, 640,
				new Vector2(10f, 0));
		image[2] = new WaveImage(wave3, batch);

		layer2[0] = new ParallaxLayer(image[2].getTextureRegion(), new Vector2(
				2, 0), new Vector2(-1, 640 - image[2].getTextureRegion()
				.getRegionHeight()));
		parallaxBackground[2] = new ParallaxBackground(layer2, batch, 400, 640,
				new Vector2(-15f, 0));
	}

	@Override
	protected void update() {
		carHandling();
		copterHandling();
		shipHandling();
		for (StarCluster star : starList) {
			star.update();
		}
	}

	private void shipHandling() {
		// Ship 1 drifts right and reappears just off the left edge; ship 2 drifts left and
		// restarts one ship-width past the right edge, matching its mirrored draw that extends
		// leftward from ship2X.
		ship1X += 0.3f;
		if (ship1X > launch.screen_Width) {
			ship1X = -ship.getRegionWidth();
		}
		ship2X -= 0.4f;
		if (ship2X + ship.getRegionWidth() < 0) {
			ship2X = launch.screen_Width + ship.getRegionWidth();
		}
		// bob the ships up and down as they move
		ship1Y = (-(float) Math.cos(ship1X / 15)) * 15 + 70f;
		// Height is tied to x rather than time: ship 1 swings between 55 and 85 and ship 2 between
		// 18 and 42, one full wave per about 94 and 75 units of travel.
		ship2Y = (-(float) Math.cos(ship2X / 12)) * 12 + 30f;
	}

	private void copterHandling() {
		// Any copter_speed other than 1 or 2 leaves both helicopters in place.
		switch (launch.copter_speed) {
		case 1:
			copter1X += 0.7f;
			copter2X -= 0.9f;
			break;
		case 2:
			copter1X += 1f;
			copter2X -= 1.1f;
			break;

		}
		// On leaving the screen each helicopter re-enters from the opposite side at a fresh random
		// height in the same band.
		if (copter1X > launch.screen_Width) {
			copter1X = -copter1.getRegionWidth();
			copter1Y = getRandom(5f * launch.screen_Height / 7f, 9f * launch.screen_Height / 10f);

		}
		if (copter2X + copter2.getRegionWidth() < 0) {
			copter2X = launch.screen_Width;
			copter2Y = getRandom(5f * launch.screen_Height / 7f, 9f * launch.screen_Height / 10f);
		}

	}

	private void carHandling() {
		switch (launch.car_speed) {
		case 1:
			car1X += 0.5f;
			car2X += 0.5f;
			car3X -= 0.6f;
			car4X -= 0.6f;
			break;
		case 2:
			car1X += 0.9f;
			car2X += 0.9f;
			car3X -= 1f;
			car4X -= 1f;
			break;
		}

		// Because of the else branches, at most one of car1 and car2, and one of car3 and car4, is
		// sent back per frame; the other is handled on a later frame. Right-moving cars drive at y
		// 200, left-moving ones at y 165.
		if (car1X > launch.screen_Width) {
			car1X = -car1.getRegionWidth();
		} else if (car2X > launch.screen_Width) {
			car2X = -car2.getRegionWidth();
		}
		if (car3X + car3.getRegionWidth() < 0) {
			car3X = launch.screen_Width;
		} else if (car4X + car4.getRegionWidth() < 0) {
			car4X = launch.screen_Width;
		}

	}

	@Override
	protected void present() {
		// Motion advances by fixed steps per call, so vehicle, ship and star speed follows the
		// frame rate; only the wave bands scale by delta time.
		update();
		// Stars are drawn first, so the background and everything after it is layered on top.
		for (StarCluster list_star : starList) {
			batch.draw(star, list_star.star_X, list_star.star_Y,
					list_star.star_width, list_star.star_height);
		}
		batch.draw(bg, 0, 0, launch.screen_Width, launch.screen_Height);
		batch.draw(plateform, 0, 0, plateform.getRegionWidth(),
				plateform.getRegionHeight());

		batch.draw(copter1, copter1X, copter1Y);
		batch.draw(copter2, copter2X, copter2Y);
		batch.draw(car1, car1X, 200f);
		batch.draw(car2, car2X, 200f);
		batch.draw(car3, car3X, 165f);
		batch.draw(car4, car4X, 165f);
		// draw the wave layers, placing the ships between them
		for (int i = 0; i < 3; i++) {
			// render switches the shared batch to the band's own projection, so the main camera's
			// matrix is restored right after for the ships and the next band.
			parallaxBackground[i].render(Gdx.graphics.getDeltaTime());
			batch.setProjectionMatrix(camera.combined);
			camera.update();
			switch (i) {
			case 0:
				batch.draw(ship, ship1X, ship1Y);
				break;
			case 1:

				// Negative width mirrors the ship horizontally so it extends left from ship2X.
				batch.draw(ship, ship2X, ship2Y, -ship.getRegionWidth(),
						ship.getRegionHeight());
				break;
			case 2:

				break;
			}
		}
	}

	/**
	 * One tiled image: parallaxRatio scales how far camera movement shifts it, padding adds space
	 * between tiles (negative values overlap them), and startPosition offsets every tile.
	 */
	public class ParallaxLayer {
		public TextureRegion region;
		public Vector2 parallaxRatio;

		public Vector2 startPosition;
		public Vector2 padding;

		public ParallaxLayer(TextureRegion region, Vector2 parallaxRatio,
				Vector2 padding) {
			// Defaults the start offset to the origin.
			this(region, parallaxRatio, new Vector2(0, 0), padding);
		}

		public ParallaxLayer(TextureRegion region, Vector2 parallaxRatio,
				Vector2 startPosition, Vector2 padding) {
			this.region = region;
			this.parallaxRatio = parallaxRatio;
			this.startPosition = startPosition;
			this.padding = padding;
		}

	}

	/**
	 * Scrolls its layers by moving a private camera at constant speed and tiling each layer across
	 * that camera's view.
	 */
	public class ParallaxBackground {

		private ParallaxLayer[] layers;
		private Camera camera;
		private SpriteBatch batch;

		private Vector2 speed = new Vector2();

		public ParallaxBackground(ParallaxLayer[] layers, SpriteBatch batch,
				float viewportSizeX, float viewportSizeY, Vector2 initialSpeed) {
			this.layers = layers;
			this.speed.set(initialSpeed);
			// The camera's position starts at the origin, so its view spans minus to plus half the
			// viewport around it.
			this.camera = new OrthographicCamera(viewportSizeX, viewportSizeY);
			this.batch = batch;
		}

		public void render(float delta) {
			// The offset grows with elapsed seconds, e.g. speed -15 at delta 1/60 moves the camera
			// 0.25 units.
			this.camera.position.add(speed.x * delta, speed.y * delta, 0);

			for (ParallaxLayer layer : layers) {
				// Only the projection is used, not the view, so draw coordinates stay centred on
				// the origin and scrolling comes solely from the computed offsets.
				batch.setProjectionMatrix(camera.projection);
				// Java's remainder keeps the sign of its left operand, so the offset stays within
				// one tile period of zero; e.g. camera x -30, ratio 2 and period 299 give 60, and
				// for negative speed one period is subtracted (60 - 299 = -239) so the first tile
				// starts left of the view's edge.
				float distanceX = -camera.position.x * layer.parallaxRatio.x
						% (layer.region.getRegionWidth() + layer.padding.x);
				if (speed.x < 0) {
					distanceX += -(layer.region.getRegionWidth() + layer.padding.x);
				}

				// tile the layer across the whole viewport
				do {
					// With ratio y 0 and no vertical speed, as in every band here, this stays 0
					// and the inner loop draws one tile per column.
					float distanceY = -camera.position.y
							* layer.parallaxRatio.y
							% (layer.region.getRegionHeight() + layer.padding.y);
					if (speed.y < 0) {
						distanceY += -(layer.region.getRegionHeight() + layer.padding.y);
					}

					do {
						batch.draw(layer.region, -camera.viewportWidth / 2
								+ distanceX + layer.startPosition.x,
								-camera.viewportHeight / 2 + distanceY
										+ layer.startPosition.y);
						distanceY += layer.region.getRegionHeight()
								+ layer.padding.y;

					} while (distanceY < camera.viewportHeight);

					// Columns keep being added until the offset reaches the viewport width,
					// covering the whole span.
					distanceX += layer.region.getRegionWidth()
							+ layer.padding.x;

				} while (distanceX < camera.viewportWidth);
			}
		}
	}

	@Override
	void dispose() {
		// Disposes the batch passed in by the wallpaper; the atlas is released when the wallpaper
		// disposes its asset manager.
		batch.dispose();
	}

}
