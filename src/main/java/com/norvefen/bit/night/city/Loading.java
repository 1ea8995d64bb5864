/*
 * Runs a menu screen in which four circles fall and bounce inside a Box2D world walled in at the
 * screen edges, and three of them carry the rate, setting and wallpaper buttons. present sets the
 * projection and begins the batch, then calls update, which fits each button's hit rectangle to
 * its circle and handles taps. It then draws the logo and the idle buttons, ends the batch and
 * steps the world. launch must already supply width, height, camera and an asset manager when the
 * constructor runs.
 */
package com.norvefen.bit.night.city;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

// This class manage the first screen

public class Loading {
    Texture logo;
    protected AtlasRegion rate, rate_active, setting, setting_active,
            setWallpaper, setWallpaper_active,
            more, more_active;

	MainScreen launch;
	SpriteBatch batcher;
	LaunchScreen screen;
	World world;
    /**
     * Holds the circle bodies in creation order. update reads indexes 1 to 3 as the rate, setting
     * and wallpaper buttons, so at least four circles must exist.
     */
    List<Body> bodyList = new ArrayList<Body>();
    Vector3 touchPoint = new Vector3();

	private Rectangle moreR, rateR, settingR, wallpaperR;

	public Loading(MainScreen launch, SpriteBatch batcher, LaunchScreen screen) {
		this.screen = screen;
		this.launch = launch;
		this.batcher = batcher;
		
		// World units equal camera units, since the walls sit at launch.width and launch.height.
		// The true argument lets resting bodies sleep.
		Vector2 gravity = new Vector2(0f, -60);
		world = new World(gravity, true);
		
        // Bottom, left, top and right walls keep the circles on screen.
        createEdgeShape(0, 0, launch.width, 0);
        createEdgeShape(0, 0, 0, launch.height);
        createEdgeShape(0, launch.height, launch.width, launch.height);
        createEdgeShape(launch.width, 0, launch.width, launch.height);
		
        rateR = new Rectangle();
		settingR = new Rectangle();
		wallpaperR = new Rectangle();
		
        // Creates four circles, each with a radius from 60 to 80.
        for(int x = 0; x < 4; x++) {  
        	createCircle(getRandom(60, 80));
        }
	        
        // Must run before declareAssets, because image reads the launch.atlas that this sets.
        getTexture("launcherpack");
		// assign texture region
		declareAssets();	

	}

    void declareAssets() {

        logo = new Texture(Gdx.files.internal("assets/logo.png"));
        logo.setFilter(TextureFilter.Linear, TextureFilter.Linear);

 		more = image("more");
		more_active = image("moreactive");
		 		 
		rate = image("rateus");
		rate_active = image("rateactive");
		 		
		setWallpaper = image("setaswallpaper");
		setWallpaper_active = image("setwallpaperactive");
		
		setting = image("setting");
 		setting_active = image("settingactive");

	}

    // Load image pack to use in the game
	protected void getTexture(String resource) {
		// The atlas is queued and then loaded synchronously by finishLoading; later calls reuse
		// the already loaded atlas.
		if (!launch.manager.isLoaded("assets/"+resource)) {
			launch.manager.load("assets/"+resource, TextureAtlas.class);
			launch.manager.finishLoading();
		}
		launch.atlas = launch.manager.get("assets/"+resource, TextureAtlas.class);
	}

	protected AtlasRegion image(String name){
		// findRegion returns null when the atlas has no region with this name.
		return launch.atlas.findRegion(name);		
	}
  
    private void createEdgeShape(float x, float y, float x2, float y2)
    {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.StaticBody;
        Body body = world.createBody(bodyDef);

        EdgeShape edgeShape = new EdgeShape();
        edgeShape.set(x, y, x2, y2);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = edgeShape;
        fixtureDef.restitution = 0.2f;
        fixtureDef.density = 1;

        body.createFixture(fixtureDef);

        // The fixture keeps its own copy of the shape, so the shape can be disposed here.
        edgeShape.dispose();
    }
  
    public void createCircle(int size) {
      BodyDef bodyDef = new BodyDef();
      bodyDef.type = BodyType.DynamicBody;
      // The centre x is 50 to width minus 50, and y is between a quarter and half of the height.
      bodyDef.position.set(getRandom(50, launch.width - 50), getRandom(launch.height / 4f, launch.height / 2f));
      
      Body body = world.createBody(bodyDef);

      CircleShape circleShape = new CircleShape();
      circleShape.setRadius(size);

      FixtureDef fixtureDef = new FixtureDef();
      fixtureDef.shape = circleShape;
      fixtureDef.restitution = 0.4f;
      fixtureDef.density = 10;

      body.createFixture(fixtureDef);
      // The radius is stored as a boxed Integer, and update casts it back to size the hit
      // rectangle.
      body.setUserData(size);
      
      bodyList.add(body);
      
      // Gives a random push to the right (4 to 10) and upward (25 to 50).
      body.setLinearVelocity(getRandom(4, 10), getRandom(25, 50));

      circleShape.dispose();
    }
	
