/*
 * Runs a chip-football challenge mode on AndEngine with Box2D. A menu browses challenges described
 * by Retos, and in a match the player flicks chips with an analog stick to get the ball into the
 * goal within a set number of turns. onCreateScene reads the saved challenge and calls initMenu;
 * the play button calls crearGame, and the back button calls limpiar, which returns to initMenu.
 * Chip and ball physics connectors raise shared flags such as huboGol, pasoAlgo and cargaFin, and
 * a 0.1-second timer reads them to end turns, award stars and save progress. The stick and the
 * pause overlay share the scene's child-scene slot.
 */
package org.briberel.examples.game.racer;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

/**
 * The activity is its own scene-touch, scroll and pinch listener, so the detectors created in
 * onCreateScene call straight back into the camera handlers below.
 */
public class RetosActivity extends SimpleBaseGameActivity implements IOnSceneTouchListener, ScrollDetector.IScrollDetectorListener, PinchZoomDetector.IPinchZoomDetectorListener {
	// ===========================================================
	// Constants
	// ===========================================================
	boolean enZoom=false;

	/**
	 * Logical resolution. RatioResolutionPolicy scales this 800x480 frame to the screen, and HUD
	 * code assumes it, for example by using 400 as the horizontal centre when placing texts.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	private static final int CAR_SIZE = 64;

	private static final int OBSTACLE_SIZE = 32;
	
	/**
	 * Tick counter for the info text. The timer shows textoInfo when this reaches 1 and hides it
	 * at 30, so a message set together with quitarInfo=0 stays up for about 2.9 seconds at one
	 * tick per 0.1 s.
	 */
	private int quitarInfo=0;
	
	/**
	 * True from the moment jumpFace launches the selected chip until a chip connector sees the
	 * chip's speed fall below 0.001 on both axes.
	 */
	private boolean enMovimiento=false;
	
	/**
	 * Index into casa and casaBody of the chip the stick fires. It starts at the challenge's
	 * getJugSelect value and changes when another player chip is tapped.
	 */
	int chapaSelectCasa=0;
	int chapaSelectFuera=0;
	
	/**
	 * True between crearGame and limpiar. It gates scene touch handling, and the pause code
	 * touches the physics world only while it is set.
	 */
	boolean jugando=false;
	/**
	 * Zero-based count of turns used. The timer increments it when a turn ends and compares it
	 * with getNumToques and getNumToquesStar.
	 */
	int turno=1;
	
	/**
	 * Set when a shot is fired and cleared at the next turn. While it is set, no second shot can
	 * be fired and no other chip can be selected in that turn.
	 */
	boolean lanzando1=false;
	boolean lanzando2=false;
	
	/**
	 * Set when the stick is released to fire. The timer consumes it on its next tick by zeroing
	 * espera, which starts the turn's wait.
	 */
	boolean pulsoShot=false;
	
	/**
	 * Set when a decisive event resets the world. From then on the ball connector skips all of its
	 * checks.
	 */
	boolean evento =false;
	
	/**
	 * Marks the challenge as decided: a goal, a ball out of play, a foul or the last turn used.
	 * From then on the timer counts esperaEvento and keeps espera away from timeEspera.
	 */
	boolean cargaFin=false;
	
	/**
	 * Set once per turn when a player chip ends within 49 units of the ball after the ball was
	 * touched, which counts as a completed pass.
	 */
	boolean paseBueno=false;
	
	/**
	 * True while the launched ball moves. It also takes part in extending the turn wait in the
	 * timer.
	 */
	boolean bolaEnMovimiento=false;
	
	/**
	 * Set when any player chip overlaps the ball during the current turn; a pass only counts after
	 * it.
	 */
	boolean tocoBola=false;
	
	boolean estaSacando=true;
	
	boolean expulsado=false;
	
	/**
	 * Sound switch loaded from and saved to the "musica" preference. reproducirSonido plays
	 * nothing while it is false.
	 */
	boolean musica=true;
	
	boolean balonSelect=false;
	
	/**
	 * Set when the ball leaves play, a foul happens or the last turn is spent. It stops the normal
	 * turn change and lets the evaluation count the turn as used.
	 */
	boolean pasoAlgo=false;
	
	/**
	 * Set on a foul. The result then reads DIRTY PLAY instead of BAD LUCK.
	 */
	boolean huboTarjeta=false;
	
	/**
	 * Ticks counted from the evaluation tick on. At 8 the world is frozen and tilted, and at 20
	 * leftover chip and shot touch areas are removed again.
	 */
	int t=0;
	
	int terrain=0;
	/**
	 * Ticks since cargaFin became true. The evaluation runs on the tick this reaches 15, about 1.5
	 * s after the decisive event.
	 */
	int esperaEvento=0;
	/**
	 * Set to 1 once a player chip has touched the ball this turn, and back to 0 at each turn
	 * reset. The foul rule and the ball-moving check read it.
	 */
	int ultimoEnTocar=0;
	
	int golesVisitante=0;
	int golesLocal=0;
	
	int numPases=0;
	
	boolean finMatch=false;

	int minutos=0;

	/**
	 * Set by the ball connector when the ball meets the goal line golDer before anything else has
	 * decided the challenge.
	 */
	boolean huboGol=false;
	
	/**
	 * True while the player still meets the star-turn pattern from getTurnoStar. Any miss clears
	 * it, and together with a goal it earns one star.
	 */
	boolean estrellaTurnos=true;
	/**
	 * estrella1 and estrella2 record that the ball or a player chip touched the matching pickup
	 * star on the pitch.
	 */
	boolean estrella1=false;
	boolean estrella2=false;
	
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations=false;
	/**
	 * Armed by a control update whose throw lies between 0.05 and 0.5. Releasing the stick to the
	 * centre fires only while it is armed.
	 */
	boolean readyToShot=false;
	
	
	// ===========================================================
	// Fields
	// ===========================================================

	private StrokeFont mStrokeFont;
	private StrokeFont mStrokeFontBig;
	private StrokeFont mStrokeFontPeque;
	private StrokeFont mStrokeFontGoles;
	private StrokeFont mStrokeFontNumReto;
	

	private BitmapTextureAtlas shotCasa1Texture;
	private ITextureRegion shotCasa1Region;

	private BitmapTextureAtlas shotCasa2Texture;
	private ITextureRegion shotCasa2Region;

	private BitmapTextureAtlas shotCasa3Texture;
	private ITextureRegion shotCasa3Region;
	
	private BitmapTextureAtlas selShotTexture;
	private ITextureRegion selShotTextureRegion;
	
	private BuildableBitmapTextureAtlas chapaFueraTexture;
	private TiledTextureRegion chapaFueraTextureRegion;
	
	private BuildableBitmapTextureAtlas turnosRetoTexture;
	private TiledTextureRegion turnosRetoTextureRegion;
	
	private BitmapTextureAtlas paseTexture;
	private ITextureRegion paseTextureRegion;
	
	private BitmapTextureAtlas menuTexture;
	private ITextureRegion menuTextureRegion;
	
	private BitmapTextureAtlas backmenuTexture;
	
	private BitmapTextureAtlas sombraTexture;
	private ITextureRegion sombraTextureRegion;
	
	private BitmapTextureAtlas flechaIzqTexture;
	private ITextureRegion flechaIzqTextureRegion;
	
	private BitmapTextureAtlas flechaDerTexture;
	private ITextureRegion flechaDerTextureRegion;
	
	private BitmapTextureAtlas sel3Texture;
	private ITextureRegion sel3TextureRegion;
	
	private BitmapTextureAtlas reto1Texture;
	private ITextureRegion reto1TextureRegion;
	
	private BitmapTextureAtlas reto2Texture;
	private ITextureRegion reto2TextureRegion;
	
	private BitmapTextureAtlas reto3Texture;
	private ITextureRegion reto3TextureRegion;
	
	private BitmapTextureAtlas reto4Texture;
	private ITextureRegion reto4TextureRegion;
	
	private BitmapTextureAtlas starTexture;
	private ITextureRegion starTextureRegion;
	
	private BitmapTextureAtlas nextmenuTexture;
	private ITextureRegion nextmenuTextureRegion;
	
	private BitmapTextureAtlas mBoxTexture;
	private ITextureRegion mBoxTextureRegion;
	
	private BitmapTextureAtlas mBoxEtruscoTexture;
	private ITextureRegion mBoxEtruscoTextureRegion;
	
	private BitmapTextureAtlas mBoxNieveTexture;
	private ITextureRegion mBoxNieveTextureRegion;
	
	BitmapTextureAtlas cespedTexture;
	ITextureRegion cespedTextureRegion;
	BitmapTextureAtlas tierraTexture;
	ITextureRegion tierraTextureRegion;
	
	BitmapTextureAtlas cesped1Texture;
	ITextureRegion cesped1TextureRegion;
	BitmapTextureAtlas tierra1Texture;
	ITextureRegion tierra1TextureRegion;
	
	BitmapTextureAtlas hielo1Texture;
	ITextureRegion hielo1TextureRegion;
	
	BitmapTextureAtlas porteriasTexture;
	ITextureRegion porteriasTextureRegion;
	
	private BitmapTextureAtlas fullTexture;
	private ITextureRegion fullTextureRegion;
	
	BitmapTextureAtlas publiArribaTexture;
	ITextureRegion publiArribaTextureRegion;
	
	BitmapTextureAtlas publiLadoTexture;
	ITextureRegion publiLadoTextureRegion;
	
	BitmapTextureAtlas shootsHudTexture;
	ITextureRegion shootsHudTextureRegion;
	
	private Sound golSound;
	private Sound tarjetaSound;
	private Sound paseSound;
	private Sound chapaFuerteSound;
	private Sound chapaFlojoSound;
	private Sound balonSound;
	private Sound pitidoCortoSound;
	private Sound pitidoLargoSound;
	private Sound publico1;
	private Sound publico2;
	private Sound corner;
	private Sound click;
	private Sound star1Sound;
	private Sound star3Sound;
	private Sound mMusic;
	
	
	private Text numReto;
	private Text totalRetos;
	private Text totalStars;
	private Text time;
	private Text goles;
	Text resultado;
	Text titulo;
	Text textoInfo;
	
	private Rectangle selSound;
	
	Sprite lineas;
	private Sprite star1;
	private Sprite star2;
	private AnimatedSprite banderaLocal;
	private AnimatedSprite banderaVisit;
	private Sprite[]  starMenu;
	private AnimatedSprite[]  chapaTurnoIm;
	private AnimatedSprite[]  chapaTurnoStarIm;
	private int chapaTurno;
	private Sprite full;
	Sprite shootsHud;
	Sprite starHud;
	private AnimatedSprite[] casa;
	private AnimatedSprite[] fuera;
	private Sprite shotCasa1;
	private Sprite sombra;
	/**
	 * Invisible 232x182 rectangle kept at the ball's position minus (200,150), and the camera
	 * chases it. Since the camera centres on this rectangle's centre, the view centre sits 100
	 * units left of and 75 above the ball's centre.
	 */
	private Rectangle balonSombra;
	private Sprite shotCasa2;
	private Sprite pase;
	Rectangle[] paseBody;
	private Sprite shotCasa3;
	private Sprite selShot;
	private Sprite nextmenu;
	private Sprite retoIm1;
	private Sprite retoIm2;
	private Sprite retoIm3;
	private Sprite retoIm4;
	private Sprite menu;
	private Sprite sel3;
	Sprite porterias;
	Sprite publiIzq;
	Sprite publiDer;
	Sprite publiArriba;
	Sprite publiAbajo;
	private Sprite flechaIzq;
	private Sprite flechaDer;
	private Sprite balon;

	Rectangle leftOuter;
	Rectangle rightOuter;
	Rectangle topOuter;
	Rectangle bottomOuter;

	Rectangle paloDerArriba;
	Rectangle paloDerAbajo;
	
	Rectangle shotDer;
	Rectangle shotIzq;
	Rectangle shotRec;
	Rectangle tarjetaDer;
	Rectangle tarjetaIzq;
	
	private Body balonBody;

	private Body[] casaBody;
	private Body[] fueraBody;
	
	Rectangle play;
	
	/**
	 * Selected shot. Shots 1 and 3 add opposite spins in jumpFace and shot 2 adds none; it is
	 * reset to 2 at each turn and at each chip change.
	 */
	int tiroSelect;

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private ITextureRegion mPausedTextureRegion;

	private BuildableBitmapTextureAtlas chapaLocalTexture;
	private TiledTextureRegion chapaLocalTextureRegion;

	private Scene mScene;
	AnalogOnScreenControl analogOnScreenControl;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private PinchZoomDetector mPinchZoomDetector;
	private SurfaceScrollDetector mScrollDetector;
	private Font mFont;
	private ZoomCamera mSmoothCamera;
	/**
	 * Zoom factor captured when a pinch starts. Each pinch update multiplies this start value by
	 * the gesture factor, so updates do not compound on each other.
	 */
	private float mPinchZoomStartedCameraZoomFactor;
	Vector2 freno;
	/**
	 * vectorX and vectorY hold the stick deflection from the latest control update. jumpFace reads
	 * them on release, before that same release update overwrites them with zero.
	 */
	float vectorX;
	float vectorY;
	/**
	 * The one HUD, attached to the camera in onCreateScene. crearGame, limpiar and the timer
	 * attach and detach the per-match widgets on it.
	 */
	HUD hud = new HUD();
	float posBolaX;
	float posBolaY;
	private Font mFontTotales;
	
	Retos reto;
	
	/**
	 * Ticks a turn waits after a shot before it ends: 30 (3 s) normally, and 40 (4 s) on ice, as
	 * set by crearGame.
	 */
	int timeEspera=30;
	/**
	 * Name of the SharedPreferences file that holds the current challenge, the unlock flags, the
	 * best star counts and the sound switch.
	 */
	public static final String parametros="Params";
	SharedPreferences prefs;
	private PhysicsWorld mPhysicsWorld;
	/**
	 * Tick counter for the current turn. pulsoShot sets it to 0 and the turn ends on the tick it
	 * equals timeEspera; it starts at timeEspera+1 and only grows, so that check cannot fire
	 * before a shot.
	 */
	int espera=timeEspera+1;

	/**
	 * Repeating 0.1-second handler created for each match; limpiar unregisters it.
	 */
	TimerHandler timer;
	
	InterstitialAd interstitial;
	
