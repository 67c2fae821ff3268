/*
 * Runs a penalty shootout between two clubs of bottle-cap pieces on AndEngine, with Box2D physics.
 * onCreateScene reads the saved settings and shows a menu for choosing the clubs, the terrain, the
 * number of kicks and sound. Touching the play area calls crearGame, which builds the field, goal
 * walls, pieces and ball, then registers a 0.1-second timer. That timer waits for each launch to
 * settle, records goals and misses, passes the move between goalkeeper and kicker, and runs the
 * closing sequence. Aiming uses a hidden analog stick whose release launches the selected piece
 * through jumpFace. The stick listener, the physics connectors and the timer coordinate only
 * through shared fields such as turno, jugada, the lanzando flags, enMovimiento, bolaEnMovimiento,
 * hubogol and the per-round counters.
 */
package org.briberel.examples.game.racer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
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
import org.andengine.engine.camera.Camera;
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
import org.andengine.entity.scene.Scene;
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

/**
 * Single activity that holds all game state in fields: menu entities, the physics world, pieces,
 * ball, per-round counters and flags. Touch handlers, physics connectors and the game timer run on
 * the engine's update thread, while ad loading and showing are posted to the UI thread. Several
 * methods depend on others having run first, most of all on crearGame having created mPhysicsWorld
 * and the casa and fuera arrays.
 */
