/*
 * Renders a texture region once into an offscreen 1024x512 framebuffer, as the region followed by
 * its mirror image, and returns that result as a region twice as wide whose two ends match when
 * tiled. The drawing happens in the constructor with the given batch, which therefore must not be
 * inside a begin/end pass at that time.
 */
package com.drameto.city;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

public class WaveImage extends FrameBuffer {

	private TextureRegion region;

	private static int fbowidth=1024;

	private static int fboheight=512;

	private TextureRegion outregion;


	SpriteBatch batcher;

	OrthographicCamera camera;


	public WaveImage(TextureRegion texture, SpriteBatch batcher) {
		super(Pixmap.Format.RGBA8888,fbowidth, fboheight, false);
		this.region = texture;

		this.batcher = batcher;
		// A camera centred on the buffer maps drawing units one-to-one onto its pixels, with the
		// origin at the bottom-left.
		camera = new OrthographicCamera(fbowidth, fboheight);
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2,
				0);
		camera.update();
		generateFrameBuffer();

	}

	private void generateFrameBuffer() {
		begin();
		batcher.enableBlending();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		// the region followed by a mirrored copy, so the result tiles seamlessly
		batcher.draw(region, 0, 0, this.region.getRegionWidth(), this
				.region.getRegionHeight());
		// Negative width mirrors the copy, which then covers x from the region's width to twice
		// it.
		batcher.draw(region, 2 * this.region.getRegionWidth(), 0,
				-this.region.getRegionWidth(), this.region.getRegionHeight());
		batcher.end();
		end();

	}

	public Texture getTexture() {

		return getColorBufferTexture();
	}
	public TextureRegion getTextureRegion()
	{
		Texture FabricatedTexture = getTexture();
		FabricatedTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Only the drawn area is taken, which fits the buffer while the source region is at most
		// 512 wide and 512 high.
		outregion=new TextureRegion(FabricatedTexture,
				0,
				0,
				this.region.getRegionWidth() * 2,
				this.region.getRegionHeight());

		// Framebuffer textures are stored bottom-up, so the region is flipped vertically to draw
		// upright.
		outregion.flip(false, true);

		return outregion;
	}

}