	AdView adView;
	/**
	 * Builds the view hierarchy by hand, so that a banner ad can sit over the render surface in
	 * one FrameLayout.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView(){
	    final FrameLayout frameLayout = new FrameLayout(this);
	     
	    final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
	      FrameLayout.LayoutParams.FILL_PARENT,
	      FrameLayout.LayoutParams.FILL_PARENT, Gravity.FILL);
	     
	    final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
	      FrameLayout.LayoutParams.WRAP_CONTENT,
	      FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.RIGHT);
	     
	    adView = new AdView(this);
	    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
	    adView.setAdSize(AdSize.BANNER);
	    adView.setVisibility(View.VISIBLE);
	    adView.refreshDrawableState();

	    // Banner request that marks the emulator as a test device.
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    
	    adView.loadAd(adRequest);
	    // Above API level 10 the banner view is drawn with a software layer.
	    if (Build.VERSION.SDK_INT > 10) adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


	     
	    // This override replaces the default content setup, so the render surface is created here
	    // and bound to mEngine through setRenderer.
	    this.mRenderSurfaceView = new RenderSurfaceView(this);
	    mRenderSurfaceView.setRenderer(mEngine, this);
	     
	    final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
	      FrameLayout.LayoutParams.FILL_PARENT,
	      FrameLayout.LayoutParams.FILL_PARENT);
	    surfaceViewLayoutParams.gravity = Gravity.CENTER;
	 
	    frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
	     
	    // Added after the surface, so the banner draws over the game in the bottom-right corner.
	    frameLayout.addView(adView, adViewLayoutParams);
	 
	    this.setContentView(frameLayout, frameLayoutLayoutParams);           
	    
	    //Interstitial
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    final AdRequest adRequest1 = new AdRequest.Builder().build();
        // The first interstitial load is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	interstitial.loadAd(adRequest1);
            }
        });
	    // When an interstitial is closed a new one is requested, so the menu arrows can find one
	    // loaded the next time they check isLoaded.
	    interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
       
	}
    /**
     * Loads a new interstitial into the same InterstitialAd instance with a plain request.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

       interstitial.loadAd(adRequest);
    }
	
	/**
	 * Camera of 800x480 starting at the origin, with bounds that let the player pan and zoom
	 * across the pitch. crearGame shifts the vertical bounds for each goal position.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		mSmoothCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Bounds span x from -350 to 950 and y from -150 to 730; goal positions 1 and 2 move the
		// vertical range up by 60 and 120.
		mSmoothCamera.setBounds(-350, -150, 950, 730);
		mSmoothCamera.setBoundsEnabled(true);
		mSmoothCamera.setCenter(400, 240);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mSmoothCamera);
		// The pinch-zoom detector needs two pointers, so multi-touch is required.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;

	}

	/**
	 * Loads every font, texture region and sound before any scene is built; the scene builders
	 * read these fields later.
	 */
	@Override
	public void onCreateResources() {

		//STROKEFONT
		final ITexture strokeFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		// White 34-pixel bold text with a 2-pixel black outline, used for the title and the info
		// line during play.
		this.mStrokeFont = new StrokeFont(this.getFontManager(), strokeFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 34, true, Color.WHITE, 2, Color.BLACK);
		this.mStrokeFont.load();

		//Font mFont
		this.mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 28);
		this.mFont.load();
		this.mFontTotales = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 28);
		this.mFontTotales.load();

		
		//STROKEFONTSMALL
		final ITexture strokeFontTexturePeque = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		this.mStrokeFontPeque = new StrokeFont(this.getFontManager(), strokeFontTexturePeque, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 22, true, Color.BLACK, 2, Color.WHITE, true);
		this.mStrokeFontPeque.load();

		//STROKEFONTgoles
		final ITexture strokeFontTextureGoles = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		this.mStrokeFontGoles = new StrokeFont(this.getFontManager(), strokeFontTextureGoles, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 30, true, Color.WHITE, 2, Color.WHITE, true);
		this.mStrokeFontGoles.load();
		
		//STROKEFONTnumreto
		final ITexture strokeFontTextureNumReto = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		this.mStrokeFontNumReto = new StrokeFont(this.getFontManager(), strokeFontTextureNumReto, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 24, true, Color.BLACK, 2, Color.BLACK, true);
		this.mStrokeFontNumReto.load();
		
		//STROKEFONTBIG
		final ITexture strokeFontTextureBig = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		this.mStrokeFontBig = new StrokeFont(this.getFontManager(), strokeFontTextureBig, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 72, true, Color.BLACK, 2, Color.BLACK);
		this.mStrokeFontBig.load();
		
		
		// The asset paths below are relative to assets/gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		this.shotCasa1Texture = new BitmapTextureAtlas(this.getTextureManager(), 300, 300, TextureOptions.BILINEAR);
		this.shotCasa1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shotCasa1Texture, this, "shot1.png", 0, 0);
		this.shotCasa1Texture.load();
		
		this.shotCasa2Texture = new BitmapTextureAtlas(this.getTextureManager(), 300, 300, TextureOptions.BILINEAR);
		this.shotCasa2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shotCasa2Texture, this, "shot2.png", 0, 0);
		this.shotCasa2Texture.load();
		
		this.shotCasa3Texture = new BitmapTextureAtlas(this.getTextureManager(), 300, 300, TextureOptions.BILINEAR);
		this.shotCasa3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shotCasa3Texture, this, "shot3.png", 0, 0);
		this.shotCasa3Texture.load();
		
		this.selShotTexture = new BitmapTextureAtlas(this.getTextureManager(), 300, 300, TextureOptions.BILINEAR);
		this.selShotTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.selShotTexture, this, "selectshot.png", 0, 0);
		this.selShotTexture.load();
		
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);

		this.mBitmapTextureAtlas.load();
		this.mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "paused.png", 0, 0);
				
		// Buildable atlas: regions get their places only when build runs, so build comes before
		// load. The 3x1 tiling gives frames 0 to 2, which stopAnimation picks for the chips.
		this.chapaLocalTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.chapaLocalTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.chapaLocalTexture, this.getApplicationContext(), "chapaschallenge.png", 3, 1);
		try {
			// BlackPawn packing with no border spacing, 1 pixel between sources and no padding.
			this.chapaLocalTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		this.chapaLocalTexture.load();	
		
		this.chapaFueraTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.chapaFueraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.chapaFueraTexture, this, "chapaschallenge.png", 3, 1);
		try {
			this.chapaFueraTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		this.chapaFueraTexture.load();	
		
		
		this.turnosRetoTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// Six frames, 0 to 5. initChapaTurno and the timer pick among them with stopAnimation to
		// mark each turn indicator's state.
		this.turnosRetoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.turnosRetoTexture, this, "chapaturnostar.png", 6, 1);
		try {
			this.turnosRetoTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		this.turnosRetoTexture.load();	
		
		this.sombraTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 192, TextureOptions.BILINEAR);
		this.sombraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sombraTexture, this, "sombra.png", 0, 0);
		this.sombraTexture.load();

		this.paseTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 192, TextureOptions.BILINEAR);
		this.paseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.paseTexture, this, "pase.png", 0, 0);
		this.paseTexture.load();
		
		this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.menuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menuinicialchallenge.png", 0, 0);
		this.menuTexture.load();
		
		this.flechaIzqTexture = new BitmapTextureAtlas(this.getTextureManager(), 124, 124, TextureOptions.BILINEAR);
		this.flechaIzqTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.flechaIzqTexture, this, "flechaizq.png", 0, 0);
		this.flechaIzqTexture.load();

		this.flechaDerTexture = new BitmapTextureAtlas(this.getTextureManager(), 124, 124, TextureOptions.BILINEAR);
		this.flechaDerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.flechaDerTexture, this, "flechader.png", 0, 0);
		this.flechaDerTexture.load();

		this.sel3Texture = new BitmapTextureAtlas(this.getTextureManager(), 83, 102, TextureOptions.BILINEAR);
		this.sel3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sel3Texture, this, "seleccionarno.png", 0, 0);
		this.sel3Texture.load();
		
		this.reto1Texture = new BitmapTextureAtlas(this.getTextureManager(), 379, 124, TextureOptions.BILINEAR);
		this.reto1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.reto1Texture, this, "retoim1.png", 0, 0);
		this.reto1Texture.load();

		this.reto2Texture = new BitmapTextureAtlas(this.getTextureManager(), 379, 124, TextureOptions.BILINEAR);
		this.reto2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.reto2Texture, this, "retoim2.png", 0, 0);
		this.reto2Texture.load();

		this.reto3Texture = new BitmapTextureAtlas(this.getTextureManager(), 379, 124, TextureOptions.BILINEAR);
		this.reto3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.reto3Texture, this, "retoim3.png", 0, 0);
		this.reto3Texture.load();

		this.reto4Texture = new BitmapTextureAtlas(this.getTextureManager(), 379, 124, TextureOptions.BILINEAR);
		this.reto4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.reto4Texture, this, "retoim4.png", 0, 0);
		this.reto4Texture.load();

		this.nextmenuTexture = new BitmapTextureAtlas(this.getTextureManager(), 220, 79, TextureOptions.BILINEAR);
		this.nextmenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.nextmenuTexture, this, "botonmenu.png", 0, 0);
		this.nextmenuTexture.load();

		
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion =
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
				this.mOnScreenControlTexture.load();
		
		this.starTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 192, TextureOptions.BILINEAR);
		this.starTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 192, TextureOptions.BILINEAR);
		this.starTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.starTexture, this, "star192.png", 0, 0);
		this.starTexture.load();
		
		this.mBoxTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR);
		this.mBoxTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR);
		this.mBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture, this, "balon.png", 0, 0);
		this.mBoxTexture.load();
		
		this.mBoxEtruscoTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR);
		this.mBoxEtruscoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxEtruscoTexture, this, "balonetrusco.png", 0, 0);
		this.mBoxEtruscoTexture.load();
				
		this.mBoxNieveTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR);
		this.mBoxNieveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxNieveTexture, this, "balonnieve.png", 0, 0);
		this.mBoxNieveTexture.load();
		
		// Picks one of two grass pitch images at random each time resources load.
		this.cesped1Texture =  new BitmapTextureAtlas(this.getTextureManager(), 1000, 800, TextureOptions.BILINEAR);
		  Random random = new Random();
		  final boolean usarCesped = random.nextBoolean();
		  if(usarCesped == true){
			  this.cesped1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cesped1Texture, this, "cespedchall.png", 0, 0);
		  } else {
			  this.cesped1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cesped1Texture, this, "campochall2.png", 0, 0);
		}
		this.cesped1Texture.load();	
		
		this.tierra1Texture =  new BitmapTextureAtlas(this.getTextureManager(), 1000, 800, TextureOptions.BILINEAR);
		this.tierra1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tierra1Texture, this, "tierrachall.png", 0, 0); 
		this.tierra1Texture.load();	
		
		this.hielo1Texture =  new BitmapTextureAtlas(this.getTextureManager(), 1000, 800, TextureOptions.BILINEAR);
		this.hielo1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hielo1Texture, this, "hielochall.png", 0, 0); 
		this.hielo1Texture.load();	
		
		this.cespedTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.cespedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cespedTexture, this, "cesped.png", 0, 0);
		this.cespedTexture.load();

		this.tierraTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.tierraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tierraTexture, this, "tierra.png", 0, 0);
		this.tierraTexture.load();
		
		this.porteriasTexture = new BitmapTextureAtlas(this.getTextureManager(), 60, 117, TextureOptions.BILINEAR);
		this.porteriasTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.porteriasTexture, this, "porteriachallenge.png", 0, 0);
		this.porteriasTexture.load();
		
		this.fullTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.fullTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.fullTexture, this, "fullscreen.png", 0, 0);
		this.fullTexture.load();
		
		//PUBLICIDAD
		this.publiArribaTexture = new BitmapTextureAtlas(this.getTextureManager(), 1002, 18, TextureOptions.BILINEAR);
		this.publiArribaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.publiArribaTexture, this, "vallas.png", 0, 0);
		this.publiArribaTexture.load();
		
		this.publiLadoTexture = new BitmapTextureAtlas(this.getTextureManager(), 18, 602, TextureOptions.BILINEAR);
		this.publiLadoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.publiLadoTexture, this, "vallas2.png", 0, 0);
		this.publiLadoTexture.load();	
		
		
		//LETRA
		this.shootsHudTexture = new BitmapTextureAtlas(this.getTextureManager(), 112, 28, TextureOptions.BILINEAR);
		// Spanish and Portuguese locales get a different image for the HUD label.
		if(Locale.getDefault().getLanguage().equals("es") || Locale.getDefault().getLanguage().equals("pt")){
			this.shootsHudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shootsHudTexture, this, "shootsim_es.png", 0, 0);	
		} else {
			this.shootsHudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shootsHudTexture, this, "shootsim.png", 0, 0);
		}
		this.shootsHudTexture.load();
		
		
		// Each sound loads in its own try block, so a failing file only logs an error and leaves
		// its field unset while the others still load.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.golSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "gol.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.tarjetaSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "tarjeta.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.paseSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "pase.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.chapaFuerteSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "chapa_fuerte.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.chapaFlojoSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "chapa_flojo.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.balonSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "balon.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.pitidoCortoSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "pitido_corto.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.pitidoLargoSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "pitido_largo.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.publico1 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "publico1.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.publico2 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "publico2.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.corner = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "corner.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.click = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "click.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.star1Sound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "1star.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.star3Sound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "3stars.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Ends the whole process once the game had loaded, so the next launch starts with a new
	 * process.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.isGameLoaded())
			System.exit(0);
	}

	/**
	 * Scroll deltas are screen pixels; dividing by the zoom factor turns them into scene units.
	 * For example, a 100-pixel drag at zoom 2 moves the camera centre 50 units, opposite to the
	 * finger, so the pitch follows it.
	 */
	@Override
	public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
		final float zoomFactor = this.mSmoothCamera.getZoomFactor();
		this.mSmoothCamera.offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);
	}

	@Override
	public void onScroll(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
		final float zoomFactor = this.mSmoothCamera.getZoomFactor();
		this.mSmoothCamera.offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);
	}

	@Override
	public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
		final float zoomFactor = this.mSmoothCamera.getZoomFactor();
		this.mSmoothCamera.offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);
		// After a pan the stick has to move to stay over the selected chip on screen.
		this.colocarStick();
	}

	/**
	 * Captures the starting zoom, and unregisters the chip touch areas so the two pinch fingers
	 * cannot select a chip.
	 */
	@Override
	public void onPinchZoomStarted(final PinchZoomDetector pinchZoomDetector, final TouchEvent pSceneTouchEvent) {
		this.mPinchZoomStartedCameraZoomFactor = this.mSmoothCamera.getZoomFactor();
		enZoom=true;
		quitarChapasLocal();
	}

	@Override
	public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
		this.mSmoothCamera.setZoomFactor(this.mPinchZoomStartedCameraZoomFactor * pZoomFactor);
	}

	@Override
	public void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
		// The final zoom is clamped to 0.8..1.5. For example, a pinch started at 1.2 with factor
		// 1.5 gives 1.8 and ends at 1.5.
		this.mSmoothCamera.setZoomFactor(Math.min(Math.max(0.8f, this.mPinchZoomStartedCameraZoomFactor * pZoomFactor), 1.5f));
		onFinishPinch();
	}
	/**
	 * Re-enables chip taps, shows the reset-zoom button and moves the stick to the selected chip's
	 * new screen position.
	 */
	private void onFinishPinch(){
		enZoom=false;
		full.setVisible(true);
		initChapasLocal();
		registrarToqueZoom();
		colocarStick();
	}
	
	/**
	 * During a match every touch goes to the pinch detector first. Scrolling is disabled during a
	 * pinch and re-enabled on the next finger-down, so a pinch does not pan the view as well.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		boolean eventHandled=true;
		if(jugando==true){
	        this.mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);
	        if (this.mPinchZoomDetector.isZooming()) {
	                this.mScrollDetector.setEnabled(false);
	        } else {
	                if (pSceneTouchEvent.isActionDown()) {
	                        this.mScrollDetector.setEnabled(true);
	                }
	                this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
	        }

   		
		} else {
			// Outside a match the scene listener reports the event as unhandled.
			eventHandled=false;
		}
		return eventHandled;
	}

	/**
	 * Builds the pause overlay and the main scene, wires the HUD and the gesture detectors, and
	 * reads the saved challenge and sound setting before showing the menu.
	 */
	@Override
	public Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// The pause overlay is a camera scene holding one centred "paused" sprite; onKeyDown and
		// onPause put it into the child-scene slot.
		mPauseScene = new CameraScene(mSmoothCamera);
		final float centerX = (CAMERA_WIDTH - this.mPausedTextureRegion.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mPausedTextureRegion.getHeight()) / 2;
		final Sprite pausedSprite = new Sprite(centerX, centerY, this.mPausedTextureRegion, this.getVertexBufferObjectManager());
		
		mPauseScene.attachChild(pausedSprite);
		mPauseScene.setBackgroundEnabled(false);
		
		// Crear la Scene
		this.mScene = new Scene();
		// Touch areas are tried front to back, so widgets drawn on top get a tap first.
		this.mScene.setOnAreaTouchTraversalFrontToBack();
		mSmoothCamera.setHUD(hud);
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScrollDetector = new SurfaceScrollDetector(this);
        this.mPinchZoomDetector = new PinchZoomDetector(this);

		this.mScene.setOnSceneTouchListener(this);
		// A touch area that receives ACTION_DOWN keeps getting the rest of that gesture, so the
		// play rectangle can see the ACTION_UP of a tap that began on it.
		this.mScene.setTouchAreaBindingOnActionDownEnabled(true);
		prefs = getSharedPreferences(parametros, 0);
		// Challenge number saved by ponerJugando, 1 when nothing is saved yet.
		int r= prefs.getInt("retoJugando", 1);
		reto = new Retos(r);
		terrain=reto.getSuperficie();
		minutos = prefs.getInt("tiempoPartido", 0);
		musica = prefs.getBoolean("musica", true);
		// Rellenar la scene
		initMenu();
			
		
		return this.mScene;
	}
	
	/**
	 * Detaching before attaching keeps a single copy of the button and moves it to the front of
	 * the HUD.
	 */
	private void registrarToqueZoom(){
		hud.detachChild(full);
		hud.attachChild(full);
		hud.registerTouchArea(full);
		colocarStick();
	}
	
	/**
	 * Creates the reset-zoom button, which stays hidden until a pinch ends; tapping it calls
	 * quitarToqueZoom.
	 */
	private void crearZoom(){
    	// A 256-unit sprite at (640,-40) scaled 0.2 around its centre shows about 51 units wide,
    	// centred at (768,88) near the top-right corner.
    	full = new Sprite(640,-40, 256, 256, this.fullTextureRegion, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					quitarToqueZoom();
				}
				return true;
			}
		};
		full.setAlpha(0.8f);
		full.setScale(0.2f);
		full.setVisible(false);
		hud.attachChild(full);
	}
	
	/**
	 * Adds the shots label and a small star at fixed HUD spots; limpiar detaches and nulls both.
	 */
	private void crearShootStar(){
		shootsHud = new Sprite(10,11, 112, 28, this.shootsHudTextureRegion, this.getVertexBufferObjectManager());
		starHud = new Sprite(245,-72, 192, 192, this.starTextureRegion, this.getVertexBufferObjectManager());
		starHud.setScale(0.15f);
		hud.attachChild(shootsHud);
		hud.attachChild(starHud);
	}
	
	/**
	 * Puts the camera back to zoom 1, centred on (400,240). The button is hidden and stops taking
	 * taps only when the zoom was not already 1.
	 */
	private void quitarToqueZoom(){
		if(mSmoothCamera.getZoomFactor() != 1){
			full.setVisible(false);
			hud.unregisterTouchArea(full);
		}
		mSmoothCamera.setZoomFactor(1.0f);
		mSmoothCamera.setCenter(400,240);	
		colocarStick();
	}
	
	/**
	 * Places the stick over the selected chip at any zoom and pan. A scene x maps to the screen as
	 * (x - centerX) * zoom + 400. With the base created at the chip's x minus 32, adding this
	 * offset puts it at the screen x of the chip's local point (32,32) minus 64, and likewise
	 * vertically.
	 */
	private void colocarStick(){		
		float Xmov = mSmoothCamera.getCenterX()*mSmoothCamera.getZoomFactor();
		float Ymov = mSmoothCamera.getCenterY()*mSmoothCamera.getZoomFactor();
		Xmov = 400 - Xmov;
		Ymov = 240 - Ymov;
		
		float[] plaCoordinates = casa[chapaSelectCasa].convertLocalToSceneCoordinates(32, 32);
		final float plaX = plaCoordinates[0];
		final float plaY = plaCoordinates[1];
		float x1 = plaX*mSmoothCamera.getZoomFactor();
		float y1 = plaY*mSmoothCamera.getZoomFactor();
		
		analogOnScreenControl.setPosition(0, 0);
		analogOnScreenControl.setPosition((x1 - casa[chapaSelectCasa].getX()+Xmov)-32, (y1-casa[chapaSelectCasa].getY()+Ymov)-32);
	}

	/**
	 * Creates the half-size back-to-menu button on the HUD. A tap is ignored during a pinch;
	 * otherwise it resets physics and the camera and calls limpiar.
	 */
	private void crearBotonesBack(){
			nextmenu = new Sprite(-22, 350, 220, 79, this.nextmenuTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				boolean correcto=false;
				if (pSceneTouchEvent.isActionDown()) {
					if(enZoom == false){
							setAlpha(0.8f);
							reproducirSonido(11, 0.1f);
							RetosActivity.this.mPhysicsWorld.clearForces();
							RetosActivity.this.mPhysicsWorld.reset();
							setVisible(false);
							RetosActivity.this.hud.unregisterTouchArea(nextmenu);
							System.gc();
							RetosActivity.this.mSmoothCamera.setChaseEntity(null);
							full.setVisible(false);
							if(mSmoothCamera.getZoomFactor() != 1){
								full.setVisible(false);
								hud.unregisterTouchArea(full);
							}
							mSmoothCamera.setZoomFactor(1.0f);
							mSmoothCamera.setCenter(400,240);
							enZoom=false;
							limpiar();
							correcto=true;
						}
				}
				return correcto;
			}
		};
		nextmenu.setVisible(true);
		nextmenu.setScale(0.5f);
		this.hud.attachChild(nextmenu);
		this.hud.registerTouchArea(nextmenu);
	}
	
	/**
	 * Tears a match down and returns to the menu. Each body's connector is unregistered before the
	 * body is destroyed, so no connector updates a destroyed body. Static walls and posts go with
	 * the old world, which stops stepping and is released here; crearGame makes a new one.
	 */
	private void limpiar(){
		jugando=false;
		// The timer and the physics world are unregistered first, so no update runs while the
		// entities below are detached and nulled.
		this.mScene.unregisterUpdateHandler(timer);
		this.mScene.unregisterUpdateHandler(this.mPhysicsWorld);
		quitarChapasLocal();
		quitarChapaTurno();
		quitarChapaTurnoStar();
		quitarShotLocal();
		hud.detachChild(shootsHud);
		hud.detachChild(starHud);
		shootsHud=null;
		starHud=null;
		if (enZoom)
			hud.unregisterTouchArea(full);
		hud.detachChild(full);
		full=null;
		hud.setVisible(false);
		mScene.detachChild(hud);
		quitarStar();
		mScene.detachChild(star1);
		mScene.detachChild(star2);
		star1=null;
		star2=null;
		hud.detachChild(titulo);
		titulo=null;
		hud.detachChild(textoInfo);
		mScene.detachChild(sombra);
		sombra=null;
		mScene.detachChild(lineas);
		lineas=null;
		pase.setVisible(false);
		resultado.setVisible(false);
		// resultado is attached to the HUD only on the evaluation tick, when esperaEvento reaches
		// 15, so it is detached and released only after that; before it is just hidden.
		if(esperaEvento >=15){	
			hud.detachChild(resultado);
			resultado = null;
		}
		mScene.detachChild(porterias);
		mScene.detachChild(sombra);
		porterias = null;
		mScene.detachChild(golDer);
		golDer = null;
		paloDerArriba=null;
		paloDerAbajo=null;
		bandaSup=null;
		bandaInf=null;
		cornerDerSup=null;
		cornerDerInf=null;
		mScene.detachChild(publiArriba);
		mScene.detachChild(publiAbajo);
		mScene.detachChild(publiIzq);
		mScene.detachChild(publiDer);
		mScene.detachChild(leftOuter);
		leftOuter=null;
		mScene.detachChild(rightOuter);
		rightOuter=null;
		mScene.detachChild(topOuter);
		topOuter=null;
		mScene.detachChild(bottomOuter);
		bottomOuter=null;

		PhysicsConnector balonPhysicsConnector = RetosActivity.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(balon);
		RetosActivity.this.mPhysicsWorld.unregisterPhysicsConnector(balonPhysicsConnector);
		RetosActivity.this.mPhysicsWorld.destroyBody(balonPhysicsConnector.getBody());
		RetosActivity.this.mScene.detachChild(balon);
		balon=null;
		
		// Connectors are looked up by sprite, so this has to run while casa and fuera still hold
		// this match's sprites.
		for(int i=0; i<reto.getNumJugadores(); i++){ 
			final PhysicsConnector jugonPhysicsConnector = RetosActivity.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(casa[i]);
			RetosActivity.this.mPhysicsWorld.unregisterPhysicsConnector(jugonPhysicsConnector);
			RetosActivity.this.mPhysicsWorld.destroyBody(jugonPhysicsConnector.getBody());
			RetosActivity.this.mScene.detachChild(casa[i]);
		}
		for(int i=0; i<reto.getNumEnemigos(); i++){ 
			final PhysicsConnector jugonPhysicsConnector = RetosActivity.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(fuera[i]);
			RetosActivity.this.mPhysicsWorld.unregisterPhysicsConnector(jugonPhysicsConnector);
			RetosActivity.this.mPhysicsWorld.destroyBody(jugonPhysicsConnector.getBody());
			RetosActivity.this.mScene.detachChild(fuera[i]);
		}
		RetosActivity.this.hud.unregisterTouchArea(nextmenu);
		nextmenu.setVisible(false);
		// Removes every remaining scene touch area and takes the stick out of the child-scene
		// slot.
		this.mScene.clearTouchAreas();
		mScene.clearChildScene();
		// The timer tilts gravity after the result, so gravity is set back to zero before the
		// world is disposed.
		final Vector2 l = Vector2Pool.obtain(0, 0);
		mPhysicsWorld.setGravity(l);
		mPhysicsWorld.clearForces();
		mPhysicsWorld.dispose();
		System.gc();
		this.huboGol=false;
		initMenu();
		
		
	}
	
	/**
	 * Starts a match for the challenge stored under retoJugando. It resets the per-match flags,
	 * builds the pitch, walls, chips, ball, HUD and stick, and then registers the physics world
	 * and the 0.1-second timer that drives the turns and the result.
	 */
	public void crearGame(){
		t=0;
		jugando=true;
		cargaFin=false;
		esperaEvento=0;
		espera=timeEspera+1;
		pulsoShot=false;
		enMovimiento=false;
		lanzando1=false;
		pasoAlgo = false;
		evento = false;
		huboTarjeta = false;
		bolaEnMovimiento=false;
		prefs = getSharedPreferences(parametros, 0);
		int r= prefs.getInt("retoJugando", 1);
		reto = new Retos(r);
		this.huboGol=false;
		
		Random random = new Random();
		random.nextBoolean();
		this.balonSelect = random.nextBoolean();
		
		// Each match starts with the no-spin shot and the standard 3-second wait.
		tiroSelect=2;
		timeEspera=30;

		// Surface 1 uses grass and surface 0 earth; surface 2 is ice, with a plain light
		// background and a 4-second wait.
		if(reto.getSuperficie() == 1){
			final Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.cespedTextureRegion, this.getVertexBufferObjectManager());
			final SpriteBackground background = new SpriteBackground(bgSprite);
			this.mScene.setBackground(background);
			lineas = new Sprite(0f, 0f, 1000f, 800f, this.cesped1TextureRegion, this.getVertexBufferObjectManager());
		}
		if(reto.getSuperficie() == 0){
			final Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.tierraTextureRegion, this.getVertexBufferObjectManager());
			final SpriteBackground background = new SpriteBackground(bgSprite);
			this.mScene.setBackground(background);
			lineas = new Sprite(0f, 0f, 1000f, 800f, this.tierra1TextureRegion, this.getVertexBufferObjectManager());
		}
		if(reto.getSuperficie() == 2){
			mScene.setBackground(new Background(0.961f, 0.961f, 0.961f, 0.9f));
			lineas = new Sprite(0f, 0f, 1000f, 800f, this.hielo1TextureRegion, this.getVertexBufferObjectManager());
			this.timeEspera=40;
			this.espera=timeEspera+1;
		}
		// Goal positions 0, 1 and 2 move the pitch sprite up by 0, 60 and 120 units and the
		// camera's vertical bounds by the same amount. initRacetrackBorders places its walls from
		// this sprite's position.
		if(reto.getPosicion() == 0){
			lineas.setPosition(-202, 0);
			mSmoothCamera.setBounds(-350, -150, 950, 730);
		}
		if(reto.getPosicion() == 1){
			lineas.setPosition(-202, -60);
			mSmoothCamera.setBounds(-350, -210, 950, 670);
		}
		if(reto.getPosicion() == 2){
			lineas.setPosition(-202, -120);
			mSmoothCamera.setBounds(-350, -270, 950, 610);
		}
		
		
		mScene.attachChild(lineas);
		mSmoothCamera.setBoundsEnabled(true);
		this.turno=0;

		// A Text keeps a character buffer sized by its first string, so the long initial strings
		// leave room for the later setText values.
		titulo = new Text(30, 420, this.mStrokeFont,"LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		textoInfo = new Text(30, 400, this.mStrokeFont,"LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		// Zero-gravity world stepped 30 times per second with 8 velocity and 1 position
		// iterations, with sleeping bodies turned off.
		mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);

  
		this.getVertexBufferObjectManager();
		titulo.setText(reto.getTitulo());
		
		hud.attachChild(titulo);
		textoInfo.setText("");
		hud.attachChild(textoInfo);

		this.estrellaTurnos=true;
		this.estrella1=false;
		this.estrella2=false;
		
		initStar();
		
		// One sprite and one body per player chip and per rival, sized from the challenge;
		// initChapas fills them.
		casa = new AnimatedSprite[reto.getNumJugadores()];
		fuera = new AnimatedSprite[reto.getNumEnemigos()];
		casaBody = new Body[reto.getNumJugadores()];
		fueraBody = new Body[reto.getNumEnemigos()];
		
		for(int i=0;i<reto.getNumJugadores();i++) {
			casa[i]=null;
			casaBody[i]=null;
		}
		for(int i=0;i<reto.getNumEnemigos();i++){
			fuera[i]=null;
			fueraBody[i]=null;
		}
		
		chapaSelectCasa=reto.getJugSelect();
		
		crearBotonesBack();


		// The borders come before initChapas and initBalon, because those re-attach the goal
		// sprite created here to keep it drawn on top.
		initRacetrackBorders();
		
		
		initSombra();
		initPase();
		initChapas();
		initStarCesped();
		
		posBolaX=0;
		posBolaY=0;

		initBalon();
		
		
		initShotImaLocal();
		initChapasLocal();
		initOnScreenControls();
		// initChapaTurno reuses the indicator arrays that initChapaTurnoMenu allocated when the
		// menu showed this challenge.
		initChapaTurno();
		crearZoom();
		crearShootStar();
		hud.setVisible(true);
		
		
		// Physics starts stepping only after all bodies and connectors exist.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		resultado = new Text(100, 100, this.mStrokeFontBig,"LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());

		// Match clock, one tick per 0.1 s, with three phases. First the turn wait, counted by
		// espera; then the end wait, counted by esperaEvento once cargaFin is set; then the result
		// phase, counted by t.
		timer = new TimerHandler(0.1f, true, new ITimerCallback() {
			int canticos=0;
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// From the decisive event on, espera is put back to timeEspera+1 on every tick, so
				// the turn-change branch below cannot run again.
				if(cargaFin==true){
					esperaEvento++;
					espera=timeEspera+1;
				}
				// The first tick after the decisive event hides the pass marker and the aim
				// shadow.
				if(esperaEvento==1){
					pase.setVisible(false);
					sombra.setPosition(5000,5000);
					sombra.setVisible(false);
				}
				// Evaluation. It runs once, because esperaEvento equals 15 on one tick only and t
				// is still 0 then. It counts a last pass, ends input, settles the star-turn
				// indicators, computes the star count, saves progress and shows the result text.
				if(esperaEvento== 15 && t==0){
					if(turno<reto.getNumToques()){
						for(int i=0;i<reto.getNumJugadores();i++){
							
							final float jugX = casa[i].getX()+36;
							final float jugY = casa[i].getY()+36;
							final Vector2 l = Vector2Pool.obtain(jugX,jugY);
							final Vector2 m = Vector2Pool.obtain(balon.getX()+16,balon.getY()+16);
							// Same pass rule as in the turn change: a chip within 49 units of the
							// ball after the ball was touched this turn counts once.
							if(l.dst(m)<49){
								if((paseBueno == false) && (tocoBola == true)){
									pase.setScale(0.5f);
									pase.setVisible(false);
									paseBueno=true;
									numPases++;
									quitarInfo=0;
								}
							}

						}
						}

					mPhysicsWorld.clearForces();

					canticos=59;

					espera=timeEspera+1;
					quitarInfo=50;
					textoInfo.setVisible(true);
					// Removes chip taps, shot buttons, the camera chase and the aim shadow, and
					// parks the stick off-screen at (2000,2000), ending input for the match.
					quitarChapasLocal();
					quitarShotLocal();
					mSmoothCamera.setChaseEntity(null);
					sombra.setPosition(5000,5000);
					analogOnScreenControl.setPosition(2000,2000);
					
					
					// A goal scored within the star turns with the pattern kept marks this turn's
					// star indicator. Otherwise every star indicator gets frame 3 where
					// getTurnoStar is true and frame 2 elsewhere, and the star-turn star is lost.
					if(turno<reto.getNumToquesStar() && !pasoAlgo && estrellaTurnos == true && huboGol == true){
						if(reto.getTurnoStar()[turno]){
								if(paseBueno == true && estrellaTurnos == true){
									chapaTurnoStarIm[turno].stopAnimation(5);
								} else {
									chapaTurnoStarIm[turno].stopAnimation(3);
									estrellaTurnos=false;
								}
							
						} else {
							
							if(paseBueno==true && estrellaTurnos == true){
								chapaTurnoStarIm[turno].stopAnimation(4);
							
							} else  if(turno >= reto.getNumToquesStar() && estrellaTurnos == true && huboGol == false){
								for(int i=0;i<reto.getNumToquesStar();i++){
									if(reto.getTurnoStar()[i]){
										chapaTurnoStarIm[i].stopAnimation(3);
									} else {
										chapaTurnoStarIm[i].stopAnimation(2);
									}
								}
								estrellaTurnos=false;
							} else {
								chapaTurnoStarIm[turno].stopAnimation(4);
							}
						}
					} else {
						estrellaTurnos=false;
						for(int i=0;i<reto.getNumToquesStar();i++){
							if(reto.getTurnoStar()[i]){
								chapaTurnoStarIm[i].stopAnimation(3);
							} else {
								chapaTurnoStarIm[i].stopAnimation(2);
							}
						}
					}
					
					// The turn of the decisive event counts as used only when pasoAlgo or huboGol
					// is set.
					if(pasoAlgo || huboGol)
						turno++;
					
					quitarChapaTurno();
					initChapaTurno();
					
					
					// Without a goal the star-turn star is lost, and initStarResult then draws all
					// three stars dark.
					if(huboGol == false)
						estrellaTurnos=false;

					quitarStar();
					initStarResult();
					// Each of the star-turn star, estrella1 and estrella2 adds one, but only with
					// a goal. For example, a goal with the pattern kept and star 1 taken gives 2.
					int cont=0;
					if(huboGol==true && estrellaTurnos == true){
						cont++;
						reproducirSonido(12,0.2f);
					}
					if(huboGol==true && estrella1 == true){
						cont++;
					}
					if(huboGol==true && estrella2 == true){
						cont++;
					}
					
					// The best star count of each challenge is kept under its pref name plus
					// "numStars"; a lower or equal result leaves it unchanged.
					final int numEst = prefs.getInt(reto.getNombrePref()+"numStars", 0);
					if(cont > numEst && huboGol==true){
						final SharedPreferences.Editor editor = prefs.edit();
						editor.putInt(reto.getNombrePref()+"numStars", cont);
						editor.commit();
					}
					

					// A goal without a foul updates retosDesbloqueados. The last challenge sets it
					// to getNumRetos. Otherwise 0 becomes 1, getNumRetos-1 becomes getNumRetos,
					// and any other value grows by one only while the next challenge is still
					// locked. For example, with 10 challenges and 3 unlocked, winning a challenge
					// whose next one is locked stores 4.
					if(huboGol==true && huboTarjeta == false){
					if(reto.getReto() == reto.getNumRetos()){
						final SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("retosDesbloqueados", reto.getNumRetos());
						editor.commit();
					} else {
						if(reto.getReto() < reto.getNumRetos()){
							final Retos aux = new Retos(reto.getReto()+1);
							int desbl = prefs.getInt("retosDesbloqueados", 0);
							if(desbl==reto.getNumRetos()-1)
								desbl=reto.getNumRetos();
							else if(desbl==0){
								desbl=1;
							} else if(estaBloqueado(aux)){
								desbl++;
							}
							final SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("retosDesbloqueados", desbl);
							editor.commit();
						}
					}
					
					// A count of 3 shows the perfect text with the three-star sound, 2 and 1 show
					// their own texts, and 0 shows the goal-only text. Each text is in Spanish
					// when the locale language is "es".
					if (cont > 0){
						if(cont==3){
							if(Locale.getDefault().getLanguage().equals("es")) {
								resultado.setText("\u00a1PERFECTO!");
							} else {
								resultado.setText("PERFECT!");
							}
							reproducirSonido(13, 1f);
						} 
							if(cont==2){
								if(Locale.getDefault().getLanguage().equals("es")) {
									resultado.setText("\u00a1DOS ESTRELLAS!");
								} else {
									resultado.setText("TWO STARS!");
								}
							} if(cont==1){
								if(Locale.getDefault().getLanguage().equals("es")) {
									resultado.setText("\u00a1BIEN!");
								} else {
									resultado.setText("GREAT!");
								}
							}
					} else {
						if(Locale.getDefault().getLanguage().equals("es")) {
							resultado.setText("SOLO GOL...");
						} else {
							resultado.setText("JUST GOAL...");
						}
						
					}
					// Unless this is the last challenge, the next challenge's lock preference is
					// set to false, which estaBloqueado then reads as unlocked.
					if(RetosActivity.this.reto.getNumRetos() != RetosActivity.this.reto.getReto()){
						final Retos aux = new Retos(RetosActivity.this.reto.getReto()+1);
						final SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean(aux.getNombrePref(), false);
						editor.commit();
					}
					} else {
						if(huboTarjeta){
							if(Locale.getDefault().getLanguage().equals("es")) {
								resultado.setText("JUEGO AGRESIVO");
							} else {
								resultado.setText("DIRTY PLAY");
							}

						} else {
						if(Locale.getDefault().getLanguage().equals("es")) {
							resultado.setText("MALA SUERTE..");
						} else {
							resultado.setText("BAD LUCK");
						}
						}
					}
					
					// Centres the result text, since 400 is half the 800-unit width.
					resultado.setPosition(400 - resultado.getWidth() / 2, 50);
					resultado.setVisible(true);
					hud.attachChild(resultado);
					quitarInfo=0;
				
				}
				// t starts counting on the evaluation tick, so the step at t==8 runs 0.7 s later
				// and the one at t==20 1.9 s later.
				if(esperaEvento >= 15)
					t++;
				
				// Freezes the ball body, adds damping to the first player chip and the first
				// rival, and sets a gravity of (-1.8,1.1), so the remaining active bodies drift
				// while the result is shown.
				if(t == 8){
					mPhysicsWorld.reset();
					System.gc();
					RetosActivity.this.balonBody.setActive(false);	
					RetosActivity.this.casaBody[0].setLinearDamping(2f);
					RetosActivity.this.fueraBody[0].setLinearDamping(2f);
					final Vector2 l = Vector2Pool.obtain(-1.8f, 1.1f);
					mPhysicsWorld.setGravity(l);	
				} 
				
			if(t == 20 ){
				if((turno==1 && (pasoAlgo || huboGol)) || turno==0){
						quitarShotLocal();
						quitarChapasLocal();
				}
				}
				
				// espera, quitarInfo and canticos advance once per tick.
				espera=espera+1;
				quitarInfo++;
				canticos++;
				
				if(canticos == 58)
					canticos=0;
				
				if(quitarInfo == 1){
					textoInfo.setVisible(true);
				}
				if(quitarInfo == 30){
					textoInfo.setVisible(false);
				}

				// If the chip and the ball are still moving after an event when the wait runs out,
				// espera restarts at 10, which gives another timeEspera-10 ticks (2 s normally).
				if((espera == timeEspera) && (enMovimiento == true) && bolaEnMovimiento && evento == true){
					espera=10;
				}
				
				// Normal turn end, when espera reaches timeEspera after a shot and nothing
				// decisive has happened. The chase stops; on the last turn the match goes to the
				// evaluation, and on any other turn the turn is scored and reset.
				if (espera == timeEspera && pasoAlgo == false) {
					
					mSmoothCamera.setChaseEntity(null);
					if(quitarInfo == 1){
						textoInfo.setVisible(true);
					}
					if(quitarInfo == 30){
						textoInfo.setVisible(false);
					}
					// On the last turn (turno+1 equals getNumToques) the match ends here: cargaFin
					// and pasoAlgo are set, so the evaluation runs 15 ticks later.
					if((turno+1) == reto.getNumToques()){
						cargaFin=true;
						pasoAlgo=true;
						espera=timeEspera+1;
					} else {

						if(turno<reto.getNumToques()){
							for(int i=0;i<reto.getNumJugadores();i++){

								final float[] plaCoordinates = casa[i].convertLocalToSceneCoordinates(32, 32);
								final float plaX = plaCoordinates[0];
								final float plaY = plaCoordinates[1];
								final float[] eyeCoordinates = balon.convertLocalToSceneCoordinates(16, 16);
								final float balX = eyeCoordinates[0];
								final float balY = eyeCoordinates[1];

								final Vector2 l = Vector2Pool.obtain(plaX,plaY);
								final Vector2 m = Vector2Pool.obtain(balX,balY);
								final float r = l.dst(m);
								
								crearLinea(i);
								// A pass counts when a player chip's centre ends within 49 units
								// of the ball's centre after a chip touched the ball. The control
								// text is shown when that chip is the selected one, and the pass
								// text otherwise.
								if(r<49 && paseBueno == false && tocoBola == true){

									pase.setPosition(plaX-104, plaY-104);
									pase.setScale(0.5f);
									pase.setVisible(true);
									paseBueno=true;
									numPases++;
									if(tocoBola && i==chapaSelectCasa){
										if(Locale.getDefault().getLanguage().equals("es")) {
											textoInfo.setText("GRAN CONTROL");
										} else {
											textoInfo.setText("GREAT CONTROL");
										}
										textoInfo.setPosition(400 - textoInfo.getWidth() / 2, 50);
										reproducirSonido(3,0.1f);
									}
									if(tocoBola && i!=chapaSelectCasa){
										if(Locale.getDefault().getLanguage().equals("es")) {
											textoInfo.setText("GRAN PASE");
										} else {
											textoInfo.setText("GREAT PASS");
										}
										textoInfo.setPosition(400 - textoInfo.getWidth() / 2, 50);
										reproducirSonido(3,0.1f);
									}
									quitarInfo=0;
								}
							}
						}

						
						deletePase();
						// Updates the indicators for the spent turn. A turn flagged in getTurno
						// without a pass ends the challenge. Otherwise the star indicator takes
						// frame 5 or 4 after a pass. A missed turn flagged in getTurnoStar gets
						// frame 3 and loses the star, and reaching the last star turn without a
						// pass paints the whole star pattern and loses it.
						if(turno<reto.getNumToquesStar() && estrellaTurnos ==true){
						if(reto.getTurno()[turno] && paseBueno == false){
							cargaFin=true;
							espera=timeEspera+1;
							chapaTurnoIm[turno].stopAnimation(3);
						} else {
							if(reto.getTurnoStar()[turno]){
									if(paseBueno == true){
										chapaTurnoStarIm[turno].stopAnimation(5);	
									} else {
										chapaTurnoStarIm[turno].stopAnimation(3);
										estrellaTurnos=false;
									}
							} else {
								if(paseBueno==true){
									chapaTurnoStarIm[turno].stopAnimation(4);
								} else
								if(turno +1 == reto.getNumToquesStar()){
									for(int i=0;i<reto.getNumToquesStar();i++){
										if(reto.getTurnoStar()[i]){
											chapaTurnoStarIm[i].stopAnimation(3);
										} else {
											chapaTurnoStarIm[i].stopAnimation(2);
										}
									}
									estrellaTurnos=false;
								} else {
								chapaTurnoStarIm[turno].stopAnimation(4);
								}
							}
							
						}}
						else {
							estrellaTurnos=false;
							for(int i=0;i<reto.getNumToquesStar();i++){
								if(reto.getTurnoStar()[i]){
									chapaTurnoStarIm[i].stopAnimation(3);
								} else {
									chapaTurnoStarIm[i].stopAnimation(2);
								}
							}
						}
						// Resets the per-turn state and rebuilds the indicators, shot buttons,
						// chip taps and stick for the next turn. turno is incremented before
						// initChapaTurno, so the spent turn is drawn dimmed, while paseBueno is
						// still that turn's value.
						numPases=0;
						initPase();
						turno++;
						quitarChapaTurno();
						initChapaTurno();
						posBolaX=balon.getX()+8;
						posBolaY=balon.getY()+8;
						paseBueno=false;
						lanzando2=false;
						lanzando1=false;
						ultimoEnTocar=0;
						initShotImaLocal();
						
						initChapasLocal();
						initOnScreenControls();
						enMovimiento=false;
						tocoBola=false;
						tiroSelect=2;
						colocarStick();
						bolaEnMovimiento=false;
					}
				}
				// Consumes a shot: zeroing espera starts the timeEspera-tick wait, and the aim
				// shadow is moved off-screen.
				if (pulsoShot) {
					espera = 0;
					pulsoShot = false;
					sombra.setPosition(5000,5000);
					sombra.setVisible(false);
				}
			}
		});
		this.mScene.registerUpdateHandler(timer);
	}
	
	/**
	 * Draws the turn indicators in the HUD; turn k sits at x = 97 + 35 * (getNumToques - 1 - k),
	 * so the first turn is rightmost. Unspent turns use alpha 0.9 and frame 1 or 0 from getTurno.
	 * Spent turns use alpha 0.3, except that the latest one shows frame 3 when it was flagged and
	 * had no pass. For example, with 4 turns and turno 1, turns 3, 2 and 1 sit at 97, 132 and 167,
	 * and turn 0 sits at 202.
	 */
	private void initChapaTurno() {
		for(int i=0; i<reto.getNumToques()-turno;i++){
			chapaTurnoIm[(reto.getNumToques()-i-1)] = null;
			chapaTurnoIm[(reto.getNumToques()-i-1)] = new AnimatedSprite(0, 0, turnosRetoTextureRegion,  this.getVertexBufferObjectManager());
	    chapaTurnoIm[(reto.getNumToques()-i-1)].setPosition((i*35)+97, -23);
			if(reto.getTurno()[(reto.getNumToques()-i-1)]){
				chapaTurnoIm[(reto.getNumToques()-i-1)].stopAnimation(1);
			} else {
				chapaTurnoIm[(reto.getNumToques()-i-1)].stopAnimation(0);
			}
			chapaTurnoIm[(reto.getNumToques()-i-1)].setAlpha(0.9f);
			chapaTurnoIm[(reto.getNumToques()-i-1)].setScale(0.35f);
			chapaTurnoIm[(reto.getNumToques()-i-1)].setVisible(true);
			hud.attachChild(chapaTurnoIm[(reto.getNumToques()-i-1)]);
		}
		final int aux;
		// Clamps the start of the spent-turn loop to 0 once turno reaches or passes getNumToques.
		if((reto.getNumToques()-turno) <=0){
			aux=0;
		} else {
			aux=reto.getNumToques()-turno;
		}

			for(int i=aux; i<reto.getNumToques();i++){
				chapaTurnoIm[(reto.getNumToques()-i-1)] = null;
				chapaTurnoIm[(reto.getNumToques()-i-1)] = new AnimatedSprite(0, 0, turnosRetoTextureRegion, this.getVertexBufferObjectManager());
				chapaTurnoIm[(reto.getNumToques()-i-1)].setPosition((i*35)+97, -23f);
				if(reto.getTurno()[(reto.getNumToques()-i-1)]){
					if(paseBueno == false && reto.getNumToques()-i == turno){
						chapaTurnoIm[(reto.getNumToques()-i-1)].stopAnimation(3);
					} else {
						chapaTurnoIm[(reto.getNumToques()-i-1)].stopAnimation(5);
						chapaTurnoIm[(reto.getNumToques()-i-1)].setAlpha(0.3f);
					}
				} else {
					chapaTurnoIm[(reto.getNumToques()-i-1)].stopAnimation(0);
					chapaTurnoIm[(reto.getNumToques()-i-1)].setAlpha(0.3f);
				}
				
				chapaTurnoIm[(reto.getNumToques()-i-1)].setScale(0.35f);
				chapaTurnoIm[(reto.getNumToques()-i-1)].setVisible(true);
				hud.attachChild(chapaTurnoIm[(reto.getNumToques()-i-1)]);
			}
			
			// Star-turn indicators are created only on the first turn, at x = 336 + 35 * i; later
			// turns only change their frames.
			if(turno==0){
				for(int i=0; i<reto.numToquesStar;i++){
					chapaTurnoStarIm[(reto.numToquesStar-1-i)] = null;
					chapaTurnoStarIm[(reto.numToquesStar-1-i)] = new AnimatedSprite(0, 0, turnosRetoTextureRegion,  this.getVertexBufferObjectManager());
			    chapaTurnoStarIm[(reto.numToquesStar-1-i)].setPosition((i*35)+336, -23);
					if(reto.getTurnoStar()[(reto.numToquesStar-1-i)]){
						chapaTurnoStarIm[(reto.numToquesStar-1-i)].stopAnimation(1);
					} else {
						chapaTurnoStarIm[(reto.numToquesStar-1-i)].stopAnimation(0);
					}
					chapaTurnoStarIm[(reto.numToquesStar-1-i)].setAlpha(0.9f);
					chapaTurnoStarIm[(reto.numToquesStar-1-i)].setScale(0.35f);
					chapaTurnoStarIm[(reto.numToquesStar-1-i)].setVisible(true);
					chapaTurnoStarIm[(reto.numToquesStar-1-i)].setVisible(true);
					hud.attachChild(chapaTurnoStarIm[(reto.numToquesStar-1-i)]);
				}
			}
	}
	
	/**
	 * Detaches every turn indicator from the HUD; the sprites stay in the array until
	 * initChapaTurno replaces them.
	 */
	private void quitarChapaTurno(){
		for(int i=0; i<reto.getNumToques();i++){
			hud.detachChild(chapaTurnoIm[i]);
		}
	}
	
	private void quitarChapaTurnoStar(){
		for(int i=0; i<reto.getNumToquesStar();i++){
			hud.detachChild(chapaTurnoStarIm[i]);
		}
	}
	
	/**
	 * Removes the menu's turn and star-turn previews; called before the shown challenge changes
	 * and before a match starts.
	 */
	private void quitarchapaTurnoMenu(){
		for(int i=0; i<reto.getNumToques();i++){
			mScene.detachChild(chapaTurnoIm[i]);
		}
		for(int i=0; i<reto.numToquesStar;i++){
			mScene.detachChild(chapaTurnoStarIm[i]);
		}
	}
	
	/**
	 * Allocates both indicator arrays for the current challenge and shows them as previews on the
	 * menu: turns at y 287 and star turns at y 345, from x 209 in 35-unit steps. The match reuses
	 * these arrays.
	 */
	private void initChapaTurnoMenu(){
		chapaTurnoIm = new AnimatedSprite[reto.getNumToques()];
		chapaTurnoStarIm = new AnimatedSprite[reto.getNumToquesStar()];
		for(int i=0; i<reto.getNumToques();i++){
			chapaTurnoIm[(reto.getNumToques()-i-1)] = null;
			chapaTurnoIm[(reto.getNumToques()-i-1)] = new AnimatedSprite(0, 0, turnosRetoTextureRegion, this.getVertexBufferObjectManager());
	    chapaTurnoIm[(reto.getNumToques()-i-1)].setPosition((i*35)+209, 287);
			if(reto.getTurno()[(reto.getNumToques()-i-1)]){
				chapaTurnoIm[(reto.getNumToques()-i-1)].stopAnimation(1);
			} else {
				chapaTurnoIm[(reto.getNumToques()-i-1)].stopAnimation(0);
			}
			chapaTurnoIm[(reto.getNumToques()-i-1)].setAlpha(0.9f);
			chapaTurnoIm[(reto.getNumToques()-i-1)].setScale(0.35f);
			chapaTurnoIm[(reto.getNumToques()-i-1)].setVisible(true);
			mScene.attachChild(chapaTurnoIm[(reto.getNumToques()-i-1)]);
		}
		
		for(int i=0; i<reto.numToquesStar;i++){
			chapaTurnoStarIm[(reto.numToquesStar-i-1)] = null;
			chapaTurnoStarIm[(reto.numToquesStar-i-1)] = new AnimatedSprite(0, 0, turnosRetoTextureRegion, this.getVertexBufferObjectManager());
			chapaTurnoStarIm[(reto.numToquesStar-i-1)].setPosition((i*35)+209, 345);
			if(reto.getTurnoStar()[(reto.numToquesStar-i-1)]){
				chapaTurnoStarIm[(reto.numToquesStar-i-1)].stopAnimation(1);
			} else {
				chapaTurnoStarIm[(reto.numToquesStar-i-1)].stopAnimation(0);
			}
			chapaTurnoStarIm[(reto.numToquesStar-i-1)].setAlpha(0.9f);
			chapaTurnoStarIm[(reto.numToquesStar-i-1)].setScale(0.35f);
			chapaTurnoStarIm[(reto.numToquesStar-i-1)].setVisible(true);
			mScene.attachChild(chapaTurnoStarIm[(reto.numToquesStar-i-1)]);
		}

	}

	
	/**
	 * Aim shadow. It stays hidden until the stick moves, and onControlChange then places, scales,
	 * colours and rotates it.
	 */
	public void initSombra() {
		sombra = new Sprite(100, 100, 192, 192, this.sombraTextureRegion, this.getVertexBufferObjectManager());
		sombra.setScale(0.9f);
		sombra.setColor(1, 0, 0, 0.9f);
		sombra.setVisible(false);
		mScene.attachChild(sombra);
	}
	
	/**
	 * A new pass marker for each turn, attached hidden at half size.
	 */
	public void initPase() {
		pase = new Sprite(0, 0, 192, 192, this.paseTextureRegion, this.getVertexBufferObjectManager());
		pase.setScale(0.5f);
		pase.setVisible(false);
		mScene.attachChild(pase);
	}

	/**
	 * Creates the analog stick for the selected chip with its base and knob hidden, so aiming
	 * shows only through the shadow sprite. Each call disarms the shot and replaces the previous
	 * control.
	 */
	private void initOnScreenControls() {
		readyToShot=false;
		final float tamaño =mOnScreenControlBaseTextureRegion.getHeight();
		final float yb = CAMERA_HEIGHT-tamaño;
		
		final float x1=casa[chapaSelectCasa].getX()-32;
		final float y1=casa[chapaSelectCasa].getY()-32;
		// Created 32 units left of and above the chip's position; colocarStick later corrects this
		// for zoom and pan. 0.1f is the time between listener updates.
		analogOnScreenControl = new AnalogOnScreenControl(x1, y1,this.mSmoothCamera,this.mOnScreenControlBaseTextureRegion,this.mOnScreenControlKnobTextureRegion,0.1f, this.getVertexBufferObjectManager(),new AnalogOnScreenControl.IAnalogOnScreenControlListener(){
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl,final float pValueX,final float pValueY) {
				boolean correcto=true;
				// Stick input is ignored entirely during a pinch.
				if(enZoom == true) 
				correcto=false;
				
				if(correcto == true){
					if(enMovimiento == false){
						sombra.setVisible(true);
						}
				final Vector2 velocity = Vector2Pool.obtain(pValueX * 5, pValueY * 5);
				Vector2Pool.recycle(velocity);
				
				final float angulo = (float) Math.atan(pValueX / pValueY);
				// atan2(-x, y) gives the shadow's rotation, so it lines up with the stick's
				// deflection.
				final float rotationInRad = (float)Math.atan2(-pValueX, (pValueY));
				
				sombra.setPosition(casa[chapaSelectCasa].getX()-64, casa[chapaSelectCasa].getY()-64);
				Body cuerpoplayer = casaBody[chapaSelectCasa]; 
				
				final float xPlay = casa[chapaSelectCasa].getX()+32; 
				final float yPlay = casa[chapaSelectCasa].getY()+32;
				
				// Deflection magnitude: 0 at rest and up to 1 at full throw.
				final float rDirigida = (float) Math.sqrt((pValueX*pValueX)+(pValueY*pValueY));
				// The colour goes from green toward red as the throw grows; at 0.6 it is (0.6,
				// 0.5, 0).
				sombra.setColor(rDirigida, 1-((rDirigida*5)/6), 0,0.8f);
				sombra.setRotation(MathUtils.radToDeg(rotationInRad));
				
				
				// Releasing the stick after aiming fires the selected shot
				if(rDirigida == 0){
					// Fires only when the shot is armed, the chip is not already moving, no shot
					// is pending and none was launched this turn.
					if(readyToShot){
					if(enMovimiento == false && pulsoShot == false && lanzando1==false){	
						casaBody[chapaSelectCasa].setActive(true);
						lanzando1=true;
						if(tiroSelect == 1){
							jumpFace(1);
						}
						if(tiroSelect == 2){
							jumpFace(2);
						}
						if(tiroSelect == 3){
							jumpFace(3);
						}
							
							sombra.setVisible(false);
					}
							if(pulsoShot == false){
							pulsoShot=true;
							readyToShot=false;
							}
						
					}
					sombra.setScale(0.27f);

				}

				// Only an update with a throw in this window arms the shot; the release then fires
				// it.
				if(rDirigida > 0.05f && rDirigida < 0.5f){
					readyToShot=true;
				}
				// Below 0.05 the shot is disarmed. The shadow scale follows 0.58 * r + 0.27, for
				// example 0.27 at rest and 0.56 at r = 0.5.
				if (rDirigida < 0.05f) {
					readyToShot=false;
					sombra.setScale((0.58f*rDirigida)+0.27f);
					vectorX=pValueX;
					vectorY=pValueY;
				} else if (readyToShot) {
					sombra.setScale((0.58f*rDirigida)+0.27f);
				vectorX=pValueX;
				vectorY=pValueY;
				}

				// Stored after the fire check, so on the release update jumpFace still sees the
				// previous, non-zero deflection.
				vectorX=pValueX;
				vectorY=pValueY;
			}
		}

		@Override
		public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {

		}});
		
		
		
		// The base uses standard alpha blending; both parts are hidden, and the knob is shrunk to
		// 0.2.
		this.analogOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.analogOnScreenControl.getControlBase().setVisible(false);
		this.analogOnScreenControl.getControlKnob().setScale(0.2f);
		this.analogOnScreenControl.getControlKnob().setVisible(false);
		this.analogOnScreenControl.refreshControlKnobPosition();

		// The control lives in the scene's child-scene slot, so this replaces the previous
		// control. The pause overlay uses the same slot (onKeyDown, onPause); volverControl
		// puts the control back when play resumes.
		this.mScene.setChildScene(this.analogOnScreenControl);
	}
	
	/**
	 * Shows the menu for reto: background, invisible play area, challenge card, arrows, sound
	 * toggle, turn previews, star rating, and the unlock and star totals read from preferences.
	 */
	private void initMenu(){
		jugando=false;
		mSmoothCamera.setZoomFactor(1.0f);
		mSmoothCamera.setCenter(400,240);		
		menu = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.menuTextureRegion, this.getVertexBufferObjectManager());
			
		// Invisible 220x79 touch area over the play button art. ACTION_DOWN dims it; ACTION_UP
		// starts the match only if the challenge is unlocked.
		play = new Rectangle(517, 355, 220, 79, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					play.setAlpha(0.8f);
				}
				if(pSceneTouchEvent.isActionUp() && estaBloqueado(reto) == false){
	
					menu.setVisible(false);
					play.setVisible(false);
					mScene.detachChild(menu);
					mScene.detachChild(play);
					// Saved before crearGame, which reads the challenge back from retoJugando.
					ponerJugando(reto.getReto());
					quitarStarMenu();
					quitarchapaTurnoMenu();
					play.setAlpha(1.0f);
					RetosActivity.this.mScene.unregisterTouchArea(play);
					RetosActivity.this.mScene.unregisterTouchArea(flechaIzq);
					RetosActivity.this.mScene.detachChild(flechaIzq);
					RetosActivity.this.mScene.unregisterTouchArea(flechaDer);
					RetosActivity.this.mScene.detachChild(flechaDer);
					RetosActivity.this.mScene.unregisterTouchArea(selSound);
					RetosActivity.this.mScene.detachChild(sel3);
					RetosActivity.this.mScene.detachChild(retoIm1);
					RetosActivity.this.mScene.detachChild(retoIm2);
					RetosActivity.this.mScene.detachChild(retoIm3);
					RetosActivity.this.mScene.detachChild(retoIm4);
					RetosActivity.this.mScene.detachChild(goles);
					RetosActivity.this.mScene.detachChild(numReto);
					RetosActivity.this.mScene.detachChild(totalRetos);
					RetosActivity.this.mScene.detachChild(totalStars);
					crearGame();
					}
				return true;
			}
		};
		play.setColor(0, 0, 0);
		play.setAlpha(0.1f);
		play.setVisible(false);
		this.mScene.registerTouchArea(play);
		this.mScene.attachChild(play);
		mScene.attachChild(menu);
		
		initMenuRectangles();
		initChapaTurnoMenu();
		
		goles = new Text(220, 130, this.mStrokeFontGoles, "Hello AndEngine!\nYou can even have multilined text!", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		numReto = new Text(296, 212, this.mStrokeFontNumReto, "Hello AndEngine!\nYou can even have multilined text!", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		totalRetos = new Text(85, 23, this.mStrokeFontGoles, "Hello AndEngine!\nYou can even have multilined text!", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		totalStars = new Text(85, 77, this.mStrokeFontGoles, "Hello AndEngine!\nYou can even have multilined text!", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		prefs = getSharedPreferences(parametros, 0);
		// Unlocked count over the total number of challenges, for example "4/10".
		final int cont=prefs.getInt("retosDesbloqueados", 0);
		String s = Integer.toString(cont);
		s+="/"+Integer.toString(reto.getNumRetos());
		totalRetos.setText(s);
		int total=0;
		Retos aux = new Retos(1);
		// Sums the saved best star counts of challenges 1 to getNumRetos. aux advances at the end
		// of each pass, so each pass reads challenge i.
		for(int i=1;i<=aux.getNumRetos();i++){
			prefs = getSharedPreferences(parametros, 0);
			int numEstrellas = prefs.getInt(aux.getNombrePref()+"numStars", 0);
			total += numEstrellas; 
			aux = new Retos(i+1);
		}
		s = Integer.toString(total);
		// The maximum is three stars per challenge.
		s+="/"+Integer.toString(reto.getNumRetos()*3);
		totalStars.setText(s);
		totalRetos.setColor(Color.WHITE);
		totalStars.setColor(Color.WHITE);
		mScene.attachChild(totalRetos);
		mScene.attachChild(totalStars);
		goles.setText(reto.getTitulo());
		goles.setPosition(400 - goles.getWidth() / 2 , 130);    
		numReto.setText(reto.getRomano());
		
		initStarMenu();

		mScene.attachChild(goles);
		mScene.attachChild(numReto);
	}


	private Body paloArriba;
	private Body paloAbajo;
	/**
	 * Removes the current pass marker from the scene; initPase creates the next one.
	 */
	public void deletePase() {
		mScene.detachChild(pase);
	}

	/**
	 * Creates the player chips and the rivals at the challenge's positions, with circle bodies
	 * whose damping depends on the surface. Ice damps least, so chips slide farthest there. The
	 * player chip connectors apply the per-frame match rules: ball contact, star pickup, end of
	 * the shot and fouls.
	 */
	private void initChapas() {
		// Density 1, elasticity 0.5 and friction 0.5, shared by all chips.
		final FixtureDef carFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		for(int i=0;i<reto.getNumJugadores();i++) {
			final int select = i;
			float x=reto.getJugador()[i].getX();
			float y=reto.getJugador()[i].getY();
			// Tapping a player chip, outside a pinch and before this turn's shot, makes it the
			// selected chip and rebuilds the shot buttons and the stick around it.
			casa[i] = new AnimatedSprite(x, y,this.chapaLocalTextureRegion, this.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					boolean correcto=true;
					if(enZoom == true) 
					correcto=false;

					if(correcto ==true){
						if (pSceneTouchEvent.isActionDown() && !RetosActivity.this.lanzando1) {
								quitarShotLocal();
								RetosActivity.this.chapaSelectCasa=select;
								initShotImaLocal();
								initOnScreenControls();
								colocarStick();
								
								tiroSelect=2;
						}

					}
					return correcto;
				}
			};
			// Random starting rotation of 0 to 179 degrees.
			final Random rand = new Random();
			final int vol = rand.nextInt(180);
			casa[i].setRotation(vol);
			
			mScene.registerTouchArea(casa[i]);
			
			
			estaSacando=false;
			
			casa[i].setScale(0.625f);
			// createCircleBody takes its radius from the sprite's scaled size, so setScale comes
			// first for the body to match the drawn 0.625 size.
			casaBody[i] = PhysicsFactory.createCircleBody(this.mPhysicsWorld, casa[i], BodyType.DynamicBody, carFixtureDef);
			casa[i].stopAnimation(2);
			
			// Earth uses 2.2 linear and 3 angular damping, grass 1.8 and 2, and ice 1.2 and 1.2.
			if(reto.getSuperficie() == 0){
				casaBody[i].setLinearDamping(2.2f);
				casaBody[i].setAngularDamping(3f);
			}
			if(reto.getSuperficie() == 1){
				casaBody[i].setLinearDamping(1.8f);
				casaBody[i].setAngularDamping(2f);
			} 
			if(reto.getSuperficie() == 2){
				casaBody[i].setLinearDamping(1.2f);
				casaBody[i].setAngularDamping(1.2f);
			} 
			
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(casa[i], casaBody[i], true, true) {
				@Override
				public void onUpdate(final float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);
					// Any overlap with the ball marks this turn's touch.
					if(casa[select].collidesWith(balon)){
						tocoBola=true;
						crearLinea(select);
					}
					// Star pickups count only up to the evaluation tick; the star is hidden and
					// the HUD stars are redrawn.
					if(casa[select].collidesWith(star1) && estrella1 == false && esperaEvento<=15){
						estrella1=true;
						quitarStar();
						initStar();
						star1.setVisible(false);
						reproducirSonido(12, 0.2f);
					}
					if(casa[select].collidesWith(star2) && estrella2 == false && esperaEvento<=15){
						estrella2=true;
						quitarStar();
						initStar();
						star2.setVisible(false);
						reproducirSonido(12, 0.2f);
					}
					
						// The first contact of the turn sets ultimoEnTocar to 1.
						if(casa[select].collidesWith(balon) && ultimoEnTocar != 1){
							ultimoEnTocar=1;
							final Vector2 v = casaBody[select].getLinearVelocity();
							v.scl(0.1f);
						}
						
						Vector2Pool.obtain(0,0);
						final Vector2 objeto = Vector2Pool.obtain(casaBody[chapaSelectCasa].getLinearVelocity());
						// The shot ends when the selected chip's speed drops under 0.001 on both
						// axes after a launch.
						if ((Math.abs(objeto.x) < 0.001f) && (Math.abs(objeto.y) < 0.001f) && enMovimiento && lanzando1) {
							enMovimiento = false;
						}
						// Foul check: each player chip's connector runs it for the selected chip
						// against every rival while the shot is moving.
						for(int i=0; i<reto.getNumEnemigos();i++){
							if (casa[chapaSelectCasa].collidesWith(fuera[i])  && enMovimiento) {
								
								float RapidezCasa=casaBody[chapaSelectCasa].getLinearVelocity().x;
								float RapidezCasa2=casaBody[chapaSelectCasa].getLinearVelocity().y;
								float rCasa= (float) Math.sqrt((RapidezCasa*RapidezCasa)+(RapidezCasa2*RapidezCasa2));
								
								float RapidezFuera=fueraBody[i].getLinearVelocity().x;
								float RapidezFuera2=fueraBody[i].getLinearVelocity().y;
								float rFuera= (float) Math.sqrt((RapidezFuera*RapidezFuera)+(RapidezFuera2*RapidezFuera2));
								
								final float[] plaCoordinates = fuera[i].convertLocalToSceneCoordinates(32, 32);
								final float plaX = plaCoordinates[0];
								final float plaY = plaCoordinates[1];
								final float[] eyeCoordinates = balon.convertLocalToSceneCoordinates(16, 16);
								final float balX = eyeCoordinates[0];
								final float balY = eyeCoordinates[1];
								
								final Vector2 l = Vector2Pool.obtain(plaX,plaY);
								final Vector2 m = Vector2Pool.obtain(balX,balY);
								float r = l.dst(m);
								// A fast hit on a moving rival before touching the ball counts as a foul
								if(rCasa>2 && ultimoEnTocar!=1  && !bolaEnMovimiento && rFuera >1){
								final float tarjetaX= fuera[i].getX()+32;
								final float tarjetaY= fuera[i].getY()+32;	
								espera = timeEspera+1;
								pasoAlgo=true;
								cargaFin=true;
								huboTarjeta=true;

								reproducirSonido(2,0.2f);
								}
						
								// Once the match is decided, the world is reset and evento is set,
								// which stops the ball connector's checks.
								if (pasoAlgo) {
									quitarInfo = 0;	
									mPhysicsWorld.reset();
									evento = true;
								}
							}
						}
					}
			});

			mScene.attachChild(casa[i]);
		}
		
		// Rivals get no touch handling. Rival 0 uses frame 0 and heavier damping; the others use
		// frame 1 and the same damping as the player chips.
		for(int i=0;i<reto.getNumEnemigos();i++) {
			float x=reto.getEnemigo()[i].getX();
			float y=reto.getEnemigo()[i].getY();
			fuera[i] = new AnimatedSprite(x, y,this.chapaFueraTextureRegion, this.getVertexBufferObjectManager());
			final Random rand = new Random();
			final int vol = rand.nextInt(180);
			fuera[i].setRotation(vol-180);
			fuera[i].setScale(0.625f);
			fueraBody[i] = PhysicsFactory.createCircleBody(this.mPhysicsWorld, fuera[i], BodyType.DynamicBody, carFixtureDef);
			if(i == 0){
			fuera[i].stopAnimation(0);
			} else {
				fuera[i].stopAnimation(1);
			}
			if(i == 0){
				if(reto.getSuperficie() == 0){
					fueraBody[i].setLinearDamping(4f);
					fueraBody[i].setAngularDamping(4f);
				}
				if(reto.getSuperficie() == 1){
					fueraBody[i].setLinearDamping(3.2f);
					fueraBody[i].setAngularDamping(3f);
				} 
				if(reto.getSuperficie() == 2){
					fueraBody[i].setLinearDamping(2.5f);
					fueraBody[i].setAngularDamping(2f);
				} 
			} else {
				if(reto.getSuperficie() == 0){
					fueraBody[i].setLinearDamping(2.2f);
					fueraBody[i].setAngularDamping(3f);
				}
				if(reto.getSuperficie() == 1){
					fueraBody[i].setLinearDamping(1.8f);
					fueraBody[i].setAngularDamping(2f);
				} 
				if(reto.getSuperficie() == 2){
					fueraBody[i].setLinearDamping(1.2f);
					fueraBody[i].setAngularDamping(1.2f);
				} 
			}
			
			// Rival movement ends when the body at fueraBody[chapaSelectFuera] slows below 0.001
			// while lanzando2 is set.
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(fuera[i], fueraBody[i], true, true) {
				@Override
				public void onUpdate(final float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);

					Vector2Pool.obtain(0,0);
					final Vector2 objeto = Vector2Pool.obtain(fueraBody[chapaSelectFuera].getLinearVelocity());
					if ((objeto.x < 0.001f) && (objeto.y < 0.001f) && enMovimiento && lanzando2) {
						enMovimiento = false;
					}
				}
			});
			mScene.attachChild(fuera[i]);
		}
		// Re-attaching makes the goal sprite the last child, so it is drawn over the chips.
		mScene.detachChild(porterias);
		mScene.attachChild(porterias);
		
	}
	
	/**
	 * Builds the three shot buttons and their highlight in the HUD. Each 300-unit sprite at x -130
	 * is scaled 0.14 around its centre, so the buttons show about 42 units wide, stacked at screen
	 * y 195, 235 and 275.
	 */
	private void initShotImaLocal(){
		shotCasa1 = new Sprite(-130, 45, 300, 300, this.shotCasa1Region, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				boolean correcto=true;
				if(pSceneTouchEvent.isActionDown()) {
					// Tapping the selected spin shot again goes back to shot 2 and moves the
					// highlight back.
					if(tiroSelect != 1){
						selShot.setPosition(getX(), getY());
						tiroSelect=1;
						reproducirSonido(11, 0.1f);

					} else {
						selShot.setPosition(shotCasa2.getX(), shotCasa2.getY());
						tiroSelect=2;
						
				}
				} else
					correcto=false;
				return correcto;
			}
		};
		
		shotCasa2 = new Sprite(-130, 85, 300, 300, this.shotCasa2Region, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				boolean correcto=true;
				if(pSceneTouchEvent.isActionDown()) {
					if(tiroSelect != 2){
						selShot.setPosition(getX(), getY());
						tiroSelect=2;
						reproducirSonido(11, 0.1f);
					} else {
						selShot.setPosition(getX(), getY());
						tiroSelect=2;
						
				}
				} else
					correcto=false;
				return correcto;
			}
		};
		
		shotCasa3 = new Sprite(-130, 125, 300, 300, this.shotCasa3Region, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				boolean correcto=true;
				if(pSceneTouchEvent.isActionDown()) {
					if(tiroSelect != 3){
						selShot.setPosition(getX(), getY());
						tiroSelect=3;
						reproducirSonido(11, 0.1f);
					} else {
						selShot.setPosition(getX(), getY());
						tiroSelect=3;
						
				}
				} else
					correcto=false;
				return correcto;
			}
		};
		shotCasa1.setRotation(0);
		shotCasa2.setRotation(0);
		shotCasa3.setRotation(0);
		shotCasa1.setScale(0.14f);
		shotCasa2.setScale(0.14f);
		shotCasa3.setScale(0.14f);
		shotCasa1.setAlpha(0.8f);
		shotCasa2.setAlpha(0.8f);
		shotCasa3.setAlpha(0.8f);
		
		hud.registerTouchArea(shotCasa1);
		hud.registerTouchArea(shotCasa2);
		hud.registerTouchArea(shotCasa3);
		hud.attachChild(shotCasa1);
		hud.attachChild(shotCasa2);
		hud.attachChild(shotCasa3);
		// The highlight starts over shot 2, matching tiroSelect=2.
		selShot = new Sprite(-130, 85, 300, 300, this.selShotTextureRegion, this.getVertexBufferObjectManager());
		selShot.setScale(0.14f);
		hud.attachChild(selShot);
	}
	
	/**
	 * Touch areas are unregistered before the buttons are detached, so detached buttons get no
	 * taps.
	 */
	private void quitarShotLocal(){
		hud.unregisterTouchArea(shotCasa1);
		hud.unregisterTouchArea(shotCasa2);
		hud.unregisterTouchArea(shotCasa3);
		
		hud.detachChild(shotCasa1);
		hud.detachChild(shotCasa2);
		hud.detachChild(shotCasa3);
		hud.detachChild(selShot);
	}
	
	/**
	 * The chips stay drawn; they only stop taking taps until initChapasLocal.
	 */
	private void quitarChapasLocal(){
		for(int i=0; i<reto.getNumJugadores();i++){
			mScene.unregisterTouchArea(casa[i]);
		}
	}
	
	/**
	 * Reads the challenge's lock state from its own preference key, falling back to
	 * Retos.isBloqueado when nothing is saved.
	 */
	private boolean estaBloqueado(Retos r){
		prefs = getSharedPreferences(parametros, 0);
		return prefs.getBoolean(r.getNombrePref(), r.isBloqueado());
	}
	
	/**
	 * Saves the challenge number that crearGame and onCreateScene read.
	 */
	private void ponerJugando(int p){
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("retoJugando", p);
		editor.commit();
	}
	
	/**
	 * Shows one of four cards for the challenge: card 1 when it is locked, otherwise card 3, 2 or
	 * 4 for earth, grass or ice. The arrows browse challenges and the speaker toggles sound.
	 */
	private void initMenuRectangles(){
		retoIm1 = new Sprite(211, 117, 379, 124, this.reto1TextureRegion, this.getVertexBufferObjectManager());
		retoIm2 = new Sprite(211, 117, 379, 124, this.reto2TextureRegion, this.getVertexBufferObjectManager());
		retoIm3 = new Sprite(211, 117, 379, 124, this.reto3TextureRegion, this.getVertexBufferObjectManager());
		retoIm4 = new Sprite(211, 117, 379, 124, this.reto4TextureRegion, this.getVertexBufferObjectManager());
		retoIm1.setVisible(false);
		retoIm2.setVisible(false);
		retoIm3.setVisible(false);
		retoIm4.setVisible(false);
		if(estaBloqueado(reto)){
			retoIm1.setVisible(true);
		} else {
			if(reto.getSuperficie() == 0)
				retoIm3.setVisible(true);
			if(reto.getSuperficie() == 1)
				retoIm2.setVisible(true);
			if(reto.getSuperficie() == 2)
				retoIm4.setVisible(true);
		}
		
		mScene.attachChild(retoIm1);
		mScene.attachChild(retoIm2);
		mScene.attachChild(retoIm3);
		mScene.attachChild(retoIm4);
		
				
		flechaIzq = new Sprite(75, 118, 124, 124, this.flechaIzqTextureRegion, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				boolean correcto =true; 
		    if(pSceneTouchEvent.isActionDown()) {
		    	flechaDer.setAlpha(1.0f);
		    	// The arrow dims when the step lands on challenge 1 and does nothing past it.
		    	if(reto.getReto() - 1 == 1) {
		    		setAlpha(0.2f);
		    	}
		    	if(reto.getReto() > 1) {
		    		// Each step back shows a loaded interstitial with a chance of 1 in 30; a step
		    		// forward uses 1 in 20.
		    		RetosActivity.this.runOnUiThread(new Runnable() {
						  @Override
						  public void run() {
						      Random randomGenerator = new Random();
						      int voleo = randomGenerator.nextInt(30);
						      if (RetosActivity.this.interstitial.isLoaded() && voleo==1) {
						          RetosActivity.this.interstitial.show();
								}
			            }
						});
		    		// The old previews go before reto changes, since how many there are depends on
		    		// reto.
		    		quitarchapaTurnoMenu();
		    		int r= reto.getReto();
		    		reto = new Retos(r-1);
		    		goles.setText(reto.getTitulo());
		            goles.setPosition(400 - goles.getWidth() / 2 , 130);            
		            numReto.setText(reto.getRomano());
		    		
		    		retoIm1.setVisible(false);
		    		retoIm2.setVisible(false);
		    		retoIm3.setVisible(false);
		    		retoIm4.setVisible(false);
		    		
		    		quitarStarMenu();
		    		initStarMenu();
		    		initChapaTurnoMenu();
		    		
		    		if(estaBloqueado(reto)){
		    			retoIm1.setVisible(true);
		    		} else {
		    			if(reto.getSuperficie() == 0)
		    				retoIm3.setVisible(true);
		    			if(reto.getSuperficie() == 1)
		    				retoIm2.setVisible(true);
		    			if(reto.getSuperficie() == 2)
		    				retoIm4.setVisible(true);
		    		}
		    		reproducirSonido(11, 0.1f);
		    	} else {
		    		correcto=false;
		    	}
					
		    } else 
		    	correcto=false;
			return correcto;
			}
		};
		if(reto.getReto() == 1) {
			flechaIzq.setAlpha(0.2f);
		}
		mScene.attachChild(flechaIzq);
		mScene.registerTouchArea(flechaIzq);

		flechaDer = new Sprite(603, 118, 124, 124, this.flechaDerTextureRegion, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				boolean correcto =true; 
				if(pSceneTouchEvent.isActionDown()) {
					flechaIzq.setAlpha(1.0f);
					if(reto.getReto() + 1 == reto.getNumRetos()) {
						setAlpha(0.2f);
					}
					if(reto.getReto() < reto.getNumRetos()) {
						RetosActivity.this.runOnUiThread(new Runnable() {
							  @Override
							  public void run() {
							      Random randomGenerator = new Random();
							      int voleo = randomGenerator.nextInt(20);
							      if (RetosActivity.this.interstitial.isLoaded() && voleo==1) {
							          RetosActivity.this.interstitial.show();
									}
				            }
							});
						quitarchapaTurnoMenu();
						int r= reto.getReto();
						reto = new Retos(r+1);
						goles.setText(reto.getTitulo());
						goles.setPosition(400 - goles.getWidth() / 2 , 130);    
						numReto.setText(reto.getRomano());
						
						retoIm1.setVisible(false);
						retoIm2.setVisible(false);
						retoIm3.setVisible(false);
						retoIm4.setVisible(false);
						quitarStarMenu();
						initStarMenu();
						initChapaTurnoMenu();
						
						if(estaBloqueado(reto)){
							retoIm1.setVisible(true);
						} else {
							if(reto.getSuperficie() == 0)
								retoIm3.setVisible(true);
							if(reto.getSuperficie() == 1)
								retoIm2.setVisible(true);
							if(reto.getSuperficie() == 2)
								retoIm4.setVisible(true);
						}
						reproducirSonido(11, 0.1f);
					} else {
						correcto=false;
						return correcto;
					}
				} else {
					correcto=false;
				return correcto;
				}
				return correcto;
			}
		};
		if(reto.getReto() == reto.getNumRetos()) {
			flechaDer.setAlpha(0.2f);
		}
		mScene.attachChild(flechaDer);
		mScene.registerTouchArea(flechaDer);
		sel3 = new Sprite(655, 16, 82, 102, this.sel3TextureRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(sel3);
		// Touch area over the speaker art; sel3 is visible while sound is off.
		selSound=new Rectangle(660, 56, 82, 102, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				boolean correcto=true;
				if(pSceneTouchEvent.isActionDown()){
					if(musica == true){
						sel3.setVisible(true);
						musica=false;
				} else {
					sel3.setVisible(false);
					musica=true;
				}
				ponerMusica(musica);
				reproducirSonido(11, 0.1f);
				} else {
					correcto=false;
				}
				return correcto;
				
			}
		};
		mScene.registerTouchArea(selSound);
		if(musica==true){
			sel3.setVisible(false);
		} else {
			sel3.setVisible(true);
		}
		
	}
	
	/**
	 * Saves the sound switch that onCreateScene reads.
	 */
	private void ponerMusica(boolean music){
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("musica", music);
		editor.commit();
	}

	/**
	 * Registers every player chip for taps again.
	 */
	private void initChapasLocal(){
		for(int i=0;i<reto.getNumJugadores();i++){
			mScene.registerTouchArea(casa[i]);
		}
	}
	
	/**
	 * Launches the selected chip opposite to the stick, like a slingshot, at 23 times the
	 * deflection with a 0.01 bias on both axes; a deflection of (0.5, 0) gives (-11.27, 0.23).
	 * Shot 1 adds spin +5 and an angular impulse of 3, and shot 3 the mirror of that. The hit
	 * sound uses the throw as its volume, with one sound for chip 0 and another for the rest.
	 */
	private void jumpFace(int dir) {
		final Vector2 velocity = Vector2Pool.obtain((-vectorX + 0.01f) * 23, (-vectorY + 0.01f) * 23);
		final float raiz = (float) Math.sqrt((vectorX*vectorX)+(vectorY*vectorY));
		this.mPhysicsWorld.clearForces();
		if(dir ==1 ){
			casaBody[chapaSelectCasa].setLinearVelocity(velocity);
			casaBody[chapaSelectCasa].setAngularVelocity(5);
			casaBody[chapaSelectCasa].applyAngularImpulse(3, true);
			if(chapaSelectCasa == 0){
				reproducirSonido(4, raiz);
			} else {
				reproducirSonido(5, raiz);
			}
		}
		
		if(dir ==2 ){
			casaBody[chapaSelectCasa].setLinearVelocity(velocity);
			if(chapaSelectCasa == 0){
				reproducirSonido(4, raiz);
			} else {
				reproducirSonido(5, raiz);
			}
		}
		
		if(dir ==3 ){
			casaBody[chapaSelectCasa].setLinearVelocity(velocity);
			casaBody[chapaSelectCasa].setAngularVelocity(-5);
			casaBody[chapaSelectCasa].applyAngularImpulse(-3, true);
			if(chapaSelectCasa == 0){
				reproducirSonido(4, raiz);
			} else {
				reproducirSonido(5, raiz);
			}
		}

		Vector2Pool.recycle(velocity);
		// The stick is parked off-screen for the rest of the turn.
		analogOnScreenControl.setPosition(2000,2000);
		enMovimiento = true;
		
		mScene.detachChild(porterias);
		mScene.attachChild(porterias);
	}
	
	Line golDer;
	Line golIzq;
	Line bandaSup;
	Line bandaInf;
	Line cornerDerSup;
	Line cornerDerInf;
	Line cornerIzqSup;
	Line cornerIzqInf;
	/**
	 * Live HUD rating from the star-turn star (counted only with a goal), estrella1 and estrella2.
	 * The first cont of the three stars are lit and the rest are tinted black.
	 */
	private void initStar(){
		int cont=0;
		if(huboGol == true && estrellaTurnos == true)
			cont++;
		if(estrella1 == true)
			cont++;
		if(estrella2 == true)
			cont++;
		starMenu = new Sprite[3];
		for(int i=0; i<3;i++){
			starMenu[i] = null;
			starMenu[i] = new Sprite(i*40+600, -69, 192, 192, this.starTextureRegion, this.getVertexBufferObjectManager());
			if(i >= cont){
				starMenu[i].setColor(Color.BLACK);
				starMenu[i].setAlpha(0.7f);
			} 
			starMenu[i].setScale(0.17f);
			hud.attachChild(starMenu[i]);
		}
	}

	/**
	 * Result rating: the same as initStar, except that every star needs a goal.
	 */
	private void initStarResult(){
		int cont=0;
		if(huboGol == true && estrellaTurnos == true)
			cont++;
		if(huboGol == true && estrella1 == true)
			cont++;
		if(huboGol == true && estrella2 == true)
			cont++;
		starMenu = new Sprite[3];
		for(int i=0; i<3;i++){
			starMenu[i] = null;
			starMenu[i] = new Sprite(i*40+600, -69, 192, 192, this.starTextureRegion, this.getVertexBufferObjectManager());
			if(i >= cont){
				starMenu[i].setColor(Color.BLACK);
				starMenu[i].setAlpha(0.7f);
			} 
			starMenu[i].setScale(0.17f);
			hud.attachChild(starMenu[i]);
		}
	}
	
	/**
	 * Menu rating, from the saved best star count of the challenge shown.
	 */
	private void initStarMenu(){
		prefs = getSharedPreferences(parametros, 0);
		int cont = prefs.getInt(reto.getNombrePref()+"numStars", 0);
		starMenu = new Sprite[3];
		for(int i=0; i<3;i++){
			starMenu[i] = null;
			starMenu[i] = new Sprite(i*46+476, 195, 192, 192, this.starTextureRegion, this.getVertexBufferObjectManager());
			if(i >= cont){
				starMenu[i].setColor(Color.BLACK);
				starMenu[i].setAlpha(0.6f);
			} 
			starMenu[i].setScale(0.215f);
			mScene.attachChild(starMenu[i]);
		}
	}

	private void quitarStar(){
		for(int i=0; i<3;i++){
			hud.detachChild(starMenu[i]);
		}
	}
	
	private void quitarStarMenu(){
		for(int i=0; i<3;i++){
			mScene.detachChild(starMenu[i]);
		}
	}
	/**
	 * Pickup stars at the challenge's positions; a scale of 0.1 shows them about 19 units wide.
	 */
	private void initStarCesped(){
		star1 = new Sprite(reto.getStar1().getX(), reto.getStar1().getY(), 192, 192, this.starTextureRegion, this.getVertexBufferObjectManager());
		star1.setScale(0.1f);
		mScene.attachChild(star1);

		star2 = new Sprite(reto.getStar2().getX(), reto.getStar2().getY(), 192, 192, this.starTextureRegion, this.getVertexBufferObjectManager());
		star2.setScale(0.1f);
		star2.setAlpha(0.9f);
		mScene.attachChild(star2);
	}
	
	/**
	 * Creates the ball and its body. Its connector holds the goal and out-of-play rules and drives
	 * the chase camera and the pass marker.
	 */
	private void initBalon() {
		final int x=reto.getBalonX();
		final int y=reto.getBalonY();
		
		if(reto.getSuperficie() == 0 || reto.getSuperficie() == 1){
			balon = new Sprite(x, y, 32, 32, this.mBoxTextureRegion, this.getVertexBufferObjectManager());
		}
		if(reto.getSuperficie() == 2){
			balon = new Sprite(x, y, 32, 32, this.mBoxNieveTextureRegion, this.getVertexBufferObjectManager());
			balon.setAlpha(0.8f);
		}
		
		balonSombra = new Rectangle(x-200,y-150, 232, 182, this.getVertexBufferObjectManager());

		balon.setScale(0.625f);

		// Density 0.8, below the chips' 1; damping is then set per surface.
		final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(0.8f, 0.5f, 0.5f);
		this.balonBody = PhysicsFactory.createCircleBody(this.mPhysicsWorld, balon, BodyType.DynamicBody, boxFixtureDef);
		this.balonBody.setLinearDamping(1.7f);
		this.balonBody.setAngularDamping(1.3f);
		
		if(reto.getSuperficie() == 0){
			balonBody.setLinearDamping(1.8f);
			balonBody.setAngularDamping(1.6f);
		}
		if(reto.getSuperficie() == 1){
			balonBody.setLinearDamping(1.6f);
			balonBody.setAngularDamping(1.3f);
		} 
		if(reto.getSuperficie() == 2){
			balonBody.setLinearDamping(1.2f);
			balonBody.setAngularDamping(1.0f);
		} 

		
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.balon, this.balonBody, true, true) {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// All checks stop once evento is set.
				if(!evento){
					balonSombra.setX(balon.getX()-200);
					balonSombra.setY(balon.getY()-150);
					
					if(balon.collidesWith(star1) && estrella1 == false && esperaEvento<=15){
						estrella1=true;
						quitarStar();
						initStar();
						star1.setVisible(false);
						reproducirSonido(12, 0.2f);
					}
					if(balon.collidesWith(star2) && estrella2 == false && esperaEvento<=15){
						estrella2=true;
						quitarStar();
						initStar();
						star2.setVisible(false);
						reproducirSonido(12, 0.2f);
					}
					
					// A goal counts only while the match is undecided. espera jumps past
					// timeEspera, so the turn-change branch stays off.
					if(balon.collidesWith(golDer) && huboGol == false && cargaFin == false){
						huboGol=true;
						goles.setText("RETO SUPERADO");
						cargaFin=true;
						textoInfo.setText("GOAL!!!");
						textoInfo.setPosition(400 - textoInfo.getWidth() / 2, 50);
						reproducirSonido(1,0.1f);
						espera=timeEspera+1;
					}
					// Ball out of play over the touchlines or the goal line
					if(balon.collidesWith(bandaSup) && cargaFin == false){
						textoInfo.setText("YOU\u00b4VE LOST THE BALL");
						textoInfo.setPosition(400 - textoInfo.getWidth() / 2, 50);
						reproducirSonido(7, 0.2f);
						pasoAlgo=true;
						cargaFin=true;
						espera=timeEspera+1;
					}
					if(balon.collidesWith(bandaInf) && cargaFin == false){
						textoInfo.setText("YOU\u00b4VE LOST THE BALL");
						textoInfo.setPosition(400 - textoInfo.getWidth() / 2, 50);
						reproducirSonido(7, 0.2f);
						pasoAlgo=true;
						cargaFin=true;
						espera=timeEspera+1;
					}
					if(balon.collidesWith(cornerIzqInf) && cargaFin == false){
						pasoAlgo=true;
						cargaFin=true;
						textoInfo.setText("YOU\u00b4VE LOST THE BALL");
						textoInfo.setPosition(400 - textoInfo.getWidth() / 2, 50);
						reproducirSonido(10, 0.3f);
						espera=timeEspera+1;
					}
					if(balon.collidesWith(cornerDerSup) && cargaFin == false){
						textoInfo.setText("YOU\u00b4VE LOST THE BALL");
						textoInfo.setPosition(400 - textoInfo.getWidth() / 2, 50);
						pasoAlgo=true;
						cargaFin=true;
						espera=timeEspera+1;
						reproducirSonido(10, 0.3f);
					}
					if(balon.collidesWith(cornerDerInf) && cargaFin == false){
						textoInfo.setText("YOU\u00b4VE LOST THE BALL");
						textoInfo.setPosition(400 - textoInfo.getWidth() / 2, 50);
						pasoAlgo=true;
						cargaFin=true;
						espera=timeEspera+1;
						reproducirSonido(10, 0.3f);
					}

					// The chase starts once both velocity components are non-zero after a launch
					// and a touch.
					final Vector2 velocity = balonBody.getLinearVelocity();

					if(velocity.x!=0 && velocity.y!=0 && (lanzando1==true || lanzando2==true) && (ultimoEnTocar==1 || ultimoEnTocar==2) && bolaEnMovimiento==false ){
						//bola en movimiento
						bolaEnMovimiento=true;
						mSmoothCamera.setChaseEntity(balonSombra);
					}
					
					// While the shot moves, the pass marker follows any player chip within 49
					// units of the ball.
					if(bolaEnMovimiento && lanzando1==true && ultimoEnTocar==1){
						boolean algunoControla=false;
						for(int i=0;i<reto.getNumJugadores();i++){
							final float[] plaCoordinates = casa[i].convertLocalToSceneCoordinates(32, 32);
							final float plaX = plaCoordinates[0];
							final float plaY = plaCoordinates[1];
							final float[] eyeCoordinates = balon.convertLocalToSceneCoordinates(16, 16);
							final float balX = eyeCoordinates[0];
							final float balY = eyeCoordinates[1];

							final Vector2 l = Vector2Pool.obtain(plaX,plaY);
							final Vector2 m = Vector2Pool.obtain(balX,balY);
							final float distance = l.dst(m);

							if(distance<49){
								pase.setScale(0.5f);
								pase.setPosition(plaX-96, plaY-96);
								pase.setVisible(true);
								algunoControla=true;
							}
							if(!algunoControla){
								pase.setVisible(false);
							}
						}
					}
					
					
					// The ball counts as stopped below 0.001 on both axes.
					final Vector2 velocity2 = balonBody.getLinearVelocity();
					if(Math.abs(velocity2.x)<0.001f && Math.abs(velocity2.y)<0.001f && (lanzando1==true || lanzando2==true) && bolaEnMovimiento && (lanzando1==true || lanzando2==true) && (ultimoEnTocar==1 || ultimoEnTocar==2)){
						bolaEnMovimiento=false;
					}
					
					if(pasoAlgo){
						quitarInfo=0;
						mPhysicsWorld.reset();
						evento=true;
						finMatch=true;
						posBolaX=0;
						posBolaY=0;
					}
				}
			}
		});
		this.mScene.attachChild(balon);
		mScene.detachChild(porterias);
		mScene.attachChild(porterias);
	}
	
	private void crearLinea(int i) {

	}
	
	/**
	 * Plays a sound by code while sound is on: 1 goal, 2 foul, 3 pass, 4 and 5 chip hits, 6 ball,
	 * 7 and 8 whistles, 10 corner at a fixed 0.05, 11 click, 12 star and 13 three stars. Some
	 * codes scale the volume, so a goal at 0.1 plays at 0.02.
	 */
	public void reproducirSonido(int sonido, float volumen){
		if(musica){
			if(sonido == 1){
				golSound.setVolume(0.2f*volumen);
				golSound.play();
			}
			if(sonido == 2){
				tarjetaSound.setVolume(0.4f*volumen);
				tarjetaSound.play();
			}
			if(sonido == 3){
				paseSound.setVolume(0.2f*volumen);
				paseSound.play();
			}
			if(sonido == 4){
				chapaFuerteSound.setVolume(volumen);
				chapaFuerteSound.play();
			}
			if(sonido == 5){
				chapaFlojoSound.setVolume(volumen);
				chapaFlojoSound.play();
			}
			if(sonido == 6){
				balonSound.setVolume(volumen);
				balonSound.play();
			}

			if(sonido == 7){
				pitidoCortoSound.setVolume(volumen);
				pitidoCortoSound.play();
			}
			if(sonido == 8){
				pitidoLargoSound.setVolume(0.5f*volumen);
				pitidoLargoSound.play();
			}
			if(sonido == 9){
				final Random rand = new Random();
				rand.nextInt(5);
				rand.nextBoolean();
			}
			if(sonido == 10){
				corner.setVolume(0.05f);
				corner.play();
			}
			if(sonido == 11){
				click.setVolume(volumen);
				click.play();
			}
			if(sonido == 12){
				star1Sound.setVolume(volumen);
				star1Sound.play();
			}
			if(sonido == 13){
				star3Sound.setVolume(volumen);
				star3Sound.play();
			}
			
		}
	}

	/**
	 * Builds, for the goal position, the goal, touchlines, corner lines and the two posts, then
	 * static walls around the pitch sprite and ad boards along its edges. The lines are tested
	 * only by sprite overlap; only the walls and the posts get bodies.
	 */
	private void initRacetrackBorders() {
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);

		this.paloDerArriba = new Rectangle(742, 245, 45, 2, vertexBufferObjectManager);
		this.paloDerAbajo = new Rectangle(742, 341, 45, 2, vertexBufferObjectManager);
		
		 this.cornerIzqInf = new Line(0, 0, 0, 480, this.getVertexBufferObjectManager());        
		this.golDer = null;
		
			// For positions 0, 1 and 2 the goal sprite sits at y 235, 170 and 115, and its goal
			// line starts at y 247, 181 and 126.
			if(reto.getPosicion() == 0){
				this.porterias = new Sprite(739, 235, 60, 117, this.porteriasTextureRegion, this.getVertexBufferObjectManager());
				this.golDer = new Line(775, 247, 775, 341, this.getVertexBufferObjectManager());  
				this.bandaSup = new Line(0, 25, 775, 25, this.getVertexBufferObjectManager());
				this.bandaInf = new Line(0, 480, 773, 480, this.getVertexBufferObjectManager());
				this.cornerDerSup = new Line(775, 25, 773, 245, this.getVertexBufferObjectManager());
				this.cornerDerInf = new Line(773, 343, 773, 480, this.getVertexBufferObjectManager());
				this.paloDerArriba = new Rectangle(742, 245, 45, 2, vertexBufferObjectManager);
				this.paloDerAbajo = new Rectangle(742, 341, 45, 2, vertexBufferObjectManager);
			}
			
			if(reto.getPosicion() == 1){
				this.porterias = new Sprite(739, 170, 60, 117, this.porteriasTextureRegion, this.getVertexBufferObjectManager());
			     	this.golDer = new Line(775, 181, 775, 275, vertexBufferObjectManager);
			     	this.bandaSup = new Line(0, 0, 773, 0, this.getVertexBufferObjectManager());
					this.bandaInf = new Line(0, 480, 773, 480, this.getVertexBufferObjectManager());
					this.cornerDerSup = new Line(775, 0, 775, 179, this.getVertexBufferObjectManager());
					this.cornerDerInf = new Line(775, 277, 775, 480, this.getVertexBufferObjectManager());
					this.paloDerArriba = new Rectangle(742, 179, 45, 2, vertexBufferObjectManager);
					this.paloDerAbajo = new Rectangle(742, 275, 45, 2, vertexBufferObjectManager);
			}
			if(reto.getPosicion() == 2){	
				porterias = new Sprite(739, 115, 60, 117, this.porteriasTextureRegion, this.getVertexBufferObjectManager());
			    	this.golDer = new Line(775, 126, 775, 219, vertexBufferObjectManager);
			    	this.bandaSup = new Line(0, 0, 775, 0, this.getVertexBufferObjectManager());
					this.bandaInf = new Line(0, 455, 775, 450, this.getVertexBufferObjectManager());
					this.cornerDerSup = new Line(775, 25, 773, 124, this.getVertexBufferObjectManager());
					this.cornerDerInf = new Line(773, 222, 773, 455, this.getVertexBufferObjectManager());
					this.paloDerArriba = new Rectangle(742, 124, 45, 2, vertexBufferObjectManager);
					this.paloDerAbajo = new Rectangle(742, 220, 45, 2, vertexBufferObjectManager);
			}
		
			// The walls sit 5 units outside the pitch sprite. For position 0 the sprite starts at
			// (-202,0) and is 1000 wide, so the top wall is at y -5, the bottom one at y 605 and
			// the right one at x 803.
			topOuter = new Rectangle(lineas.getX() ,lineas.getY()-5, lineas.getWidth(), 1, vertexBufferObjectManager);
			this.mScene.attachChild(this.topOuter);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, topOuter, BodyType.StaticBody, wallFixtureDef);
			bottomOuter = new Rectangle(lineas.getX()+60, (lineas.getY()+600)+5, lineas.getWidth()-60, 1, vertexBufferObjectManager);
			this.mScene.attachChild(bottomOuter);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter, BodyType.StaticBody, wallFixtureDef);
					
			rightOuter = new Rectangle(lineas.getX()+lineas.getWidth()+5, (lineas.getY()), 1, lineas.getHeight(), vertexBufferObjectManager);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter, BodyType.StaticBody, wallFixtureDef);
			this.mScene.attachChild(rightOuter);
			// The left wall is fixed at x -205, 3 units left of the sprite.
			leftOuter = new Rectangle(-205, lineas.getY(), 1, lineas.getHeight()-60, vertexBufferObjectManager);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter, BodyType.StaticBody, wallFixtureDef);
			this.mScene.attachChild(leftOuter);
			
			golDer.setVisible(false);
			this.mScene.attachChild(golDer);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloDerArriba, BodyType.StaticBody, wallFixtureDef);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloDerAbajo, BodyType.StaticBody, wallFixtureDef);
					
			menu.setVisible(false);
				
			// Boards along the top and bottom edges, squeezed to 40% height; the bottom one is
			// turned 180 degrees.
			publiArriba = new Sprite(-202, -13+lineas.getY(), 1002, 18, this.publiArribaTextureRegion, this.getVertexBufferObjectManager());
			publiArriba.setScaleY(0.4f);
			mScene.attachChild(publiArriba);
					
			publiAbajo = new Sprite(-202, lineas.getY()+lineas.getHeight()-5, 1002, 18, this.publiArribaTextureRegion, this.getVertexBufferObjectManager());
			publiAbajo.setScaleY(0.4f);
			publiAbajo.setRotation(180);
			mScene.attachChild(publiAbajo);
					
			publiIzq = new Sprite(-12+lineas.getX(), 0+lineas.getY(), 18, 600, this.publiLadoTextureRegion, this.getVertexBufferObjectManager());
			publiIzq.setScaleX(0.5f);
			publiIzq.setRotation(180);
			mScene.attachChild(publiIzq);
					
			publiDer = new Sprite(-3+lineas.getWidth()+lineas.getX(), 0+lineas.getY(), 18, 600, this.publiLadoTextureRegion, this.getVertexBufferObjectManager());
			publiDer.setScaleX(0.5f);
			mScene.attachChild(publiDer);
		}

	@Override
	public void onGameCreated() {
		super.onGameCreated();
	}
	
	
	/**
	 * Menu, power and back keys. While the engine runs, the pause overlay takes the child-scene
	 * slot; menu and power freeze physics and updates and stop the engine, and back does the same
	 * and then ends the process. Pressing one of them while stopped resumes through volverControl.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean correcto =true;
		if (((pKeyCode == KeyEvent.KEYCODE_MENU) || (pKeyCode == KeyEvent.KEYCODE_POWER) || (pKeyCode == KeyEvent.KEYCODE_BACK))
				&& (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			if (this.mEngine != null && this.mEngine.isRunning()) {

				this.mScene.setChildScene(this.mPauseScene, false, true, true);
				if(pKeyCode != KeyEvent.KEYCODE_BACK){
					if (jugando==true){
						mPhysicsWorld.clearForces();
						mPhysicsWorld.reset();
					}
					System.gc();
					this.mScene.setIgnoreUpdate(true);
				this.mEngine.stop();
				}
				if (pKeyCode == KeyEvent.KEYCODE_BACK) {
					if (jugando==true){
						mPhysicsWorld.clearForces();
						mPhysicsWorld.reset();
					}
					System.gc();
					this.mScene.setIgnoreUpdate(true);
					if (this.mEngine != null && this.mEngine.isRunning()) {
						this.mEngine.stop();
					}
				System.exit(0);
				}
			} else if (this.mScene != null) {
				volverControl();
				this.mScene.setIgnoreUpdate(false);
				if (this.mEngine != null && !this.mEngine.isRunning()) {
					this.mEngine.start();
				}
			}
		} else {
			correcto =super.onKeyDown(pKeyCode, pEvent);
		}
		return correcto;
	}
	
	
	/**
	 * Leaving the activity pauses as the menu key does: physics frozen during a match, updates
	 * ignored, the pause overlay in the slot and the engine stopped.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (this.isGameLoaded()) {
			if (jugando==true){
				mPhysicsWorld.clearForces();
				mPhysicsWorld.reset();
			}
			System.gc();
			this.mScene.setIgnoreUpdate(true);
			this.mScene.setChildScene(this.mPauseScene, false, true, true);
			if (this.mEngine != null && this.mEngine.isRunning()) {
				this.mEngine.stop();
			}
		}
	}
	
	@Override
	protected synchronized void onResume() {
		if (this != null) {
			super.onResume();
		}
		System.gc();
		if (this.isGameLoaded()) {
			// Swaps the pause overlay for the stick of the challenge in play.
			volverControl();
			this.mScene.setIgnoreUpdate(false);
			if (this.mEngine != null && !this.mEngine.isRunning()) {
				this.mEngine.start();
			}

		}
	}
	
	// The pause overlay took the place of the stick: a challenge in play gets it back.
	private void volverControl() {
		if(jugando && this.analogOnScreenControl != null) {
			this.mScene.setChildScene(this.analogOnScreenControl);
		} else {
			this.mScene.clearChildScene();
		}
	}
	
	/**
	 * Overlay built in onCreateScene and swapped in by onKeyDown and onPause.
	 */
	private CameraScene mPauseScene;


}