public class PenaltysActivity extends SimpleBaseGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================
	Vector2 freno;
	/**
	 * Logical camera size. RatioResolutionPolicy scales it to the screen and keeps the 800:480
	 * ratio. Every message is centred with the pattern 400f - width / 2, which puts its middle at
	 * half of this width.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * False while the menu shows and set true at the end of crearGame. The pause, key and
	 * back-button paths check it before touching mPhysicsWorld, because that world only exists
	 * once crearGame has run.
	 */
	boolean jugando = false;
	private static final int CAR_SIZE = 64;
	private static final int OBSTACLE_SIZE = 32;

	/**
	 * Ticks since textoInfo was last given a message. The timer adds 1 every 0.1 s, shows the text
	 * at 1 and hides it at 30, so a message stays up for about 3 seconds. Setting it to 50 at the
	 * end skips both checks, and the final message stays visible.
	 */
	private int quitarInfo = 0;
	//------------------------------------------------
	private int numPenales = 5;
	/**
	 * Kicks taken by each side in the current round. Each value is also the index of the next
	 * marker to colour in puntoLocal or puntoVisit. It is incremented after the marker is
	 * coloured, and both counters return to 0 once each side has taken numPenales kicks.
	 */
	private int numTiradosLocal = 0;
	private int numTiradosVisit = 0;
	/**
	 * Goals scored in the current round only, used for the early-finish and tie checks. They reset
	 * together with the kick counters, whereas golesLocal and golesVisitante keep the running
	 * totals shown on the scoreboard.
	 */
	private int numMetidosLocal = 0;
	private int numMetidosVisit = 0;
	//----------------------------------------------

	// ===========================================================
	// Fields
	// ===========================================================

	//puntuaciones
	private Text time;
	/**
	 * Scoreboard texts for the two totals, at y 34 for the local side and y 349 for the visitor.
	 * The ball connector updates them the moment a goal is counted.
	 */
	private Text goles;
	private Text golesVisit;
	//-------- chapas, shot, selectshot ----------
	private BitmapTextureAtlas shotCasa1Texture;
	private ITextureRegion shotCasa1Region;
	/**
	 * Three direction buttons, rebuilt before each move by initShotImaLocal or initShotImaVisit.
	 * Whichever set was built last is held in these shotCasa fields. Touching a button stores 1, 2
	 * or 3 in tiroSelect, and jumpFace turns that value into the spin given to the piece.
	 */
	private Sprite shotCasa1;
	private BitmapTextureAtlas shotCasa2Texture;
	private ITextureRegion shotCasa2Region;
	private Sprite shotCasa2;
	private BitmapTextureAtlas shotCasa3Texture;
	private ITextureRegion shotCasa3Region;
	private Sprite shotCasa3;
	private BitmapTextureAtlas selShotTexture;
	private ITextureRegion selShotTextureRegion;
	/**
	 * Highlight drawn over the chosen direction button. The button handlers move it to their own
	 * position when tiroSelect changes.
	 */
	private Sprite selShot;
	//-------- otros gráficos -----------------------
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private ITextureRegion mPausedTextureRegion;
	/**
	 * Stick that aims and launches the selected piece. initOnScreenControls creates a new one at
	 * that piece for every move and sets it as mScene's child scene. jumpFace moves it to (2000,
	 * 2000) after a launch so it cannot be used again until the next move.
	 */
	AnalogOnScreenControl analogOnScreenControl;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	private BitmapTextureAtlas mRacetrackTexture;
	private BitmapTextureAtlas flechaIzqTexture;
	private ITextureRegion flechaIzqTextureRegion;
	private BitmapTextureAtlas flechaDerTexture;
	private ITextureRegion flechaDerTextureRegion;
	Rectangle fondoBandera1;
	Rectangle fondoBandera2;
	/**
	 * Menu previews of each club's piece and flag. actualizaLocal and actualizaVisit replace them
	 * each time a club changes, after the arrow handlers have detached the old ones.
	 */
	AnimatedSprite casaMenu;
	AnimatedSprite fueraMenu;
	AnimatedSprite banderaMenu;
	AnimatedSprite banderaMenu2;
	/**
	 * Four 8-frame piece sheets packed into one atlas. Menu and match code pick the sheet from
	 * equipo / 4 and the frame from the club's getPosicionIm, so 16 clubs fit in four sheets.
	 */
	private BuildableBitmapTextureAtlas chapaLocalTexture;
	private TiledTextureRegion chapaLocalTextureRegion;
	private TiledTextureRegion chapaLocal2TextureRegion;
	private TiledTextureRegion chapaLocal3TextureRegion;
	private TiledTextureRegion chapaLocal4TextureRegion;
	private BuildableBitmapTextureAtlas chapaFueraTexture;
	private TiledTextureRegion chapaFueraTextureRegion;
	private TiledTextureRegion chapaFuera2TextureRegion;
	private TiledTextureRegion chapaFuera3TextureRegion;
	private TiledTextureRegion chapaFuera4TextureRegion;
	private BuildableBitmapTextureAtlas banderaCasaTexture;
	private TiledTextureRegion banderaCasaTextureRegion;
	private TiledTextureRegion banderaCasa2TextureRegion;
	private TiledTextureRegion banderaCasa3TextureRegion;
	private TiledTextureRegion banderaCasa4TextureRegion;
	private BuildableBitmapTextureAtlas banderaFueraTexture;
	private TiledTextureRegion banderaFueraTextureRegion;
	private BitmapTextureAtlas banderaTurnoFueraTexture;
	private ITextureRegion banderaTurnoFueraTextureRegion;
	/**
	 * Turn marker, moved to y 40 when the local side moves and to y 354 when the visitor moves.
	 * These are the heights of the two flags drawn by initBanderas.
	 */
	private Sprite banderaTurno;
	private BitmapTextureAtlas puntoPenalTexture;
	private ITextureRegion puntoPenalTextureRegion;
	/**
	 * One 20-pixel marker per kick and side. The timer tints a marker green for a goal or red for
	 * a miss at index numTirados. In sudden death only index 0 is rebuilt, and the arrays keep the
	 * length they had when the game started.
	 */
	private Sprite[] puntoLocal;
	private Sprite[] puntoVisit;
	
	private BitmapTextureAtlas sombraTexture;
	private ITextureRegion sombraTextureRegion;
	/**
	 * Aim shadow under the selected piece. The stick listener rotates it toward the stick
	 * direction, grows it and shifts its colour from green toward red as the pull increases.
	 */
	private Sprite sombra;
	private BitmapTextureAtlas paseTexture;
	private ITextureRegion paseTextureRegion;
	private Sprite pase;
	private BitmapTextureAtlas tunelTexture;
	private ITextureRegion tunelTextureRegion;

	private BitmapTextureAtlas backmenuTexture;
	private ITextureRegion backmenuTextureRegion;
	private Sprite backmenu;

	BitmapTextureAtlas porteriasTexture;
	ITextureRegion porteriasTextureRegion;

	BitmapTextureAtlas bgTexture;
	ITextureRegion bgTextureRegion;
	BitmapTextureAtlas bgTierraTexture;
	ITextureRegion bgTierraTextureRegion;
	BitmapTextureAtlas bgNieveTexture;
	ITextureRegion bgNieveTextureRegion;

	/**
	 * Raised by jumpFace when a piece is launched. The selected piece's physics connector clears
	 * it once both of that piece's velocity components fall below 0.001. The timer and the stick
	 * listener treat it as "a launched piece is still sliding".
	 */
	private boolean enMovimiento = false;
	
	/**
	 * Pieces per side. Index 0 is the piece moved in the goalkeeper step, which jumpFace launches
	 * with veloPortero and initChapas damps harder. Index 1 is the kicker.
	 */
	private int numJugCasa = 2;
	private int numJugFuera = 2;
	
	private BitmapTextureAtlas mBoxTexture;
	private BitmapTextureAtlas mBoxNieveTexture;
	private BitmapTextureAtlas mBoxEtruscoTexture;
	private ITextureRegion mBoxTextureRegion;
	private ITextureRegion mBoxNieveTextureRegion;
	private ITextureRegion mBoxEtruscoTextureRegion;

	private Sound mMusic;
	private Sound chapaFuerteSound;
	private Sound chapaFlojoSound;
	private Sound balonSound;
	private Sound pitidoCortoSound;
	private Sound pitidoLargoSound;
	private Sound golSound;
	private Sound tarjetaSound;
	private Sound paseSound;
	private Sound publico1;
	private Sound publico2;
	private Sound corner;
	private Sound click;

	/**
	 * Set by the stick listener when the local (1) or visitor (2) piece is launched; while set, a
	 * second launch in the same move is refused. At espera 40 the timer reads them to pick the
	 * hand-over branch and then clears both.
	 */
	boolean lanzando1 = false;
	boolean lanzando2 = false;
	/**
	 * Raised on the stick release that follows an armed pull. The next timer tick turns it into
	 * espera = 0, which starts the 4-second wait before the hand-over, and lowers it again.
	 */
	boolean pulsoShot = false;
	boolean evento = false;
	boolean cargaEvento = false;
	boolean paseBueno = false;
	/**
	 * True while the ball is rolling after a piece has touched it during a launch. At espera 40
	 * the timer waits for both this flag and enMovimiento to drop before it records anything.
	 */
	boolean bolaEnMovimiento = false;

	boolean tocoBola = false ;
	boolean estaSacando = true;

	boolean expulsado = false;

	//------------------------------------------
	private boolean tipoBalon;

	/**
	 * Ticks of the game timer since the last launch. pulsoShot resets it to 0, so the hand-over
	 * runs at 40, about 4 seconds after a shot. The starting value 31 makes the first setup pass
	 * run 9 ticks after kick-off. The value 41 is written so the counter has already passed 40
	 * when the series ends.
	 */
	int espera = 31;
	int esperaEvento = 0;
	/**
	 * Side whose piece last touched the ball: 0 for none in this move, 1 for local and 2 for
	 * visitor. The piece connectors set it on sprite overlap. The ball connector tracks
	 * bolaEnMovimiento only while it is 1 or 2.
	 */
	int ultimoEnTocar = 0;

	private PhysicsWorld mPhysicsWorld;
	private Scene mScene;
	private Camera mCamera;
	private StrokeFont mStrokeFont;
	private StrokeFont mStrokeFontPeque;
	private StrokeFont mStrokeFontGoles;
	private StrokeFont mStrokeFontGolesVisit;
	private StrokeFont mStrokeFontBig;
	private StrokeFont mStrokeFontPais;
	private Font mFont;
	Text textoInfo;
	Text nombrePais;
	Text nombrePais2;
	/**
	 * Pause overlay, built in onCreateScene. onKeyDown and onPause set it as mScene's child scene,
	 * which takes the stick's place until volverControl restores the stick.
	 */
	private CameraScene mPauseScene;

	private Sprite menu;
	private BitmapTextureAtlas menuTexture;
	private ITextureRegion menuTextureRegion;
	Rectangle play;

	/**
	 * Static body of the strip along the bottom edge from x 0 to 100. The field keeps it so the
	 * closing sequence can deactivate it together with the ball and posts.
	 */
	private Body tunel;
	
	/**
	 * Re-created with the ball by initBalon after every recorded kick. The body it replaces is
	 * destroyed in the timer's reset step.
	 */
	private Body balonBody;
	/**
	 * Parallel to casa and fuera: index i pairs a piece's sprite with its Box2D body.
	 * chapaSelectCasa and chapaSelectFuera index both arrays.
	 */
	private Body casaBody[];
	private Body fueraBody[];
	private Sprite balon;
	private AnimatedSprite casa[];
	private AnimatedSprite fuera[];
	private AnimatedSprite banderaLocal;
	private AnimatedSprite banderaVisit;
	Line bandaSup;
	Line bandaInf;
	Line cornerIzqSup;
	Line cornerIzqInf;
	Line cornerDerSup;
	Line cornerDerInf;
	Line golIzq;
	Line golDer;
	Rectangle leftOuter;
	Rectangle rightOuter;
	Rectangle topOuter;
	Rectangle bottomOuter;
	Rectangle bottomOuterTunel;
	Rectangle[] paseBody;
	Rectangle shotRec;
	Rectangle shotIzq;
	Rectangle shotDer;
	Rectangle tarjetaIzq;
	Rectangle tarjetaDer;
	Sprite flechaDer1;
	Sprite flechaIzq1;
	Sprite flechaDer2;
	Sprite flechaIzq2;
	/**
	 * Chosen direction, from 1 to 3, reset to the middle value 2 before each move. In jumpFace, 1
	 * and 3 add spins of opposite sign and 2 adds none.
	 */
	int tiroSelect;
	/**
	 * Built from paisSelectCasa and paisSelectFuera whenever an arrow changes the selection. They
	 * supply names, the sheet index (getEquipo) and the frame (getPosicionIm).
	 */
	Club clubLocal;
	Club clubFuera;
	/**
	 * Goal image. It is detached and re-attached after pieces and ball are added, which makes it
	 * the last child and so drawn over them.
	 */
	Sprite porterias;
	private Sprite sel1;
	private Sprite sel2;
	private Sprite sel3;
	private BitmapTextureAtlas sel3Texture;
	private ITextureRegion sel3TextureRegion;
	/**
	 * Invisible touch area over the sound option. sel3 shows in it only while sound is off.
	 */
	private Rectangle selSound;
	private BitmapTextureAtlas sel1Texture;
	private ITextureRegion sel1TextureRegion;
	private BitmapTextureAtlas sel2Texture;
	private ITextureRegion sel2TextureRegion;
	private Sprite sel4;
	private BitmapTextureAtlas sel4Texture;
	private ITextureRegion sel4TextureRegion;
	/**
	 * Invisible touch areas for the terrain and kick-count options. The local x of a touch picks
	 * the value, and sel4 or sel5 marks the choice.
	 */
	private Rectangle selTerrain;
	private Rectangle selTeam1;
	private Rectangle selTeam2;
	private Rectangle selTime;
	private Sprite sel5;
	private BitmapTextureAtlas sel5Texture;
	private ITextureRegion sel5TextureRegion;
	
	//------------ Abstraccion del Jugador -----------
	Jugador locales[];
	Jugador visitantes[];
	//------ comienza el juego con el local -------
	int turno = 1;
	/**
	 * Index of the piece the stick moves for each side. The timer sets it to 0 before a goalkeeper
	 * step and to 1 before a kick, and jumpFace, the stick listener and the connectors read it.
	 */
	int chapaSelectCasa;
	int chapaSelectFuera;
	/**
	 * Menu club indices. The arrows keep them between 0 and 15 and move them one step at a time;
	 * the defaults pick different clubs for the two sides.
	 */
	int paisSelectCasa = 0;
	int paisSelectFuera = 1;
	/**
	 * 0, 1 or 2. It selects the background in crearGame, the damping of pieces and ball and the
	 * ball texture in initBalon. It is loaded from prefs with default 1 and changed by selTerrain.
	 */
	int terrain = 1;
	/**
	 * Running goal totals shown on the scoreboard. They are never reset during a game, carry into
	 * sudden death and decide which winner text appears at the end.
	 */
	int golesVisitante = 0;
	int golesLocal = 0;
	//------- jugadasPenaltys ----------
	JugadasPenaltys jugada = new JugadasPenaltys(1);
	//-----Variables posicion bola
	float posBolaX;
	float posBolaY;
	float vectorX;
	float vectorY;
	//-----sound------
	boolean musica = true;
	/**
	 * Set by the ball connector when the ball first overlaps golIzq in a kick, which blocks
	 * further counting. The timer reads it to colour the marker and update numMetidos, then clears
	 * it.
	 */
	boolean hubogol=false;
	/**
	 * Activity-private preferences holding the musica, terrain and numPenales keys. They are read
	 * in onCreateScene and written by ponerMusica, ponerTerrain and ponerMinutos.
	 */
	SharedPreferences prefs;
	// ---------- fin de juego ----------------
	int numPases = 0;
	/**
	 * Once true, the timer skips turn handling and runs its closing steps, counted by t.
	 */
	boolean finMatch = false;

	// ---------- Anuncios ----------------
	AdView adView;
	/**
	 * Full-screen ad created in onSetContentView. The menu arrow handlers show it on the UI thread
	 * with a one-in-ten chance when it has loaded.
	 */
	InterstitialAd interstitial;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	
	
	@SuppressLint("NewApi") @Override
	protected void onSetContentView() {
		
		// Replaces the engine's default content view with a FrameLayout. The render surface fills
		// the frame and is centred, and a wrap-sized banner sits in the bottom-right corner.
		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.FILL);
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
		// Now we'll create the AdView which will host the AdMob ads.
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(AdView.VISIBLE);
		adView.refreshDrawableState();
		// The request marks the emulator as a test device, so runs on an emulator are served test
		// ads.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		adView.loadAd(adRequest);	
		
		//--------------------------------------------------------
		if (Build.VERSION.SDK_INT > 10)
		{
			// setLayerType exists from API 11 on, so the SDK check keeps older devices from
			// calling it. On newer devices the banner is drawn in a software layer over the GL
			// surface.
			adView.setLayerType(AdView.LAYER_TYPE_SOFTWARE, null);	
		}
		//-----------------------------------------------

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The surface is created here instead of by the superclass, so it must be given the engine
		// as renderer before being added to the frame.
		mRenderSurfaceView.setRenderer(mEngine, this);

		android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams =
				new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);

		// Added after the surface, so the banner sits above it in the FrameLayout's drawing order.
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
		


		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

		// Create ad request.
		final AdRequest adRequest1 = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				interstitial.loadAd(adRequest1);
				
			}
		});
		
		
		// Each time the interstitial is closed a new request is loaded. Without it,
		// interstitial.isLoaded() would stay false after the first showing and later arrow taps
		// would show nothing.
		interstitial.setAdListener(new AdListener() {
					
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

	} 
	/**
	 * Loads a fresh interstitial. It is called from onAdClosed, which the ads library invokes on
	 * the main thread.
	 */
	private void requestNewInterstitial(){
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);		
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Fullscreen landscape engine over the fixed 800x480 camera. Multitouch lets the stick and
		// buttons take separate fingers. Sound and music are enabled here because SoundFactory in
		// onCreateResources uses the engine's sound manager.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}	
	
	@Override
	public void onCreateResources() {
		
		//--------- text time ------------------
		final ITexture strokeFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFont = new StrokeFont(this.getFontManager(), strokeFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 34, true, Color.WHITE, 2, Color.BLACK);
		this.mStrokeFont.load();
		this.mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 28);
		//-------- texto peque ----------------
		final ITexture strokeFontTexturePeque = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontPeque = new StrokeFont(this.getFontManager(), strokeFontTexturePeque, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 22, true, Color.BLACK, 2, Color.WHITE, true);
		this.mStrokeFontPeque.load();
		//-------- texto goles visitante ----------------
		final ITexture strokeFontTextureGolesVisit = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontGolesVisit = new StrokeFont(this.getFontManager(), strokeFontTextureGolesVisit, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 45, true, Color.WHITE, 2, Color.WHITE, true);
		this.mStrokeFontGolesVisit.load();
		//-------- texto goles ----------------
		final ITexture strokeFontTextureGoles = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontGoles = new StrokeFont(this.getFontManager(), strokeFontTextureGoles, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 45, true, Color.WHITE, 2, Color.WHITE, true);
		this.mStrokeFontGoles.load();
		//-------- texto big ----------------
		final ITexture strokeFontTextureBig = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontBig = new StrokeFont(this.getFontManager(), strokeFontTextureBig, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 72, true, Color.BLACK, 2, Color.BLACK);
		this.mStrokeFontBig.load();
		//-------- texto pais ----------------
		Color orange = new Color(1.0f, 0.549f, 0.0f);
		final ITexture strokeFontTexturePais = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontPais = new StrokeFont(this.getFontManager(), strokeFontTexturePais, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24, true, Color.BLACK, 2, orange);
		this.mStrokeFontPais.load();
		//--- chapas --- shot ---- selectshot -----------
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Each single-image atlas is sized to hold its image at (0, 0). createFromAsset records
		// the region in the atlas, and load() uploads the atlas to the GPU.
		this.shotCasa1Texture = new BitmapTextureAtlas(this.getTextureManager(), 300, 300, TextureOptions.BILINEAR);
		this.shotCasa1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shotCasa1Texture, this, "shot1.png", 0, 0);
		this.shotCasa1Texture.load();
		//------------
		this.shotCasa2Texture = new BitmapTextureAtlas(this.getTextureManager(), 300, 300, TextureOptions.BILINEAR);
		this.shotCasa2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shotCasa2Texture, this, "shot2.png", 0, 0);
		this.shotCasa2Texture.load();
		//-------------
		this.shotCasa3Texture = new BitmapTextureAtlas(this.getTextureManager(), 300, 300, TextureOptions.BILINEAR);
		this.shotCasa3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shotCasa3Texture, this, "shot3.png", 0, 0);
		this.shotCasa3Texture.load();
		//------------ selectShot ----------------------------
		this.selShotTexture = new BitmapTextureAtlas(this.getTextureManager(), 300, 300, TextureOptions.BILINEAR);
		this.selShotTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.selShotTexture, this, "selectshot.png", 0, 0);
		this.selShotTexture.load();
		// --------- Pausa ------------
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mBitmapTextureAtlas.load();
		this.mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "paused.png", 0, 0);
		//--------- flecha izq --------------------------------
		flechaIzqTexture = new BitmapTextureAtlas(this.getTextureManager(), 124, 124, TextureOptions.BILINEAR);
        flechaIzqTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(flechaIzqTexture, this, "flechaizq.png", 0, 0);
        this.flechaIzqTexture.load();
        //--------- flecha der --------------------------------
        flechaDerTexture = new BitmapTextureAtlas(this.getTextureManager(), 124, 124, TextureOptions.BILINEAR);
        flechaDerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(flechaDerTexture, this, "flechader.png", 0, 0);
        this.flechaDerTexture.load();
     	//--------------------- Chapas -----------------
     	this.chapaLocalTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
     	this.chapaLocalTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.chapaLocalTexture, this.getApplicationContext(),"chapas.png", 8, 1);
     	this.chapaLocal2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.chapaLocalTexture, this.getApplicationContext(),"chapas2.png", 8, 1);
     	this.chapaLocal3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.chapaLocalTexture, this.getApplicationContext(),"chapas3.png", 8, 1);
     	this.chapaLocal4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.chapaLocalTexture, this.getApplicationContext(),"chapas4.png", 8, 1);
	    try {
			this.chapaLocalTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	    this.chapaLocalTexture.load();
     	//--------------------- Chapas -----------------
     	this.chapaFueraTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
     	this.chapaFueraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.chapaFueraTexture, this,"chapas.png", 8, 1);
	    
     	try {
			this.chapaFueraTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	    this.chapaFueraTexture.load();
	    
	    //--------- banderas ----------------------------
     	this.banderaCasaTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
     	// Flag sheets have 4 columns. initBanderas and actualizaLocal pick one of the four sheets
     	// with equipo / 4, the same index used for the piece sheets.
     	this.banderaCasaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.banderaCasaTexture, this,"banderas.png", 4, 1);
     	this.banderaCasa2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.banderaCasaTexture, this,"banderas2.png", 4, 1);
     	this.banderaCasa3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.banderaCasaTexture, this,"banderas3.png", 4, 1);
     	this.banderaCasa4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.banderaCasaTexture, this,"banderas4.png", 4, 1);
     	try {
			this.banderaCasaTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	    this.banderaCasaTexture.load();
	    //-- banderas --
     	this.banderaFueraTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
     	this.banderaFueraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.banderaFueraTexture, this,"banderas.png", 4, 1);

     	try {
			this.banderaFueraTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	    this.banderaFueraTexture.load();
	    //--------- banderas ----------------------------
	    this.banderaTurnoFueraTexture = new BitmapTextureAtlas(this.getTextureManager(), 67, 42, TextureOptions.BILINEAR);
        banderaTurnoFueraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(banderaTurnoFueraTexture, this, "banderaturno.png", 0, 0);
        this.banderaTurnoFueraTexture.load();
        //--------- puntoPenal ----------------------------
        this.puntoPenalTexture = new BitmapTextureAtlas(this.getTextureManager(), 20, 20, TextureOptions.BILINEAR);
        puntoPenalTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(puntoPenalTexture, this, "puntopenal.png", 0, 0);
        this.puntoPenalTexture.load();
        // --------- sombra ----------------------------------
        this.sombraTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 192, TextureOptions.BILINEAR);
        sombraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sombraTexture, this, "sombra.png", 0, 0);
        this.sombraTexture.load();
        // --------- pase --------------------------
        this.paseTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 192, TextureOptions.BILINEAR);
        paseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(paseTexture, this, "pase.png", 0, 0);
        this.paseTexture.load();
        
        //--------- menu -------------------------------

        this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        menuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexture, this, "menuinicialpenal.png", 0, 0);
        this.menuTexture.load();
        // --------- sel1 -----------------------------------------------------
        this.sel1Texture = new BitmapTextureAtlas(this.getTextureManager(), 83, 77, TextureOptions.BILINEAR);
        sel1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sel1Texture, this, "seleccionar.png", 0, 0);
        this.sel1Texture.load();
        // --------- sel2 -----------------------------------------------------
        this.sel2Texture = new BitmapTextureAtlas(this.getTextureManager(), 83, 77, TextureOptions.BILINEAR);
        sel2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sel2Texture, this, "seleccionar.png", 0, 0);
        this.sel2Texture.load();
        // --------- sel3 -----------------------------------------------------
        this.sel3Texture = new BitmapTextureAtlas(this.getTextureManager(), 83, 102, TextureOptions.BILINEAR);
        sel3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sel3Texture, this, "seleccionarno.png", 0, 0);
        this.sel3Texture.load();
        // --------- sel4 -----------------------------------------------------
        this.sel4Texture = new BitmapTextureAtlas(this.getTextureManager(), 83, 77, TextureOptions.BILINEAR);
        sel4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sel4Texture, this, "seleccionar.png", 0, 0);
        this.sel4Texture.load();
        // --------- sel5 -----------------------------------------------------
        this.sel5Texture = new BitmapTextureAtlas(this.getTextureManager(), 83, 77, TextureOptions.BILINEAR);
        sel5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sel5Texture, this, "seleccionar.png", 0, 0);
        this.sel5Texture.load();
        
        // --------- backMenu --------------------------
        this.backmenuTexture = new BitmapTextureAtlas(this.getTextureManager(), 220, 79, TextureOptions.BILINEAR);
        backmenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backmenuTexture, this, "botonmenu.png", 0, 0);
        this.backmenuTexture.load();
        
        //------ onScreenControl ---------------------------------------------------
        this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();
		//-------- Box ----------------------
        this.mBoxTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR);
        mBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture, this, "balon.png", 0, 0);
        this.mBoxTexture.load();
        //-------- Box ----------------------
        this.mBoxEtruscoTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR);
        mBoxEtruscoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxEtruscoTexture, this, "balonetrusco.png", 0, 0);
        this.mBoxEtruscoTexture.load();
      //-------- Box ----------------------
        this.mBoxNieveTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR);
        mBoxNieveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxNieveTexture, this, "balonnieve.png", 0, 0);
        this.mBoxNieveTexture.load();
       
        
        // --------- bg ----------------------------------
        this.bgTexture = new  BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.bgTierraTexture = new  BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.bgNieveTexture = new  BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        bgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTexture, this, "campoCespedPenal.png", 0, 0);
        bgTierraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTierraTexture, this, "campoTierraPenal.png", 0, 0);
        bgNieveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgNieveTexture, this, "campoHieloPenal.png", 0, 0);
       
        //----- cargar bgs -------
        this.bgTexture.load();
        this.bgTierraTexture.load();
        this.bgNieveTexture.load();
                    
        // --------- porterias ----------------------------
        this.porteriasTexture = new  BitmapTextureAtlas(this.getTextureManager(), 110, 215, TextureOptions.BILINEAR);
        porteriasTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(porteriasTexture, this, "porteriapenal.png", 0, 0);
        this.porteriasTexture.load();

 		//---------- Sonido -------------------
		SoundFactory.setAssetBasePath("mfx/");

		// Each sound is loaded in its own try, so a missing file leaves only that field null and
		// the others still load. Debug.e logs the failure.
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
			// The match music is a Sound set to loop. The play area handler starts it when musica
			// is true.
			this.mMusic = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "noruega.ogg");
			mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

	}

	@Override
	public Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// The pause overlay is a transparent CameraScene with the paused image centred at ((800 -
		// width) / 2, (480 - height) / 2). It is built now and attached later by onKeyDown or
		// onPause.
		this.mPauseScene = new CameraScene(mCamera); 
		final float centerX = (CAMERA_WIDTH - this.mPausedTextureRegion.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mPausedTextureRegion.getHeight()) / 2;
		final Sprite paused = new Sprite(centerX, centerY, this.mPausedTextureRegion, getVertexBufferObjectManager());
		this.mPauseScene.attachChild(paused);
		this.mPauseScene.setBackgroundEnabled(false);
		this.mScene = new Scene();

		mEngine.registerUpdateHandler(new FPSLogger());

		// Same keys that ponerMusica, ponerTerrain and ponerMinutos write, so menu choices survive
		// restarts. The defaults are sound on, terrain 1 and 5 kicks.
		prefs = getPreferences(Context.MODE_PRIVATE);
		musica = prefs.getBoolean("musica", true);
		terrain = prefs.getInt("terrain", 1);
		numPenales = prefs.getInt("numPenales", 5);
		// Runs after the prefs reads because initMenuRectangles places the sel3, sel4 and sel5
		// markers from musica, terrain and numPenales.
		initMenu();
		return mScene;

	}

	/**
	 * Gives textoInfo a new big-font Text at (228, 248) for the winner line written at t == 17.
	 * AndEngine sizes a Text's buffer from its initial string, so that string only sets how many
	 * characters later setText calls may hold.
	 */
	private void quitarTunel() {
		textoInfo = new Text(228, 248, this.mStrokeFontBig, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa",
				new TextOptions(HorizontalAlign.CENTER), getVertexBufferObjectManager());
		mScene.attachChild(textoInfo);

	}
	
	private void ponerTunel(){
	}

	/**
	 * Adds a 220x79 button at (550, 300) once the series is over. A touch down dims it, plays the
	 * click and clears the physics world; the following touch up restores the alpha and calls
	 * volverMenuInit.
	 */
	private void crearBotonesBack() {

		backmenu = new Sprite(550, 300, 220, 79, backmenuTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					this.setAlpha(0.8f);
					reproducirSonido(11, 0.1f);
					mPhysicsWorld.clearForces();
					mPhysicsWorld.reset();
					System.gc();
					return true;
				} else if(pSceneTouchEvent.isActionUp()) {
					this.setAlpha(1f);
					volverMenuInit();
				}
				return false;
			}
		};

		mScene.attachChild(backmenu);
		mScene.registerTouchArea(backmenu);
	}

	/**
	 * Stops scene updates and the engine, then ends the whole process with System.exit(0). The
	 * physics world is touched only when jugando, since it is null before crearGame.
	 */
	private void volverMenuInit() {
		if(jugando){
			mPhysicsWorld.clearForces();
			mPhysicsWorld.reset();
		}
		System.gc();
		mScene.setIgnoreUpdate(true);
		if (mEngine != null && mEngine.isRunning()) {
			mEngine.stop();
		}
		System.exit(0);
	}


	/**
	 * Builds a match in the existing mScene when the play area is touched, and the order of steps
	 * matters. The physics world exists before initRacetrackBorders, initChapas and initBalon add
	 * bodies to it. The marker arrays are allocated before initBanderas fills them. porterias from
	 * initRacetrackBorders is re-attached on top by initChapas and initBalon. initOnScreenControls
	 * reads casa and fuera, so it follows initChapas. The game timer is registered last.
	 */
	public void crearGame(){	

		casaMenu.setVisible(false);
		// Long whistle at half volume plus a random crowd sound to open the match.
		reproducirSonido(8, 0.3f);
		reproducirSonido(9, 1.0f);
		
		final Random r = new Random();
		// Chosen once per match. initBalon reads it every time the ball is rebuilt, so the ball
		// image stays the same for the whole game.
		tipoBalon = r.nextBoolean();
		tiroSelect = 2;
		if(terrain ==0){
			final Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.bgTierraTextureRegion, this.getVertexBufferObjectManager());
			final SpriteBackground background = new SpriteBackground(bgSprite);
			mScene.setBackground(background);
		}
		if(terrain ==1){
			final Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.bgTextureRegion, this.getVertexBufferObjectManager());
			final SpriteBackground background = new SpriteBackground(bgSprite);
			mScene.setBackground(background);
		}
		if(terrain ==2){
			final Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.bgNieveTextureRegion, this.getVertexBufferObjectManager());
			final SpriteBackground background = new SpriteBackground(bgSprite);
			mScene.setBackground(background);
		}

		// Coin toss for the first move. True gives turno 1 with jugada 1, where the local side
		// moves its goalkeeper piece first; false gives turno 2 with jugada 2, where the visitor
		// does. The message names the side that moves first.
		Random sorteo = new Random();
		boolean saque = sorteo.nextBoolean();
		
		if (saque){ //empieza el local
			turno = 1;
			textoInfo = new Text(228, 48, this.mStrokeFont, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa",
					new TextOptions(HorizontalAlign.CENTER), getVertexBufferObjectManager());
			textoInfo.setText(clubLocal.getNombre() + " GOALKEEPER");
			textoInfo.setPosition(400f-textoInfo.getWidth()/2, 50f);
			mScene.attachChild(textoInfo);
			quitarInfo = 0;
		} else { //empieza el visitante
			turno = 2;
			textoInfo = new Text(228, 48, this.mStrokeFont, "VISITANT STARTSfasfasdfasdfasdfasdfasdfasdfasf",
					new TextOptions(HorizontalAlign.CENTER), getVertexBufferObjectManager());
			textoInfo.setText(clubFuera.getNombre()+" GOALKEEPER");
			textoInfo.setPosition(400f-textoInfo.getWidth()/2,50f);
			mScene.attachChild(textoInfo);
			quitarInfo = 0;
		}
	
		// 30 fixed steps per second with zero gravity, so pieces and ball only slow down through
		// damping. Sleeping is off, and Box2D uses 8 velocity and 1 position iterations per step.
		mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);//sin gravedad
		
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

		// The long initial strings only reserve room in the Text buffers; setText then shows the
		// totals, 0 at the start.
		this.goles = new Text(140, 34, this.mStrokeFontGolesVisit, "Hello AndEngine!\nYou can even have multilined text!",
				new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		goles.setText(String.valueOf(golesLocal));
		this.golesVisit = new Text(140, 349, this.mStrokeFontGoles, "Hello AndEngine!\nYou can even have multilined text!",
				new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		golesVisit.setText(String.valueOf(golesVisitante));
		// Black digits on the terrain 2 background; the others keep the fonts' white.
		if(terrain ==2){
			this.goles.setColor(Color.BLACK);
			this.golesVisit.setColor(Color.BLACK);
		}
		mScene.attachChild(this.goles);
		mScene.attachChild(this.golesVisit);
		
		casa = new AnimatedSprite[numJugCasa];
		fuera = new AnimatedSprite[numJugFuera];
		casaBody = new Body[numJugCasa];
		fueraBody = new Body[numJugFuera];
		locales = new Jugador[numJugCasa];
		visitantes = new Jugador[numJugFuera];
		
		for(int i=0; i<numJugCasa; i++){
			casa[i] = null;
			casaBody[i] = null;
			locales[i] = new Jugador(false,0);
		}
		for(int i=0; i<numJugFuera; i++){
			fuera[i] = null;
			fueraBody[i] = null;
			visitantes[i] = new Jugador(false,0);
		}
		// One marker slot per kick, sized from numPenales as it stands now. The sudden-death
		// branch shrinks numPenales to 1 but leaves these arrays at this length.
		puntoLocal = new Sprite[numPenales];
		puntoVisit = new Sprite[numPenales];
		
		for(int i=0; i<numPenales; i++){
			puntoLocal[i] = null;
			puntoVisit[i] = null;
		}
		
		// Index 0 moves in the goalkeeper step and index 1 kicks. The side that moves first gets
		// 0, and the other side's index is set to 1 for its kick.
		if(turno == 1){
			chapaSelectCasa = 0;
			chapaSelectFuera = 1;
			jugada.setJugada(1);
			}
		if(turno == 2){
			chapaSelectCasa = 1;
			chapaSelectFuera = 0;
			jugada.setJugada(2);
			}

		initBanderas();
		initRacetrackBorders();
		initSombra();
		initChapas();
		initBalon();
		posBolaX = 0;
		posBolaY = 0;
		
		// The first set of direction buttons is the left-hand set in both cases, since the first
		// move always starts from initShotImaLocal.
		if(turno == 1){
			initShotImaLocal();
			initChapasLocal();
		}
		if(turno == 2){
			initShotImaLocal();
			initChapasVisit();
		}
		
		
		initOnScreenControls();
		
		// The world steps as an update handler of mScene. setIgnoreUpdate(true) on pause therefore
		// freezes the physics together with the timer.
		mScene.registerUpdateHandler(this.mPhysicsWorld);
		jugando = true;

		// Game loop, run every 0.1 s on the update thread. While play continues it waits for a
		// launch (pulsoShot), then 40 ticks, then for piece and ball to stop; only then does it
		// record the kick and hand the move over. Once finMatch is set, t counts ticks and drives
		// the closing steps instead. canticos times the crowd sounds in both phases.
		mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
			int t = 0;
			int canticos = 0;
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
				// First tick after the series ends: a short whistle, the ball and aim visuals are
				// removed, and the pending side's buttons and touches are dropped. Raising that
				// side's lanzando flag makes the stick listener refuse any further launch.
				if(finMatch && t==0){
					ponerTunel();
					reproducirSonido(7, 0.2f);
					mPhysicsWorld.clearForces();
					mScene.detachChild(pase);
					mScene.detachChild(balon);
					mScene.detachChild(sombra);
					// 59 puts canticos past the value 58 that replays the crowd, so it grows from
					// 60 and the crowd sounds are not restarted.
					canticos = 59;
					espera = 31;
					// 50 is past both the show check at 1 and the hide check at 30, so the final
					// message stays visible.
					quitarInfo =50;
					textoInfo.setVisible(true);
					
					if(turno == 1){
						quitarChapasLocal();
						quitarShotLocal();
						lanzando1 = true;
						}
					if(turno == 2){
						quitarChapasVisit();
						quitarShotVisit();
						lanzando2 = true;
					}
					textoInfo.setText("END OF THE PENALTYS");
					textoInfo.setPosition(400f-textoInfo.getWidth()/2, 50f);					
				}
				if (finMatch) t++;
				
				// About 0.8 s after the end: the world is reset, and the ball, the bottom strip
				// and both posts are deactivated. Gravity (-1.8, 1.1) then pulls the pieces toward
				// the left and bottom, where the strip from x 0 to 100 no longer has an active
				// body.
				if(t==8){
					reproducirSonido(7, 0.2f);
					mPhysicsWorld.reset();
					System.gc();
					balonBody.setActive(false);
					tunel.setActive(false);
					paloArriba.setActive(false);
					paloAbajo.setActive(false);
					mScene.detachChild(bottomOuterTunel);
					mScene.detachChild(textoInfo);
					Vector2 l = Vector2Pool.obtain(-1.8f, 1.1f);
					mPhysicsWorld.setGravity(l);
				}
				// About 1.7 s after the end the winner text is written when the totals differ, and
				// the back button appears.
				if(t==17){
					quitarTunel();
					reproducirSonido(8, 1.2f);
					textoInfo.setVisible(true);
					if(golesLocal>golesVisitante){
						textoInfo.setText(clubLocal.getNombre()+ " WINS ");
						textoInfo.setPosition(400f-textoInfo.getWidth()/2, 150f);
					}
					if(golesLocal<golesVisitante){
						textoInfo.setText(clubFuera.getNombre()+ " WINS ");
						textoInfo.setPosition(400f-textoInfo.getWidth()/2, 150f);
					}				
					crearBotonesBack();
					
				}
				
				espera++;
				quitarInfo++;
				canticos++;

				// Every 58 ticks (5.8 s) both crowd sounds are stopped and a new one starts at a
				// random low volume, chosen in reproducirSonido.
				if(canticos ==58){
					publico1.stop();
					publico2.stop();
					reproducirSonido(9, 1.0f);
					canticos = 0;
				}
				if (quitarInfo==1){
					textoInfo.setVisible(true);
				}	
				if (quitarInfo==30){
					textoInfo.setVisible(false);
				}			
				if(!finMatch){
					
					// While cargaEvento is set, espera is put back to 31 after each increment, so
					// it never reaches 40 and no hand-over happens.
					if (cargaEvento) {esperaEvento++;
						espera = 31;
					}	
					
					// The timer ticks every 0.1 s. If the piece or the ball is still moving when
					// espera reaches 40, it drops back to 30, which delays the turn hand-over by
					// another second.
					if (espera ==40 && (enMovimiento || bolaEnMovimiento) ) espera = 30;	// espera a que se detengan chapa y bola
					// Hand-over point, about 4 seconds after a launch with everything at rest.
					// Each branch below runs only when the side whose turn it is has actually
					// launched.
					if(espera ==40){
						if (quitarInfo==1){
							textoInfo.setVisible(true);
						}	
						if (quitarInfo==30){
							textoInfo.setVisible(false);
						}
						// Becomes true only after a kick has been judged. In that case pieces and
						// ball are put back to their starting spots below.
						boolean fallo=false;
						if(lanzando1 && turno ==1){
								// The local side has just moved its goalkeeper piece, so the
								// visitor now kicks with piece 1. The buttons for the visitor's
								// kick appear on the right.
								if(jugada.getJugada() == 1){
									turno = 2;
									banderaTurno.setPosition(40f, 354f);
									textoInfo.setText("SHOOT");
									textoInfo.setPosition(400f-textoInfo.getWidth()/2, 50f);
									quitarInfo = 0;	
									numPases = 0;
									initShotImaVisit();
									initChapasVisit();
									chapaSelectFuera = 1;
								}		else{
									turno = 1;
									banderaTurno.setPosition(40f, 40f);
									jugada.setJugada(1);
									fallo = true;
									initShotImaLocal();
									initChapasLocal();
									numPases = 0;
									chapaSelectCasa = 0;																
									/* ---- goles metidos ------ */
									if (hubogol){
										numMetidosLocal++;
										// Early win: the local goals already exceed the visitor's
										// goals plus the visitor kicks still to come. With 5
										// kicks, local 3 goals and visitor 0 goals after 3 visitor
										// kicks, 3 > 0 + 2 ends the series.
										if (numMetidosLocal > numMetidosVisit + (numPenales-numTiradosVisit)){
											finMatch = true;
											espera = 41;
										}
										// The marker for this kick is index numTiradosLocal, read
										// before the increment below; the first kick colours index
										// 0.
										puntoLocal[numTiradosLocal].setColor(Color.GREEN);
									
									} else {
										// Checked after a local miss, before numTiradosLocal is
										// incremented below. The series ends when local goals plus
										// the kicks left (numPenales - numTiradosLocal - 1) are
										// still under the visitor's goals. With 5 kicks, local 1
										// goal after a miss on its 4th kick (numTiradosLocal = 3)
										// and visitor 4 goals, 1 + 1 < 4 ends the series.
										if (numMetidosLocal + (numPenales-numTiradosLocal-1) < numMetidosVisit){
											finMatch = true;
											espera = 41;											
										}
										puntoLocal[numTiradosLocal].setColor(Color.RED);
									}
									numTiradosLocal++;
									// Both sides have taken every kick of the round. Equal goals
									// start sudden death with a single kick per side and new
									// markers at index 0; any difference ends the series. Either
									// way the round counters restart at 0.
									if (numPenales == numTiradosLocal && numPenales == numTiradosVisit ){
										if (numMetidosLocal == numMetidosVisit){
											for(int i=0; i<numPenales; i++){
												mScene.detachChild(puntoLocal[i]);
												mScene.detachChild(puntoVisit[i]);
												puntoLocal[i] = null;
												puntoVisit[i] = null;
											}
											// Sudden death: each further round is one kick per
											// side, and the same branch repeats while the goals
											// stay level.
											numPenales = 1;
											for(int i=0; i<numPenales;i++){
												puntoLocal[i] = null;
												puntoVisit[i] = null;
												puntoLocal[i] = new Sprite(i*35+30, 90f, 20f, 20f, puntoPenalTextureRegion, getVertexBufferObjectManager());
												puntoLocal[i].setAlpha(0.8f);
												mScene.attachChild(puntoLocal[i]);
												puntoVisit[i] = new Sprite(i*35+30, 404f,20f, 20f, puntoPenalTextureRegion, getVertexBufferObjectManager());
												puntoVisit[i].setAlpha(0.8f);
												mScene.attachChild(puntoVisit[i]);
											}
										} else {
											finMatch = true;
											espera = 41;
										}
										numTiradosLocal = 0;
										numTiradosVisit = 0;
										numMetidosLocal = 0;
										numMetidosVisit = 0;
									}
									if(finMatch){
										textoInfo.setText("END OF THE PENALTYS");
									} else {
										textoInfo.setText(clubLocal.getNombre() + " GOALKEEPER");
									}
									hubogol = false;
									textoInfo.setPosition(400f-textoInfo.getWidth()/2, 50f);
									quitarInfo = 0;
																	
								}
							}
						if(lanzando2 && turno ==2){
							
							// The visitor's kick has just finished. The result is recorded, and
							// jugada 2 with chapaSelectFuera 0 makes the visitor move its
							// goalkeeper piece next.
							if(jugada.getJugada() == 1){
								turno = 2;
								banderaTurno.setPosition(40f, 354f);
								jugada.setJugada(2);
								fallo = true;
								initShotImaLocal();
								initChapasVisit();
								chapaSelectFuera = 0;																
								/* ---- goles metidos ------ */
								if (hubogol){
									numMetidosVisit++;
									// Early visitor win, the mirror of the local check. With 3
									// kicks, visitor 2 goals, local 0 goals and 2 local kicks
									// taken, 2 > 0 + 1 ends the series.
									if (numMetidosVisit > numMetidosLocal + (numPenales-numTiradosLocal)){
										finMatch = true;
										espera = 41;
									}
									 puntoVisit[numTiradosVisit].setColor(Color.GREEN);
								} else {
									// Series lost for the visitor after a miss. The kicks left
									// after this one are numPenales - numTiradosVisit - 1. With 3
									// kicks, visitor 0 goals missing its 2nd kick (numTiradosVisit
									// 1) and local 2 goals, 0 + 1 < 2 ends the series.
									if (numMetidosVisit + (numPenales-numTiradosVisit-1) < numMetidosLocal){
										finMatch = true;
										espera = 41;											
							}
									 puntoVisit[numTiradosVisit].setColor(Color.RED);
								}
								numTiradosVisit++;
								if (numPenales == numTiradosLocal && numPenales == numTiradosVisit ){
									if (numMetidosLocal == numMetidosVisit){
										for(int i=0; i<numPenales; i++){
											mScene.detachChild(puntoLocal[i]);
											mScene.detachChild(puntoVisit[i]);
											puntoLocal[i] = null;
											puntoVisit[i] = null;
										}
										numPenales = 1;
										for(int i=0; i<numPenales;i++){
											puntoLocal[i] = null;
											puntoVisit[i] = null;
											puntoLocal[i] = new Sprite(i*35+30, 90f, 20f, 20f, puntoPenalTextureRegion, getVertexBufferObjectManager());
											puntoLocal[i].setAlpha(0.8f);
											mScene.attachChild(puntoLocal[i]);
											puntoVisit[i] = new Sprite(i*35+30, 404f, 20f, 20f, puntoPenalTextureRegion, getVertexBufferObjectManager());
											puntoVisit[i].setAlpha(0.8f);
											mScene.attachChild(puntoVisit[i]);
										}
									} else {
										finMatch = true;
										espera = 41;
									}
									numTiradosLocal = 0;
									numTiradosVisit = 0;
									numMetidosLocal = 0;
									numMetidosVisit = 0;
								}
								hubogol = false;
								if(finMatch){
									textoInfo.setText("END OF THE PENALTYS");
								} else {
									textoInfo.setText(clubFuera.getNombre() + " GOALKEEPER");
								}
								textoInfo.setPosition(400f-textoInfo.getWidth()/2, 50f);
								quitarInfo = 0;
							} else{														
								turno = 1;
								banderaTurno.setPosition(40f, 40f);
								chapaSelectCasa = 1;
								textoInfo.setText("SHOOT");
								textoInfo.setPosition(400f-textoInfo.getWidth()/2, 50f);
								quitarInfo = 0;
								initShotImaVisit();
								initChapasLocal();
								numPases = 0;
								chapaSelectFuera = 0;
							}
						}
						// After a judged kick both teams' pieces and the ball are destroyed and
						// rebuilt at the positions jugada gives for the next move. The ball's
						// connector must be found and unregistered before its body is destroyed.
						if(fallo){
							cargaEvento = false;							
							esperaEvento =0;
							numPases = 0;
							estaSacando = true;
							deleteChapas();
							PhysicsConnector balonPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(balon);
							mPhysicsWorld.unregisterPhysicsConnector(balonPhysicsConnector);
							mPhysicsWorld.destroyBody(balonPhysicsConnector.getBody());
							mScene.unregisterTouchArea(balon);
							mScene.detachChild(balon);
							System.gc();
							initBalon();
							posBolaX = balon.getX()+8;
							posBolaY = balon.getY()+8;
							// initChapas runs after initBalon and re-attaches porterias, so the
							// goal stays drawn over both pieces and ball.
							initChapas();
						}
						
						posBolaX = balon.getX()+8;
						posBolaY = balon.getY()+8;	

						// Common reset before any move: launch and touch flags cleared, direction
						// back to 2, and a new stick placed at the piece now selected.
						paseBueno = false;
						lanzando2 = false;
						lanzando1 = false;
						ultimoEnTocar = 0;
						initOnScreenControls();
						enMovimiento = false;
						tocoBola = false;
						tiroSelect = 2;
					}
					// A launch has happened: the 40-tick wait restarts from 0 and the shadow is
					// hidden.
					if(pulsoShot){
						espera = 0;
						pulsoShot = false;
						sombra.setVisible(false);
					}
				}
			}
		}));

	}

	
	/**
	 * Creates the aim shadow: a 192-pixel sprite shown at 40% scale and tinted red. Placed 64
	 * pixels left of and above a piece's corner, its centre lands at that piece's x + 32, y + 32.
	 */
	public void initSombra(){
		
		sombra = new Sprite(100, 100, 192, 192, sombraTextureRegion, getVertexBufferObjectManager());
		sombra.setScale(0.4f);
		sombra.setColor(1.0f, 0.0f, 0.0f, 0.9f);
		mScene.attachChild(sombra);			

	}
	
	/**
	 * Arms a launch. The stick listener sets it when the pull passes between 0.05 and 0.5 and
	 * clears it below 0.05; a stick release while it is set launches the piece.
	 */
	boolean readyToShot = false;
	
	/**
	 * Creates the stick for the current move, with its base 32 pixels up and left of the selected
	 * piece. It must run after initChapas, because it reads casa and fuera at chapaSelectCasa or
	 * chapaSelectFuera.
	 */
	private void initOnScreenControls() {
		
		float x1 = 0;
		float y1 = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
		
		if (turno==1) {
			x1 = casa[chapaSelectCasa].getX()-32;
			y1 = casa[chapaSelectCasa].getY()-32;
		}
		if (turno==2) {
			x1 = fuera[chapaSelectFuera].getX()-32;
			y1 = fuera[chapaSelectFuera].getY()-32;
		}		
		// 0.1f is the time between control updates. Every update calls onControlChange with the
		// knob offset as pValueX and pValueY, each between -1 and 1.
		this.analogOnScreenControl = new AnalogOnScreenControl(x1, y1, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener()
		{
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				
				// The shadow is shown only while no launched piece is still sliding.
				if (!enMovimiento) sombra.setVisible(true);
				final Vector2 velocity = Vector2Pool.obtain(pValueX * 5, pValueY * 5);
				Vector2Pool.recycle(velocity);				
				float angle = (float) Math.atan(pValueX / pValueY);
				// Shadow angle from the stick direction: straight down (0, 1) gives atan2(0, 1) =
				// 0 degrees, and straight right (1, 0) gives atan2(-1, 0) = -90 degrees.
				final float rotationInRad = (float)Math.atan2(-pValueX, pValueY);
				
				if (turno == 1){
					sombra.setPosition(casa[chapaSelectCasa].getX() -64, casa[chapaSelectCasa].getY() -64);
					Body body = casaBody[chapaSelectCasa];
					final float x = casa[chapaSelectCasa].getX()+32;
					final float y = casa[chapaSelectCasa].getY()+32;
				}
				if (turno == 2){
					sombra.setPosition(fuera[chapaSelectFuera].getX() -64, fuera[chapaSelectFuera].getY() -64);
					final float x = fuera[chapaSelectFuera].getX()+32;
					final float y = fuera[chapaSelectFuera].getY()+32;
				}
				// Pull strength drives colour and size. At 0 the shadow is green (0, 1, 0). At 0.6
				// it is (0.6, 0.5, 0). The scale below goes from 0.4 up to 1.3 at full pull.
				final float magnitud = (float)Math.sqrt(pValueX*pValueX+pValueY*pValueY);
				sombra.setColor(magnitud, 1-5*magnitud/6, 0, 0.8f);
				sombra.setRotation(MathUtils.radToDeg(rotationInRad));
				// A magnitude of 0 means the stick was let go. The launch happens here, before the
				// vector fields are overwritten with 0 at the end of this call, so jumpFace uses
				// the direction from the previous update.
				if(magnitud==0){ //suelta el control
					if (readyToShot) {
						if (!enMovimiento && !pulsoShot){	
							// Launches only if this side has not launched already in the move. The
							// piece's body is activated before jumpFace gives it velocity.
							if (turno ==1 && !lanzando1) {
								casaBody[chapaSelectCasa].setActive(true);
								lanzando1 = true;
								if (tiroSelect == 1)	jumpFace(1);
								if (tiroSelect == 2)	jumpFace(2);
								if (tiroSelect == 3)	jumpFace(3);
								sombra.setVisible(false);
							}
							if (turno ==2 && !lanzando2) {
								lanzando2 = true;
								fueraBody[chapaSelectFuera].setActive(true);
								if (tiroSelect == 1)	jumpFace(1);
								if (tiroSelect == 2)	jumpFace(2);
								if (tiroSelect == 3)	jumpFace(3);
								sombra.setVisible(false);
							}
						}	
						// pulsoShot is raised even when no launch happened, such as a release
						// while a piece is still moving. The timer then restarts espera from 0
						// either way.
						if (!pulsoShot) {
							pulsoShot = true;
							readyToShot = false;
						}
					}
					sombra.setScale(0.4f);
				}				
				// Arming rule: the pull must be seen between 0.05 and 0.5 and must not drop under
				// 0.05 before the release. Pulling to 0.3, then to 0.8, and letting go fires. A
				// single update that jumps straight past 0.5 leaves it unarmed.
				if (magnitud >0.05f && magnitud <0.5f) readyToShot = true;					
				if(magnitud<0.05f){
					readyToShot = false;
					sombra.setScale((0.9f * magnitud)+ 0.4f);
					vectorX = pValueX;
					vectorY = pValueY;
				} else if (readyToShot){
					sombra.setScale((0.9f * magnitud)+ 0.4f);
					vectorX = pValueX;
					vectorY = pValueY;
				}	
				
				// The last values seen always win over the branches above, so the vector fields
				// follow the knob on every update.
				vectorX = pValueX;
				vectorY = pValueY;
			}
			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
	      	}
		});
	
		// The base and knob are hidden; the shadow sprite is the only visible aim indicator.
		this.analogOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.analogOnScreenControl.getControlBase().setVisible(false);
		this.analogOnScreenControl.getControlKnob().setVisible(false);

		this.analogOnScreenControl.refreshControlKnobPosition();

		// Becoming mScene's child scene replaces the previous stick or the pause scene.
		mScene.setChildScene(this.analogOnScreenControl);
	}
	
	/**
	 * Builds the start menu: the full-screen image, the play touch area and the option widgets.
	 * jugando is false while the menu is up.
	 */
	private void initMenu() {
		jugando = false;
		menu = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, menuTextureRegion, getVertexBufferObjectManager());

		// Touch area of 220x79 at (292, 375). On touch down it hides the menu, starts the music if
		// musica is on and calls crearGame. It then removes the menu widgets and unregisters their
		// touch areas so they stop taking touches during the match.
		play= new Rectangle(292, 375, 220, 79, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					menu.setVisible(false);
					play.setVisible(false);
					mScene.detachChild(menu);
					mScene.detachChild(play);
					if(musica) mMusic.play();
					crearGame();
					play.setAlpha(0.3f);		
					mScene.unregisterTouchArea(play);
					mScene.detachChild(nombrePais);
					mScene.detachChild(nombrePais2);
					mScene.unregisterTouchArea(flechaIzq1);
					mScene.detachChild(flechaIzq1);
					mScene.unregisterTouchArea(flechaDer1);
					mScene.detachChild(flechaDer1);
					mScene.unregisterTouchArea(flechaIzq2);
					mScene.detachChild(flechaIzq2);
					mScene.unregisterTouchArea(flechaDer2);
					mScene.detachChild(flechaDer2);
					mScene.detachChild(casaMenu);
					mScene.detachChild(banderaMenu);
					mScene.detachChild(fondoBandera1);
					mScene.detachChild(fueraMenu);
					mScene.detachChild(banderaMenu2);
					mScene.detachChild(fondoBandera2);
					
					mScene.unregisterTouchArea(selSound);
					mScene.unregisterTouchArea(selSound);
					mScene.detachChild(sel3);
					mScene.unregisterTouchArea(selTerrain);
					mScene.detachChild(sel4);
					mScene.unregisterTouchArea(selTime);
					mScene.detachChild(sel5);
					
				} else if(pSceneTouchEvent.isActionUp()) {

				}
				return true;
			}
		};
		// Black with near-zero alpha and not visible: only its touch area matters.
		play.setColor(0.0f, 0.0f, 0.0f);	
		play.setAlpha(0.1f);
		play.setVisible(false);
		
		mScene.registerTouchArea(play);
		mScene.attachChild(play);
		mScene.attachChild(menu);
		
		// Provisional clubs; initMenuRectangles replaces them from paisSelectCasa and
		// paisSelectFuera.
		clubLocal = new Club(0);
		clubFuera = new Club(1);
		
		
		initMenuRectangles();
		
	}

	/**
	 * Removes every piece of both sides. For each one it finds the connector by sprite,
	 * unregisters it, destroys the body and drops the sprite's touch area and scene entry.
	 * initChapas rebuilds them afterwards.
	 */
	private void deleteChapas() {
		for(int i=0; i<numJugCasa;i++){
			PhysicsConnector jugonPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(casa[i]);
			mPhysicsWorld.unregisterPhysicsConnector(jugonPhysicsConnector);
			mPhysicsWorld.destroyBody(jugonPhysicsConnector.getBody());
			mScene.unregisterTouchArea(casa[i]);
			mScene.detachChild(casa[i]);			
		}
		for(int i=0; i<numJugFuera;i++){
			PhysicsConnector jugon2PhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(fuera[i]);
			mPhysicsWorld.unregisterPhysicsConnector(jugon2PhysicsConnector);
			mPhysicsWorld.destroyBody(jugon2PhysicsConnector.getBody());
			mScene.unregisterTouchArea(fuera[i]);
			mScene.detachChild(fuera[i]);
		}
	}
	private void initBanderas() {
		
		// Integer division picks the sheet: equipo 6 gives 6 / 4 = 1 and
		// banderaCasa2TextureRegion. Math.round does not change an int.
		int file = Math.round(clubLocal.getEquipo()/4);
		int row = Math.round(clubFuera.getEquipo()%4);
			switch(file){
				case 0:
					banderaLocal = new AnimatedSprite(46, 46, banderaCasaTextureRegion, getVertexBufferObjectManager());
					break;
				case 1:
					banderaLocal = new AnimatedSprite(46, 46, banderaCasa2TextureRegion, getVertexBufferObjectManager());
					break;
				case 2:
					banderaLocal = new AnimatedSprite(46, 46, banderaCasa3TextureRegion, getVertexBufferObjectManager());
					break;
				case 3:
					banderaLocal = new AnimatedSprite(46, 46, banderaCasa4TextureRegion, getVertexBufferObjectManager());
					break;
			}

		file = Math.round(clubFuera.getEquipo()/4);
		row = Math.round(clubFuera.getEquipo()%4);
			switch(file){
				case 0:
					banderaVisit = new AnimatedSprite(46, 362, banderaCasaTextureRegion, getVertexBufferObjectManager());
					break;
				case 1:
					banderaVisit = new AnimatedSprite(46, 362, banderaCasa2TextureRegion, getVertexBufferObjectManager());
					break;
				case 2:
					banderaVisit = new AnimatedSprite(46, 362, banderaCasa3TextureRegion, getVertexBufferObjectManager());
					break;
				case 3:
					banderaVisit = new AnimatedSprite(46, 362, banderaCasa4TextureRegion, getVertexBufferObjectManager());
					break;
			}
		
			banderaLocal.setAlpha(0.8f);
			banderaVisit.setAlpha(0.8f);	
			// stopAnimation with an index shows that single tile, the club's flag, without
			// animating.
			banderaLocal.stopAnimation(clubLocal.getPosicionIm());
			banderaVisit.stopAnimation(clubFuera.getPosicionIm());
			mScene.attachChild(banderaLocal);
			mScene.attachChild(banderaVisit);			

		// The turn marker starts beside the flag of the side that moves first.
		if(turno ==1){
			banderaTurno = new Sprite(40, 40, 67, 42, banderaTurnoFueraTextureRegion, getVertexBufferObjectManager());
		} else {
			banderaTurno = new Sprite(40, 354, 67, 42, banderaTurnoFueraTextureRegion, getVertexBufferObjectManager());
		}
		// Markers sit in a row at x = 30 + 35 * i. For 5 kicks that is x 30, 65, 100, 135 and 170,
		// at y 90 for the local side and y 404 for the visitor.
		for(int i=0; i<numPenales;i++){
			puntoLocal[i] = new Sprite(i*35+30, 90f, 20f, 20f, puntoPenalTextureRegion, getVertexBufferObjectManager());
			puntoLocal[i].setAlpha(0.8f);
			mScene.attachChild(puntoLocal[i]);
			puntoVisit[i] = new Sprite(i*35+30, 404f,20f, 20f, puntoPenalTextureRegion, getVertexBufferObjectManager());
			puntoVisit[i].setAlpha(0.8f);
			mScene.attachChild(puntoVisit[i]);
		}
		mScene.attachChild(banderaTurno);
	}

	
	/**
	 * Creates both teams' pieces as dynamic circle bodies, each with a connector that copies the
	 * body's position and rotation to the sprite. Positions come from jugada and depend on its
	 * current move. porterias is re-attached last so the goal stays on top.
	 */
	private void initChapas() {

		// Shared piece fixture with density 1, elasticity 0.5 and friction 0.5.
		FixtureDef carFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		
		for(int i=0; i<numJugCasa;i++){
			final int select = i;
			final AnimatedSprite jugonLocal;
			final Body body1;
			int x = jugada.dameX(true, i, false);
			int y = jugada.dameY(true, i, false);
			// Same sheet rule as the flags: equipo / 4 picks one of the four 8-frame piece sheets.
			int file = Math.round(clubLocal.getEquipo()/4);
			int row = Math.round(clubLocal.getEquipo()%4);
			casaMenu = null;
				switch(file){
					case 0:
						jugonLocal = new AnimatedSprite(x, y, chapaLocalTextureRegion,getVertexBufferObjectManager()) {
							@Override
							public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
								if(pSceneTouchEvent.isActionDown()) {
								}
								if(pSceneTouchEvent.isActionUp()) {
								}
								return true;
							}
						};
						break;
					case 1:
						jugonLocal = new AnimatedSprite(x, y, chapaLocal2TextureRegion,getVertexBufferObjectManager()) {
							@Override
							public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
								if(pSceneTouchEvent.isActionDown()) {
								}
								if(pSceneTouchEvent.isActionUp()) {
								}
								return true;
							}
						};
						break;
					case 2:
						jugonLocal= new AnimatedSprite(x, y, chapaLocal3TextureRegion,getVertexBufferObjectManager()) {
							@Override
							public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
								if(pSceneTouchEvent.isActionDown()) {
								}
								if(pSceneTouchEvent.isActionUp()) {
								}
								return true;
							}
						};
						break;
					case 3:
						jugonLocal = new AnimatedSprite(x, y, chapaLocal4TextureRegion,getVertexBufferObjectManager()) {
							@Override
							public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
								if(pSceneTouchEvent.isActionDown()) {
								}
								if(pSceneTouchEvent.isActionUp()) {
								}
								return true;
							}
						};
						break;
					default:
						jugonLocal = null;		
						break;
				}
			// Local pieces are turned 90 degrees and visitor pieces -90, so the two teams face
			// each other.
			jugonLocal.setRotation(90);
			mScene.registerTouchArea(jugonLocal);			
			estaSacando = false;
			body1 = PhysicsFactory.createCircleBody(this.mPhysicsWorld, jugonLocal, BodyType.DynamicBody, carFixtureDef);			
			casa[i] = jugonLocal;
			casaBody[i] = body1;

			// Piece 0 shows frame getPosicionIm + 4 and is damped more. Its linear damping is 4,
			// 3.4 or 2.5 on terrains 0, 1 and 2, against 2.2, 1.6 or 1.2 for piece 1, so pieces
			// slide furthest on terrain 2.
			if(i == 0){
				jugonLocal.stopAnimation(clubLocal.getPosicionIm()+4);
				if (terrain == 0) {
					casaBody[i].setLinearDamping(4f);
					casaBody[i].setAngularDamping(4f);
				}
				if (terrain == 1) {
					casaBody[i].setLinearDamping(3.4f);
					casaBody[i].setAngularDamping(3.0f);
				}
				if (terrain == 2) {
					casaBody[i].setLinearDamping(2.5f);
					casaBody[i].setAngularDamping(2f);
				}
			}
			else {
				jugonLocal.stopAnimation(clubLocal.getPosicionIm());
				if (terrain == 0) {
					casaBody[i].setLinearDamping(2.2f);
					casaBody[i].setAngularDamping(3.0f);
				}				
				if (terrain == 1) {
					casaBody[i].setLinearDamping(1.6f);
					casaBody[i].setAngularDamping(2f);
				}
				if (terrain == 2) {
					casaBody[i].setLinearDamping(1.2f);
					casaBody[i].setAngularDamping(1.2f);
				}
			}
	
			
			
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					jugonLocal, body1, true, true) {

				
				@Override
				public void onUpdate(final float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);
					
					// Marks the local side as last to touch the ball when a local sprite overlaps
					// the ball sprite. This is a bounding-shape check on the sprites, not a Box2D
					// contact.
					if(casa[select].collidesWith(balon) && ultimoEnTocar != 1){
						ultimoEnTocar = 1;
						casaBody[select].getLinearVelocity().scl(0.1f);	
					}
									
					final Vector2 zeroVector = Vector2Pool.obtain(0, 0);
					final Vector2 objeto = Vector2Pool.obtain(casaBody[chapaSelectCasa].getLinearVelocity());
					// Clears the movement flag once both velocity components of the selected local
					// piece are within 0.001 of zero, and only while a local launch is in progress.
					if( Math.abs(objeto.x) < 0.001f && Math.abs(objeto.y) < 0.001f && enMovimiento &&  lanzando1 ){
						enMovimiento = false;
					}
					
								
				}
			});			
			mScene.attachChild(jugonLocal);			
		}
		
		for(int i=0; i<numJugFuera;i++){
			final int select = i;
			final AnimatedSprite jugonFuera;
			final Body body2;
			int x = jugada.dameX(false, i, false);
			int y = jugada.dameY(false, i, false);
			int file = Math.round(clubFuera.getEquipo()/4);
			int row = Math.round(clubFuera.getEquipo()%4);
				switch(file){
					case 0:
						jugonFuera = new AnimatedSprite(x, y, chapaLocalTextureRegion, getVertexBufferObjectManager()) {
							@Override
							public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
								if(pSceneTouchEvent.isActionDown()) {
								}
								if(pSceneTouchEvent.isActionUp()) {
								}
								return true;
							}
						};
						break;
					case 1:
						jugonFuera = new AnimatedSprite(x, y, chapaLocal2TextureRegion,getVertexBufferObjectManager()) {
							@Override
							public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
								if(pSceneTouchEvent.isActionDown()) {
								}
								if(pSceneTouchEvent.isActionUp()) {
								}
								return true;
							}
						};
						break;
					case 2:
						jugonFuera = new AnimatedSprite(x, y, chapaLocal3TextureRegion,getVertexBufferObjectManager()) {
							@Override
							public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
								if(pSceneTouchEvent.isActionDown()) {
								}
								if(pSceneTouchEvent.isActionUp()) {
								}
								return true;
							}
						};
						break;
					case 3:
						jugonFuera = new AnimatedSprite(x, y,  chapaLocal4TextureRegion,getVertexBufferObjectManager()) {
							@Override
							public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
								if(pSceneTouchEvent.isActionDown()) {
								}
								if(pSceneTouchEvent.isActionUp()) {
								}
								return true;
							}
						};
						break;
					default:
						jugonFuera = null;
						break;
				}
			
			jugonFuera.setRotation(-90);
			mScene.registerTouchArea(jugonFuera);
			estaSacando = false;
			body2 = PhysicsFactory.createCircleBody(this.mPhysicsWorld, jugonFuera, BodyType.DynamicBody, carFixtureDef);
			fuera[i] = jugonFuera;
			fueraBody[i] = body2;
			
			if(i == 0){
				jugonFuera.stopAnimation(clubFuera.getPosicionIm()+4);
				if (terrain == 0) {
					fueraBody[i].setLinearDamping(4f);
					fueraBody[i].setAngularDamping(4f);
				}
				if (terrain == 1) {
					fueraBody[i].setLinearDamping(3.4f);
					fueraBody[i].setAngularDamping(3.0f);
				}
				if (terrain == 2) {
					fueraBody[i].setLinearDamping(2.5f);
					fueraBody[i].setAngularDamping(2f);
				}				
			}
			else {
				jugonFuera.stopAnimation(clubFuera.getPosicionIm());
				if (terrain == 0) {
					fueraBody[i].setLinearDamping(2.2f);
					fueraBody[i].setAngularDamping(3.0f);
				}
				if (terrain == 1) {
					fueraBody[i].setLinearDamping(1.6f);
					fueraBody[i].setAngularDamping(2f);
				}
				if (terrain == 2) {
					fueraBody[i].setLinearDamping(1.2f);
					fueraBody[i].setAngularDamping(1.2f);
				}
			}
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(jugonFuera, body2, true, true) {
				
				@Override
				public void onUpdate(final float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);
										
					//si toca al balon avisamos de que ya se ha tocado entre cuerpos
					if(fuera[select].collidesWith(balon) && ultimoEnTocar !=2 ) ultimoEnTocar = 2; 
					
					
					final Vector2 zeroVector = Vector2Pool.obtain(0, 0);
					final Vector2 objeto = Vector2Pool.obtain(fueraBody[chapaSelectFuera].getLinearVelocity());
					if( Math.abs(objeto.x) <0.001f && Math.abs(objeto.y) <0.001f && enMovimiento && lanzando2){
						enMovimiento = false;
					}
				}

			});			
			mScene.attachChild(jugonFuera);
		}
		// Detach and re-attach move the goal image to the end of the scene's children, which draws
		// it over the pieces just added.
		mScene.detachChild(porterias);
		mScene.attachChild(porterias);
	}
	
	/**
	 * Left-hand direction buttons. Each 300-pixel image is shown at 14% scale, about 42 pixels,
	 * stacked at y 45, 85 and 125. A touch down on a button that is not already chosen moves
	 * selShot onto it, stores its number and clicks.
	 */
	private void initShotImaLocal() {
		final int height = 45;
		shotCasa1 = new Sprite(-130, height, 300, 300, shotCasa1Region, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {	
					if(tiroSelect != 1){
						selShot.setPosition(this.getX(), this.getY());
						tiroSelect = 1;
						reproducirSonido(11, 0.1f);
					}
					return true;
				}
				return false;
			}
		};
			
		int height2 = height + 40;
	 	shotCasa2 = new Sprite(-130, height2, 300, 300, shotCasa2Region,  getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					if(tiroSelect != 2){
						selShot.setPosition(this.getX(), this.getY());
						tiroSelect = 2;
						reproducirSonido(11, 0.1f);
					}
					return true;
				}
				return false;
			}
		};
		
		height2 = height2 + 40;
	 	shotCasa3 = new Sprite(-130, height2, 300, 300, shotCasa3Region,  getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					if(tiroSelect != 3){
						selShot.setPosition(this.getX(), this.getY());
						tiroSelect = 3;
						reproducirSonido(11, 0.1f);
					}
					return true;
				}
				return false;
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
		mScene.registerTouchArea(shotCasa1);
		mScene.registerTouchArea(shotCasa2);
		mScene.registerTouchArea(shotCasa3);
		mScene.attachChild(shotCasa1);
		mScene.attachChild(shotCasa2);
		mScene.attachChild(shotCasa3);

		// Starts at y 85, the middle button, matching the default tiroSelect of 2.
		int heightSelShot = 85;
		selShot = new Sprite(-130, heightSelShot, 300, 300, selShotTextureRegion,  getVertexBufferObjectManager());
		selShot.setScale(0.14f);
		mScene.attachChild(selShot);	
	}
	
	/**
	 * Right-hand buttons at x 630, turned 180 degrees. The regions for the top and bottom buttons
	 * are swapped, so after the turn tiroSelect 1 is still the top button.
	 */
	private void initShotImaVisit() {
		final int height = 45;
		shotCasa1 = new Sprite(CAMERA_WIDTH-170 , height, 300, 300, shotCasa3Region, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {	
					if(tiroSelect != 1){
						selShot.setPosition(this.getX(), this.getY());
						tiroSelect = 1;
						reproducirSonido(11, 0.1f);
					}
					return true;
				}
				return false;
			}
		};
			
		int height2 = height + 40;
	 	shotCasa2 = new Sprite(CAMERA_WIDTH-170, height2, 300, 300, shotCasa2Region,  getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					if(tiroSelect != 2){
						selShot.setPosition(this.getX(), this.getY());
						tiroSelect = 2;
						reproducirSonido(11, 0.1f);
					}
					return true;
				}
				return false;
			}
		};
		
		height2 = height2 + 40;
	 	shotCasa3 = new Sprite(CAMERA_WIDTH-170, height2, 300, 300, shotCasa1Region,  getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					if(tiroSelect != 3){
						selShot.setPosition(this.getX(), this.getY());
						tiroSelect = 3;
						reproducirSonido(11, 0.1f);
					}
					return true;
				}
				return false;
			}
		};
		shotCasa1.setRotation(180);
		shotCasa2.setRotation(180);	
		shotCasa3.setRotation(180);
		shotCasa1.setScale(0.14f);	
		shotCasa2.setScale(0.14f);
		shotCasa3.setScale(0.14f);
		shotCasa1.setAlpha(0.8f);	
		shotCasa2.setAlpha(0.8f);
		shotCasa3.setAlpha(0.8f);
		mScene.registerTouchArea(shotCasa1);
		mScene.registerTouchArea(shotCasa2);
		mScene.registerTouchArea(shotCasa3);
		mScene.attachChild(shotCasa1);
		mScene.attachChild(shotCasa2);
		mScene.attachChild(shotCasa3);

		int heightSelShot = 85;
		selShot = new Sprite(CAMERA_WIDTH-170, heightSelShot, 300, 300, selShotTextureRegion,  getVertexBufferObjectManager());
		selShot.setScale(0.14f);
		mScene.attachChild(selShot);	
	}
	

	/**
	 * Unregisters and detaches the buttons in the shotCasa fields, which hold the set built last,
	 * together with selShot.
	 */
	private void quitarShotLocal() {
		mScene.unregisterTouchArea(shotCasa1);
		mScene.unregisterTouchArea(shotCasa2);
		mScene.unregisterTouchArea(shotCasa3);
		mScene.detachChild(shotCasa1);
		mScene.detachChild(shotCasa2);
		mScene.detachChild(shotCasa3);
		mScene.detachChild(selShot);
	}
	/**
	 * Drops the local pieces' touch areas after a launch; initChapasLocal registers them again.
	 */
	private void quitarChapasLocal() {
		for(int i=0; i<numJugCasa;i++){
			mScene.unregisterTouchArea(casa[i]);
		}
	}
	private void quitarShotVisit() {
		mScene.unregisterTouchArea(shotCasa1);
		mScene.unregisterTouchArea(shotCasa2);
		mScene.unregisterTouchArea(shotCasa3);
		mScene.detachChild(shotCasa1);
		mScene.detachChild(shotCasa2);
		mScene.detachChild(shotCasa3);
		mScene.detachChild(selShot);
	}
	
	private void quitarChapasVisit() {
		for(int i=0; i<numJugFuera;i++){
			mScene.unregisterTouchArea(fuera[i]);
		}
	}
	
	/**
	 * Shows the local club's name, in Spanish when the device language is "es", centred at x 210.
	 * It then builds the preview piece and flag for the club's sheet and frame. The caller
	 * detaches the previous previews first.
	 */
	private void actualizaLocal() {
		if(Locale.getDefault().getLanguage().equals("es"))
			nombrePais.setText(clubLocal.getNombre_es());
		else
			nombrePais.setText(clubLocal.getNombre());
		nombrePais.setPosition(210f-nombrePais.getWidth()/2, 170f);
		
		int file = Math.round(clubLocal.getEquipo()/4);
		int row = Math.round(clubLocal.getEquipo()%4);
		casaMenu = null;
			switch(file){
				case 0:
					casaMenu = new AnimatedSprite(215, 210, chapaLocalTextureRegion, getVertexBufferObjectManager());
					banderaMenu = new AnimatedSprite(140, 220, banderaCasaTextureRegion, getVertexBufferObjectManager());
					break;
				case 1:
					casaMenu = new AnimatedSprite(215, 210, chapaLocal2TextureRegion, getVertexBufferObjectManager());
					banderaMenu = new AnimatedSprite(140, 220, banderaCasa2TextureRegion, getVertexBufferObjectManager());
					break;
				case 2:
					casaMenu = new AnimatedSprite(215, 210, chapaLocal3TextureRegion, getVertexBufferObjectManager());
					banderaMenu = new AnimatedSprite(140, 220, banderaCasa3TextureRegion, getVertexBufferObjectManager());
					break;
				case 3:
					casaMenu = new AnimatedSprite(215, 210, chapaLocal4TextureRegion, getVertexBufferObjectManager());
					banderaMenu = new AnimatedSprite(140, 220, banderaCasa4TextureRegion, getVertexBufferObjectManager());
					break;
		}
			mScene.attachChild(casaMenu);
			mScene.attachChild(banderaMenu);
			casaMenu.stopAnimation(clubLocal.getPosicionIm());
			banderaMenu.stopAnimation(clubLocal.getPosicionIm());

	}
	
	/**
	 * Same as actualizaLocal for the visitor: the name is centred at x 583 and the previews are
	 * built at x 588 and 513.
	 */
	private void actualizaVisit() {
		if(Locale.getDefault().getLanguage().equals("es"))
			nombrePais2.setText(clubFuera.getNombre_es());
		else
			nombrePais2.setText(clubFuera.getNombre());
		nombrePais2.setPosition(583f-nombrePais2.getWidth()/2, 170f);
		
		int file = Math.round(clubFuera.getEquipo()/4);
		int row = Math.round(clubFuera.getEquipo()%4);
		fueraMenu = null;
			switch(file){
				case 0:
					fueraMenu = new AnimatedSprite(588, 210, chapaLocalTextureRegion, getVertexBufferObjectManager());
					banderaMenu2 = new AnimatedSprite(513, 220, banderaCasaTextureRegion, getVertexBufferObjectManager());
					break;
				case 1:
					fueraMenu = new AnimatedSprite(588, 210, chapaLocal2TextureRegion, getVertexBufferObjectManager());
					banderaMenu2 = new AnimatedSprite(513, 220, banderaCasa2TextureRegion, getVertexBufferObjectManager());
					break;
				case 2:
					fueraMenu = new AnimatedSprite(588, 210, chapaLocal3TextureRegion, getVertexBufferObjectManager());
					banderaMenu2 = new AnimatedSprite(513, 220, banderaCasa3TextureRegion, getVertexBufferObjectManager());
					break;
				case 3:
					fueraMenu = new AnimatedSprite(588, 210, chapaLocal4TextureRegion, getVertexBufferObjectManager());
					banderaMenu2 = new AnimatedSprite(513, 220, banderaCasa4TextureRegion, getVertexBufferObjectManager());
					break;
		}
			mScene.attachChild(fueraMenu);
			mScene.attachChild(banderaMenu2);
			fueraMenu.stopAnimation(clubFuera.getPosicionIm());
			banderaMenu2.stopAnimation(clubFuera.getPosicionIm());
	}
	
	/**
	 * Builds the menu options: club names, flag backgrounds, the four arrows, and the sound,
	 * terrain and kick-count selectors with their markers. The markers start from musica, terrain
	 * and numPenales as read from prefs.
	 */
	private void initMenuRectangles() {
		
		fondoBandera1 = new Rectangle(139, 219, 55, 30, getVertexBufferObjectManager());
		fondoBandera1.setAlpha(0.4f);
		fondoBandera1.setColor(Color.WHITE);
		fondoBandera2 = new Rectangle(512, 219, 55, 30, getVertexBufferObjectManager());
		fondoBandera2.setAlpha(0.4f);
		fondoBandera2.setColor(Color.WHITE);
		mScene.attachChild(fondoBandera1);
		mScene.attachChild(fondoBandera2);
		nombrePais = new Text(126, 166, this.mStrokeFontPais, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa",
				new TextOptions(HorizontalAlign.CENTER), getVertexBufferObjectManager());
		nombrePais2 = new Text(126, 166, this.mStrokeFontPais, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa",
				new TextOptions(HorizontalAlign.CENTER), getVertexBufferObjectManager());
		
		// Clubs rebuilt from the current selection indices. The arrows later replace them with
		// each change.
		clubLocal = new Club(paisSelectCasa);
		clubFuera = new Club(paisSelectFuera);
		if(Locale.getDefault().getLanguage().equals("es"))
			nombrePais.setText(clubLocal.getNombre_es());
		else
			nombrePais.setText(clubLocal.getNombre());

		nombrePais.setPosition(210f-nombrePais.getWidth()/2, 170f);
		mScene.attachChild(nombrePais);
		
		if(Locale.getDefault().getLanguage().equals("es"))
			nombrePais2.setText(clubFuera.getNombre_es());
		else
			nombrePais2.setText(clubFuera.getNombre());

		// Centred at x 210 like the local name; actualizaVisit then moves it to x 583.
		nombrePais2.setPosition(210f-nombrePais2.getWidth()/2, 170f);
		mScene.attachChild(nombrePais2);
		
		actualizaLocal();
		actualizaVisit();
		
		// Left arrow for the local club: steps paisSelectCasa down to 0, rebuilds clubLocal and
		// the previews, and dims itself at 0. At 0 a touch only keeps it dimmed and returns false.
		flechaIzq1 = new Sprite(33, 166, 124, 124, flechaIzqTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) { 
					flechaDer1.setAlpha(1f);	
					if(paisSelectCasa > 0){
						
						// rand.nextInt(10) == 1 gives a one-in-ten chance of showing the
						// interstitial, and only when one is loaded. It runs on the UI thread
						// because showing an ad needs it.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Random rand = new Random();
								int voleo = rand.nextInt(10);
								if (interstitial.isLoaded() && voleo == 1) {
										interstitial.show();
									} 
								
							}
						});
						
						fondoBandera1.setColor(Color.BLACK);
						paisSelectCasa--;
						clubLocal = new Club(paisSelectCasa);
						mScene.detachChild(casaMenu);
						mScene.detachChild(banderaMenu);
						actualizaLocal();
						if(paisSelectCasa==0) {
							flechaIzq1.setAlpha(0.2f);
							fondoBandera1.setColor(Color.WHITE);
						}
						reproducirSonido(11, 0.1f);
						return true;
					}	else if(paisSelectCasa==0){
						flechaIzq1.setAlpha(0.2f);
						fondoBandera1.setColor(Color.WHITE);
					}
				}
				return false;
			}
		};
		if(paisSelectCasa==0) flechaIzq1.setAlpha(0.2f);
		flechaIzq1.setScale(0.5f);	
		mScene.attachChild(flechaIzq1);
		mScene.registerTouchArea(flechaIzq1);
		
		// Right arrow for the local club: steps paisSelectCasa up to 15. The unqualified setAlpha
		// inside the anonymous class dims this arrow itself on reaching 15.
		flechaDer1 = new Sprite(270, 166,124,124, flechaDerTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					flechaIzq1.setAlpha(1f);	
					if(paisSelectCasa < 15){
						
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
									Random rand = new Random();
									int voleo = rand.nextInt(10);
									if (interstitial.isLoaded() && voleo == 1) {
											interstitial.show();
										} 
								
							}
						});
						
						fondoBandera1.setColor(Color.BLACK);
						paisSelectCasa++;
						clubLocal = new Club(paisSelectCasa);
						mScene.detachChild(casaMenu);
						mScene.detachChild(banderaMenu);
						actualizaLocal();
						if(paisSelectCasa==15) setAlpha(0.2f);
						reproducirSonido(11, 0.1f);
						return true;
					}	else if(paisSelectCasa==15) setAlpha(0.2f);
				}
				return false;
			}
		};
		if(paisSelectCasa==15) flechaDer1.setAlpha(0.2f);
		flechaDer1.setScale(0.5f);	
		mScene.attachChild(flechaDer1);
		mScene.registerTouchArea(flechaDer1);

		// Left arrow for the visitor club, mirroring flechaIzq1 with paisSelectFuera,
		// fondoBandera2 and actualizaVisit.
		flechaIzq2 = new Sprite(406, 166, 124, 124, flechaIzqTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					flechaDer2.setAlpha(1f);	
					if(paisSelectFuera > 0){
						
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
									Random rand = new Random();
									int voleo = rand.nextInt(10);
									if (interstitial.isLoaded() && voleo == 1) {
											interstitial.show();
										} 
								
							}
						});
						
						fondoBandera2.setColor(Color.BLACK);
						paisSelectFuera--;
						clubFuera = new Club(paisSelectFuera);
						mScene.detachChild(fueraMenu);
						mScene.detachChild(banderaMenu2);
						actualizaVisit();
						if(paisSelectFuera==0) {
							flechaIzq2.setAlpha(0.2f);
							fondoBandera2.setColor(Color.WHITE);
						}
						reproducirSonido(11, 0.1f);
						return true;
					}	else if(paisSelectFuera==0){
						flechaIzq2.setAlpha(0.2f);
						fondoBandera2.setColor(Color.WHITE);
					}
				}
				return false;
			}
		};
		if(paisSelectFuera==0) flechaIzq2.setAlpha(0.2f);
		flechaIzq2.setScale(0.5f);	
		mScene.attachChild(flechaIzq2);
		mScene.registerTouchArea(flechaIzq2);
		
		// Right arrow for the visitor club, mirroring flechaDer1 with an upper bound of 15.
		flechaDer2 = new Sprite(643, 166,124,124, flechaDerTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					flechaIzq2.setAlpha(1f);	
					if(paisSelectFuera < 15){
						
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
									Random rand = new Random();
									int voleo = rand.nextInt(10);
									if (interstitial.isLoaded() && voleo == 1) {
											interstitial.show();
										} 
								
							}
						});
				
						fondoBandera2.setColor(Color.BLACK);
						paisSelectFuera++;
						clubFuera = new Club(paisSelectFuera);
						mScene.detachChild(fueraMenu);
						mScene.detachChild(banderaMenu2);
						actualizaVisit();
						if(paisSelectFuera==15) setAlpha(0.2f);
						reproducirSonido(11, 0.1f);
						return true;
					}	else if(paisSelectFuera==15) setAlpha(0.2f);
				}
				return false;
			}
		};
		if(paisSelectFuera==15) flechaDer2.setAlpha(0.2f);
		flechaDer2.setScale(0.5f);	
		mScene.attachChild(flechaDer2);
		mScene.registerTouchArea(flechaDer2);
		
		
		sel3 = new Sprite(635 + 20,16,82, 102, sel3TextureRegion, getVertexBufferObjectManager());
		mScene.attachChild(sel3);

		
		// Touching it toggles musica, shows sel3 while sound is off and saves the flag.
		// reproducirSonido checks musica first, so turning it off silences every effect, not only
		// the music.
		selSound = new Rectangle(635 + 25,56,82, 102, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					if(musica){
						sel3.setVisible(true);
						musica = false;
					} else {
						sel3.setVisible(false);
						musica = true;
					}
					ponerMusica(musica);
					reproducirSonido(11, 0.1f);
					return true;
				}
				return false;
			}
		};
		
		mScene.registerTouchArea(selSound);
		if(musica) sel3.setVisible(false);
		else sel3.setVisible(true);
		
		sel4 = new Sprite(76 + 40, 354, 82, 77, sel4TextureRegion, getVertexBufferObjectManager());
		mScene.attachChild(sel4);
		
		// The local x of the touch picks the terrain in 70-pixel bands: 0 to 69 gives 0, 75 to 145
		// gives 1 and 151 to 221 gives 2. A touch at scene x 130 is local x 88 and selects 1.
		// Touches between bands keep the old value but still save it and click.
		selTerrain = new Rectangle(76 - 34, 360, (75 * 4) - 2, 77, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					if(pTouchAreaLocalX >0 && pTouchAreaLocalX<69) {
						terrain = 0;
						sel4.setPosition(76 - 38, 354);
						}
					if(pTouchAreaLocalX >75 && pTouchAreaLocalX < 145) {
						terrain = 1;
						sel4.setPosition(76 + 40, 354);
						}
					if(pTouchAreaLocalX >151 && pTouchAreaLocalX < 221) {
						terrain = 2;
						sel4.setPosition(76 + 40 + 79, 354);
						}
					ponerTerrain(terrain);
					reproducirSonido(11, 0.1f);
					return true;					
				}
				return false;
			}
		};
		mScene.registerTouchArea(selTerrain);
		if (terrain == 0) sel4.setPosition(76 - 38, 354);
		if (terrain == 1) sel4.setPosition(76 + 40, 354);
		if (terrain == 2) sel4.setPosition(76 + 40 + 79, 354);
		
		
		sel5 = new Sprite(528, 354, 82, 77, sel5TextureRegion, getVertexBufferObjectManager());
		mScene.attachChild(sel5);
		
		// Same band rule for the kick count: the bands give 1, 3 or 5 kicks. A touch at scene x
		// 700 is local x 167 and selects 5. The saved value becomes numPenales when the next match
		// starts.
		selTime = new Rectangle(533, 360, 298, 77, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					if(pTouchAreaLocalX >0 && pTouchAreaLocalX<69){
						numPenales = 1;
						sel5.setPosition(528, 354);
					} 
					if(pTouchAreaLocalX >75 && pTouchAreaLocalX < 145){
						numPenales = 3;
						sel5.setPosition(604, 354);
					} 
					if(pTouchAreaLocalX >151 && pTouchAreaLocalX < 221){
						numPenales = 5;
						sel5.setPosition(680, 354);
					} 

					ponerMinutos(numPenales);
					
					reproducirSonido(11, 0.1f);
					return true;					
				}
				return false;
			}
		};
		mScene.registerTouchArea(selTime);
		if (numPenales == 1) sel5.setPosition(528, 354);
		if (numPenales == 3) sel5.setPosition(604, 354);
		if (numPenales == 5) sel5.setPosition(680, 354);
		
		
		
	}

	/**
	 * Saves under the key onCreateScene reads. commit() writes synchronously before returning.
	 */
	private void ponerTerrain(int terrain){
	
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("terrain", terrain);
		editor.commit();
	}
	private void ponerMinutos(int minutos){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("numPenales", minutos);
		editor.commit();
	}
	private void ponerMusica(boolean musica){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("musica", musica);
		editor.commit();
	}
	
	/**
	 * Registers the local pieces' touch areas again after quitarChapasLocal; initChapasVisit does
	 * the same for the visitor.
	 */
	private void initChapasLocal() {

		for(int i=0; i<numJugCasa;i++){
			mScene.registerTouchArea(casa[i]);			
		}
		
	}
	private void initChapasVisit() {

		for(int i=0; i<numJugFuera;i++){
			mScene.registerTouchArea(fuera[i]);			
		}
		
	}
	
	
	/**
	 * Launches the selected piece from the stick vector saved in vectorX and vectorY. The kicker
	 * gets velocity (-vectorX + 0.01, -vectorY + 0.01) * 25. The goalkeeper piece gets only the y
	 * part, scaled by 22. The pair turno and jugada decides which of the two applies, and dir adds
	 * spin.
	 */
	private void jumpFace(int dir) {
		final float escala = 25;
		final float escalaPortero = 22;
		// Example: a stick at (0.4, -0.3) gives the kicker (-9.75, 7.75) and the goalkeeper (0,
		// 6.82). The magnitude of 0.5 becomes the hit-sound volume.
		final Vector2 velocity = Vector2Pool.obtain((-vectorX + 0.01f) * escala, (-vectorY + 0.01f) * escala);
		final Vector2 veloPortero = Vector2Pool.obtain(0, (-vectorY + 0.01f) * escalaPortero);		
		final float magnitud = (float) Math.sqrt(vectorX * vectorX + vectorY * vectorY);
	
		// Existing forces are cleared so only the new velocity and spin act on the piece.
		mPhysicsWorld.clearForces();
		// Directions 1 and 3 give opposite spins: angular velocity 5 with impulse 3, or -5 with
		// -3. The visitor's signs are mirrored because its pieces face the other way. Direction 2
		// sets velocity only.
		if(dir == 1){
			if(turno==1 && jugada.getJugada()==1){
				casaBody[chapaSelectCasa].setLinearVelocity(veloPortero);
				casaBody[chapaSelectCasa].setAngularVelocity(5);
				casaBody[chapaSelectCasa].applyAngularImpulse(3, true);
				// Piece 0 plays the strong hit sound (4) and piece 1 the soft one (5), both at the
				// pull's magnitude.
				if(chapaSelectCasa==0) reproducirSonido(4, magnitud); else reproducirSonido(5, magnitud);
			}
			if(turno==1 && jugada.getJugada()==2){
				casaBody[chapaSelectCasa].setLinearVelocity(velocity);
				casaBody[chapaSelectCasa].setAngularVelocity(5);
				casaBody[chapaSelectCasa].applyAngularImpulse(3, true);
				if(chapaSelectCasa==0) reproducirSonido(4, magnitud); else reproducirSonido(5, magnitud);
				}
			if(turno==2 && jugada.getJugada()==2){
				fueraBody[chapaSelectFuera].setLinearVelocity(veloPortero);
				fueraBody[chapaSelectFuera].setAngularVelocity(-5);
				fueraBody[chapaSelectFuera].applyAngularImpulse(-3, true);
				if(chapaSelectFuera==0) reproducirSonido(4, magnitud); else reproducirSonido(5, magnitud);
			}
			if(turno==2 && jugada.getJugada()==1){
			fueraBody[chapaSelectFuera].setLinearVelocity(velocity);
			fueraBody[chapaSelectFuera].setAngularVelocity(-5);
			fueraBody[chapaSelectFuera].applyAngularImpulse(-3, true);
			if(chapaSelectFuera==0) reproducirSonido(4, magnitud); else reproducirSonido(5, magnitud);

			}
		}
		if(dir == 2){
			if(turno==1 && jugada.getJugada()==1){
				casaBody[chapaSelectCasa].setLinearVelocity(veloPortero);
				if(chapaSelectCasa==0) reproducirSonido(4, magnitud); else reproducirSonido(5, magnitud);
			}
			if(turno==1 && jugada.getJugada()==2){
				casaBody[chapaSelectCasa].setLinearVelocity(velocity);
				if(chapaSelectCasa==0) reproducirSonido(4, magnitud); else reproducirSonido(5, magnitud);
				}
			if(turno==2 && jugada.getJugada()==2){
				fueraBody[chapaSelectFuera].setLinearVelocity(veloPortero);
				if(chapaSelectFuera==0) reproducirSonido(4, magnitud); else reproducirSonido(5, magnitud);
			}
			if(turno==2 && jugada.getJugada()==1){
			fueraBody[chapaSelectFuera].setLinearVelocity(velocity);
			if(chapaSelectFuera==0) reproducirSonido(4, magnitud); else reproducirSonido(5, magnitud);
			}
		}
		if(dir == 3){
			if(turno==1 && jugada.getJugada()==1){
				casaBody[chapaSelectCasa].setLinearVelocity(veloPortero);
				casaBody[chapaSelectCasa].setAngularVelocity(-5);
				casaBody[chapaSelectCasa].applyAngularImpulse(-3, true);
				if(chapaSelectCasa==0) reproducirSonido(4, magnitud); else reproducirSonido(5, magnitud);
			}
			if(turno==1 && jugada.getJugada()==2){
				casaBody[chapaSelectCasa].setLinearVelocity(velocity);
				casaBody[chapaSelectCasa].setAngularVelocity(-5);
				casaBody[chapaSelectCasa].applyAngularImpulse(-3, true);
				if(chapaSelectCasa==0) reproducirSonido(4, magnitud); else reproducirSonido(5, magnitud);
				}
			if(turno==2 && jugada.getJugada()==2){
				fueraBody[chapaSelectFuera].setLinearVelocity(veloPortero);
				fueraBody[chapaSelectFuera].setAngularVelocity(5);
				fueraBody[chapaSelectFuera].applyAngularImpulse(3, true);
				if(chapaSelectFuera==0) reproducirSonido(4, magnitud); else reproducirSonido(5, magnitud);
			}
			if(turno==2 && jugada.getJugada()==1){
			fueraBody[chapaSelectFuera].setLinearVelocity(velocity);
			fueraBody[chapaSelectFuera].setAngularVelocity(5);
			fueraBody[chapaSelectFuera].applyAngularImpulse(3, true);
			if(chapaSelectFuera==0) reproducirSonido(4, magnitud); else reproducirSonido(5, magnitud);
			}
		}	
		Vector2Pool.recycle(velocity);
		
		// After the launch the buttons shown for this move and the moving side's piece touch areas
		// are removed, so the stick and buttons stay inert until the timer hands over.
		if(turno==1 && jugada.getJugada()==1){
			quitarShotLocal();
			quitarChapasLocal();			
		}
		if(turno==1 && jugada.getJugada()==2){
			quitarShotVisit();
			quitarChapasLocal();			
		}
		if(turno==2 && jugada.getJugada()==1){
			quitarShotVisit();
			quitarChapasVisit();			
		}
		if(turno==2 && jugada.getJugada()==2){
			quitarShotLocal();
			quitarChapasVisit();	
		}
		
		// The stick is moved off-screen, out of reach, until initOnScreenControls makes a new one.
		this.analogOnScreenControl.setPosition(2000, 2000);
	
		enMovimiento = true;
	
		mScene.detachChild(porterias);
		mScene.attachChild(porterias);
		
	}
	
	
	/**
	 * Creates the ball at jugada's ball position, 32 pixels scaled to 0.9, as a dynamic circle
	 * with density 0.8. Damping is lower on terrain 2: linear damping 1.5, 1.4 and 1.1 on terrains
	 * 0, 1 and 2. Its connector counts goals and tracks whether the ball is rolling.
	 */
	private void initBalon() {	
		
		int x = jugada.dameX(false, 0, true);
		int y = jugada.dameY(false, 0, true);
		
		if(terrain == 0 || terrain == 1){
			if(tipoBalon){
				balon = new Sprite(x, y, 32, 32, mBoxTextureRegion, getVertexBufferObjectManager());
			} else {
				balon = new Sprite(x, y, 32, 32, mBoxEtruscoTextureRegion, getVertexBufferObjectManager());
			}
		}
		
		if(terrain == 2){
			balon = new Sprite(x, y, 32, 32, mBoxNieveTextureRegion, getVertexBufferObjectManager());
			balon.setAlpha(0.7f);
		}

		balon.setScale(0.9f);
		final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(0.8f, 0.5f, 0.5f);
		balonBody = PhysicsFactory.createCircleBody(this.mPhysicsWorld, balon, BodyType.DynamicBody, boxFixtureDef);

		if (terrain == 0) {
			balonBody.setLinearDamping(1.5f);
			balonBody.setAngularDamping(1.5f);
		}
		
		if (terrain == 1) {
			balonBody.setLinearDamping(1.4f);
			balonBody.setAngularDamping(1.3f);
		}
		if (terrain == 2) {
			balonBody.setLinearDamping(1.1f);	
			balonBody.setAngularDamping(1.0f);
		}

		// Runs every physics step after the sprite has been synced to the body.
		PhysicsConnector bola = new PhysicsConnector(balon, balonBody, true, true) {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

				if(evento == false){
					boolean pasoAlgo = false;
					// A goal is the ball sprite overlapping the goal line golIzq at x 200. turno
					// names the kicking side at that moment, so that side's total goes up. hubogol
					// stops the same kick from counting twice.
					if(balon.collidesWith(golIzq) && hubogol == false) {
						if (turno == 1) {
							golesLocal++;
							goles.setText(String.valueOf(golesLocal));
						}
						if (turno == 2) {
							golesVisitante++;
							golesVisit.setText(String.valueOf(golesVisitante));
						}
						textoInfo.setText("GOAL!!!");
						textoInfo.setPosition(400f-textoInfo.getWidth()/2, 50f);
						reproducirSonido(1, 0.4f);
						reproducirSonido(8, 0.4f);
						hubogol = true;
						quitarInfo = 0;
						
					}
					
					final Vector2 v = balonBody.getLinearVelocity();
					// Marks the ball as rolling only when both velocity components are non-zero
					// during a launch after a piece has touched it. A ball moving exactly along
					// one axis does not raise the flag.
					if( v.x != 0 && v.y != 0 ){
						if ((lanzando1 || lanzando2) && (ultimoEnTocar == 1 || ultimoEnTocar ==2)) {
							if (bolaEnMovimiento == false) bolaEnMovimiento = true;							
						}
					}
					
					final Vector2 objeto = Vector2Pool.obtain(balonBody.getLinearVelocity());
					if( Math.abs(objeto.x) <0.001f && Math.abs(objeto.y) <0.001f && bolaEnMovimiento && (lanzando1 || lanzando2) && (ultimoEnTocar == 1 || ultimoEnTocar ==2)){
							bolaEnMovimiento = false;
					}
					

			
					if(pasoAlgo == true){
						quitarInfo = 0;
						mPhysicsWorld.reset();
						evento = true;
					}
				}
			}
		};

		mPhysicsWorld.registerPhysicsConnector(bola);				
		mScene.attachChild(balon);
		mScene.detachChild(porterias);
		mScene.attachChild(porterias);
	}	
	
	/**
	 * Plays effect number sonido only when musica is on. The codes are 1 goal, 2 tarjeta, 3 pase,
	 * 4 strong hit, 5 soft hit, 6 ball, 7 short whistle, 8 long whistle, 9 crowd, 10 corner and 11
	 * click. Some codes scale the volume: 0.6 for goal, 0.4 for 2, 0.5 for 3 and 8. Codes 9 and 10
	 * ignore volumen.
	 */
	public void reproducirSonido(int sonido, float volumen){
		if(musica){
			if(sonido == 1) {
				golSound.setVolume(0.6f*volumen);	
				golSound.play();
			}
			if(sonido == 2) {
				tarjetaSound.setVolume(0.4f * volumen);
				tarjetaSound.play();
			}
			if(sonido == 3) {
				paseSound.setVolume(volumen *0.5f);
				paseSound.play();
			}
			if(sonido == 4) {
				chapaFuerteSound.setVolume(volumen);
				chapaFuerteSound.play();
			}
			if(sonido==5) {
				chapaFlojoSound.setVolume(volumen);
				chapaFlojoSound.play();
			}
			if(sonido==6) {
				balonSound.setVolume(volumen);
				balonSound.play();
			}
			if(sonido==7) {
				pitidoCortoSound.setVolume(volumen);
				pitidoCortoSound.play();
			}	
			if(sonido==8) {
				pitidoLargoSound.setVolume(volumen * 0.5f);
				pitidoLargoSound.play();
			}
			// Crowd sound: one of five fixed volumes between 0.005 and 0.045, played through
			// either publico1 or publico2 chosen by a coin flip.
			if(sonido==9) {
				final Random rand = new Random();
				final int vol = rand.nextInt(5);
				float v=0;
				if(vol ==0) v = 0.025f;
				if(vol ==1) v = 0.035f;
				if(vol ==2) v = 0.045f;
				if(vol ==3) v = 0.005f;
				if(vol ==4) v = 0.01f;
				final boolean aficion = rand.nextBoolean();
				if(aficion){ 
					publico1.setVolume(v);
					publico1.play();
				} else {
					publico2.setVolume(v);
					publico2.play();
				}
			}	
			if(sonido==10) {
				corner.setVolume(0.1f);
				corner.play();
			}	
			if(sonido==11) {
				click.setVolume(volumen);
				click.play();
			}	
		}
	}
	
	/**
	 * Post bodies kept in fields so the closing sequence can deactivate them.
	 */
	private Body paloArriba;
	private Body paloAbajo;
	
	
	/**
	 * Builds the static goal and edge walls, all with density 0 and elasticity and friction of
	 * 0.5. The back wall sits at x 144 from y 149, 181 high. The posts run 94 pixels from x 143 at
	 * y 149 and 330, so the mouth opens toward x 237. The goal line at x 200 lies between them.
	 * Only the bottom, strip, back and post rectangles get bodies.
	 */
	private void initRacetrackBorders() {
		
		porterias = new Sprite(131, 132, 110, 215, porteriasTextureRegion, getVertexBufferObjectManager());
		
		VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		golIzq = new Line(144 + 56, 149, 144 + 56, 329, getVertexBufferObjectManager());
		bottomOuter = new Rectangle(144 -44, CAMERA_HEIGHT-1, 800, 1, vertexBufferObjectManager);
		bottomOuterTunel = new Rectangle(0,CAMERA_HEIGHT-1,144-44,1,vertexBufferObjectManager);
		topOuter = new Rectangle(0, 0, CAMERA_WIDTH, 1,vertexBufferObjectManager);
		
		leftOuter = new Rectangle(144,149, 1, 181, vertexBufferObjectManager);
		rightOuter = new Rectangle(CAMERA_WIDTH-1, 0, 1, CAMERA_HEIGHT, vertexBufferObjectManager);
		
		Rectangle paloIzqArriba = new Rectangle(144-1,149, 94, 2, vertexBufferObjectManager);
		Rectangle paloIzqAbajo = new Rectangle(144-1,330, 94, 2, vertexBufferObjectManager);
		
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f,0.5f);

		PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter, BodyType.StaticBody, wallFixtureDef);
		tunel = PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuterTunel, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter, BodyType.StaticBody, wallFixtureDef);
		paloArriba = PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloIzqArriba, BodyType.StaticBody, wallFixtureDef);
		paloAbajo = PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloIzqAbajo, BodyType.StaticBody, wallFixtureDef);

		mScene.attachChild(golIzq);
		
		menu.setVisible(false);

	}

	@Override
	public void onGameCreated() {
		super.onGameCreated();
		
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// MENU, POWER and BACK key-downs are consumed here; every other key goes to the
		// superclass. While the engine runs, the pause scene is shown. MENU and POWER then stop
		// the engine, and BACK ends the process. With the engine stopped, the same keys resume:
		// volverControl restores the stick or clears the child scene, updates restart and the
		// engine starts.
		if((pKeyCode == KeyEvent.KEYCODE_MENU || pKeyCode == KeyEvent.KEYCODE_POWER || pKeyCode == KeyEvent.KEYCODE_BACK) && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			
			if(this.mEngine != null && this.mEngine.isRunning()) {
				this.mScene.setChildScene(this.mPauseScene, false, true, true);
				if(pKeyCode != KeyEvent.KEYCODE_BACK) {
					if(jugando){
						mPhysicsWorld.clearForces();
						mPhysicsWorld.reset();
					}
					System.gc();
					mScene.setIgnoreUpdate(true);
					mEngine.stop();
				}
				if(pKeyCode == KeyEvent.KEYCODE_BACK) {
					if(jugando){
						mPhysicsWorld.clearForces();
						mPhysicsWorld.reset();
					}
					System.gc();
					mScene.setIgnoreUpdate(true);
					if (mEngine != null && mEngine.isRunning()) {
						mEngine.stop();
					}
					System.exit(0);
				}
			}else {
				if(this.mScene != null) {
					volverControl();
					this.mScene.setIgnoreUpdate(false);
					if(mEngine != null && mEngine.isRunning()==false){
						mEngine.start();
					}
				}
			}
			return true;
		} else {
 			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// A loaded game is frozen when the activity pauses. The world is cleared only if a match
		// exists, updates are ignored, the pause scene is shown and the engine stops.
		if(this.isGameLoaded()) {	
			if(jugando){
				mPhysicsWorld.clearForces();
				mPhysicsWorld.reset();
            }
			System.gc();
			mScene.setIgnoreUpdate(true);
			mScene.setChildScene(this.mPauseScene, false, true, true);
			if (mEngine != null && mEngine.isRunning()) {
				mEngine.stop();
			}
		}
	}
	
	@Override
	protected synchronized void onResume() {
		// The superclass resumes first; the game itself is only restarted below when it has
		// finished loading.
		if(this!=null) super.onResume();
		System.gc();
		// Swaps the pause scene for the stick of the kick in play and restarts the engine stopped by onPause.
		if(this.isGameLoaded()) {
			volverControl();
			mScene.setIgnoreUpdate(false);
			if(mEngine != null && mEngine.isRunning()==false){
				mEngine.start();
			}
		}
	}	
	
	// The pause scene took the place of the stick: a shootout in play gets it back.
	private void volverControl() {
		if(jugando && this.analogOnScreenControl != null) {
			this.mScene.setChildScene(this.analogOnScreenControl);
		} else {
			this.mScene.clearChildScene();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Once the game has loaded, destroying the activity also ends the process after the
		// superclass cleanup.
		if(this.isGameLoaded()) {
			System.exit(0);
		}
	
	}
}