    private int getRandom(float min, float max) {
        // The +1 makes max reachable after truncation: getRandom(60, 80) gives 60 plus a value in
        // [0, 21), which truncates to 60..80.
        return (int) (min + (Math.random() * ((max - min) + 1)));
    }  
    
    
	protected void update() {

		// Each rectangle is the bounding square of its circle. For example, a centre of (200, 300)
		// with radius 70 gives x 130, y 230 and a side of 140.
		rateR.set(bodyList.get(1).getPosition().x - (Integer)bodyList.get(1).getUserData(), bodyList.get(1).getPosition().y - (Integer)bodyList.get(1).getUserData(), (Integer)bodyList.get(1).getUserData() * 2, (Integer)bodyList.get(1).getUserData() * 2);
		settingR.set(bodyList.get(2).getPosition().x - (Integer)bodyList.get(2).getUserData(), bodyList.get(2).getPosition().y - (Integer)bodyList.get(2).getUserData(), (Integer)bodyList.get(2).getUserData() * 2, (Integer)bodyList.get(2).getUserData() * 2);
		wallpaperR.set(bodyList.get(3).getPosition().x - (Integer)bodyList.get(3).getUserData(), bodyList.get(3).getPosition().y - (Integer)bodyList.get(3).getUserData(), (Integer)bodyList.get(3).getUserData() * 2, (Integer)bodyList.get(3).getUserData() * 2);

		if (Gdx.input.justTouched())
		{
			// unproject turns the touch pixel, with y pointing down, into camera coordinates that
			// match the body positions.
			launch.camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (rateR.contains(touchPoint.x, touchPoint.y)) {
				// On the tap frame, the tapped button is drawn in its active image and the others
				// normally, because present skips its own button draws on that frame.
				screen.rate();
				batcher.draw(rate_active, rateR.x, rateR.y, rateR.width, rateR.height);
            	batcher.draw(setting, settingR.x, settingR.y, settingR.width, settingR.height);
            	batcher.draw(setWallpaper, wallpaperR.x, wallpaperR.y, wallpaperR.width, wallpaperR.height);
			}
            else if (settingR.contains(touchPoint.x, touchPoint.y)) {	
				screen.launchSetting();
				batcher.draw(setting_active, settingR.x, settingR.y, settingR.width, settingR.height);
            	batcher.draw(rate, rateR.x, rateR.y, rateR.width, rateR.height);
            	batcher.draw(setWallpaper, wallpaperR.x, wallpaperR.y, wallpaperR.width, wallpaperR.height);
            	
            } else if (wallpaperR.contains(touchPoint.x, touchPoint.y)) {						 
				screen.launchWallpaper();
				batcher.draw(setWallpaper_active, wallpaperR.x, wallpaperR.y, wallpaperR.width, wallpaperR.height);
            	batcher.draw(rate, rateR.x, rateR.y, rateR.width, rateR.height);
            	batcher.draw(setting, settingR.x, settingR.y, settingR.width, settingR.height);
            } 
		}

	}

	protected void present() {

		// draw logo and buttons
		batcher.setProjectionMatrix(launch.camera.combined);
		batcher.enableBlending();
		batcher.begin();
		// Called between begin and end because update may draw.
		update(); 
		
        // The logo is stretched to the full width at its own height, drawn a third of its height
        // above the bottom.
        batcher.draw(logo, 0, logo.getHeight()/3, launch.width, logo.getHeight());

		if (!Gdx.input.justTouched()) {			
	        batcher.draw(rate, rateR.x, rateR.y, rateR.width, rateR.height);
	        batcher.draw(setting, settingR.x, settingR.y, settingR.width, settingR.height);
	        batcher.draw(setWallpaper, wallpaperR.x, wallpaperR.y, wallpaperR.width, wallpaperR.height);	        
		}
		

		batcher.end();
		// Advances a fixed 1/45 s per frame rather than the real elapsed time, with 6 velocity and
		// 4 position iterations.
		world.step(1/45f, 6, 4);
	}
		
	void dispose() {
		// The atlas is left to the asset manager that loaded it.
		logo.dispose();
		world.dispose();
	}

}
