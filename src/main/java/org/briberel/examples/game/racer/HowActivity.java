/*
 * An AndEngine activity that shows a seven-page help and credits slideshow over a full-screen menu
 * image, with every page in English or Spanish chosen by the device's default locale. The engine
 * calls onCreateEngineOptions, then onCreateResources, which loads every texture and sound, then
 * onCreateScene, which builds the pause overlay and calls initMenu, which in turn calls
 * initMenuRectangles to build the pages and arrows. The two arrow sprites share the selector field
 * as the index of the visible page and keep their dimming in step with it. A touch area at the
 * bottom right tears the scene down and returns to ExampleLauncher, while onPause and onResume
 * show the pause overlay and stop and restart the engine.
 */
package org.briberel.examples.game.racer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;
import org.briberel.examples.launcher.ExampleLauncher;

public class HowActivity extends SimpleBaseGameActivity{
	/**
	 * Every sprite and touch rectangle below is placed in this 800x480 camera space, and
	 * RatioResolutionPolicy scales it to the device while keeping the ratio.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	public static final String parametros = "Params";
	SharedPreferences prefs;
	
	/**
	 * Built in onCreateScene and set as the child scene by onPause while the game is loaded.
	 */
	private CameraScene mPauseScene;
	private ITextureRegion mPausedTextureRegion; 
	/**
	 * Each sound is loaded in its own try block in onCreateResources, so a file that fails to load
	 * is logged and leaves only that one field null.
	 */
	private Sound golSound,tarjetaSound,paseSound,chapaFuerteSound,chapaFlojoSound,balonSound,pitidoCortoSound,pitidoLargoSound,corner,click,star1Sound,star3Sound;

	/**
	 * When false, reproducirSonido plays nothing for any id.
	 */
	boolean musica = true;
	boolean balonSelect = false;
	boolean pasoAlgo = false;
	private Scene mScene;
	private Camera mCamera;
	
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas menuTexture,flechaDerTexture,flechaIzqTexture;
	private BitmapTextureAtlas reto1Texture,reto2Texture,reto3Texture,reto4Texture,reto5Texture,reto6Texture,reto7Texture;
	private BitmapTextureAtlas reto1Texturees,reto2Texturees,reto3Texturees,reto4Texturees,reto5Texturees,reto6Texturees,reto7Texturees;
	private ITextureRegion menuTextureRegion,flechaDerTextureRegion,flechaIzqTextureRegion;
	private ITextureRegion reto1TextureRegion,reto2TextureRegion,reto3TextureRegion,reto4TextureRegion,reto5TextureRegion,reto6TextureRegion,reto7TextureRegion;
	private ITextureRegion reto1TextureesRegion,reto2TextureesRegion,reto3TextureesRegion,reto4TextureesRegion,reto5TextureesRegion,reto6TextureesRegion,reto7TextureesRegion;

	/**
	 * Index of the visible help page, kept between 0 and 6 by the arrow handlers; index n shows
	 * the sprite numbered n+1, so 0 is page 1 and 6 is page 7.
	 */
	int selector = 0;
	
	private Sprite menu;
	Rectangle play;
	private Sprite flechaIzq;
	private Sprite flechaDer;
	/**
	 * English pages; the retoImes sprites on the next line are the Spanish ones. Only the set that
	 * matches the locale is ever attached to the scene.
	 */
	private Sprite retoIm1,retoIm2,retoIm3,retoIm4,retoIm5,retoIm6,retoIm7;
	private Sprite retoImes1,retoImes2,retoImes3,retoImes4,retoImes5,retoImes6,retoImes7;

