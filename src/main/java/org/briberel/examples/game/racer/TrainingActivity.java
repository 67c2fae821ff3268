/*
 * Runs the training mode of a table-football style game on AndEngine with Box2D. A menu picks a
 * Training challenge, and each attempt flicks home chapas with a hidden analog stick to move a
 * ball into a goal line on the right. onCreateScene reads the last challenge from preferences and
 * calls initMenu. The play area calls crearGame, which builds the field, walls, chapas, ball, HUD
 * and a 0.1 s repeating timer. The next button calls limpiar, which tears all of it down and calls
 * initMenu again. Physics callbacks and the timer share state through fields such as cargaFin,
 * pasoAlgo, huboGol, espera and turno: the callbacks flag events, and the timer turns them into
 * end-of-shot and end-of-attempt results that are stored as progress, unlocks and counters.
 */
package org.briberel.examples.game.racer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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

import javax.microedition.khronos.opengles.GL10;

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
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;
import org.briberel.examples.launcher.ExampleLauncher;

public class TrainingActivity extends SimpleBaseGameActivity implements IOnSceneTouchListener, ScrollDetector.IScrollDetectorListener, PinchZoomDetector.IPinchZoomDetectorListener {
	/**
	 * Name of the private SharedPreferences file behind every read and write here. It holds the
	 * last started challenge (trainingJugando), progress and its last change (trainingProgreso,
	 * trainingDiferencia), and counters for attempts, goals, passes and unlocks. It also holds the
	 * sound flag "musica" and one lock flag per Training under its getNombrePref() key.
	 */
	public static final String parametros = "Params";
	/**
	 * True from the start of a pinch until onFinishPinch. While it is set, the home chapas' and
	 * the next button's touch handlers return false, so a two-finger zoom cannot select a chapa or
	 * leave the attempt.
	 */
	boolean enZoom = false;
	/**
	 * Tick counter for the textoInfo banner, raised once per 0.1 s timer tick. Setting it to 0
	 * makes the banner show on the next tick (value 1) and hide at 30, about 2.9 s later.
	 */
	private int quitarInfo =0;
	/**
	 * Set by jumpFace when a shot starts. A home chapa's physics callback clears it once the
	 * selected chapa's speed is under 0.001 on both axes. The foul check and the end-of-shot wait
	 * extension only act while it is true.
	 */
	private boolean enMovimiento = false;
	/**
	 * Index into casa and casaBody of the chapa the stick drives. crearGame takes it from
	 * reto.getJugSelect(), and tapping another home chapa before the shot changes it.
	 */
	int chapaSelectCasa = 0;
	int chapaSelectFuera = 0;
	private StrokeFont mStrokeFont;
	private Font mFont;
	private Font mFontTotales;
	private StrokeFont mStrokeFontPeque;
	private StrokeFont mStrokeFontGoles;
	private StrokeFont mStrokeFontNumReto;
	private StrokeFont mStrokeFontBig;
	/**
	 * True while an attempt is on screen; scene touches, the physics cleanup in onKeyDown and
	 * onPause, and volverControl all check it.
	 */
	boolean jugando = false;
	/**
	 * Index of the current touch of the challenge, from 0 up to reto.getNumToques(). It indexes
	 * reto.getTurno() (which touches are flagged) and chapaTurnoIm, and decides which turn icons
	 * are drawn as played.
	 */
	int turno = 1;
	/**
	 * Raised when a shot fires and lowered when the timer moves on to the next touch. While
	 * raised, no second shot fires and tapping a home chapa no longer changes the selection.
	 */
	boolean lanzando1 = false;
	boolean lanzando2 = false;
	/**
	 * Handshake from the stick callback to the timer. It is raised on release; the next tick
	 * zeroes espera, so the end-of-shot check comes timeEspera ticks later, and lowers it again.
	 */
	boolean pulsoShot = false;
	/**
	 * Set once a physics callback sees pasoAlgo. From then on the ball callback skips its goal and
	 * out-of-play checks, so only the first event of an attempt is acted on.
	 */
	boolean evento = false;
	/**
	 * Marks the attempt as finished: goal, ball out, card, or a missed flagged touch. While it is
	 * set, each timer tick adds one to esperaEvento and pins espera at 31, so no further
	 * end-of-shot check runs.
	 */
	boolean cargaFin = false;
	/**
	 * True once, during the current touch, a home chapa that has touched the ball ends within 49
	 * px (7 * 7) of it. This decides whether a flagged touch passed.
	 */
	boolean paseBueno = false;
	/**
	 * True while the ball moves after a home shot: set when both velocity components are non-zero
	 * and cleared when both fall below 0.001.
	 */
	boolean bolaEnMovimiento = false;
	/**
	 * Set whenever any home chapa overlaps the ball. Pass detection needs it, so a chapa merely
	 * lying near an untouched ball does not count.
	 */
	boolean tocoBola = false;
	boolean estaSacando = true;
	boolean expulsado = false;
	boolean musica = true;
	boolean balonSelect = false;
	/**
	 * Marks that something ended the attempt (ball out, card or missed last touch). It makes the
	 * physics callbacks reset the world and set evento, and at evaluation it, like a goal,
	 * advances turno.
	 */
	boolean pasoAlgo = false;
	/**
	 * Set by the foul check. A goal scored with this set is not a success, and the result reads as
	 * aggressive play.
	 */
	boolean huboTarjeta = false;
	/**
	 * Ticks counted once esperaEvento reaches 15: at 8 the world is reset and the ball
	 * deactivated, and at 20 the next button may be created.
	 */
	int t = 0;
	int terrain = 0;
	private Body paloAbajo;
	private Body paloArriba;
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	private static final int CAR_SIZE = 64;
	private static final int OBSTACLE_SIZE = 32;
	/**
	 * Ticks since cargaFin was set. At 15 (1.5 s) the timer evaluates the attempt and attaches the
	 * result text to the HUD; limpiar relies on that same threshold.
	 */
	int esperaEvento = 0;
	/**
	 * Who last touched the ball: 0 at each touch start and 1 after a home chapa hits it. The ball
	 * callback accepts 1 or 2, and the foul check only fires while it is not 1.
	 */
	int ultimoEnTocar = 0;
	int golesVisitante = 0;
	int golesLocal = 0;
	/**
	 * Passes in the current touch, raised by the timer and zeroed at each turn change. The saved
	 * total is kept separately under trainingNumPases.
	 */
	int numPases = 0;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private Scene mScene;
	private CameraScene mPauseScene;
	private PhysicsWorld mPhysicsWorld;
	AnalogOnScreenControl analogOnScreenControl;
	private ITextureRegion mPausedTextureRegion;
    boolean finMatch = false;
    int minutos = 0;
	boolean huboGol = false;
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	private ZoomCamera mSmoothCamera;
	HUD hud = new HUD();
	private BitmapTextureAtlas flechaIzqTexture;
	private ITextureRegion flechaIzqTextureRegion;
	private BitmapTextureAtlas flechaDerTexture;
	private ITextureRegion flechaDerTextureRegion;
	private BitmapTextureAtlas sel3Texture;
	private ITextureRegion sel3TextureRegion;
	private BitmapTextureAtlas starTexture;
	private ITextureRegion starTextureRegion;
	private BitmapTextureAtlas menuTexture;
	private ITextureRegion menuTextureRegion;
	private BitmapTextureAtlas backmenuTexture;
	private ITextureRegion backmenuTextureRegion;
	private BitmapTextureAtlas nextmenuTexture;
	private ITextureRegion nextmenuTextureRegion;
	private BitmapTextureAtlas reiniciarmenuTexture;
	private ITextureRegion reiniciarmenuTextureRegion;
	private BitmapTextureAtlas reto1Texture;
	private ITextureRegion reto1TextureRegion;
	private BitmapTextureAtlas reto2Texture;
	private ITextureRegion reto2TextureRegion;
	private BitmapTextureAtlas reto3Texture;
	private ITextureRegion reto3TextureRegion;
	private BitmapTextureAtlas reto4Texture;
	private ITextureRegion reto4TextureRegion;
	private Sprite retoIm1;
	private Sprite retoIm2;
	private Sprite retoIm3;
	private Sprite retoIm4;
	BitmapTextureAtlas cesped1Texture;
	ITextureRegion cesped1TextureRegion;
	BitmapTextureAtlas shootsHudTexture;
	ITextureRegion shootsHudTextureRegion;
	Sprite shootsHud;
	private BitmapTextureAtlas fullTexture;
	private ITextureRegion fullTextureRegion;
	private Sprite full;
	Text titulo;
	Text textoInfo;
	Text resultado;
	private Text time;
	TimerHandler timer;
	/**
	 * Ticks after a shot before the end-of-shot check: 30 (3 s at the 0.1 s timer rate), or 40 on
	 * surface 2, as set in crearGame.
	 */
	int timeEspera = 30;
	/**
	 * Starts one past timeEspera, so the end-of-shot check cannot fire before a shot; the shot
	 * zeroes it and each tick adds one.
	 */
	int espera = timeEspera + 1;
	private Text goles;
	private Text numReto;
	private Text totalRetos;
	private Text totalStars;
	private BuildableBitmapTextureAtlas chapaLocalTexture;
	private TiledTextureRegion chapaLocalTextureRegion;
	private BuildableBitmapTextureAtlas chapaFueraTexture;
	private TiledTextureRegion chapaFueraTextureRegion;
	private BuildableBitmapTextureAtlas turnosRetoTexture;
	private TiledTextureRegion turnosRetoTextureRegion;
	private BitmapTextureAtlas shotCasa1Texture;
	private Sprite shotCasa1;
	private ITextureRegion shotCasa1Region;
	private BitmapTextureAtlas shotCasa2Texture;
	private Sprite shotCasa2;
	private ITextureRegion shotCasa2Region;
	private BitmapTextureAtlas shotCasa3Texture;
	private Sprite shotCasa3;
	private ITextureRegion shotCasa3Region;
	private BitmapTextureAtlas selShotTexture;
	private Sprite selShot;
	private ITextureRegion selShotTextureRegion;
	private BitmapTextureAtlas balonRetoTexture;
	private ITextureRegion balonRetoTextureRegion;
	private BitmapTextureAtlas sombraTexture;
	private Sprite sombra;
	private ITextureRegion sombraTextureRegion;
	private BitmapTextureAtlas paseTexture;
	private Sprite pase;
	private ITextureRegion paseTextureRegion;
 	/**
 	 * Current challenge; its counts, positions, flags and surface drive the layout. The menu
 	 * arrows and limpiar replace it with a fresh new Training(n).
 	 */
 	Training reto;
	BitmapTextureAtlas tierra1Texture;
	ITextureRegion tierra1TextureRegion;
	BitmapTextureAtlas hielo1Texture;
	ITextureRegion hielo1TextureRegion;
	BitmapTextureAtlas tierraTexture;
	ITextureRegion tierraTextureRegion;
	BitmapTextureAtlas cespedTexture;
	ITextureRegion cespedTextureRegion;
	BitmapTextureAtlas publiArribaTexture;
	Sprite publiArriba;
	Sprite publiAbajo;
	ITextureRegion publiArribaTextureRegion;
	BitmapTextureAtlas porteriasTexture;
	Sprite porterias;
	ITextureRegion porteriasTextureRegion;
	BitmapTextureAtlas publiLadoTexture;
	Sprite publiIzq;
	Sprite publiDer;
	ITextureRegion publiLadoTextureRegion;
	private BitmapTextureAtlas mBoxTexture;
	private BitmapTextureAtlas mBoxEtruscoTexture;
	private BitmapTextureAtlas mBoxNieveTexture;
	private ITextureRegion mBoxTextureRegion;
	private ITextureRegion mBoxEtruscoTextureRegion;
	private ITextureRegion mBoxNieveTextureRegion;
    /**
     * Rival sprites, sized to reto.getNumEnemigos() in crearGame and paired index for index with
     * fueraBody.
     */
    private AnimatedSprite[] fuera;
    /**
     * Home sprites, sized to reto.getNumJugadores() in crearGame and paired index for index with
     * casaBody.
     */
    private AnimatedSprite[] casa;
    private AnimatedSprite banderaLocal;
    private AnimatedSprite banderaVisit;
    Rectangle leftOuter;
    Rectangle rightOuter;
    Rectangle topOuter;
    Rectangle bottomOuter;
    Rectangle paloDerArriba;
    Rectangle progresBar;
    Rectangle paloDerAbajo;
    Sprite lineas;
    private PinchZoomDetector mPinchZoomDetector;
    /**
     * Zoom captured at pinch start. onPinchZoom multiplies it by the gesture's relative factor, so
     * successive events do not compound.
     */
    private float mPinchZoomStartedCameraZoomFactor;
    private SurfaceScrollDetector mScrollDetector;
    private Sprite star1;
    private Sprite star2;
    private Sprite[] starMenu;
    private Sprite sel3;
    Sprite starHud;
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
    /**
     * Armed once the stick reports a strength between 0.05 and 0.5. Only an armed stick fires on
     * release, and a reported strength under 0.05 disarms it.
     */
    boolean readyToShot = false;
    private Sprite backmenu;
    private Sprite nextmenu;
    private Sprite menu;
    private Sprite reiniciarmenu;
    SharedPreferences prefs;
    Line cornerDerSup;
    Line cornerDerInf;
    Line bandaInf;
    Line bandaSup;
    private Rectangle selSound;
    private Body[] casaBody;
    private Body[] fueraBody;
    private Body balonBody;
    private Sprite balon;
    Rectangle tarjetaDer;
    Rectangle play;
    Rectangle tarjetaIzq;
    /**
     * Five ball icons on the menu; the bright ones count reto.getDificultad().
     */
    private Sprite[] balonTurnoIm;
    /**
     * One icon per touch of the challenge. It is allocated with length getNumToques() in
     * initChapaTurnoMenu, which initMenu runs before any attempt, and initChapaTurno refills it in
     * place.
     */
    private AnimatedSprite[] chapaTurnoIm;
    Line golIzq;
    Line golDer;
    Rectangle paseBody[];
    Rectangle progresDifer;
    private Sprite flechaIzq;
    private Sprite flechaDer;
    Rectangle shotDer;
    Rectangle shotIzq;
    Rectangle shotRec;
    Line cornerIzqSup;
    Vector2 freno;
    Line cornerIzqInf;
    /**
     * Ball position plus 8, recorded at each turn change. The foul check compares the ball with it
     * to tell whether the ball has moved; crearGame and an event set it to 0.
     */
    float posBolaX;
    float posBolaY;
    private int chapaTurno;
    /**
     * Shot kind picked on the HUD: 1 and 3 add opposite spin, and 2 is straight. It is reset to 2
     * on each new touch and on each chapa selection.
     */
    int tiroSelect;
    AdView adView;
	/**
	 * Last stick deflection, written on every control change; jumpFace reads it to build the shot
	 * velocity.
	 */
	float vectorX;
	float vectorY;
    /**
     * Interstitial ad: loaded in onSetContentView, reloaded after each close, and shown at random
     * from the menu arrows.
     */
    InterstitialAd interstitial;
	
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {
		// The render surface is added before the banner. Later FrameLayout children draw on top,
		// so the banner sits over the game in the bottom-right corner.
		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams (
    		FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.FILL);
		
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT);
		
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(View.VISIBLE);
		adView.refreshDrawableState();	
		
		// Only the emulator is marked as a test device for the banner request.
		AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .build();
		
