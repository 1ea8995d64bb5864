/*
 * Models a twinkling star that sinks slowly while pulsing in size, moving to a new random spot in
 * the upper part of the screen whenever it shrinks below 3 units.
 */
package com.drameto.city;

public class StarCluster {
	float star_X, star_Y;
	float star_width, star_height;
	NightCityWallpaper launch;
	boolean shrinking;
	long elapsedTime;
	float divisable=0.0f;

	public StarCluster(float star_width, float star_height,
			NightCityWallpaper launch) {
		this.shrinking = true;
		this.launch = launch;
		// The per-frame size factor lies between 1.008 and 1.01, so growing from 3 to past 20
		// units takes roughly 190 to 240 frames.
		divisable = getRandomFloat(1.008f, 1.01f);
		this.star_width = star_width / getRandomFloat(1.1f, 1.8f);
		this.star_height = star_height / getRandomFloat(1.1f, 1.8f);
		this.star_X = getRandom(20, launch.screen_Width - 20);
		this.star_Y = getRandom(5f * launch.screen_Height / 7f,
				launch.screen_Height);
		// getRandom(1, 2) yields 1 or 2 with equal odds, so about half the stars start out
		// shrinking.
		shrinking = getRandom(1f, 2f) < 2;
	}

	protected int getRandom(float min, float max) {
		// The +1 widens the range so max itself can be reached after truncation.
		return (int) (min + Math.random() * (max - min + 1));
	}

	private float getRandomFloat(float min, float max) {
		return (float) (min + Math.random() * (max - min));
	}

	public void update() {
		star_Y -= 0.3;
		if (shrinking) {
			star_width /= divisable;
			star_height /= divisable;
		} else {
			star_width *= divisable;
			star_height *= divisable;
		}

		if (star_width > 20 && !shrinking) {
			shrinking = true;

		} else if (star_width < 3) {
			shrinking = false;
			star_X = getRandom(20, launch.screen_Width - 20);
			star_Y = getRandom(5f * launch.screen_Height / 7f,
					launch.screen_Height);

		}

	}

}