	boolean huboGol = false;
	boolean estrellaTurnos = true;
	boolean estrella1 = false;
	boolean estrella2 = false;


	
	Retos reto;

	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	AnalogOnScreenControl analogOnScreenControl;
	

	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Landscape is fixed so the 800x480 layout never rotates. Sound and music must be enabled
		// here, because onCreateResources loads sounds through the engine's sound manager.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		 engineOptions.getAudioOptions().setNeedsSound(true);
		 engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}
	@Override
	public void onCreateResources() {
	 // Every asset name passed to createFromAsset below is resolved relative to gfx/.
	 BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

	 // Each atlas is sized to hold exactly one image, placed at 0,0, and load() makes it available
	 // for drawing before any sprite uses its region.
	 menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
	 menuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexture,this,"menuinicialhow.png",0,0);
	 menuTexture.load();
	 
	 flechaIzqTexture = new BitmapTextureAtlas(this.getTextureManager(), 124, 124, TextureOptions.BILINEAR);
	 flechaIzqTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(flechaIzqTexture,this,"flechaizq.png",0,0);
	 flechaIzqTexture.load();

	 flechaDerTexture = new BitmapTextureAtlas(this.getTextureManager(), 124, 124, TextureOptions.BILINEAR);
	 flechaDerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(flechaDerTexture,this,"flechader.png",0,0);
	 flechaDerTexture.load();
	 
	 // Each help page needs two atlases of 712x387, one for the English image and one for the
	 // Spanish image, and the pages are loaded in slideshow order.
	 reto1Texture = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto1Texture,this,"howplayen.png",0,0);
	 reto1Texture.load();
	 reto1Texturees = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto1TextureesRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto1Texturees,this,"howplayes.png",0,0);
	 reto1Texturees.load();
	 
	 
	 reto2Texture = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto2Texture,this,"howterrainen.png",0,0);
	 reto2Texture.load();
 
	 reto2Texturees = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto2TextureesRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto2Texturees,this,"howterraines.png",0,0);
	 reto2Texturees.load();
 
	 
	 reto3Texture = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto3Texture,this,"howcontrolen.png",0,0);
	 reto3Texture.load();
 
	 reto3Texturees = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto3TextureesRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto3Texturees,this,"howcontroles.png",0,0);
	 reto3Texturees.load();
	 
	 
	 reto4Texture = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto4Texture,this,"howmatchen.png",0,0);
	 reto4Texture.load();
 
	 reto4Texturees = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto4TextureesRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto4Texturees,this,"howmatches.png",0,0);
	 reto4Texturees.load();
 
	 
	 reto5Texture = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto5Texture,this,"howcha1en.png",0,0);
	 reto5Texture.load();
 
	 reto5Texturees = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto5TextureesRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto5Texturees,this,"howcha1es.png",0,0);
	 reto5Texturees.load();

 	 
	 reto6Texture = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto6TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto6Texture,this,"howcha2en.png",0,0);
	 reto6Texture.load();
 
	 reto6Texturees = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto6TextureesRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto6Texturees,this,"howcha2es.png",0,0);
	 reto6Texturees.load();

 	 
	 // Page seven has a single image, so both language atlases load howcredit.png and show the
	 // same content.
	 reto7Texture = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto7TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto7Texture,this,"howcredit.png",0,0);
	 reto7Texture.load();
 
	 reto7Texturees = new BitmapTextureAtlas(this.getTextureManager(), 712, 387, TextureOptions.BILINEAR);
	 reto7TextureesRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reto7Texturees,this,"howcredit.png",0,0);
	 reto7Texturees.load();

	 // Pause overlay, set as the child scene by onPause.
	 mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
	 mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas,this,"paused.png",0,0);
	 mBitmapTextureAtlas.load();


		// Sound names resolve relative to mfx/. The 12 sounds are kept in separate try blocks so
		// that one missing file does not stop the rest from loading.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			golSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "gol.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			tarjetaSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "tarjeta.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			paseSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "pase.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			chapaFuerteSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "chapa_fuerte.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			chapaFlojoSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "chapa_flojo.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			balonSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "balon.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			pitidoCortoSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "pitido_corto.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			pitidoLargoSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "pitido_largo.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			corner = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "corner.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			click = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "click.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			star1Sound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "1star.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			star3Sound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "3stars.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
	
	}
	
	@Override
	public Scene onCreateScene() {
		// Logs the frame rate for as long as the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		mScene = new Scene();

		// The overlay sprite is centred by halving the leftover space; an image 256 wide, for
		// example, would start at x = (800 - 256) / 2 = 272.
		mPauseScene = new CameraScene(mCamera);
		final Sprite paused = new Sprite((CAMERA_WIDTH - mPausedTextureRegion.getWidth()) / 2, (CAMERA_HEIGHT - mPausedTextureRegion.getHeight()) / 2, mPausedTextureRegion, getVertexBufferObjectManager());
		mPauseScene.attachChild(paused);
		// With its background off, the paused image is drawn over the menu scene instead of hiding
		// it.
		mPauseScene.setBackgroundEnabled(false);
		
		// Must run after mScene is created, because initMenu and initMenuRectangles attach
		// everything to it.
		initMenu();

		return mScene;
	}

	
	/**
	 * finish() closes this activity after the launcher starts, so Back does not return to the help
	 * screen.
	 */
	private void volverMenuInit(){
		startActivity(new Intent(this, ExampleLauncher.class));
		finish();
	}

	@Override
	public void onGameCreated(){
	}

	/**
	 * Builds the full-screen background and an exit area at (600,408) of size 180x65, which covers
	 * x 600 to 780 and y 408 to 473 near the bottom-right corner, then hands off to
	 * initMenuRectangles.
	 */
	private void initMenu(){


		menu = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, menuTextureRegion, getVertexBufferObjectManager());
		
		play = new Rectangle(600, 408, 180, 65, this.getVertexBufferObjectManager()){ 
			
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY ) {
				// A press lowers the rectangle's alpha to 0.8 as feedback.
				if( pSceneTouchEvent.isActionDown() ) {
					play.setAlpha(0.8f);
				}
				// On release the handler detaches and unregisters every entity it created, plays
				// the click, requests a garbage collection and leaves for the launcher.
				if(pSceneTouchEvent.isActionUp()){

					menu.setVisible(false);
					play.setVisible(false);

					mScene.detachChild(menu);
					mScene.detachChild(play);
					mScene.unregisterTouchArea(play);
					
					mScene.unregisterTouchArea(flechaIzq);
					mScene.detachChild(flechaIzq);
					mScene.unregisterTouchArea(flechaDer);
					mScene.detachChild(flechaDer);


					
       			 // This repeats the locale test that initMenuRectangles used to attach the pages,
       			 // so the same set is detached here.
       			 if (Locale.getDefault().getLanguage().equals("es")) {
    				mScene.detachChild(retoImes1);
   					mScene.detachChild(retoImes2);
   					mScene.detachChild(retoImes3);
   					mScene.detachChild(retoImes4);
   					mScene.detachChild(retoImes5);
   					mScene.detachChild(retoImes6);
   					mScene.detachChild(retoImes7);

       			 } else {
   					mScene.detachChild(retoIm1);
   					mScene.detachChild(retoIm2);
   					mScene.detachChild(retoIm3);
   					mScene.detachChild(retoIm4);
   					mScene.detachChild(retoIm5);
   					mScene.detachChild(retoIm6);
   					mScene.detachChild(retoIm7);
       			 }

					
					// Sound id 11 is the click, played at 1 * 0.1 = 0.1 volume.
					reproducirSonido(11,0.1f);
					System.gc();
					volverMenuInit();

				}			
				// Returning true for every action tells the scene the touch was consumed.
				return true;
			} 
		};
		// A black rectangle at 0.1 alpha that is also hidden; it only supplies a touch region.
		play.setColor(0, 0, 0);
		play.setAlpha(0.1f);
		play.setVisible(false);

		mScene.registerTouchArea(play);
		mScene.attachChild(play);	
		
		
		// The menu is attached after play, so it is drawn above the rectangle; the pages and
		// arrows attached later are drawn above the menu.
		mScene.attachChild(menu);

		initMenuRectangles();
	}
	
	
	private void initMenuRectangles(){
    
		// All pages share the rectangle from (43,44) to (755,431), so only the one page set
		// visible is seen.
		retoIm1 = new Sprite(43, 44, 712, 387, reto1TextureRegion, getVertexBufferObjectManager());
		retoImes1 = new Sprite(43, 44, 712, 387, reto1TextureesRegion, getVertexBufferObjectManager());
		retoIm2 = new Sprite(43, 44, 712, 387, reto2TextureRegion, getVertexBufferObjectManager());
		retoImes2 = new Sprite(43, 44, 712, 387, reto2TextureesRegion, getVertexBufferObjectManager());
		retoIm3 = new Sprite(43, 44, 712, 387, reto3TextureRegion, getVertexBufferObjectManager());
		retoImes3 = new Sprite(43, 44, 712, 387, reto3TextureesRegion, getVertexBufferObjectManager());
		retoIm4 = new Sprite(43, 44, 712, 387, reto4TextureRegion, getVertexBufferObjectManager());
		retoImes4 = new Sprite(43, 44, 712, 387, reto4TextureesRegion, getVertexBufferObjectManager());
		retoIm5 = new Sprite(43, 44, 712, 387, reto5TextureRegion, getVertexBufferObjectManager());
		retoImes5 = new Sprite(43, 44, 712, 387, reto5TextureesRegion, getVertexBufferObjectManager());
		retoIm6 = new Sprite(43, 44, 712, 387, reto6TextureRegion, getVertexBufferObjectManager());
		retoImes6 = new Sprite(43, 44, 712, 387, reto6TextureesRegion, getVertexBufferObjectManager());
		retoIm7 = new Sprite(43, 44, 712, 387, reto7TextureRegion, getVertexBufferObjectManager());
		retoImes7 = new Sprite(43, 44, 712, 387, reto7TextureesRegion, getVertexBufferObjectManager());

		// Every page starts hidden, and then only page 1 of the current locale is made visible,
		// which matches selector 0.
		retoIm1.setVisible(false);
		retoIm2.setVisible(false);
		retoIm3.setVisible(false);
		retoIm4.setVisible(false);
		retoIm5.setVisible(false);
		retoIm6.setVisible(false);
		retoIm7.setVisible(false);
	
		retoImes1.setVisible(false);
		retoImes2.setVisible(false);
		retoImes3.setVisible(false);
		retoImes4.setVisible(false);
		retoImes5.setVisible(false);
		retoImes6.setVisible(false);
		retoImes7.setVisible(false);

		 if (Locale.getDefault().getLanguage().equals("es")) {
	   			retoImes1.setVisible(true);
			 } else {
	   			retoIm1.setVisible(true);
			 }

		 
		 // Only one language set goes into the scene; the other set's sprites are built but never
		 // attached.
		 if (Locale.getDefault().getLanguage().equals("es")) {
		   			mScene.attachChild(retoImes1);
		   			mScene.attachChild(retoImes2);
		   			mScene.attachChild(retoImes3);
		   			mScene.attachChild(retoImes4);
		   			mScene.attachChild(retoImes5);
		   			mScene.attachChild(retoImes6);
		   			mScene.attachChild(retoImes7);
				 } else {
		   			mScene.attachChild(retoIm1);
		   			mScene.attachChild(retoIm2);
		   			mScene.attachChild(retoIm3);
		   			mScene.attachChild(retoIm4);
		   			mScene.attachChild(retoIm5);
		   			mScene.attachChild(retoIm6);
		   			mScene.attachChild(retoIm7);
				 }

		
		 
		// Resets the index to match page 1 shown above.
		selector=0;
		
		flechaIzq = new Sprite(80, 360, 124, 124, flechaIzqTextureRegion, getVertexBufferObjectManager()){ 
			
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY ) {
				// The handler stays false unless the page changes, so a press at page 1 or any
				// non-down action reports the touch as not handled.
				boolean handled = false;
				if( pSceneTouchEvent.isActionDown() ) {
					// Any press on the left arrow relights the right arrow, because stepping back
					// always leaves a page ahead.
					flechaDer.setAlpha(1.0f);

					// At the first page the handler only dims itself and the index does not move.
					if(selector==0){
						this.setAlpha(0.2f);
					}
					else
					{ 
						// The handler hides all pages, steps back, then shows page selector+1; for
						// example, selector 3 becomes 2 and shows page 3. There is no branch for
						// 6, because stepping back from at most 6 gives at most 5.
						quitarDemas();
						selector--;
						if(selector==0){

							 if (Locale.getDefault().getLanguage().equals("es")) {
									retoImes1.setVisible(true);
							 } else {
									retoIm1.setVisible(true); 
							 } 

							// Dimming at index 0 shows there is no earlier page.
							this.setAlpha(0.2f);
						}
						 if(selector==1){
							 if (Locale.getDefault().getLanguage().equals("es")) {
									retoImes2.setVisible(true);
								 } else {
										retoIm2.setVisible(true);
								 }						
							 }
						 if(selector==2){
							 if (Locale.getDefault().getLanguage().equals("es")) {
									retoImes3.setVisible(true);
								 } else {
										retoIm3.setVisible(true);
								 }						 
							 }

						
						 if(selector==3){
							 if (Locale.getDefault().getLanguage().equals("es")) {
									retoImes4.setVisible(true);
								 } else {
										retoIm4.setVisible(true);
								 }						
							 }
						
						 if(selector==4){

							 if (Locale.getDefault().getLanguage().equals("es")) {
									retoImes5.setVisible(true);
								 } else {
										retoIm5.setVisible(true);
								 }						

							 }
						 if(selector==5){

							 if (Locale.getDefault().getLanguage().equals("es")) {
									retoImes6.setVisible(true);
								 } else {
										retoIm6.setVisible(true);
								 }						

						
							 }

						// The click plays only when the page actually changed.
						reproducirSonido(11,0.1f);
						handled = true;

					} 
					
				}
				
				
				return handled;
			} 
		};
		
		// The arrow starts dimmed because the slideshow opens on the first page. A scale of 0.6
		// draws the 124 px image at about 74.4 px.
		flechaIzq.setAlpha(0.2f); 
		flechaIzq.setScale(0.6f);
		mScene.attachChild(flechaIzq);
		mScene.registerTouchArea(flechaIzq);
		
		// The right arrow sits 160 px to the right of the left one, on the same row.
		flechaDer = new Sprite(240, 360, 124, 124, flechaDerTextureRegion, getVertexBufferObjectManager()){ 
			
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY ) {
				boolean handled = false;
				if( pSceneTouchEvent.isActionDown() ) {
					// Any press on the right arrow relights the left arrow, because stepping
					// forward always leaves a page behind.
					flechaIzq.setAlpha(1.0f);

					// At the last page, index 6, the handler only dims itself and the index does
					// not move.
					if(selector==6){
						setAlpha(0.2f); 
					}
					else{ 
						// The handler hides all pages, steps forward, then shows page selector+1;
						// for example, 5 becomes 6, shows page 7 and dims this arrow. There is no
						// branch for 0, because stepping forward from at least 0 gives at least 1.
						quitarDemas();
						selector++;
						
						 if(selector==1){
								if (Locale.getDefault().getLanguage().equals("es")) {
									retoImes2.setVisible(true);
								 } else {
										retoIm2.setVisible(true);
								 }				 
							 }
						 if(selector==2){
								if (Locale.getDefault().getLanguage().equals("es")) {
									retoImes3.setVisible(true);
								 } else {
										retoIm3.setVisible(true); 
								 }				 
							 }
						 if(selector==3){
								if (Locale.getDefault().getLanguage().equals("es")) {
									retoImes4.setVisible(true);
								 } else {
										retoIm4.setVisible(true);
								 }				
							 }
						 if(selector==4){

								if (Locale.getDefault().getLanguage().equals("es")) {
									retoImes5.setVisible(true);
								 } else {
										retoIm5.setVisible(true);
								 }				
						
							 }
						 if(selector==5){

								if (Locale.getDefault().getLanguage().equals("es")) {
									retoImes6.setVisible(true);
								 } else {
										retoIm6.setVisible(true);
								 }				
						
							 }
							 if(selector==6){

									if (Locale.getDefault().getLanguage().equals("es")) {
										retoImes7.setVisible(true);
									 } else {
											retoIm7.setVisible(true);
									 }				
							 
								 
								 flechaDer.setAlpha(0.2f); 
								} 

					
						reproducirSonido(11,0.1f);
						handled = true;

					} 
				}
				
				
				return handled;
			} 
		};
		// The arrow starts fully lit because page 1 is not the last page.
		flechaDer.setAlpha(1.0f); 
		
		flechaDer.setScale(0.6f);
		mScene.attachChild(flechaDer);
		mScene.registerTouchArea(flechaDer);

		
	}

	// Hides every help page of the current language
	private void quitarDemas(){
		 if (Locale.getDefault().getLanguage().equals("es")) {
				retoImes1.setVisible(false);
				retoImes2.setVisible(false);
				retoImes3.setVisible(false);
				retoImes4.setVisible(false);
				retoImes5.setVisible(false);
				retoImes6.setVisible(false);
				retoImes7.setVisible(false);
		 } else {
				retoIm1.setVisible(false);
				retoIm2.setVisible(false);
				retoIm3.setVisible(false);
				retoIm4.setVisible(false);
				retoIm5.setVisible(false);
				retoIm6.setVisible(false);
			retoIm7.setVisible(false);
		 }						

	}
	
	
	/**
	 * Maps ids 1 to 13 to the loaded sounds and sets each volume as a fixed factor times volumen;
	 * for example, id 2 with volumen 0.5 plays at 0.4 * 0.5 = 0.2. Id 10 always uses 0.1 and
	 * ignores volumen. Id 9 draws two random values, discards them and plays nothing. Ids outside
	 * 1 to 13 do nothing. This activity only calls id 11.
	 */
	public void reproducirSonido(int sonido,float volumen) {
		if(musica==true){
			if (sonido == 1) {
				golSound.setVolume(0.1f*volumen);
				golSound.play();
			}
			if (sonido == 2) {
				tarjetaSound.setVolume(0.4f*volumen);
				tarjetaSound.play();
			}
			if (sonido == 3) {
				paseSound.setVolume(0.2f*volumen);
				paseSound.play();
			}
			if (sonido == 4) {				
				chapaFuerteSound.setVolume(1f*volumen);
				chapaFuerteSound.play();
			}
			if (sonido == 5) {
				chapaFlojoSound.setVolume(1f*volumen);
				chapaFlojoSound.play();
			}			
			if (sonido == 6) {
				balonSound.setVolume(1f*volumen);
				balonSound.play();
			}			
			if (sonido == 7) {
				pitidoCortoSound.setVolume(1f*volumen);
				pitidoCortoSound.play();
			}			
			if (sonido == 8) {
				pitidoLargoSound.setVolume(0.5f*volumen);
				pitidoLargoSound.play();
			}			
			if (sonido == 9) {
				Random rand = new Random();
				rand.nextInt(5);
				rand.nextBoolean();
			}
			if (sonido == 10) {
				corner.setVolume(0.1f);
				corner.play();
			}	
			
			if (sonido == 11) {
				click.setVolume(1f*volumen);
				click.play();
			}	
			
			if (sonido == 12) {
				star1Sound.setVolume(1f*volumen);
				star1Sound.play();
			}	
			
			if (sonido == 13) {
				star3Sound.setVolume(1f*volumen);
				star3Sound.play();
			}	
		}
		
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// A down action on MENU or POWER is swallowed by returning true; every other key and
		// action goes to the default handling.
		if((pKeyCode == KeyEvent.KEYCODE_MENU) || (pKeyCode == KeyEvent.KEYCODE_POWER)) {
			if(pEvent.getAction() == KeyEvent.ACTION_DOWN) {
				return true;
			}
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if(this.isGameLoaded()) {
			mScene.setChildScene(mPauseScene, false, true, true);
			mEngine.stop();
		}
	} 

	@Override
	protected synchronized void onResume() {
		super.onResume();

		if(this.isGameLoaded()) {
			mScene.clearChildScene();
			mEngine.start();
		}
	}
}