		adView.loadAd(adRequest);
		 // View.setLayerType exists from API level 11, hence the check; the banner view is given a
		 // software layer.
		 if(Build.VERSION.SDK_INT>10){
		    	adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); 
	        }
		
		// The engine draws into mRenderSurfaceView, so this override must create it and attach the
		// renderer before putting it in the layout.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);	
		
		FrameLayout.LayoutParams surfaceViewLayoutParams = 
			    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 
			    		FrameLayout.LayoutParams.MATCH_PARENT);
		
		surfaceViewLayoutParams.gravity = Gravity.CENTER;

		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams); 
		
		
		this.setContentView(frameLayout, frameLayoutLayoutParams);
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		AdRequest interstitialRequest = new AdRequest.Builder().build();
		
		// The interstitial request is loaded on the UI thread.
		runOnUiThread(new Runnable() {
            public void run() {
             	interstitial.loadAd(interstitialRequest);
            }
         });
		
		// A fresh request after each close keeps an ad ready for the next random show from the
		// menu arrows.
		interstitial.setAdListener(new AdListener() {
		    @Override
		    public void onAdClosed() {	       
		       requestNewInterstitial();
		    }
		});
	}
	
	/**
	 * Builds a plain request with no test device and loads it into the same interstitial.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		}
	
	@SuppressWarnings("deprecation")
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera shows 800x480 at a time, with scroll bounds of x -350..950 and y -150..730.
		// crearGame shifts the vertical bounds for each challenge position, and the view starts
		// centred on (400, 240).
		mSmoothCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		mSmoothCamera.setBounds(-350, -150, 950, 730);
		mSmoothCamera.setBoundsEnabled(true);	
		mSmoothCamera.setCenter(400, 240); 
			
		// RatioResolutionPolicy keeps the 800:480 ratio on any screen; orientation is locked to
		// landscape.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mSmoothCamera);

		// Multi-touch is needed by the pinch detector. The sound option enables the sound manager
		// that onCreateResources loads every effect into.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		
		// Each font gets its own 256x256 atlas and must be loaded before Text objects use it. They
		// differ in size, fill and outline, serving HUD titles, stats, challenge numbers and the
		// large result text.
		ITexture strokeFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFont = new StrokeFont(this.getFontManager(), strokeFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 34, true, Color.WHITE, 2, Color.BLACK);
		this.mStrokeFont.load();
		
		this.mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 28);
		this.mFont.load();
		
		this.mFontTotales = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 28);
		this.mFontTotales.load();
		
		ITexture strokeFontTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontPeque = new StrokeFont(this.getFontManager(), strokeFontTexture2, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 22, true, Color.BLACK, 2, Color.WHITE,true);
		this.mStrokeFontPeque.load();
		
		ITexture strokeFontTexture3 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontGoles = new StrokeFont(this.getFontManager(), strokeFontTexture3, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 30, true, Color.WHITE, 2, Color.WHITE,true);
		this.mStrokeFontGoles.load();
		
		ITexture strokeFontNumReto = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontNumReto = new StrokeFont(this.getFontManager(), strokeFontNumReto, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20, true, Color.BLACK, 2, Color.BLACK,true);
		this.mStrokeFontNumReto.load();
		
		ITexture strokeFontTexture4 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontBig = new StrokeFont(this.getFontManager(), strokeFontTexture4, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 52, true, Color.BLACK, 2, Color.BLACK,true);
		this.mStrokeFontBig.load();
		
		
		// Every image path below is relative to gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	
		// Shot-kind buttons: 300x300 images that the HUD shows at 0.14 scale.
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
		
		
	//Pause screen
		
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);	
		this.mBitmapTextureAtlas.load();
	    this.mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "paused.png", 0, 0);
	  	    
	    // The chapa sheet is cut into 3 frames, and the home and rival atlases load the same
	    // image. stopAnimation(n) picks the look: frame 2 for home chapas, 0 for the first rival
	    // and 1 for the others.
	    this.chapaLocalTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.chapaLocalTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.chapaLocalTexture, this.getApplicationContext(), "chapastrainning.png", 3, 1);
		try {
			// A buildable atlas must be packed by build before load; a packing failure is only
			// printed.
			this.chapaLocalTexture.build( new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0) );
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}

		this.chapaLocalTexture.load();
		
		this.chapaFueraTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.chapaFueraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.chapaFueraTexture, this, "chapastrainning.png", 3, 1);
		try {
			this.chapaFueraTexture.build( new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0) );
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}

		this.chapaFueraTexture.load();
		
		this.turnosRetoTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// Turn icons have 6 frames. This code uses 0 and 1 for unflagged and flagged touches still
		// to play, 3 for a failed flagged touch and 5 for a played flagged touch.
		this.turnosRetoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.turnosRetoTexture, this, "chapaturnostar.png", 6, 1);
		try {
			this.turnosRetoTexture.build( new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0) );
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}

		this.turnosRetoTexture.load();
		
		this.sombraTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 192, TextureOptions.BILINEAR);
		this.sombraTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sombraTexture, this, "sombra.png", 0, 0);
		this.sombraTexture.load();
		
		this.paseTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 192, TextureOptions.BILINEAR);
		this.paseTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.paseTexture, this, "pase.png", 0, 0);
		this.paseTexture.load();
		
		this.balonRetoTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR);
		this.balonRetoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.balonRetoTexture, this, "balon.png", 0,0);
		this.balonRetoTexture.load();
		
		this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.menuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menuinicialtraining.png", 0,0);
		this.menuTexture.load();
		
		this.flechaIzqTexture = new BitmapTextureAtlas(this.getTextureManager(), 124, 124, TextureOptions.BILINEAR);
		this.flechaIzqTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.flechaIzqTexture, this, "flechaizq.png", 0,0);
		this.flechaIzqTexture.load();
		
		this.flechaDerTexture = new BitmapTextureAtlas(this.getTextureManager(), 124, 124, TextureOptions.BILINEAR);
		this.flechaDerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.flechaDerTexture, this, "flechader.png", 0,0);
		this.flechaDerTexture.load();
		
		this.sel3Texture = new BitmapTextureAtlas(this.getTextureManager(), 83, 102, TextureOptions.BILINEAR);
		this.sel3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sel3Texture, this, "seleccionarno.png", 0,0);
		this.sel3Texture.load();
		
		
		this.reto1Texture = new BitmapTextureAtlas(this.getTextureManager(), 379, 124, TextureOptions.BILINEAR);
		this.reto1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.reto1Texture, this, "retoim1.png", 0,0);
		this.reto1Texture.load();
		
		this.reto2Texture = new BitmapTextureAtlas(this.getTextureManager(), 379, 124, TextureOptions.BILINEAR);
		this.reto2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.reto2Texture, this, "trainningim2.png", 0,0);
		this.reto2Texture.load();
		
		this.reto3Texture = new BitmapTextureAtlas(this.getTextureManager(), 379, 124, TextureOptions.BILINEAR);
		this.reto3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.reto3Texture, this, "trainningim3.png", 0,0);
		this.reto3Texture.load();
		
		this.reto4Texture = new BitmapTextureAtlas(this.getTextureManager(), 379, 124, TextureOptions.BILINEAR);
		this.reto4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.reto4Texture, this, "trainningim4.png", 0,0);
		this.reto4Texture.load();
		
		this.backmenuTexture = new BitmapTextureAtlas(this.getTextureManager(), 220, 79, TextureOptions.BILINEAR);
		this.backmenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.backmenuTexture, this, "botonmenu.png", 0,0);
		this.backmenuTexture.load();
		
		this.nextmenuTexture = new BitmapTextureAtlas(this.getTextureManager(), 220, 79, TextureOptions.BILINEAR);
		this.nextmenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.nextmenuTexture, this, "botonmenu.png", 0,0);
		this.nextmenuTexture.load();
		
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();
	    
		this.starTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 192, TextureOptions.BILINEAR);
		this.starTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 192, TextureOptions.BILINEAR);
		this.starTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.starTexture, this, "star192.png", 0, 0);
		this.starTexture.load();

	    this.mBoxTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32,TextureOptions.BILINEAR);
	    this.mBoxTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32,TextureOptions.BILINEAR);
		this.mBoxTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture, this, "balon.png", 0, 0);
		this.mBoxTexture.load();
			
		this.mBoxEtruscoTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32,TextureOptions.BILINEAR);
		this.mBoxEtruscoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxEtruscoTexture, this, "balonetrusco.png", 0, 0);
		this.mBoxEtruscoTexture.load();
		
		this.mBoxNieveTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32,TextureOptions.BILINEAR);
		this.mBoxNieveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxNieveTexture, this, "balonnieve.png", 0, 0);
		this.mBoxNieveTexture.load();

		 this.cesped1Texture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 800, TextureOptions.BILINEAR);
		 // The surface-1 field image is chosen by a coin flip once per resource load, so every
		 // attempt in one run shares it.
		 Random random = new Random();
		   boolean usarCesped = random.nextBoolean();
		   if(usarCesped)
			   this.cesped1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cesped1Texture, this, "cespedchall.png", 0,0);
		   else
				 this.cesped1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cesped1Texture, this, "campochall2.png", 0,0);
		this.cesped1Texture.load();
		
	    // Field images are 1000x800, larger than the screen, so the camera can scroll over them.
	    // The 800x480 images fill the fixed background.
	    this.tierra1Texture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 800, TextureOptions.BILINEAR);
		this.tierra1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tierra1Texture, this, "tierrachall.png", 0,0);
		this.tierra1Texture.load();
		
		this.hielo1Texture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 800, TextureOptions.BILINEAR);
		this.hielo1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hielo1Texture, this, "hielochall.png", 0,0);
		this.hielo1Texture.load();
		
		this.cespedTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.cespedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cespedTexture, this, "cesped.png", 0,0);
		this.cespedTexture.load();
		
		this.tierraTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.tierraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tierraTexture, this, "tierra.png", 0,0);
		this.tierraTexture.load();
		
		this.porteriasTexture = new BitmapTextureAtlas(this.getTextureManager(), 60, 117, TextureOptions.BILINEAR);
		this.porteriasTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.porteriasTexture, this, "porteriachallenge.png", 0,0);
		this.porteriasTexture.load();
		
		this.fullTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.fullTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.fullTexture, this, "fullscreen.png", 0,0);
		this.fullTexture.load();
		
	    // Strips placed by initRacetrackBorders along the four edges of the field.
	    this.publiArribaTexture= new BitmapTextureAtlas(this.getTextureManager(), 1002, 18,TextureOptions.BILINEAR);
		this.publiArribaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.publiArribaTexture, this, "vallas.png", 0, 0);
		this.publiArribaTexture.load();		
		
		this.publiLadoTexture= new BitmapTextureAtlas(this.getTextureManager(), 18, 602,TextureOptions.BILINEAR);
		this.publiLadoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.publiLadoTexture, this, "vallas2.png", 0, 0);
		this.publiLadoTexture.load();		
		

		this.shootsHudTexture = new BitmapTextureAtlas(this.getTextureManager(), 112, 28, TextureOptions.BILINEAR);
		// Spanish and Portuguese locales get the translated shots label image; any other language
		// gets the default.
		if(Locale.getDefault().getLanguage().equals("es")||Locale.getDefault().getLanguage().equals("pt"))
		this.shootsHudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shootsHudTexture, this, "shootsim_es.png", 0,0);
		else
	    this.shootsHudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shootsHudTexture, this, "shootsim.png", 0,0);
		this.shootsHudTexture.load();
		
		
	//Sonidos

	 		SoundFactory.setAssetBasePath("mfx/");
	 		// Each sound loads in its own try. A missing file is logged and leaves only that field
	 		// null, while the rest still load.
	 		try {
	  		  this.golSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "gol.ogg");
	        } catch(final IOException e) {
	  	        Debug.e(e);
	  	    }
	 		try {
		  		  this.tarjetaSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "tarjeta.ogg");
		        } catch(final IOException e) {
		  	        Debug.e(e);
		  	    }
	 		try {
		  		  this.paseSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "pase.ogg");
		        } catch(final IOException e) {
		  	        Debug.e(e);
		  	    }

		 		try {
			  		  this.chapaFuerteSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "chapa_fuerte.ogg");
			        } catch(final IOException e) {
			  	        Debug.e(e);
			  	    }
		 		
		 		try {
			  		  this.chapaFlojoSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "chapa_flojo.ogg");
			        } catch(final IOException e) {
			  	        Debug.e(e);
			  	    }
		 		
		 		try {
			  		  this.balonSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "balon.ogg");
			        } catch(final IOException e) {
			  	        Debug.e(e);
			  	    }

		 		try {
		 			  this.pitidoCortoSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "pitido_corto.ogg");
		 		  } catch(final IOException e) {
		 	        Debug.e(e);
		 	    }
		 		
		 		try {
		 			  this.pitidoLargoSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "pitido_largo.ogg");
		 		  } catch(final IOException e) {
		 	        Debug.e(e);
		 	    }
		 		
		 		try {
		 		       this.publico1 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "publico1.ogg");
		 		 } catch(final IOException e) {
		 	        Debug.e(e);
		 	    }

		 		try {
		 			  this.publico2 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "publico2.ogg");
		 		} catch(final IOException e) {
		 	        Debug.e(e);
		 	    }
		 		
		 		try {
		 		       this.corner = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "corner.ogg");
		 		} catch(final IOException e) {
		 	        Debug.e(e);
		 	    } 
		 		
		 		try {
		 		      this.click = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "click.ogg");
		 		} catch(final IOException e) {
		 	        Debug.e(e);
		 	    } 
		 		
		 		try {
		 		       this.star1Sound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "1star.ogg");
		 		} catch(final IOException e) {
		 	        Debug.e(e);
		 	    } 
		 		
		 		try {
		 		       this.star3Sound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "3stars.ogg");
		 		} catch(final IOException e) {
		 	        Debug.e(e);
		 	    }
	}

	@Override
	public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
		// Moves the camera against the finger, divided by zoom so the view tracks the finger: at
		// zoom 1.5, a 30 px drag moves the centre 20 units.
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
		// After the last scroll step, colocarStick moves the stick so it stays over the selected
		// chapa on screen.
		this.mSmoothCamera.offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);
		colocarStick();
	}

	@Override
	public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent) {
		// Pinch start: enZoom is set and the home chapas lose their touch areas, so the two
		// fingers cannot pick a chapa.
		enZoom = true;
		quitarChapasLocal();
		mPinchZoomStartedCameraZoomFactor = this.mSmoothCamera.getZoomFactor();
	}

	@Override
	public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
		// The live zoom is left unclamped; only the final value in onPinchZoomFinished is bounded.
		this.mSmoothCamera.setZoomFactor(mPinchZoomStartedCameraZoomFactor * pZoomFactor);	

	}

	@Override
	public void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
		// Final zoom is kept within 0.8..1.5: from 1.2 with a gesture factor of 1.5 the product is
		// 1.8, stored as 1.5.
		this.mSmoothCamera.setZoomFactor(MathUtils.bringToBounds(0.8f,1.5f, mPinchZoomStartedCameraZoomFactor * pZoomFactor));
		onFinishPinch();
	
	}

	private void onFinishPinch()
	{
		// Ends a pinch: shows the reset-zoom button, gives the chapas their touch areas back,
		// moves the button on top with a touch area, and re-places the stick.
		enZoom = false;
		full.setVisible(true);
		initChapasLocal();
		registrarToqueZoom();
		colocarStick();
	
	}
	
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// During an attempt every scene touch goes to the pinch detector first. Scrolling is off
		// while pinching and back on only at the next finger-down, so fingers lifting after a
		// pinch cannot scroll. Outside an attempt it returns false and the camera never moves.
		if(this.jugando){
			this.mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);

			if(this.mPinchZoomDetector.isZooming()) {
				this.mScrollDetector.setEnabled(false);
			} else {
				if(pSceneTouchEvent.isActionDown()) {
					this.mScrollDetector.setEnabled(true);
				}
				this.mScrollDetector.onTouchEvent(pSceneTouchEvent);}
			
			
			return true;}
		
		else return false;


	}

	@Override
	public Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Pause overlay in camera coordinates, with "paused.png" centred at ((800 - width) / 2,
		// (480 - height) / 2).
		this.mPauseScene = new CameraScene(this.mSmoothCamera);		
		final float centerX = (CAMERA_WIDTH - this.mPausedTextureRegion.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mPausedTextureRegion.getHeight()) / 2;
		final Sprite pausedSprite = new Sprite(centerX, centerY, this.mPausedTextureRegion,this.getVertexBufferObjectManager());
		this.mPauseScene.attachChild(pausedSprite);
		this.mPauseScene.setBackgroundEnabled(false);		
		this.mScene = new Scene();
		// Front-to-back traversal gives a touch to the topmost touch area first.
		this.mScene.setOnAreaTouchTraversalFrontToBack();
		mSmoothCamera.setHUD(hud);
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScrollDetector = new SurfaceScrollDetector(this);
	    this.mPinchZoomDetector = new PinchZoomDetector(this);
	    this.mScene.setOnSceneTouchListener(this);
	    // With binding on, the area that received a finger-down keeps getting that finger's move
	    // and up events.
	    this.mScene.setTouchAreaBindingOnActionDownEnabled(true);
	    prefs = getSharedPreferences(parametros, Context.MODE_PRIVATE);   
	    // Reopens on the challenge last started from the menu, or 1 on first run.
	    int r = prefs.getInt("trainingJugando", 1);
		reto = new Training(r);
		terrain = reto.getSuperficie();
		// The "musica" preference gates every sound played through reproducirSonido.
		musica = prefs.getBoolean("musica", true);
		initMenu();
		return mScene;

		
	}
	
	private void registrarToqueZoom()
	{
		// Detaching and re-attaching moves the reset-zoom button to the end of the HUD children,
		// so it draws above the rest, before registering it for touch.
		hud.detachChild(full);
		hud.attachChild(full);
		hud.registerTouchArea(full);
		colocarStick();
			
	}
	private void crearZoom(){
		// Reset-zoom button: a 256 px sprite at (640, -40), scaled 0.2 about its centre (768, 88),
		// so about 51 px spanning x 742..794, y 62..114. It starts hidden, and it only gets a
		// touch area once a pinch ends.
		full = new Sprite(640, -40, 256, 256, this.fullTextureRegion, this.getVertexBufferObjectManager()){
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
			if (pSceneTouchEvent.isActionDown())
			{
								
				quitarToqueZoom();
			
			}
			

			return true;
			}

		};
		// Reset-zoom button: drawn at 0.8 opacity and scaled to 0.2.
		full.setAlpha(0.8f);
		full.setScale(0.2f);
		full.setVisible(false);
		hud.attachChild(full);
		
	}
	private void crearShootStar(){
		// Shots label fixed to the HUD's top-left corner.
		shootsHud  = new Sprite(10, 11, 112, 28, this.shootsHudTextureRegion, this.getVertexBufferObjectManager());
		hud.attachChild(shootsHud);
		
	}
	
	private void quitarToqueZoom()
	{
		
		// Puts the camera back to zoom 1 centred on (400, 240). The button is hidden and its touch
		// area dropped only when the zoom had changed; then the stick is re-placed.
		if(mSmoothCamera.getZoomFactor()!=1.0f)
		{
			full.setVisible(false);	
			hud.unregisterTouchArea(full);
		}
		
		this.mSmoothCamera.setZoomFactor(1.0f);
		this.mSmoothCamera.setCenter(400,240);
		
		colocarStick();
		
	}
	
	private void colocarStick()
	{
		// Offsets the stick's scene so a stick created at the chapa position minus 32 lands over
		// the chapa under the current zoom and camera centre. Xmov and Ymov measure how far the
		// zoomed camera centre sits from the screen centre.
		float Xmov = mSmoothCamera.getCenterX();
		float Ymov = mSmoothCamera.getCenterY();
		
		Xmov *= mSmoothCamera.getZoomFactor();
		Ymov *= mSmoothCamera.getZoomFactor();
				
		Xmov = 400 - Xmov;
		Ymov = 240 - Ymov;

		// Centre of the selected chapa (local 32, 32) in scene coordinates, then scaled by the
		// zoom.
		final float[] plaCoordinates = this.casa[chapaSelectCasa].convertLocalToSceneCoordinates(32, 32);
		float plaX = plaCoordinates[0];
		float plaY = plaCoordinates[1];
		
		plaX *= mSmoothCamera.getZoomFactor();
		plaY *= mSmoothCamera.getZoomFactor();		
		
		// For a chapa at x 100 (centre 132): zoom 1 and centre 400 give Xmov 0 and an offset of
		// 132 - 100 + 0 - 32 = 0. Zoom 2 gives Xmov 400 - 800 = -400, plaX 264, and an offset of
		// 264 - 100 - 400 - 32 = -268.
		analogOnScreenControl.setPosition(0, 0);
		analogOnScreenControl.setPosition((plaX - this.casa[chapaSelectCasa].getX()+Xmov)-32, (plaY - this.casa[chapaSelectCasa].getY()+Ymov)-32);

	}
	
	private void crearBotonesBack()
	{
		// HUD button that ends the attempt. Scaled 0.5 about its centre, the 220x79 sprite at
		// (-30, 350) covers about x 25..135, y 370..409.
		nextmenu = new Sprite(-30, 350, 220, 79, this.nextmenuTextureRegion, this.getVertexBufferObjectManager())
        {
               public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
               {
            	   if(enZoom)
            		   return false;
       
                	boolean fue = false;
                    if (pSceneTouchEvent.isActionDown())
                    {   
                    	setAlpha(0.8f);
                    	// The condition reduces to !huboGol, so leaving without a goal costs 1
                    	// progress point. From 5 the saved progress becomes 4 with
                    	// trainingDiferencia -1; at 0 it stays 0 with difference 0. Either way,
                    	// this replaces the difference the evaluation stored.
                    	if(reto.getNumToques() - turno > 0 && !huboGol||!huboGol){
    	                		int progreso = dameProgreso();                    		
    	                		progreso--;
    	                		
    	                		if(progreso < 0){
    	                			
    	                			progreso = 0;
    	                			SharedPreferences.Editor editor = prefs.edit();  
    	                			editor.putInt("trainingDiferencia", 0);
    	                			editor.commit();
    	                			
    	                		}
    	                		else{
    	    	                			SharedPreferences.Editor editorDiferencia = prefs.edit();  
    	    	                			
    	                					editorDiferencia.putInt("trainingDiferencia", -1);
    	                					editorDiferencia.commit();
    	                		}
    	                		
    		                	SharedPreferences.Editor editor = prefs.edit();  
    		                	editor.putInt("trainingProgreso", progreso);
    		                	editor.commit();
                    	}
                		
                		reproducirSonido(11, 0.1f);
                		// Forces are cleared and the world reset before limpiar destroys the
                		// bodies.
                		mPhysicsWorld.clearForces();
                 		mPhysicsWorld.reset(); 
                 		setVisible(false);
                 		mScene.unregisterTouchArea(nextmenu);
                		System.gc();
                		// The camera stops following and returns to zoom 1 at (400, 240), so the
                		// menu, laid out for an 800x480 view, lines up.
                		mSmoothCamera.setChaseEntity(null);	                	                		
                		full.setVisible(false);            		
                		if(mSmoothCamera.getZoomFactor()!=1.0f)
                		{
            				full.setVisible(false);	
            				hud.unregisterTouchArea(full);
                		}
                		mSmoothCamera.setZoomFactor(1.0f);
                		mSmoothCamera.setCenter(400,240);
                		enZoom = false;
                		
                		// limpiar rebuilds the menu, and the handler reports the touch as handled
                		// only on this finger-down.
                		limpiar();
                		fue = true;
                    }
           
               return fue;
               }
        };
		nextmenu.setVisible(true);
 
		nextmenu.setScale(0.5f);
		hud.attachChild(nextmenu);
		hud.registerTouchArea(nextmenu);
		
	}

	private void limpiar(){
		// The timer and physics updates are unregistered first, so no callback runs on objects
		// that are being removed below.
		mScene.unregisterUpdateHandler(timer);
		mScene.unregisterUpdateHandler(mPhysicsWorld);
		quitarChapasLocal();
		quitarChapaTurno();
		quitarShotLocal();
		hud.detachChild(shootsHud);shootsHud = null;starHud=null;
		if(enZoom)
			hud.unregisterTouchArea(full);
		
		
		hud.detachChild(full);full=null;
		hud.setVisible(false);
		mScene.detachChild(hud);
		hud.detachChild(titulo); titulo = null;		
		hud.detachChild(textoInfo);
		mScene.detachChild(sombra); sombra = null;
		pase.setVisible(false);
		resultado.setVisible(false);

		mScene.detachChild(lineas);

		// resultado is attached only at evaluation (esperaEvento 15), so it is detached only from
		// then on.
		if(esperaEvento>=15)
		{
			hud.detachChild(resultado);resultado=null;
		}
		
		mScene.detachChild(porterias);		
		mScene.detachChild(sombra);
		porterias = null;
		mScene.detachChild(golDer);golDer=null;
		paloDerArriba = null;
		paloDerAbajo = null;
		bandaSup = null;
		bandaInf = null;
		cornerDerSup = null;
	    cornerDerInf = null;
		mScene.detachChild(publiArriba);
		mScene.detachChild(publiAbajo);
		mScene.detachChild(publiIzq);
		mScene.detachChild(publiDer);
		mScene.detachChild(rightOuter); mScene.detachChild(leftOuter);
		mScene.detachChild(topOuter); mScene.detachChild(bottomOuter);
		rightOuter = null;
	
		// Extra detaches of the outer walls, chosen by the challenge position.
		if(reto.getPosicion()==0)
		{
			mScene.detachChild(topOuter);topOuter  = null;
			
		}
		if(reto.getPosicion()==1)
		{
			mScene.detachChild(rightOuter); rightOuter = null;
			mScene.detachChild(topOuter); topOuter = null;
			mScene.detachChild(bottomOuter);bottomOuter = null;
			
		}
		if(reto.getPosicion()==2)
		{
			mScene.detachChild(bottomOuter);bottomOuter = null;
		}
		
		// Each body is reached through the PhysicsConnector found for its sprite. The connector is
		// unregistered before the body is destroyed, so it no longer copies a destroyed body onto
		// the sprite.
		final PhysicsConnector balonPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(balon);
		mPhysicsWorld.unregisterPhysicsConnector(balonPhysicsConnector);
		mPhysicsWorld.destroyBody(balonPhysicsConnector.getBody());
		mScene.detachChild(balon);balon = null;	
		
		for(int i = 0; i < reto.getNumJugadores();i++)
		{					
			final PhysicsConnector jugonPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(casa[i]);
			mPhysicsWorld.unregisterPhysicsConnector(jugonPhysicsConnector);
			mPhysicsWorld.destroyBody(jugonPhysicsConnector.getBody());
			mScene.detachChild(casa[i]);
		}

		for(int i = 0; i < reto.getNumEnemigos();i++)
		{					
			final PhysicsConnector jugonPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(fuera[i]);
			mPhysicsWorld.unregisterPhysicsConnector(jugonPhysicsConnector);
			mPhysicsWorld.destroyBody(jugonPhysicsConnector.getBody());				
			mScene.detachChild(fuera[i]);
		}				   
		
		hud.unregisterTouchArea(nextmenu); nextmenu.setVisible(false);
		
		// Drops every scene touch area and the stick's child scene; initMenu registers the menu
		// areas again.
		mScene.clearTouchAreas();
		mScene.clearChildScene();
		
		// Gravity is set to zero, forces cleared and the world disposed; crearGame builds a new
		// world for the next attempt.
		final Vector2 l = Vector2Pool.obtain(0, 0); 
		mPhysicsWorld.setGravity(l);
		mPhysicsWorld.clearForces();
		mPhysicsWorld.dispose();
		
		System.gc();
		huboGol = false;		
		jugando  = false;
		// A new Training with the same number gives the menu a fresh copy of the challenge just
		// played.
		int nReto = reto.getReto();
		reto = new Training(nReto);		
		// Rebuilds the menu for the challenge just played, ending the teardown.
		initMenu();
		
	}
	
	/**
	 * Starts ExampleLauncher with a new intent; this activity is not finished here.
	 */
	private void volverMenuInit(){
		
		
		Intent intent01;
		intent01 = new Intent(this,ExampleLauncher.class);
		startActivity(intent01);
		
	
	}
	
	
	
	public void crearGame() {
		prefs = getSharedPreferences(parametros, Context.MODE_PRIVATE);  
		// The attempts counter goes up at each start; the menu shows it after the goals count, as
		// in "3/7".
		int jugadosmasuno = prefs.getInt("trainingJugados", 0);
		jugadosmasuno++;
		SharedPreferences.Editor editor  = prefs.edit();  
		editor.putInt("trainingJugados", jugadosmasuno);
		editor.commit();
		
		t = 0;
		// Per-attempt reset. espera 31 keeps the end-of-shot check idle until the first shot
		// zeroes it.
		jugando = true; cargaFin = false;esperaEvento=0;espera = 31;
		pulsoShot = false; enMovimiento = false; lanzando1 = false;
		pasoAlgo =false; evento = false; huboTarjeta = false ;
		paseBueno = false; tocoBola = false; bolaEnMovimiento = false;
		prefs = getSharedPreferences(parametros, Context.MODE_PRIVATE);   
		prefs.getInt("trainingJugando", 1);		
		huboGol = false;
		Random random = new Random();
		random.nextBoolean();
		balonSelect = random.nextBoolean();
		tiroSelect = 2;
		timeEspera = 30;
		
		// Surfaces 0 and 1 get a fixed 800x480 background image plus the 1000x800 field sprite
		// lineas.
		if(reto.getSuperficie()==1){
			
			final Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH,CAMERA_HEIGHT, this.cespedTextureRegion, this.getVertexBufferObjectManager());
			
			final SpriteBackground background = new SpriteBackground(bgSprite);
			mScene.setBackground(background);	
			lineas = new Sprite(0, 0, 1000, 800, cesped1TextureRegion, this.getVertexBufferObjectManager());
			
		}
		if(reto.getSuperficie()==0)
		{
			final Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH,CAMERA_HEIGHT, this.tierraTextureRegion, this.getVertexBufferObjectManager());
			
			final SpriteBackground background = new SpriteBackground(bgSprite);
			mScene.setBackground(background);	
			lineas = new Sprite(0, 0, 1000, 800, tierra1TextureRegion, this.getVertexBufferObjectManager());
			
		}
		// Surface 2 uses a flat near-white background (245/255 on each channel) and a 40-tick
		// end-of-shot wait instead of 30.
		if(reto.getSuperficie()==2)
		{
			mScene.setBackground(new Background(245.0f/255.0f, 245.0f/255.0f, 245.0f/255.0f, 0.9f));
			lineas = new Sprite(0, 0, 1000, 800,hielo1TextureRegion, this.getVertexBufferObjectManager());
			timeEspera = 40;
			espera = timeEspera+1;
			
			
		}
		
		

		// The position moves the field up by 0, 60 or 120 px and shifts the camera's vertical
		// bounds by the same amount. Position 1, for example, uses y -210..670 instead of
		// -150..730, so the camera keeps the same range over the field.
		if(reto.getPosicion()==0){
			lineas.setPosition(-202, 0);
			this.mSmoothCamera.setBounds(-350, -150, 950, 730);	
		}
		if(reto.getPosicion()==1){
			lineas.setPosition(-202, -60);
			this.mSmoothCamera.setBounds(-350, -210, 950, 670);	
		}
		if(reto.getPosicion()==2){
			lineas.setPosition(-202, -120);
			this.mSmoothCamera.setBounds(-350, -270, 950, 610);	
		}
			
		
		
		// The field is attached before initRacetrackBorders, which sizes and places the walls and
		// edge strips from lineas.
		mScene.attachChild(lineas);
		this.mSmoothCamera.setBoundsEnabled(true);	
		
		turno = 0;
	
		// The long initial strings fix each Text's character capacity, leaving room for the
		// challenge title and the info messages set later.
		titulo = new Text(30, 420, this.mStrokeFont, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		textoInfo = new Text(30, 400, this.mStrokeFont, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());		
		

		// Top-down world: 30 fixed steps per second, zero gravity, 8 velocity and 1 position
		// iteration per step.
		mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
		this.getVertexBufferObjectManager();
		
		titulo.setText(reto.getTitulo());
		hud.attachChild(titulo);
		textoInfo.setText("");
		hud.attachChild(textoInfo);
		
		// Arrays sized by the challenge and cleared to null before the init calls below fill them.
		casa = new AnimatedSprite[reto.getNumJugadores()];
		fuera = new AnimatedSprite[reto.getNumEnemigos()];
		
		
		
		casaBody = new Body[reto.getNumJugadores()];
		fueraBody = new  Body[reto.getNumEnemigos()];
		
		for(int i = 0;i < reto.getNumJugadores(); i++)
		{
			casa[i]= null;
			casaBody[i] = null;
							
		}
		
		for(int i = 0;i < reto.getNumEnemigos(); i++)
		{
			fuera[i]= null;
			fueraBody[i] = null;
			
		}
		
		// Order matters here. initRacetrackBorders needs lineas and creates porterias, which
		// initChapas and initBalon re-attach on top. initOnScreenControls needs casa, and
		// initChapaTurno needs the chapaTurnoIm array made by the menu.
		chapaSelectCasa = reto.getJugSelect();
		initRacetrackBorders();
		
		initSombra();
		initPase();
		initChapas();
		posBolaX = 0;
		posBolaY = 0;
		initBalon();		
		initShotImaLocal();
		initChapasLocal();
		initOnScreenControls();	
		initChapaTurno();	
		crearZoom();
		crearShootStar();
		hud.setVisible(true);
		
		// The world is registered only after every body and connector exists, so no callback sees
		// a missing ball or goal line.
		this.mScene.registerUpdateHandler(mPhysicsWorld);
		// Result text, created here but attached to the HUD only at evaluation.
		resultado = new Text(100, 100, this.mStrokeFontBig, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
	  	// Repeating 0.1 s timer that turns the flags raised by the physics callbacks into
	  	// end-of-shot and end-of-attempt steps.
	  	timer = new TimerHandler(0.1f, true, new ITimerCallback()
        {  
        	int canticos = 0;
        	
               @Override
               public void onTimePassed(final TimerHandler pTimerHandler)
               {  	
            	   // After the attempt ends, each tick counts esperaEvento and pins espera at 31.
            	   // The tick's own increment makes it 32, which never equals 30 or 40, so the
            	   // end-of-shot check stays idle.
            	   if(cargaFin){esperaEvento++;espera=31;}
            	   // The first tick after the end hides the pass marker and the aim shadow.
            	   if(esperaEvento==1){pase.setVisible(false);sombra.setVisible(false);}
              
            	   // Evaluation runs once, 1.5 s after the end, before t starts counting.
            	   if(esperaEvento == 15 && t == 0)
                   {
            		   
            		   // Last chance to credit a pass: a home chapa whose position plus 40 lies
            		   // within 49 px of the ball's position plus 16, after a touch, sets
            		   // paseBueno.
            		   if(turno<reto.getNumToques()){
			           			for(int i = 0; i < reto.getNumJugadores();i++)
			           			{
			           				float jugX = casa[i].getX()+40;
			           				float jugY = casa[i].getY()+40;
			           				
			           				final Vector2 l = Vector2Pool.obtain(jugX,jugY); 
			           				final Vector2 m = Vector2Pool.obtain(balon.getX()+16,balon.getY()+16); 
			
			           				if(l.dst(m)<(7f)*(7f) && paseBueno == false && tocoBola)
			               			{
			           						pase.setScale(0.5f);
			           						pase.setVisible(false);
			               					paseBueno = true;
			               					numPases++;
			               					quitarInfo = 0;
			           			   }	
			           			}
            		   }

        			   // The play is then frozen: forces cleared, chapa touches and shot buttons
        			   // removed, camera no longer following, and shadow and stick parked at far
        			   // coordinates.
        			   mPhysicsWorld.clearForces();    				  
        			   
        			   canticos = 59;
        			   espera = 31;
        			
        			   quitarInfo=50;
        			   textoInfo.setVisible(true);
        			   quitarChapasLocal();					
        			   quitarShotLocal();
        			   mSmoothCamera.setChaseEntity(null);		
        			   sombra.setPosition(5000, 5000);
        			   analogOnScreenControl.setPosition(2000, 2000);
        			   // turno advances only after an event or a goal, so the icons redrawn next
        			   // mark that touch as played.
        			   if(pasoAlgo || huboGol)
        			   turno++;	
        			   quitarChapaTurno();    
        			   initChapaTurno();
        			   
        			   // Difference reset to 0; the branches below may store a new one.
        			   SharedPreferences.Editor editor = prefs.edit();  
	               		  editor.putInt("trainingDiferencia", 0);
	               		  editor.commit();
        			   
        			   // A goal without a card is a success.
        			   if(huboGol && !huboTarjeta)
        			   {
        				   // The unlock count changes only below the last challenge. From numRetos
        				   // - 1 it jumps to numRetos, from 0 it goes to 1, and otherwise it rises
        				   // by 1 only if the next challenge is locked; with 10 challenges, a
        				   // count of 9 becomes 10.
        				   if(reto.getReto()<reto.getNumRetos()){
        					    Training aux = new Training(reto.getReto()+1);	               					   
        					    int desbl = prefs.getInt("trainingDesbloqueados", 0);
        					    
        					    if(desbl==reto.getNumRetos()-1)
        					    	desbl = reto.getNumRetos();
        					    else if(desbl==0)desbl=1;
        					    else
        					    	if(estaBloqueado(aux)) desbl++;
	               					
								SharedPreferences.Editor editorDesbloqueados = prefs.edit();  
								editorDesbloqueados.putInt("trainingDesbloqueados", desbl);
					    		editorDesbloqueados.commit();
					    		
        				   }
        				   
        				   if(Locale.getDefault().getLanguage().equals("es"))
        	            	    	resultado.setText("BIEN HECHO");
        	            	   else
        	            		    resultado.setText("GREAT JOB!");
        				   reproducirSonido(13, 1.0f);
        				   
        				   // Both lock states are read before the next challenge is unlocked
        				   // below, so trainingsig is true when this win is the one that opens it.
        				   Training aux2 = new Training (5); 
        				   boolean training5 = estaBloqueado(aux2);      					
        				   Training auxsig = new Training(reto.getReto()+1);
        				   boolean trainingsig = estaBloqueado(auxsig);
        				   
        				   // Unlocks the next challenge by writing false under its preference key,
        				   // which estaBloqueado reads ahead of the Training default.
        				   if(reto.getNumRetos()!=reto.getReto()){
        				   Training aux = new Training(reto.getReto()+1);	   
        				   
        				   SharedPreferences.Editor editorAux = prefs.edit();  
        				   editorAux.putBoolean(aux.getNombrePref(), false);
        				   editorAux.commit();
        				   }

        				   
        				   
        				   	// && binds before ||, so progress is awarded when challenge 5 and the
        				   	// next were both locked, or from challenge 5 on. The gain is 4 +
        				   	// challenge number + 2 per unused touch: challenge 3 with 4 touches,
        				   	// won at turno 2, gives 4 + 3 + 2 * 2 = 11, stored both in progress
        				   	// and as trainingDiferencia.
        				   	if(training5&&trainingsig||reto.getReto()>=5)
             			   	{
        						int progreso = dameProgreso();
        						int restan = reto.getNumToques()-turno;
        						progreso=progreso+(4+reto.getReto()+2*restan);
        						
        						SharedPreferences.Editor editorDiferencia = prefs.edit();  
        						editorDiferencia.putInt("trainingDiferencia", 4+reto.getReto()+2*restan);
        						editorDiferencia.commit();
        							
        						SharedPreferences.Editor editorProgreso = prefs.edit();  
        						editorProgreso.putInt("trainingProgreso", progreso);
        						editorProgreso.commit();        						
             			   	}
        			   }
        			   else{        				
        		            	    // Text for a non-success: a flagged touch missed without a
        		            	    // pass names that, otherwise a card or a plain retry message
        		            	    // is shown.
        		            	    if(turno<reto.getNumToques()&&reto.getTurno()[turno]&&!paseBueno){
        		            	    if(Locale.getDefault().getLanguage().equals("es"))
        		            	    	resultado.setText("CONTROL O PASE PERFECTOS");
        		            	    else
        		            	    	resultado.setText("CONTROL OR PASS PERFECT!");
        		            	    }
        		            	    else
        		            	    {	if(huboTarjeta){
        		            	    		if(Locale.getDefault().getLanguage().equals("es"))
            		            	    	resultado.setText("JUEGO AGRESIVO");
        		            	    		else
        		            	    			resultado.setText("DIRTY PLAY");		
        		            	    	}
        		            	    	else
        		            	    	{
        		            	    		if(Locale.getDefault().getLanguage().equals("es"))
            		            	    	resultado.setText("BUEN INTENTO");
        		            	    		else
        		            	    			resultado.setText("TRY AGAIN!");
        		            	    	}
        		            	    }
        		                 		
                    		  // A failure costs 3 points, floored at 0. Progress 10 becomes 7 with
                    		  // difference -3, while progress 2 becomes 0 and the difference stays
                    		  // at the 0 written above.
                    		  int progreso = dameProgreso();                  		
                    		  progreso = progreso-3;
                      		
                      		if(progreso < 0){
                      			progreso = 0;
                      		}
                      		else{
                          			SharedPreferences.Editor editorDiferencia = prefs.edit();                      			
                        			editorDiferencia.putInt("trainingDiferencia", -3);
                        			editorDiferencia.commit();                      			      		                      			
                      			}

                      		SharedPreferences.Editor editorProgreso = prefs.edit();  
                      		editorProgreso.putInt("trainingProgreso", progreso);
                      		editorProgreso.commit();                      		
        	                }
        			   // Centred horizontally at x = 400 - width / 2, 50 px from the top of the
        			   // HUD.
        			   resultado.setPosition(400-(resultado.getWidth()/2),50);
        			   resultado.setVisible(true);
        			   
        			   hud.attachChild(resultado);
        			   quitarInfo=0;
                   }
            	   // t starts counting on the evaluation tick: it is 1 at esperaEvento 15, 8 at 22
            	   // (2.2 s after the end) and 20 at 34 (3.4 s).
            	   if(esperaEvento >= 15){t++;}   

            	   if(t == 8){
        				   // The world is reset and the ball deactivated, so nothing keeps moving
        				   // under the result.
        				   mPhysicsWorld.reset();
        				   System.gc();
        				   balonBody.setActive(false);}
            	   
            	   if(t==20)
            	   {
	            	   // && binds before ||, so the next button is created when turno is 0, or
	            	   // when turno is 1 after an event or goal.
	            	   if(turno == 1 && (pasoAlgo||huboGol) || turno==0)
	                    {            		   
	                    	quitarShotLocal();   
	                    	quitarChapasLocal();
	                    	
	                    	crearBotonesBack();
	                    }    
            	   }            	   
                   // The three tick counters advance after the checks above have read them.
                   espera++;
                   quitarInfo++;
                   canticos++;
                   if(canticos == 58)
                	   canticos = 0;
                   
					// Banner shown on the first tick after quitarInfo is zeroed, then hidden 29
					// ticks later.
					if(quitarInfo==1) {
						textoInfo.setVisible(true);			
					}

					if(quitarInfo==30) {						
						textoInfo.setVisible(false);
					}
                   
					// If at the deadline the shot chapa and the ball still move and an event was
					// flagged, espera drops to 10, which gives 20 more ticks before the check.
					if(espera==timeEspera&&enMovimiento&&bolaEnMovimiento&&evento)
					{
						espera = 10;
					}

					// End-of-shot check, timeEspera ticks after the release.
					if(espera==timeEspera)
					{
						// While still on the first touch, the next button is created at each
						// end-of-shot check.
						if(turno==0)		
						crearBotonesBack();
	            	           	   
						if(quitarInfo==1) {
							textoInfo.setVisible(true);			
						}

						if(quitarInfo==30) {					
							textoInfo.setVisible(false);
						}

						// Pass detection on scene centres: the chapa centre (local 32, 32) within
						// 49 px of the ball centre (16, 16), after a touch. Placing the marker at
						// centre minus 104 puts the 192 px image, scaled 0.5 about its centre, 8
						// px up and left of the chapa centre.
						if(turno<reto.getNumToques()){
						for(int i = 0; i < reto.getNumJugadores();i++)
	           			{
	           				final float[] plaCoordinates = casa[i].convertLocalToSceneCoordinates(32, 32);
	           				final float plaX = plaCoordinates[0];
	           				final float plaY = plaCoordinates[1];
	           				
	           				final float[] eyeCoordinates = balon.convertLocalToSceneCoordinates(16, 16);
	           				final float balX = eyeCoordinates[0];
	           				final float balY = eyeCoordinates[1];
	         				
	           				final Vector2 l = Vector2Pool.obtain(plaX,plaY); 
	           				final Vector2 m = Vector2Pool.obtain(balX,balY); 

	           	
	           				if(l.dst(m)<(7f)*(7f) && paseBueno == false && tocoBola)
	               			{
	           						pase.setPosition(plaX-(104), plaY-(104));
	           						pase.setScale(0.5f);
	           						pase.setVisible(true);
	               					paseBueno = true;
	               					numPases++;
	               				// The selected chapa stopping on the ball counts as a control, and
	               				// any other home chapa as a pass; both play sound 3.
	               				if(tocoBola && i == chapaSelectCasa)
	           				    {
	               					 	if(Locale.getDefault().getLanguage().equals("es"))
		            	    	textoInfo.setText("GRAN CONTROL");
	               					 	else
	               					 		textoInfo.setText("GREAT CONTROL");
	           				    textoInfo.setPosition(400-(textoInfo.getWidth()/2),50);
	           					reproducirSonido(3, 0.1f);
	           				    }
	               				
	               				if(tocoBola == true && i != chapaSelectCasa)
	           					{
	               					 	if(Locale.getDefault().getLanguage().equals("es"))
		            	    	textoInfo.setText("GRAN PASE");
	               					 	else
	               					 		textoInfo.setText("GREAT PASS");
	               				textoInfo.setPosition(400-(textoInfo.getWidth()/2),50);
	               				reproducirSonido(3, 0.1f);
	           					}

	               				quitarInfo = 0;
	               		   }	
	           			}
						}	           			

						// The last touch without a pass ends the attempt: with 3 touches, turno 2
						// and no pass set cargaFin and pasoAlgo.
						if(turno + 1 == reto.getNumToques() && !paseBueno)
	            			   {
	    					   cargaFin = true;
	            			   pasoAlgo = true;
	    					   espera = 31;
	            		   }
	            		   else if(turno < reto.getNumToques())
	            		   {
	            			   deletePase();
	            			   if(paseBueno)
	            			   {
	            				   int r = dameNumPases();
	            				   r++;
		                		  SharedPreferences.Editor editor2 = prefs.edit();  
		                		  editor2.putInt("trainingNumPases", r);
		                		  editor2.commit();
		                		  if(reto.getTurno()[turno])
		            				   turno++;	
	            			   }else
	            				   if(reto.getTurno()[turno]){
	            					   cargaFin = true;
	            					   espera = 31;
	        						   chapaTurnoIm[turno].stopAnimation(3);
	            				   }
	            				   else
	            					   turno++;
	            			   
	            			   // Per-touch reset: new pass marker and turn icons, a new ball
	            			   // reference point, cleared shot flags, fresh shot buttons and chapa
	            			   // touches, and a new stick placed over the selected chapa.
	            			   numPases =  0;
	            			   initPase();
	            			   quitarChapaTurno();    			   
	            			   initChapaTurno();	          			   
	            			   // Ball position plus 8 becomes the reference that the foul check
	            			   // compares against during the next touch.
	            			   posBolaX = balon.getX()+8;
	               		   	   posBolaY = balon.getY()+8;
	            					            		
	            			   paseBueno = false;
	            			   lanzando2 = false;
	            			   lanzando1 = false; 
	            			   ultimoEnTocar = 0;
	            			   initShotImaLocal();
	                		   initChapasLocal();               					
	                		   initOnScreenControls();
	           			       enMovimiento = false;
	           			       tocoBola = false;
	           			       tiroSelect = 2;
	           			       colocarStick();
	           			       bolaEnMovimiento = false;      
	            			   
	            		   }
	            	   }
					// A release seen since the last tick restarts the end-of-shot count at 0 and
					// hides the aim shadow.
					if(pulsoShot){
						
						espera=0;
						pulsoShot=false;
						sombra.setPosition(5000, 5000);
						sombra.setVisible(false);
						
					}
					
				}
        	    
        });       	  
        	
		this.mScene.registerUpdateHandler(timer);
			
	
	}
	
	private int dameNumPases() {
		// Reads the saved pass total fresh from preferences, 0 if none was ever written.
		prefs = getSharedPreferences(parametros, Context.MODE_PRIVATE);   
		return prefs.getInt("trainingNumPases", 0);
		
	}
	
	private int dameProgreso() {
		// Reads the saved progress fresh from preferences, 0 if none was ever written.
		prefs = getSharedPreferences(parametros, Context.MODE_PRIVATE);   
		return prefs.getInt("trainingProgreso", 0);
		
	}
	
	
	private void initChapaTurno()
	{
		
		// Redraws the HUD turn row. Icon k always sits at x = (n - k - 1) * 35 + 97, so touch 0 is
		// rightmost. This first loop draws the n - turno touches still to play, opaque.
		for(int i = 0; i < reto.getNumToques()-turno;i++)
		{
			chapaTurnoIm[reto.getNumToques()-i-1] = null;
			chapaTurnoIm[reto.getNumToques()-i-1] = new AnimatedSprite(0, 0, this.turnosRetoTextureRegion, this.getVertexBufferObjectManager());
			chapaTurnoIm[reto.getNumToques()-i-1].setPosition(i*35+97,-23);
			if(reto.getTurno()[reto.getNumToques()-i-1])
			{
				chapaTurnoIm[reto.getNumToques()-i-1].stopAnimation(1);
					
			}
			else
				chapaTurnoIm[reto.getNumToques()-i-1].stopAnimation(0);
			
			chapaTurnoIm[reto.getNumToques()-i-1].setAlpha(0.9f);
			chapaTurnoIm[reto.getNumToques()-i-1].setScale(0.35f);
			
			chapaTurnoIm[reto.getNumToques()-i-1].setVisible(true);
			
			hud.attachChild(chapaTurnoIm[reto.getNumToques()-i-1]);					
			
		}
		// aux = max(0, n - turno) is where the played range starts. With n = 4 and turno = 1,
		// indices 3, 2, 1 sit opaque at x 97, 132, 167, and index 0 sits faded at x 202.
		int aux = 0;
		if(reto.getNumToques()-turno<=0)
			aux = 0;
		else
			aux = reto.getNumToques()-turno;
		
		for(int i = aux; i < reto.getNumToques();i++)
		{
			chapaTurnoIm[reto.getNumToques()-i-1] = null;
			chapaTurnoIm[reto.getNumToques()-i-1] = new AnimatedSprite(0, 0, this.turnosRetoTextureRegion, this.getVertexBufferObjectManager());
			chapaTurnoIm[reto.getNumToques()-i-1].setPosition(i*35+97,-23);
			if(reto.getTurno()[reto.getNumToques()-i-1])
			{
				// The just-played flagged touch (index turno - 1) gets frame 3 when it had no
				// pass; other played flagged touches get frame 5 at alpha 0.3.
				if(paseBueno==false && reto.getNumToques()-i == turno)
					chapaTurnoIm[reto.getNumToques()-i-1].stopAnimation(3);
				else{
					chapaTurnoIm[reto.getNumToques()-i-1].stopAnimation(5);
					chapaTurnoIm[reto.getNumToques()-i-1].setAlpha(0.3f);	
				}	
			}
			else{
				chapaTurnoIm[reto.getNumToques()-i-1].stopAnimation(0);
				chapaTurnoIm[reto.getNumToques()-i-1].setAlpha(0.3f);	
			}
			chapaTurnoIm[reto.getNumToques()-i-1].setScale(0.35f);
			
			chapaTurnoIm[reto.getNumToques()-i-1].setVisible(true);
			
			hud.attachChild(chapaTurnoIm[reto.getNumToques()-i-1]);					
			
		}
	}
	
	private void quitarChapaTurno()
	{	
		// Detaches every turn icon from the HUD before initChapaTurno builds new ones.
		for(int i = 0; i < reto.getNumToques();i++)
					hud.detachChild(chapaTurnoIm[i]);					
	}
	
	private void quitarchapaTurnoMenu()
	{	
		// Menu counterpart: removes the turn icons and the five difficulty balls from the scene.
		// It loops over the current challenge's touch count, so the arrows call it before
		// replacing reto.
		for(int i = 0; i < reto.getNumToques();i++)
			mScene.detachChild(chapaTurnoIm[i]);
		
		for(int i = 0; i < 5;i++)
			mScene.detachChild(balonTurnoIm[i]);
	
	}
	
	private  void initChapaTurnoMenu()
	{
		 // Allocates chapaTurnoIm, which crearGame's initChapaTurno later refills, so initMenu
		 // must run before crearGame. Icons sit at x = i * 35 + 500, y 204, in frame 1 for flagged
		 // touches.
		 chapaTurnoIm= new AnimatedSprite[reto.getNumToques()];
		
		for(int i = 0; i < reto.getNumToques();i++)
		{
			chapaTurnoIm[reto.getNumToques()-i-1] = null;
			chapaTurnoIm[reto.getNumToques()-i-1] = new AnimatedSprite(0, 0, this.turnosRetoTextureRegion, this.getVertexBufferObjectManager());
			chapaTurnoIm[reto.getNumToques()-i-1].setPosition(i*35+500,204);
			if(reto.getTurno()[reto.getNumToques()-i-1])
				chapaTurnoIm[reto.getNumToques()-i-1].stopAnimation(1);
			else
				chapaTurnoIm[reto.getNumToques()-i-1].stopAnimation(0);
			
			chapaTurnoIm[reto.getNumToques()-i-1].setAlpha(0.9f);
			chapaTurnoIm[reto.getNumToques()-i-1].setScale(0.35f);
			
			chapaTurnoIm[reto.getNumToques()-i-1].setVisible(true);
			
			mScene.attachChild(chapaTurnoIm[reto.getNumToques()-i-1]);					
		
		}
		
		// Difficulty shown as five balls: with difficulty 3, balls 0..2 are at alpha 0.9 and 3..4
		// at 0.1.
		balonTurnoIm= new Sprite[5];
		
		for( int i = 0; i < 5;i++)
		{
			balonTurnoIm[i] = null;
			balonTurnoIm[i] = new Sprite(100, 100, 32, 32, this.balonRetoTextureRegion,this.getVertexBufferObjectManager());
			balonTurnoIm[i] .setPosition(i*35+190,228);
			
			if(i<reto.getDificultad())
			balonTurnoIm[i].setAlpha(0.9f);
			else balonTurnoIm[i].setAlpha(0.1f);
			
			balonTurnoIm[i].setScale(0.8f);
			
			balonTurnoIm[i].setVisible(true);
			
			mScene.attachChild(balonTurnoIm[i]);					
		
		}
		

	}
	
	public void initSombra(){
		// Aim shadow: the 192 px image at 0.9 scale with a red tint, hidden. The stick callback
		// moves, tints, rotates and scales it.
		this.sombra = new Sprite(100, 100, 192, 192, this.sombraTextureRegion,this.getVertexBufferObjectManager());
		sombra.setScale(0.9f);
		sombra.setColor (1.0f, 0, 0, 0.9f);
		sombra.setVisible (false);
		mScene.attachChild(this.sombra);
		
	}
	
	public void initPase(){
		// Pass marker, hidden until a pass or control; the timer detaches it and creates a new one
		// at each turn change.
		this.pase = new Sprite(0, 0, 192, 192, this.paseTextureRegion , this.getVertexBufferObjectManager());
		pase.setScale(0.5f);
		pase.setVisible (false);
		mScene.attachChild(this.pase);
		
	}
	

	private void initOnScreenControls() {
		// Builds a new, unarmed, invisible stick over the selected chapa and makes it the scene's
		// child scene, replacing the previous one.
		readyToShot = false;
		final float yb = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
		
		// Created 32 px up and left of the chapa position; colocarStick then offsets the whole
		// control for zoom and scroll.
		float x = casa[chapaSelectCasa].getX()-32;
		float y = casa[chapaSelectCasa].getY()-32;
		
		

		// 0.1 s between listener updates.
		this.analogOnScreenControl = new AnalogOnScreenControl(x, y, this.mSmoothCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
				@Override
				public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
						
						// Stick input is ignored while a pinch is in progress.
						if(enZoom == false)
						{
						
							if(enMovimiento == false)			
							sombra.setVisible (true);										
							
							Vector2 l = Vector2Pool.obtain(pValueX * 5, pValueY * 5); 
							Vector2Pool.recycle(l);
							float angulo = (float) Math.atan(pValueX / pValueY);							
							
			
							final float rotationInRad = (float)Math.atan2(-pValueX, pValueY);						
							
							
							// Shadow sits 64 px up-left of the chapa position, rotated to the pull
							// direction by atan2(-x, y) in degrees.
							sombra.setPosition(casa[chapaSelectCasa].getX()-64, casa[chapaSelectCasa].getY()-64);
							final Body body = casaBody[chapaSelectCasa];
		
							float centerX = casa[chapaSelectCasa].getX() + 32;
							float centerY = casa[chapaSelectCasa].getY() + 32;

							// raiz is the pull strength, 0..1. The tint is (raiz, 1 - 5raiz/6, 0):
							// pure green at rest and (1, 1/6, 0) at full pull.
							float raiz = (float) Math.sqrt(pValueX*pValueX + pValueY*pValueY);									
							sombra.setColor (raiz, 1-5*raiz/6, 0.0f, 0.8f);									
							sombra.setRotation(MathUtils.radToDeg(rotationInRad));
							
							// Releasing the stick after pulling it back fires the shot
								if(raiz  == 0){	
	
									// This runs before the raiz < 0.05 branch below clears
									// readyToShot, so a stick snapping straight back to 0 from an
									// armed pull fires. jumpFace also runs before vectorX and
									// vectorY are overwritten with 0 at the end, so it uses the
									// last pull.
									if(readyToShot)
									{
   								// One shot per touch: none while a chapa is moving, while a
   								// release is still pending, or once one has fired.
   								if (!enMovimiento && !pulsoShot && lanzando1 == false)
                                     {                                   	 
                                     	casaBody[chapaSelectCasa].setActive(true);
                                       	lanzando1 = true; 
                                       	
                                   		if(tiroSelect==1)
            								jumpFace(1);
            							
            							if(tiroSelect==2)
            								jumpFace(2);
            							
            							if(tiroSelect==3)
            								jumpFace(3);
                                      
            							sombra.setVisible (false);
                                     }

                              if(!pulsoShot)    
                               {
                            	   pulsoShot = true;
                            	   readyToShot = false;
                               }
									}
		                    
									sombra.setScale(0.27f);
									
									
							}
						    // Arming window is 0.05..0.5, and pulls beyond 0.5 keep the armed
						    // state. A pull to 0.3 that reports 0.04 on the way back is disarmed,
						    // and its release fires nothing.
						    if(raiz>0.05f&&raiz<0.5f)
						    	readyToShot = true;
							
							
							if(raiz  < 0.05f){	
								readyToShot = false;
								// Shadow scale grows with the pull: 0.27 + 0.58 * 0.5 = 0.56 at
								// half pull.
								sombra.setScale(0.27f+(0.58f * raiz));
								vectorX = pValueX;
								vectorY = pValueY;
							}					
							else{
								if(readyToShot){	
	
								sombra.setScale(0.27f+(0.58f * raiz));
								vectorX = pValueX;
								vectorY = pValueY;

							}	
									
							}
							
								vectorX = pValueX;
								vectorY = pValueY;
					}
	
				}
					
				@Override
				public void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl) {
					
				}
		});
		
		// Base and knob are hidden, so the player drags from the chapa with no visible stick.
		this.analogOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		this.analogOnScreenControl.getControlBase().setVisible(false);
		this.analogOnScreenControl.getControlKnob().setVisible(false);
		this.analogOnScreenControl.refreshControlKnobPosition();
		
		// As child scene, the stick receives touches ahead of the main scene.
		this.mScene.setChildScene(this.analogOnScreenControl);
		 
	}

	private void beginPlayingGame() {
	}

	private void initMenu()
	{
		// Builds the challenge menu in the scene: background, hidden play area, challenge image
		// and arrows, sound toggle, turn and difficulty icons, totals and the progress bar.
		jugando = false;
	
        menu = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.menuTextureRegion, this.getVertexBufferObjectManager());
        
        // Hidden rectangle over the play button of the menu image.
        play  = new Rectangle(517, 355, 220, 79,this.getVertexBufferObjectManager())
        {
               public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
               {
            	   if (pSceneTouchEvent.isActionDown())
                   {
                	   play.setAlpha(0.8f);
                   }
            	   // Starts only on finger-up and only for an unlocked challenge. It saves the
            	   // index for the next launch, removes every menu piece, then calls crearGame.
            	   if(pSceneTouchEvent.isActionUp()&&!estaBloqueado(reto))
                   {
                	   
                	   menu.setVisible(false);
                	   play.setVisible(false);
                	   mScene.detachChild(menu);
                	   mScene.detachChild(play);
                	   ponerJugando(reto.getReto());  
                	   
                	   quitarchapaTurnoMenu();
                	   
                	   play.setAlpha(1.0f);
                	   mScene.unregisterTouchArea(play);
                	   mScene.unregisterTouchArea(flechaIzq);
                	   mScene.detachChild(flechaIzq);                	   
                	   mScene.unregisterTouchArea(flechaDer);
                	   mScene.detachChild(flechaDer);
                	   mScene.unregisterTouchArea(selSound);
                	   mScene.detachChild(sel3);                	   
                	   mScene.detachChild(retoIm1);
                	   mScene.detachChild(retoIm2);
                	   mScene.detachChild(retoIm3);
                	   mScene.detachChild(retoIm4);
                	   mScene.detachChild(goles);
                	   mScene.detachChild(numReto);
                	   mScene.detachChild(totalRetos);
                	   mScene.detachChild(totalStars);
                	   mScene.detachChild(progresBar);
                	   mScene.detachChild(progresDifer);                	  
                	   
                	   crearGame();                	   
                   }
                  return true;
               }
        };
        // Black, alpha 0.1, and hidden.
        this.play.setColor(0, 0, 0);
        
        this.play.setAlpha(0.1f);
        play.setVisible(false);
        mScene.registerTouchArea(play);
        mScene.attachChild(play);
        
        
        
        this.mScene.attachChild(menu);	
        
        initMenuRectangles();     
        initChapaTurnoMenu();       
       
        // Long initial strings reserve character capacity for titles and totals set below.
        goles = new Text(220, 103, this.mStrokeFontGoles, "Hello AndEngine!\nYou can even have multilined text!", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
        numReto = new Text(220, 180, this.mStrokeFontNumReto, "Hello AndEngine!\nYou can even have multilined text!", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
        totalRetos = new Text(129, 327, this.mStrokeFontGoles, "Hello AndEngine!\nYou can even have multilined text!", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
        totalStars = new Text(325, 327, this.mStrokeFontGoles, "Hello AndEngine!\nYou can even have multilined text!", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
          
        prefs = getSharedPreferences(parametros, Context.MODE_PRIVATE);
        // Shown as goals/attempts, for example "3/7", with the pass total beside it.
        int cont = prefs.getInt("trainingMarcados", 0);
        int tot = prefs.getInt("trainingJugados", 0);
        
       
        String s = "" + Integer.toString(cont) + "/" + Integer.toString(tot);
        
        totalRetos .setText(s);
        
        prefs = getSharedPreferences(parametros, Context.MODE_PRIVATE);
        int numPases = prefs.getInt("trainingNumPases", 0);
        
        totalStars.setText(Integer.toString(numPases));
        
        totalRetos.setColor(Color.WHITE);
        totalStars.setColor(Color.WHITE);
        
        mScene.attachChild(totalRetos);
        mScene.attachChild(totalStars);
        
        goles.setText(reto.getTitulo());
        goles.setPosition(400-(goles.getWidth()/2),103);
        numReto.setText(reto.getRomano());
        mScene.attachChild(goles);
        mScene.attachChild(numReto);
        
        prefs = getSharedPreferences(parametros, Context.MODE_PRIVATE);
        // Bar width capped at 408 px, so starting at x 50 it ends by x 458.
        int progreso = prefs.getInt("trainingProgreso", 0);
        if(progreso>408)
        	progreso=408;
        // Saved progress already includes the last change. A gain is drawn inside the bar:
        // progress 100 with +9 gives white 50..141 and green 141..150. A loss is drawn past it:
        // progress 100 with -3 gives white 50..150 and red 150..153.
        int diferencia = prefs.getInt("trainingDiferencia", 0);
        progresBar= new Rectangle (50, 416, progreso+diferencia, 21,this.getVertexBufferObjectManager());
        if(diferencia>0)
        	progresBar= new Rectangle (50, 416, progreso-diferencia, 21,this.getVertexBufferObjectManager());
        else{
        	progresBar= new Rectangle (50, 416, progreso, 21,this.getVertexBufferObjectManager());
        }
        progresDifer =  new Rectangle (progresBar.getX()+ progresBar.getWidth(), 416, diferencia, 21, this.getVertexBufferObjectManager());
        
        if(diferencia>0){
        	progresDifer =  new Rectangle (progresBar.getX()+ progresBar.getWidth(), 416, diferencia, 21, this.getVertexBufferObjectManager());
		    progresDifer.setColor(Color.GREEN);
		    progresDifer.setAlpha(0.7f);
        }
        if(diferencia<0){
        	progresDifer =  new Rectangle (progresBar.getX()+ progresBar.getWidth(), 416, 0-diferencia, 21, this.getVertexBufferObjectManager());
		    progresDifer.setColor(Color.RED);
		    progresDifer.setAlpha(0.7f);
        }
    
        progresBar.setColor(Color.WHITE);
        progresBar.setAlpha(0.7f);       
           
        mScene.attachChild(progresBar);     
        mScene.attachChild(progresDifer);
        
        // The difference is cleared once drawn, so each change shows on one menu visit only.
        SharedPreferences.Editor editor = prefs.edit();  
  	  	editor.putInt("trainingDiferencia", 0);
  	  	editor.commit();
        
	}

	public void deletePase() {
		// Removes the pass marker from the scene; initPase then makes a new one.
		mScene.detachChild(pase);
		
	}
	
	private void initChapas()
	{
		// Density 1, elasticity 0.5, friction 0.5, shared by every chapa body.
		final FixtureDef carFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		
		for(int i = 0; i < reto.getNumJugadores();i++)
		{
				// Index copied into a final for the touch and physics closures below.
				final int select = i;
				
				float x = reto.getJugador()[i].getX();
				float y = reto.getJugador()[i].getY();
				
				casa[i] = new AnimatedSprite(x,y, this.chapaLocalTextureRegion, this.getVertexBufferObjectManager()){
						
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(enZoom)
						return false;
					// Selection works only before the turn's shot; it rebuilds the shot buttons
					// and stick for the new chapa and resets the shot kind.
					if (pSceneTouchEvent.isActionDown() && lanzando1 == false)
		            {
						quitarShotLocal();	
						chapaSelectCasa = select;
						initShotImaLocal();				
						initOnScreenControls();
						colocarStick();
						tiroSelect = 2;
		            }
					
					return true;
				}
			
				
				};
				// Random start rotation of 0..179 degrees.
				Random rand = new Random();														
				int vol = rand.nextInt(180);
			
				casa[i].setRotation(vol);
		        mScene.registerTouchArea(casa[i]);
		        
		        estaSacando=false;
		        
		        // The 64 px sprite at 0.625 becomes 40 px; the circle body is created after
		        // scaling.
		        casa[i].setScale(0.625f);
		       
		       
		        casaBody[i] = PhysicsFactory.createCircleBody(this.mPhysicsWorld, casa[i], BodyType.DynamicBody, carFixtureDef);
		        casa[i].stopAnimation(2);
		        
		        // Surface 0 damps most and surface 2 least, so chapas slide farthest on surface 2.
		        if(reto.getSuperficie()==0)
		        {
		        	casaBody[i].setLinearDamping(2.2f);
			        casaBody[i].setAngularDamping(3);
		        }
		        if(reto.getSuperficie()==1)
		        {
		        	casaBody[i].setLinearDamping(1.8f);
			        casaBody[i].setAngularDamping(2);
		        }
		        if(reto.getSuperficie()==2)
		        {
		        	casaBody[i].setLinearDamping(1.2f);
			        casaBody[i].setAngularDamping(1.2f);
		        }

		       
		        // The connector copies the body's position and rotation onto the sprite, and this
		        // onUpdate runs for each home chapa on every update.
		        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(casa[i], casaBody[i], true, true)
		        {
		               @Override
		               public void onUpdate(final float pSecondsElapsed)
		               {
		                   super.onUpdate(pSecondsElapsed);
		                 
		                 // Any overlap with the ball counts as a touch for pass detection.
		                 if(casa[select].collidesWith(balon))
		                  tocoBola = true;
		                   
		              
		                   // First contact sets ultimoEnTocar to 1, which ends foul checks for
		                   // this touch and lets the ball callback track its movement.
		                   if(casa[select].collidesWith(balon)&&ultimoEnTocar!=1)
		                   {
		                   
		                	   ultimoEnTocar = 1;
		                	   Vector2 v = casaBody[select].getLinearVelocity();
		                	   v.scl(0.1f);
		                   }
		                   
		                  
		                 final Vector2 distanciaBalon = Vector2Pool.obtain(0, 0);
		               
		            	 // Every home connector tests the selected chapa's velocity, not its own.
		            	 final Vector2 normalizedVelocityX = Vector2Pool.obtain(casaBody[chapaSelectCasa].getLinearVelocity());
		                 
		                // Once the shot chapa's speed is below 0.001 on both axes, either way, it no
		                // longer counts as moving.
		                if(Math.abs(normalizedVelocityX.x)<0.001f&&Math.abs(normalizedVelocityX.y)<0.001f&&enMovimiento&&lanzando1)
			                 {
		                	 	enMovimiento = false;
		                	 }
		                	 
		               // A fast hit on a moving rival before touching the ball is a foul
		               for(int i = 0; i < reto.getNumEnemigos();i++){
		                	 	 if(casa[chapaSelectCasa].collidesWith(fuera[i])&&enMovimiento)
				                 {
		                			 final float x = casaBody[chapaSelectCasa].getLinearVelocity().x;
			                		 final float y = casaBody[chapaSelectCasa].getLinearVelocity().y;
			                		 
			                		 float raiz = (float) Math.sqrt(x*x + y*y);
			             
					                 final float xe = fueraBody[i].getLinearVelocity().x;
			                	     final float ye = fueraBody[i].getLinearVelocity().y;
			                	     float raizEnemy = (float) Math.sqrt(xe*xe + ye*ye);
			               
				                	 final float jugX = fuera[i].getX()+32;
				                	 final float jugY = fuera[i].getY()+32;
				                	 						                		
			                		 final Vector2 l = Vector2Pool.obtain(jugX,jugY); 
				                	 final Vector2 m = Vector2Pool.obtain(balon.getX()+20,balon.getY()+20); 
				                	 final  float distance = l.dst(m);
				                	 
				                	 boolean seMovio = false;
			                				                						                					                 
				                	 // posBolaX and posBolaY are the ball position plus 8 from the
				                	 // last turn change, and any difference counts as moved.
				                	 // Before the first turn change both are 0, so unless the ball
				                	 // sits at (-8, -8) it reads as moved and no card is shown on
				                	 // the opening touch.
				                	 if(balon.getX()+8 == posBolaX&&balon.getY()+8 == posBolaY)
				                		 seMovio = false;
				                	 else
				                		 seMovio = true;
				                	 
				                	 
				                	 // A card needs all of these: own speed above 1.5, no home
				                	 // touch yet, ball still, the rival's position plus 32 over 20
				                	 // px from the ball's plus 20, the ball at its reference
				                	 // point, and rival speed above 1. Own velocity (1.2, 0.9) has
				                	 // speed 1.5, not above, so no card.
				                	 if(raiz>1.5f&&ultimoEnTocar!=1&&!bolaEnMovimiento
				                			 &&distance>20&&!seMovio&&raizEnemy>1)
				                	 {
				                   		final float centerX = fuera[i].getX() + 32;
				                		final float centerY = fuera[i].getY() + 32;
				                		if(Locale.getDefault().getLanguage().equals("es"))
				            	    	textoInfo.setText("TARJETA AMARILLA");
				                		else
				                			textoInfo.setText("YELLOW CARD");
				                		
				                		 textoInfo.setPosition(400-(textoInfo.getWidth()/2),50);
                				   
				                		// espera is put past timeEspera and cargaFin set, so the
				                		// timer skips the end-of-shot check and goes to
				                		// evaluation.
				                		espera = timeEspera+1;
				                		quitarInfo = 0;
				                		pasoAlgo = true;
				                		cargaFin = true;
				                		huboTarjeta = true;
				                		reproducirSonido(2, 0.2f);
				                	 }
				                	 
				                	 
				                	 // Any event resets the world on this update and sets evento,
				                	 // so the ball callback stops its checks.
				                	 if(pasoAlgo)
    	            				   {
    	            					   quitarInfo=0;    	            					    
    	            					    mPhysicsWorld.reset();
    	            					    evento = true; 
     	            				   }	            				   
				                 }
		                	}	
		               }
		           });
		        mScene.attachChild(casa[i]);			
				
		}
		
		for(int i = 0; i < reto.getNumEnemigos();i++)
		{
				float x = reto.getEnemigo()[i].getX();
				float y = reto.getEnemigo()[i].getY();
				
				// Rivals get no touch handler; they only move when hit.
				fuera[i] = new AnimatedSprite(x,y, this.chapaFueraTextureRegion, this.getVertexBufferObjectManager());
					
				Random rand = new Random();														
				int vol = rand.nextInt(180);
			
				// Rotation in -180..-1 degrees.
				fuera[i].setRotation(vol-180);
				fuera[i].setScale(0.625f);
				fueraBody[i] = PhysicsFactory.createCircleBody(this.mPhysicsWorld, fuera[i], BodyType.DynamicBody, carFixtureDef);
								
				// The first rival uses frame 0 and heavier damping on each surface (4, 3.2, 2.5
				// against 2.2, 1.8, 1.2 for the others).
				if( i == 0)
					fuera[i].stopAnimation(0);
				else
					fuera[i].stopAnimation(1);
				
				
				if( i == 0){
					
					if(reto.getSuperficie()==0){
			        	fueraBody[i].setLinearDamping(4);
						fueraBody[i].setAngularDamping(4);
					}
		
					
					if(reto.getSuperficie()==1){
			        	
						fueraBody[i].setLinearDamping(3.2f);
						fueraBody[i].setAngularDamping(3);
					}
					if(reto.getSuperficie()==2){
			        	
						fueraBody[i].setLinearDamping(2.5f);
						fueraBody[i].setAngularDamping(2);
					}
					
				}
				else{
					if(reto.getSuperficie()==0){
			        	fueraBody[i].setLinearDamping(2.2f);
						fueraBody[i].setAngularDamping(3);
					}
		
					
					if(reto.getSuperficie()==1){
			        	
						fueraBody[i].setLinearDamping(1.8f);
						fueraBody[i].setAngularDamping(2);
					}
					if(reto.getSuperficie()==2){
			        	
						fueraBody[i].setLinearDamping(1.2f);
						fueraBody[i].setAngularDamping(1.2f);
					}
					
				}
		       
		        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(fuera[i], fueraBody[i], true, true)
		        {
		               @Override
		               public void onUpdate(final float pSecondsElapsed)
		               {
		                   super.onUpdate(pSecondsElapsed);
		                  	      	         
		                   final Vector2 distanciaBalon = Vector2Pool.obtain(0,0);                  
		            	 final Vector2 normalizedVelocityX = Vector2Pool.obtain(fueraBody[chapaSelectFuera].getLinearVelocity());
		            	  // Tests the rival at chapaSelectFuera, comparing signed velocity
		            	  // components with 0.001, and only while lanzando2 is set.
		            	  if(normalizedVelocityX.x<0.001f&&normalizedVelocityX.y<0.001f&&enMovimiento&&lanzando2)
		                   {
		                	       enMovimiento = false;
		                   }
		               }
		
		           });
		        mScene.attachChild(fuera[i]);			
		}
        
		// Re-attached last, so the goal draws above the chapas.
		mScene.detachChild(porterias);
    	mScene.attachChild(porterias);

		
	}
	
	private void initShotImaLocal()
	{
		// Three shot-kind buttons on the HUD at y 45, 85 and 125, plus a highlight at 85 that
		// matches the default tiroSelect 2. At 0.14 scale about its centre, each 300 px image
		// shows about 42 px centred at x = 45 - 175 + 150 = 20.
		int x = 45;
		int y = 45;
				
		shotCasa1 = new  Sprite(x-175, y, 300, 300, this.shotCasa1Region, this.getVertexBufferObjectManager()){
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {				
							final boolean fue;
							if (pSceneTouchEvent.isActionDown()){
								// Tapping moves the highlight to this button and sets tiroSelect,
								// with a click only when the kind changes; every finger-down on a
								// button is consumed.
								if(tiroSelect!=1)
								{
								selShot.setPosition(this.getX(), this.getY());
								tiroSelect = 1;
								reproducirSonido(11, 0.1f);
								}
								fue=true;}
							else{
								fue=false;}
							
							return fue;
						}};	
		
		shotCasa2= new  Sprite(x-175, y+40, 300, 300, this.shotCasa2Region, this.getVertexBufferObjectManager()){
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {				
							final boolean fue;
							if (pSceneTouchEvent.isActionDown()){
								if(tiroSelect!=2)
								{
								selShot.setPosition(this.getX(), this.getY());
								tiroSelect = 2;
								reproducirSonido(11, 0.1f);
								}
								fue=true;}
							else{
								fue=false;}
							
							return fue;
						}};
		shotCasa3 = new  Sprite(x-175, y+80, 300, 300, this.shotCasa3Region, this.getVertexBufferObjectManager()){
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {				
							final boolean fue;
							if (pSceneTouchEvent.isActionDown()){
								if(tiroSelect!=3)
								{
								selShot.setPosition(this.getX(), this.getY());
								tiroSelect = 3;
								reproducirSonido(11, 0.1f);
								}
								fue=true;}
							else{
								fue=false;}
							
								
							return fue;
						}};			
			

		
			shotCasa1.setRotation(0);
			shotCasa2.setRotation(0);
			shotCasa3.setRotation(0);
						
			shotCasa1.setScale(0.14f);
			shotCasa2.setScale(0.14f);
			shotCasa3.setScale(0.14f);
			
			shotCasa1.setAlpha(0.8f);
			shotCasa2.setAlpha(0.8f);
			shotCasa3.setAlpha(0.8f);
			
		// Attached to the HUD, so they stay fixed on screen while the camera scrolls and zooms.
		hud.registerTouchArea(shotCasa1);
		hud.registerTouchArea(shotCasa2);
		hud.registerTouchArea(shotCasa3);
		hud.attachChild(shotCasa1);
		hud.attachChild(shotCasa2);
		hud.attachChild(shotCasa3);
		
		y = 85;
		selShot = new  Sprite( x-175,y, 300, 300, this.selShotTextureRegion, this.getVertexBufferObjectManager());
		selShot.setScale(0.14f);
		
		hud.attachChild(selShot);
	
		
	}
	
	
	private void quitarShotLocal()
	{
		// Removes the shot buttons and highlight; called before each rebuild and when the attempt
		// or turn ends.
		hud.unregisterTouchArea(shotCasa1);
		hud.unregisterTouchArea(shotCasa2);
		hud.unregisterTouchArea(shotCasa3);
		hud.detachChild(shotCasa1);
		hud.detachChild(shotCasa2);
		hud.detachChild(shotCasa3);
		hud.detachChild(selShot);
		
	}
	
	private void quitarChapasLocal()
	{		
		// Drops only the touch areas of the home chapas, which stay in the scene.
		for(int i = 0; i < reto.numJugadores;i++)
			mScene.unregisterTouchArea(casa[i]);
					
	}
	
	private boolean estaBloqueado(Training r)
	{
		// Lock state is the saved flag under the challenge's preference key, or the Training
		// default when none is saved.
		prefs = getSharedPreferences(parametros, Context.MODE_PRIVATE);
		return prefs.getBoolean(r.getNombrePref(), r.isBloqueado());
	}
	
	private void ponerJugando(int p)
	{				
  	  	// Saves the challenge index so onCreateScene reopens it on the next launch.
  	  	SharedPreferences.Editor editor  = prefs.edit();  
  	  	editor.putInt("trainingJugando", p);
  	  	editor.commit();			
		
	}

	
	private void initMenuRectangles()
	{
	
		retoIm1 = new Sprite(211, 90, 379, 124, this.reto1TextureRegion, this.getVertexBufferObjectManager());
		retoIm2 = new Sprite(211, 90, 379, 124, this.reto2TextureRegion, this.getVertexBufferObjectManager());
		retoIm3 = new Sprite(211, 90, 379, 124, this.reto3TextureRegion, this.getVertexBufferObjectManager());
		retoIm4 = new Sprite(211, 90, 379, 124, this.reto4TextureRegion, this.getVertexBufferObjectManager());
		retoIm1.setVisible(false);
		retoIm2.setVisible(false);
		retoIm3.setVisible(false);
		retoIm4.setVisible(false);
	
       // retoIm1 shows a locked challenge. An unlocked one shows the image for its surface: 0
       // gives retoIm3, 1 gives retoIm2 and 2 gives retoIm4.
       if(estaBloqueado(reto))retoIm1.setVisible(true);
        else{
        
        if(reto.getSuperficie()==0)	retoIm3.setVisible(true);     
   		if(reto.getSuperficie()==1)	retoIm2.setVisible(true);  
   		if(reto.getSuperficie()==2)	retoIm4.setVisible(true);
        }  
        
        
        mScene.attachChild(retoIm1);
        mScene.attachChild(retoIm2);
        mScene.attachChild(retoIm3);
        mScene.attachChild(retoIm4);
        
		this.flechaIzq = new Sprite(75, 91, 124, 124, this.flechaIzqTextureRegion, this.getVertexBufferObjectManager())
        {
               public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
               {
            	boolean fue = true;
                   if (pSceneTouchEvent.isActionDown())
                   {                
                	   flechaDer.setAlpha(1.0f);
                	   // The left arrow fades itself when this move lands on challenge 1, and the
                	   // right arrow is restored.
                	   if(reto.getReto()-1==1) this.setAlpha(0.2f);
                	   
                	   if(reto.getReto()>1)
                	   {
                	
                    	   // On the UI thread, a loaded interstitial is shown when nextInt(20)
                    	   // returns 1, a 1-in-20 chance per move.
                    	   runOnUiThread(new Runnable() {
                               public void run() {

                                   int voleo = new Random().nextInt(20); 
                                   if(interstitial.isLoaded()&&voleo == 1)
                                      interstitial.show();

                               }
                            });
                    	   // Old icons are removed before reto is replaced, because the removal
                    	   // loops over the old challenge's touch count.
                    	   quitarchapaTurnoMenu();              
                    	   int r = reto.getReto();  
                    	   reto = new Training(r-1);
                    	   goles.setText(reto.getTitulo());               	   
                    	   goles.setPosition(400-(goles.getWidth()/2),103);
                    	   numReto.setText(reto.getRomano());  
                    	   retoIm1.setVisible(false);
                    	   retoIm2.setVisible(false);
                    	   retoIm3.setVisible(false);
                    	   retoIm4.setVisible(false);                    	   
                    	   initChapaTurnoMenu();
                    	   
                    	   if(estaBloqueado(reto))retoIm1.setVisible(true);
                    	   else {
                    	   if(reto.getSuperficie()==0)	retoIm3.setVisible(true);     
                    	   if(reto.getSuperficie()==1)	retoIm2.setVisible(true);  
                    	   if(reto.getSuperficie()==2)	retoIm4.setVisible(true);  
                    	   }
                    	    
                    	   reproducirSonido(11, 0.1f);
                	   }
                	   else{fue=false;}
                   }
                   else
                   {fue=false;}
                  
                   return fue;
               }
        };
       if(reto.getReto()==1)this.flechaIzq.setAlpha(0.2f);
        
        mScene.attachChild(this.flechaIzq);
        mScene.registerTouchArea(this.flechaIzq);
        

		this.flechaDer = new Sprite(603, 91, 124, 124, this.flechaDerTextureRegion, this.getVertexBufferObjectManager())
        {
               public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
               {
                   if (pSceneTouchEvent.isActionDown())
                   {             
                	   flechaIzq.setAlpha(1.0f);
                	
                	   // Right arrow mirrors the left: it fades when this move reaches the last
                	   // challenge and has a 1-in-15 ad chance.
                	   if(reto.getReto()+1==reto.getNumRetos())this.setAlpha(0.2f);
                	  
                	   if(reto.getReto()<reto.getNumRetos())
                	   {
                		   
                	   runOnUiThread(new Runnable() {
                           public void run() {

                               int voleo = new Random().nextInt(15); 
                               if(interstitial.isLoaded()&&voleo == 1)
                                  interstitial.show();

                           }
                        });
                    	  	  quitarchapaTurnoMenu();                         	   
                	   
                    	   int r = reto.getReto();
                    	   reto = new Training(r+1);
                    	   
                    	   goles.setText(reto.getTitulo());                 	   
                    	   goles.setPosition(400-(goles.getWidth()/2),103);
                    	   numReto.setText(reto.getRomano());
                    	   retoIm1.setVisible(false);
                    	   retoIm2.setVisible(false);
                    	   retoIm3.setVisible(false);
                    	   retoIm4.setVisible(false); 
                    	   initChapaTurnoMenu();
                    	   if(estaBloqueado(reto))retoIm1.setVisible(true);
                    	   else {
                    	   if(reto.getSuperficie()==0)	retoIm3.setVisible(true);     
                    	   if(reto.getSuperficie()==1)	retoIm2.setVisible(true);  
                    	   if(reto.getSuperficie()==2)	retoIm4.setVisible(true);  
                    	   }
                    	   
                    	  reproducirSonido(11, 0.1f);
                    	   return true;                	   
                	   }
                	   else return false;
                   }
                   else
                   return false;
               
                  
               }
        };
        if(reto.getReto()==reto.getNumRetos())this.flechaDer.setAlpha(0.2f);
        mScene.attachChild(this.flechaDer);
        mScene.registerTouchArea(this.flechaDer);
        

		// sel3 marks sound as off, so it is visible exactly when musica is false.
		this.sel3 = new Sprite(682, 11, 82, 102, this.sel3TextureRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(this.sel3);
           
         // Hidden hit area around sel3. It flips musica, saves it and plays a click; since
         // reproducirSonido reads the new value, the click is heard only when sound is turned on.
         selSound = new Rectangle (660, 56, 82, 102, this.getVertexBufferObjectManager()){
               public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
               {                  
	     		       if (pSceneTouchEvent.isActionDown())
	     		       {	     		    	 
	     		    	 if(musica)
	     		    	 {
	     		    		 sel3.setVisible(true);
            				   musica = false;
	     		    	 }
	     		    	 else{
	     		    		sel3.setVisible(false);	   
	     		    		musica = true;     		    		
	     		    	 }
	     		    	ponerMusica(musica);
	     		        reproducirSonido(11, 0.1f);	
	     		       }
		              else
		           	   {
		                    return false;
		           	   }
	     		      
               return true;
               }
              
        };
            
        mScene.registerTouchArea(selSound);  
        
        if(musica)
            sel3.setVisible(false);	
        else sel3.setVisible(true);
		
	}
    
	private void ponerMusica(boolean b){
		// Saves the sound flag that onCreateScene reads on the next launch.
		SharedPreferences.Editor editor  = prefs.edit();  
	  	editor.putBoolean("musica", b);
	  	editor.commit();    
	}
	
	

	private void initChapasLocal()
	{
		// Gives every home chapa its touch area back after a pinch or turn change.
		for(int i = 0; i < reto.getNumJugadores();i++)
			mScene.registerTouchArea(casa[i]);		
					
	}
	
	
	private void jumpFace(int dir)
	{
			   // Shot velocity is opposite the last stick pull, with 0.01 added and scaled by 23:
			   // a pull of (0.4, -0.3) gives (-8.97, 7.13). raiz, the pull strength, sets the hit
			   // sound volume.
			   final Vector2 velocity = Vector2Pool.obtain((-vectorX+0.01f )*23,(-vectorY+0.01f)*23);				 
			   float raiz = (float) Math.sqrt(vectorX*vectorX + vectorY*vectorY);
			   
	           // Forces are cleared before the new velocity is set.
	           mPhysicsWorld.clearForces();
	           // Kind 1 adds spin +5 and an impulse of 3, kind 3 the opposite, and kind 2 neither.
	           // Sound 4 plays for chapa 0 and sound 5 for the others.
	           if(dir==1)
	           {
	        	   	   casaBody[chapaSelectCasa].setLinearVelocity(velocity);
	        	   	   casaBody[chapaSelectCasa].setAngularVelocity(5);	
	        	   	   casaBody[chapaSelectCasa].applyAngularImpulse(3, true);              	   	 

	        	   	   if(chapaSelectCasa == 0)
    	    		   reproducirSonido(4, raiz);             				
    	    		   else
    	    		   reproducirSonido(5, raiz);             		  

	           }
	        	   
	          
	           if(dir==2){
	        	   	casaBody[chapaSelectCasa].setLinearVelocity(velocity);
	        	
	        	   	if(chapaSelectCasa == 0)
	    	    		   reproducirSonido(4, raiz);             				
	    	    		   else
	    	    		   reproducirSonido(5, raiz);       
	           }
	           
	           if(dir==3)
	           {
	        	   casaBody[chapaSelectCasa].setLinearVelocity(velocity);
	        	   casaBody[chapaSelectCasa].setAngularVelocity(-5);
	        	   	casaBody[chapaSelectCasa].applyAngularImpulse(-3, true); 
	        	   	if(chapaSelectCasa == 0)
    	    		   reproducirSonido(4, raiz);             				
    	    		   else
    	    		   reproducirSonido(5, raiz);             		     
	           }
	           Vector2Pool.recycle(velocity);
	           
	           
	           // The stick is moved far off-screen, so it takes no input until
	           // initOnScreenControls builds a new one.
	           analogOnScreenControl.setPosition(2000, 2000);
	           enMovimiento = true; 
	        	// Re-attaching the goal keeps it drawn above the moving chapa.
	        	mScene.detachChild(porterias);
	        	mScene.attachChild(porterias); 
		
	}
	

	private int dameTrainingMarcados() {
		// Saved goals counter, 0 if none, which the ball callback raises on each goal.
		prefs = getSharedPreferences(parametros, Context.MODE_PRIVATE);       
		return prefs.getInt("trainingMarcados", 0);
	}
	
	private void initBalon() {

			// Creates the ball at the challenge's position with a circle body and a callback that
			// detects goals, balls out of play and ball movement.
			int x = reto.getBalonX();
			int y = reto.getBalonY();
			
			// Surfaces 0 and 1 use the plain ball; surface 2 uses its own ball image at alpha 0.7.
			if(reto.getSuperficie() == 0||reto.getSuperficie()==1){
					balon = new Sprite(x, y, 32, 32, mBoxTextureRegion, this.getVertexBufferObjectManager());
			}
			
			if(reto.getSuperficie() == 2){
					balon = new Sprite(x,y, 32, 32, mBoxNieveTextureRegion, this.getVertexBufferObjectManager());
					balon.setAlpha(0.7f);
			}
	
		         
			// The 32 px sprite at 0.625 becomes 20 px before the body is created from it.
			balon.setScale(0.625f); 
		        
		    final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(0.8f, 0.5f, 0.5f);   
		    this.balonBody = PhysicsFactory.createCircleBody(this.mPhysicsWorld, balon, BodyType.DynamicBody, boxFixtureDef);
		       		    
		        // Default damping, replaced by the surface branch that matches.
		        balonBody.setLinearDamping(1.7f);
		        balonBody.setAngularDamping(1.3f);
		        
		        if(reto.getSuperficie()==0)
		        {
		        	balonBody.setLinearDamping(1.8f);
		        	balonBody.setAngularDamping(1.6f);
		        }
		        if(reto.getSuperficie()==1)
		        {
		        	balonBody.setLinearDamping(1.6f);
		        	balonBody.setAngularDamping(1.3f);
		        }
		        if(reto.getSuperficie()==2)
		        {
		        	balonBody.setLinearDamping(1.2f);
		        	balonBody.setAngularDamping(1f);
			     }
	    	
		     this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(balon, balonBody, true, true)
		        {
		               @Override
		               public void onUpdate(final float pSecondsElapsed)
		               {
		            	   super.onUpdate(pSecondsElapsed);	
		            	   
		            	   // Once evento is set, none of the checks below run for the rest of the
		            	   // attempt.
		            	   if(evento==false){
		            	   // A goal is the ball overlapping the hidden golDer line. huboGol and
		            	   // cargaFin make it count once, and the menu title text is set to a
		            	   // success message.
		            	   if(balon.collidesWith(golDer)&&huboGol == false&&cargaFin == false)
		                   {
		            		   	
		            		   	huboGol = true;	            		   	
		            		   	
		                		goles.setText("RETO SUPERADO");
		                		cargaFin  = true;		            	
	            		   
		                		// Goals counter plus one is saved; the menu shows it as the
		                		// numerator.
		                		int marcados = dameTrainingMarcados();
		                		marcados++;
		    					textoInfo.setText("GOAL!!!");
		    					textoInfo.setPosition(400-(textoInfo.getWidth()/2),50);
			                	reproducirSonido(9, 0.3f);
			                	espera = timeEspera+1;
			                	SharedPreferences.Editor editor = prefs.edit();  
			                	editor.putInt("trainingMarcados", marcados);
			                	editor.commit();
		                   
		                   }
		            	    		            	   
		            	   // Touching a touchline or a corner line ends the attempt as a lost
		            	   // ball.
		            	   if(balon.collidesWith(bandaSup)&&cargaFin == false)
		            	   {
		            		   
		            		   textoInfo.setText("YOU´VE LOST THE BALL");
		    				   textoInfo.setPosition(400-(textoInfo.getWidth()/2),50);
		    				   reproducirSonido(9, 0.1f);
	            			   pasoAlgo = true;
	            			   cargaFin = true;
	            			   espera = timeEspera+1;
		            	   }
		            	   if(balon.collidesWith(bandaInf)&&cargaFin == false)
		            	   {	
		            		   textoInfo.setText("YOU´VE LOST THE BALL");
		    				   textoInfo.setPosition(400-(textoInfo.getWidth()/2),50);
		    				   reproducirSonido(9, 0.1f);		    				   
	            			   pasoAlgo = true;
	            			   cargaFin = true;
	            			   espera = timeEspera+1;
		            	   }
		            	   if(balon.collidesWith(cornerIzqInf)&&cargaFin == false)
		            	   {	
	            			   pasoAlgo = true;
	            			   cargaFin = true;	
	            			   textoInfo.setText("YOU´VE LOST THE BALL");
		    				   textoInfo.setPosition(400-(textoInfo.getWidth()/2),50);	            			   
	            			   reproducirSonido(9, 0.2f);	
	            			   espera = timeEspera+1;
		            	   }
		            	   if(balon.collidesWith(cornerDerSup)&&cargaFin == false)
		            	   {
		            		   textoInfo.setText("YOU´VE LOST THE BALL");
		    				   textoInfo.setPosition(400-(textoInfo.getWidth()/2),50);
		            		   pasoAlgo = true;
	            			   cargaFin = true;
	            			   espera = timeEspera+1;
	            			   reproducirSonido(9, 0.2f);		            			   
		            	   }
		            	   if(balon.collidesWith(cornerDerInf)&&cargaFin == false)
		            	   {		
		            		   textoInfo.setText("YOU´VE LOST THE BALL");
		    				   textoInfo.setPosition(400-(textoInfo.getWidth()/2),50);
		            		   pasoAlgo = true;
	            			   cargaFin = true;
	            			   espera = timeEspera+1;
	            			   reproducirSonido(9, 0.2f);
		            	   }

		                   final Vector2 velocity = balonBody.getLinearVelocity();

		                   // The ball counts as moving only once both components are non-zero
		                   // after a home shot, so motion along one axis alone does not set it.
		                   if((velocity.x!=0&&velocity.y!=0)&&(lanzando1||lanzando2)&&(ultimoEnTocar == 1||ultimoEnTocar == 2)&&bolaEnMovimiento==false)
		                   {
		                	   bolaEnMovimiento = true;
		                   }
		                   
		                   // While the ball moves, the pass marker sits centred on the last home
		                   // chapa within 49 px of it (centre minus 96 on a 192 px image), and it
		                   // hides while none is close.
		                   if(bolaEnMovimiento&&lanzando1&&ultimoEnTocar==1)
			               {
		                	   boolean algunoControla = false;  
		                	   
			            			for(int i = 0; i < reto.getNumJugadores();i++)
			            			{
			            				final float[] plaCoordinates = casa[i].convertLocalToSceneCoordinates(32, 32);
			            				final float plaX = plaCoordinates[0];
			            				final float plaY = plaCoordinates[1];
			            				
			            				final float[] eyeCoordinates = balon.convertLocalToSceneCoordinates(16, 16);
			            				final float balX = eyeCoordinates[0];
			            				final float balY = eyeCoordinates[1];
			          				
			            				final Vector2 l = Vector2Pool.obtain(plaX,plaY); 
			            				final Vector2 m = Vector2Pool.obtain(balX,balY); 
			            				final  float distance = l.dst(m);
			            		
			            				if(distance<(7f)*(7f))
			                			{
			            						pase.setScale(0.5f);
			            						pase.setPosition(plaX-96, plaY-96);
			            						pase.setVisible(true);
			            						algunoControla = true;
			          	            			}
			            				if(!algunoControla)
			            				pase.setVisible(false);}
			                		   }                
			                			   
		                   final Vector2 velocity2 = balonBody.getLinearVelocity();
		                  
		                   if((Math.abs(velocity2.x)<0.001f&&Math.abs(velocity2.y)<0.001f)&&(lanzando1||lanzando2)&&bolaEnMovimiento && (lanzando1 || lanzando2) && (ultimoEnTocar == 1||ultimoEnTocar == 2))
		                   {
		                	   bolaEnMovimiento=false;
		                   }
		                   
		                   // After an event, each update resets the world, sets evento and
		                   // finMatch, and clears the ball reference point.
		                   if(pasoAlgo)
	            				   {
	            					    quitarInfo=0;	            					    
	            					    mPhysicsWorld.reset();
	            					    evento = true;
	            					    finMatch = true;
	            					    posBolaX = 0;
	            					    posBolaY = 0;
	            	     }
		               }
		               }
		
		           });
		     
		     
		     mScene.attachChild(balon);
		     mScene.detachChild(porterias);
		     mScene.attachChild(porterias);
	}
	
	public void reproducirSonido(int sonido,float volumen) {
		// Plays a sound by id only when musica is on. Volumes are scaled per id: 1 and 3 by 0.2, 2
		// by 0.4, 8 by 0.5, 13 by 0.3, and 10 is fixed at 0.05. reproducirSonido(13, 1.0f) plays
		// at 0.3.
		if(musica){
			        				                      
			if(sonido == 1)
            {
                this.golSound.setVolume(volumen * 0.2f);
                this.golSound.play();	
            }
			
			if(sonido == 2)
            {
                this.tarjetaSound.setVolume(volumen * 0.4f);
                this.tarjetaSound.play();		
            }
			
			if(sonido == 3)
            {
                this.paseSound.setVolume(volumen * 0.2f);
                this.paseSound.play();		
            }
			
			if(sonido == 4)
            {
                this.chapaFuerteSound.setVolume(volumen);
                this.chapaFuerteSound.play();		
            }
			if(sonido == 5)
            {
                this.chapaFlojoSound.setVolume(volumen);
                this.chapaFlojoSound.play();		
            }
			
			if(sonido == 6)
            {
                this.balonSound.setVolume(volumen);
                this.balonSound.play();		
            }
			
			if(sonido == 7)
            {
                this.pitidoCortoSound.setVolume(volumen);
                this.pitidoCortoSound.play();		
            }	
			if(sonido == 8)
            {
                this.pitidoLargoSound.setVolume(volumen * 0.5f);
                this.pitidoLargoSound.play();		
            }
			if(sonido == 9)
            {
                // Crowd sound: one of two clips at a volume drawn from 0.005, 0.015, 0.025, 0.005
                // or 0.01, so 0.005 is twice as likely; the volumen argument is not used.
                Random rand = new Random();														
				int vol = rand.nextInt(5);
				float v = 0;
				 if(vol==0) v = 0.005f; 
				 if(vol==1) v = 0.015f;
				 if(vol==2) v = 0.025f;
				 if(vol==3) v = 0.005f;
				 if(vol==4) v = 0.01f;
				 
				 boolean aficion = rand.nextBoolean();
            	
				 if(aficion)
				 {
				 publico1.setVolume(v);
				 publico1.play();
				 }
				 else
				 {
					 publico2.setVolume(v);
					 publico2.play();					 
				 }

            }	
			if(sonido == 10)
            {
                this.corner.setVolume(0.05f);
                this.corner.play();
            }
			
			if(sonido == 11)
            {
                this.click.setVolume(volumen);
                this.click.play();
            }
			if(sonido == 12)
            {
                this.star1Sound.setVolume(volumen);
                this.star1Sound.play();
            }
			if(sonido == 13)
            {
                this.star3Sound.setVolume(volumen*0.3f);
                this.star3Sound.play();
            }
		}
	}
	
	private void initRacetrackBorders()
	{
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// Density 0 with static bodies: walls and posts never move.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
	
		paloDerArriba = new Rectangle(742, 245, 45,2, vertexBufferObjectManager); 
		paloDerAbajo = new Rectangle(742, 245+96, 45,2, vertexBufferObjectManager);
	   	
	   	// Vertical line at x 0, tested with collidesWith by the ball callback without being
	   	// attached to the scene.
	   	cornerIzqInf = new Line(0, 0, 0, 480, this.getVertexBufferObjectManager());
	   	golDer = null;

		// Position 0, 1 or 2 places the goal lower, middle or upper: the goal line at x 775 spans
		// y 247..341, 181..275 or 126..219. Touchlines, corner lines and two 45x2 posts are built
		// around it.
		if(reto.getPosicion()==0){
			
			porterias =  new Sprite(739, 235, 60, 117,  this.porteriasTextureRegion, this.getVertexBufferObjectManager());
				
		   	 golDer =  new Line(775, 247, 775, 341, this.getVertexBufferObjectManager());
			   	bandaSup = new Line(0, 25, 775, 25, this.getVertexBufferObjectManager());
			   	bandaInf = new Line(0, 480, 773, 480, this.getVertexBufferObjectManager());
			   	cornerDerSup =  new Line(775, 25, 773, 245, this.getVertexBufferObjectManager());
			   	cornerDerInf =  new Line(773, 343, 773, 480, this.getVertexBufferObjectManager());
			   
			   	paloDerArriba = new Rectangle(742, 245, 45,2, vertexBufferObjectManager); 
			   	paloDerAbajo = new Rectangle(742, 341, 45,2, vertexBufferObjectManager);
			   

		}
	    if(reto.getPosicion()==1){
			
			porterias =  new Sprite(739, 170, 60, 117,  this.porteriasTextureRegion, this.getVertexBufferObjectManager());
		
			golDer =  new Line(775, 181, 775, 275, this.getVertexBufferObjectManager());
		   	bandaSup = new Line(0, 0, 773, 0, this.getVertexBufferObjectManager());
		   	bandaInf = new Line(0, 480, 773, 480, this.getVertexBufferObjectManager());
		   	cornerDerSup =  new Line(775, 0, 775, 179, this.getVertexBufferObjectManager());
		   	cornerDerInf =  new Line(775, 277, 775, 480, this.getVertexBufferObjectManager());
		   
		   	paloDerArriba = new Rectangle(742, 179, 45,2, vertexBufferObjectManager); 
		   	paloDerAbajo = new Rectangle(742, 275, 45,2, vertexBufferObjectManager);
		   

	}
	    if(reto.getPosicion()==2){
			
			porterias =  new Sprite(739, 115, 60, 117,  this.porteriasTextureRegion, this.getVertexBufferObjectManager());
		
			golDer =  new Line(775, 126, 775, 219, this.getVertexBufferObjectManager());
		   	bandaSup = new Line(0, 0, 775, 0, this.getVertexBufferObjectManager());
		   	bandaInf = new Line(0, 455, 775, 450, this.getVertexBufferObjectManager());
		   	cornerDerSup =  new Line(775, 25, 773, 124, this.getVertexBufferObjectManager());
		   	cornerDerInf =  new Line(773, 222, 773, 455, this.getVertexBufferObjectManager());
		   
		   	paloDerArriba = new Rectangle(742, 124, 45,2, vertexBufferObjectManager); 
		   	paloDerAbajo = new Rectangle(742, 220, 45,2, vertexBufferObjectManager);
		   

	}
	   	
		// Walls follow lineas. With position 1 (lineas at (-202, -60), 1000x800), the top wall is
		// at y -65 and the bottom wall starts at x -142, y 545. The right wall is at x 803, and
		// the left wall is at x -205 with height 740.
		topOuter = new Rectangle(lineas.getX(), lineas.getY() - 5, lineas.getWidth(), 1, vertexBufferObjectManager);
		mScene.attachChild(topOuter);
		
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, topOuter, BodyType.StaticBody, wallFixtureDef);
		bottomOuter = new Rectangle(lineas.getX() + 60, lineas.getY() + 600 +5, lineas.getWidth()-60, 1, vertexBufferObjectManager);
		mScene.attachChild(bottomOuter);
	   	PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter, BodyType.StaticBody, wallFixtureDef);
	 
	   	 rightOuter = new Rectangle(lineas.getX() + lineas.getWidth() + 5, lineas.getY(), 1, lineas.getHeight(), vertexBufferObjectManager);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter, BodyType.StaticBody, wallFixtureDef);
		mScene.attachChild( rightOuter);
	   	
	   	leftOuter = new Rectangle(-205, lineas.getY(), 1, lineas.getHeight()-60, vertexBufferObjectManager);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter, BodyType.StaticBody, wallFixtureDef);
		mScene.attachChild(leftOuter);
	
		// The goal line stays hidden and has no body, so the ball passes through while
		// collidesWith still sees it.
		golDer.setVisible(false);
  	mScene.attachChild(golDer);
	   	
	   	// The posts get static bodies without being attached, so they collide but are not drawn.
	   	PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloDerArriba, BodyType.StaticBody, wallFixtureDef);
	   	PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloDerAbajo, BodyType.StaticBody, wallFixtureDef);
	   	
	   	menu.setVisible(false);
	   	// Edge strips: the lower and left ones are rotated 180 degrees, and the side strips are
	   	// squeezed to half width.
	   	publiArriba = new Sprite(-202 , lineas.getY() - 13,1002, 18, this.publiArribaTextureRegion, this.getVertexBufferObjectManager());
	   	publiArriba.setScaleY(0.4f);
	   	mScene.attachChild(publiArriba);
	   	
	   	publiAbajo = new Sprite(-202 , lineas.getY() + lineas.getHeight() - 5,1002, 18, this.publiArribaTextureRegion, this.getVertexBufferObjectManager());
	   	publiAbajo.setScaleY(0.4f);
	   	publiAbajo.setRotation(180);
	   	mScene.attachChild(publiAbajo);
	   	
	   	publiIzq = new Sprite(lineas.getX() - 12 , lineas.getY(), 18, 600, this.publiLadoTextureRegion, this.getVertexBufferObjectManager());
	   	publiIzq.setScaleX(0.5f);
	   	publiIzq.setRotation(180);
	   	
	   	mScene.attachChild(publiIzq);
	   	
	   	publiDer = new Sprite(lineas.getX() + lineas.getWidth()-3, lineas.getY(), 18, 600, this.publiLadoTextureRegion, this.getVertexBufferObjectManager());
	   	publiDer.setScaleX(0.5f);
	   	mScene.attachChild(publiDer);
		
	}

	@Override
	public void onGameCreated() {
		super.onGameCreated();
	}
	
	@Override
	  public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
	    // Menu, power or back, on press, while the engine runs: the pause overlay becomes a modal
	    // child scene in place of the stick, physics is reset during an attempt, and updates are
	    // ignored.
	    if((pKeyCode == KeyEvent.KEYCODE_MENU || pKeyCode == KeyEvent.KEYCODE_POWER || pKeyCode == KeyEvent.KEYCODE_BACK) && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
		      if(this.mEngine != null && this.mEngine.isRunning()) {
			        
			        this.mScene.setChildScene(this.mPauseScene, false, true, true);	

			        
			        // Menu and power stop the engine, leaving the pause overlay up.
			        if(pKeyCode != KeyEvent.KEYCODE_BACK){
			        	if(jugando){
			        	mPhysicsWorld.clearForces();		        	
			        	mPhysicsWorld.reset(); 
			        	}
				        System.gc(); 
				        mScene.setIgnoreUpdate(true);		        
				        this.mEngine.stop();
			        }	
			        // Back stops the engine and exits the whole process.
			        if(pKeyCode == KeyEvent.KEYCODE_BACK)
			        {	        	
			        	if(jugando){
				        	mPhysicsWorld.clearForces();		        	
				        	mPhysicsWorld.reset(); 
				        	}
				        System.gc(); 
				        mScene.setIgnoreUpdate(true);	
				        if(this.mEngine != null && this.mEngine.isRunning())
				        	this.mEngine.stop();
				    	
				        System.exit(0);   
			        }               
		        } else if(mScene != null) {
		            // With the engine stopped, the same keys resume: the stick or a clear child
		            // scene returns, updates restart and the engine starts.
		            volverControl();
		            this.mScene.setIgnoreUpdate(false);
		            
		            if(this.mEngine != null && !this.mEngine.isRunning())
		            	this.mEngine.start();
		        }
		        return true;
		    } else {
		        return super.onKeyDown(pKeyCode, pEvent);
		    }
	}   
	
	@Override
	protected void onPause() {	 		         
	        super.onPause();
	        // Once the game is loaded it freezes like the pause key: physics reset during an
	        // attempt, updates ignored, pause overlay shown, engine stopped.
	        if(this.isGameLoaded()){
	    	
	    	if(jugando){
	    		mPhysicsWorld.clearForces();		        	
	        	mPhysicsWorld.reset(); 
	        	}
	        System.gc(); 
	        mScene.setIgnoreUpdate(true);
	        mScene.setChildScene(this.mPauseScene, false, true, true);
	        
	        if(this.mEngine != null && this.mEngine.isRunning())
	        	this.mEngine.stop();
	        
	        }
   }
	
	@Override
    protected synchronized void onResume() 
    {

    	if(this!=null)
    	{super.onResume();}
    	System.gc();
    	// Restores play only after the game has loaded: stick or clear child scene, updates on,
    	// engine started.
    	if(this.isGameLoaded()){
    	volverControl();
        this.mScene.setIgnoreUpdate(false);
        
        if(this.mEngine != null && !this.mEngine.isRunning())
        	this.mEngine.start();
    	}
    }

	// The pause scene took the place of the stick: an attempt in play gets it back.
	private void volverControl() {
		if(jugando && this.analogOnScreenControl != null) {
			this.mScene.setChildScene(this.analogOnScreenControl);
		} else {
			// Outside an attempt, clearing the child scene removes the pause overlay, so menu
			// touches reach the scene again.
			this.mScene.clearChildScene();
		}
	}

	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Exits the whole process once the game had loaded.
    	if(isGameLoaded())
    		System.exit(0);
    }
}
