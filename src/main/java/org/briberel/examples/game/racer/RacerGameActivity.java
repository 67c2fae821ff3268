package org.briberel.examples.game.racer;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;
import java.util.Locale;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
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
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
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
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

/**
 * MATCH: two players on one device. The menu picks both clubs and the length (1, 3 or 5 minutes,
 * kept as "tiempoPartido" in "Params"); then the sides take turns flicking one cap each from
 * Jugadas' kick-off until the clock runs out. The local side defends the left goal.
 * MachineActivity and OnlineActivity extend it through the hooks at the end of the class.
 */
public class RacerGameActivity extends SimpleBaseGameActivity {

	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	/** Caps a side, Jugadas' positions 0 (keeper) to 6 (forward). */
	protected static final int NUM_CHAPAS = 7;
	// The goal lines are x 40 (local) and x 760 (visitor), open between the posts at y 192 and
	// 288; behind each mouth a net 40 px deep holds the probe.
	private static final int POSTE_ARRIBA = 192;
	private static final int POSTE_ABAJO = 288;
	public static final String parametros = "Params";

	private Camera mCamera;
	Scene mScene;
	HUD hud = new HUD();
	PhysicsWorld mPhysicsWorld;
	SharedPreferences prefs;

	private StrokeFont mStrokeFont;
	private StrokeFont mStrokeFontPais;
	private StrokeFont mStrokeFontBig;
	private ITextureRegion menuTextureRegion;
	private ITextureRegion flechaIzqTextureRegion;
	private ITextureRegion flechaDerTextureRegion;
	private ITextureRegion selTextureRegion;
	private ITextureRegion cespedTextureRegion;
	private ITextureRegion porteriasTextureRegion;
	private ITextureRegion mBoxTextureRegion;
	private ITextureRegion sombraTextureRegion;
	private ITextureRegion[] shotRegion = new ITextureRegion[3];
	private ITextureRegion selShotTextureRegion;
	private ITextureRegion backmenuTextureRegion;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	/** One cap sheet per four clubs: club getEquipo()/4. */
	private TiledTextureRegion[] chapasTextureRegion = new TiledTextureRegion[4];
	private Sound golSound;
	private Sound chapaFuerteSound;
	private Sound chapaFlojoSound;
	private Sound pitidoCortoSound;
	private Sound pitidoLargoSound;
	private Sound click;

	//------ menu ------
	Sprite menu;
	Sprite flechaIzq1;
	Sprite flechaDer1;
	Sprite flechaIzq2;
	Sprite flechaDer2;
	Sprite sel5;
	Text nombrePais;
	Text nombrePais2;
	AnimatedSprite casaMenu;
	AnimatedSprite fueraMenu;
	Rectangle play;
	Rectangle selTime;

	//------ partido ------
	protected int paisSelectCasa = 0;
	protected int paisSelectFuera = 1;
	protected Club clubLocal;
	protected Club clubFuera;
	/** Minutes of play: 1, 3 or 5. */
	protected int minutos;
	protected Jugadas jugada = new Jugadas(1);
	protected AnimatedSprite[] casa = new AnimatedSprite[NUM_CHAPAS];
	protected AnimatedSprite[] fuera = new AnimatedSprite[NUM_CHAPAS];
	protected Body[] casaBody = new Body[NUM_CHAPAS];
	protected Body[] fueraBody = new Body[NUM_CHAPAS];
	protected Sprite balon;
	protected Body balonBody;
	Line golIzq;
	Line golDer;
	/** Side to play: 1 local, 2 visitor. */
	protected int turno = 1;
	protected int chapaSelectCasa = 6;
	protected int chapaSelectFuera = 6;
	protected int golesLocal = 0;
	protected int golesVisitante = 0;
	protected boolean jugando = false;
	/** Set by the turn's flick; cleared when the next turn starts. */
	protected boolean lanzado = false;
	protected boolean huboGol = false;
	protected boolean finPartido = false;
	/** Tenths of a second of play left. */
	int decimas;
	int espera = 0;
	int esperaGol = 0;
	int quitarInfo = 0;
	int ladoSaque = 1;
	/** Shot type 1, 2 or 3 for the next flick; 2 is straight. */
	int tiroSelect = 2;
	float vectorX;
	float vectorY;
	boolean readyToShot = false;
	AnalogOnScreenControl analogOnScreenControl;
	Sprite sombra;
	Sprite[] shotCasa = new Sprite[3];
	Sprite selShot;
	Sprite backmenu;
	Text marcador;
	Text reloj;
	Text textoInfo;
	Text resultado;

	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		final ITexture strokeFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFont = new StrokeFont(this.getFontManager(), strokeFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 34, true, Color.WHITE, 2, Color.BLACK);
		this.mStrokeFont.load();
		final ITexture strokeFontTexturePais = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontPais = new StrokeFont(this.getFontManager(), strokeFontTexturePais, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24, true, Color.BLACK, 2, new Color(1.0f, 0.549f, 0.0f));
		this.mStrokeFontPais.load();
		final ITexture strokeFontTextureBig = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontBig = new StrokeFont(this.getFontManager(), strokeFontTextureBig, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 60, true, Color.BLACK, 2, Color.WHITE);
		this.mStrokeFontBig.load();

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		menuTextureRegion = crearRegion("menuinicialpenal.png", 800, 480);
		flechaIzqTextureRegion = crearRegion("flechaizq.png", 124, 124);
		flechaDerTextureRegion = crearRegion("flechader.png", 124, 124);
		selTextureRegion = crearRegion("seleccionar.png", 83, 77);
		cespedTextureRegion = crearRegion("cesped.png", 800, 480);
		porteriasTextureRegion = crearRegion("porteriachallenge.png", 60, 117);
		mBoxTextureRegion = crearRegion("balon.png", 32, 32);
		sombraTextureRegion = crearRegion("sombra.png", 192, 192);
		shotRegion[0] = crearRegion("shot1.png", 300, 300);
		shotRegion[1] = crearRegion("shot2.png", 300, 300);
		shotRegion[2] = crearRegion("shot3.png", 300, 300);
		selShotTextureRegion = crearRegion("selectshot.png", 300, 300);
		backmenuTextureRegion = crearRegion("botonmenu.png", 220, 79);
		final BitmapTextureAtlas mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		mOnScreenControlTexture.load();

		// The four cap sheets, 8 tiles each: tiles 0-3 field caps and 4-7 keepers, one per club.
		final BuildableBitmapTextureAtlas chapaTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		chapasTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(chapaTexture, this, "chapas.png", 8, 1);
		chapasTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(chapaTexture, this, "chapas2.png", 8, 1);
		chapasTextureRegion[2] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(chapaTexture, this, "chapas3.png", 8, 1);
		chapasTextureRegion[3] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(chapaTexture, this, "chapas4.png", 8, 1);
		try {
			chapaTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		chapaTexture.load();

		SoundFactory.setAssetBasePath("mfx/");
		golSound = crearSonido("gol.ogg");
		chapaFuerteSound = crearSonido("chapa_fuerte.ogg");
		chapaFlojoSound = crearSonido("chapa_flojo.ogg");
		pitidoCortoSound = crearSonido("pitido_corto.ogg");
		pitidoLargoSound = crearSonido("pitido_largo.ogg");
		click = crearSonido("click.ogg");
	}

	private ITextureRegion crearRegion(final String asset, final int ancho, final int alto) {
		final BitmapTextureAtlas textura = new BitmapTextureAtlas(this.getTextureManager(), ancho, alto, TextureOptions.BILINEAR);
		final ITextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textura, this, asset, 0, 0);
		textura.load();
		return region;
	}

	/** A sound whose asset fails to load is logged and stays null; reproducirSonido skips it. */
	private Sound crearSonido(final String asset) {
		try {
			return SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, asset);
		} catch (final IOException e) {
			Debug.e(e);
			return null;
		}
	}

	@Override
	public Scene onCreateScene() {
		mScene = new Scene();
		mScene.setOnAreaTouchTraversalFrontToBack();
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		mCamera.setHUD(hud);
		prefs = getSharedPreferences(parametros, 0);
		minutos = prefs.getInt("tiempoPartido", 3);
		if(minutos != 1 && minutos != 5) minutos = 3;
		initMenu();
		return mScene;
	}

	/** The penalty menu's art: club arrows and names at the top, the 1/3/5 band bottom right, play bottom centre. */
	private void initMenu() {
		final VertexBufferObjectManager vbom = getVertexBufferObjectManager();
		menu = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, menuTextureRegion, vbom);
		mScene.attachChild(menu);
		nombrePais = crearTexto(mStrokeFontPais);
		nombrePais2 = crearTexto(mStrokeFontPais);
		menu.attachChild(nombrePais);
		menu.attachChild(nombrePais2);
		flechaIzq1 = crearFlecha(33, flechaIzqTextureRegion, true, -1);
		flechaDer1 = crearFlecha(270, flechaDerTextureRegion, true, 1);
		flechaIzq2 = crearFlecha(406, flechaIzqTextureRegion, false, -1);
		flechaDer2 = crearFlecha(643, flechaDerTextureRegion, false, 1);
		actualizaClubes();

		sel5 = new Sprite(0, 354, 83, 77, selTextureRegion, vbom);
		menu.attachChild(sel5);
		// Three touch bands in local x, (0, 69), (75, 145) and (151, 221), for 1, 3 and 5 minutes.
		selTime = new Rectangle(533, 360, 298, 77, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					if(pTouchAreaLocalX > 0 && pTouchAreaLocalX < 69) ponerMinutos(1);
					if(pTouchAreaLocalX > 75 && pTouchAreaLocalX < 145) ponerMinutos(3);
					if(pTouchAreaLocalX > 151 && pTouchAreaLocalX < 221) ponerMinutos(5);
					reproducirSonido(11, 0.1f);
					return true;
				}
				return false;
			}
		};
		mScene.registerTouchArea(selTime);
		ponerMinutos(minutos);

		play = new Rectangle(292, 375, 220, 79, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown() && !jugando) {
					crearGame();
					return true;
				}
				return false;
			}
		};
		mScene.registerTouchArea(play);
	}

	/** An arrow that steps one side's club by paso within 0..15; it dims at its end of the range. */
	private Sprite crearFlecha(final float x, final ITextureRegion region, final boolean local, final int paso) {
		final Sprite flecha = new Sprite(x, 166, 124, 124, region, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				final int pais = (local ? paisSelectCasa : paisSelectFuera) + paso;
				if(!pSceneTouchEvent.isActionDown() || pais < 0 || pais > 15) return false;
				if(local) paisSelectCasa = pais; else paisSelectFuera = pais;
				actualizaClubes();
				reproducirSonido(11, 0.1f);
				return true;
			}
		};
		flecha.setScale(0.5f);
		menu.attachChild(flecha);
		mScene.registerTouchArea(flecha);
		return flecha;
	}

	/** Shows both clubs' names and caps, and dims the arrows at the ends of the range. */
	private void actualizaClubes() {
		clubLocal = new Club(paisSelectCasa);
		clubFuera = new Club(paisSelectFuera);
		nombrePais.setText(nombre(clubLocal));
		nombrePais.setPosition(210f - nombrePais.getWidth() / 2, 170f);
		nombrePais2.setText(nombre(clubFuera));
		nombrePais2.setPosition(583f - nombrePais2.getWidth() / 2, 170f);
		menu.detachChild(casaMenu);
		menu.detachChild(fueraMenu);
		casaMenu = new AnimatedSprite(215, 210, regionChapas(clubLocal), getVertexBufferObjectManager());
		casaMenu.stopAnimation(clubLocal.getPosicionIm());
		fueraMenu = new AnimatedSprite(588, 210, regionChapas(clubFuera), getVertexBufferObjectManager());
		fueraMenu.stopAnimation(clubFuera.getPosicionIm());
		menu.attachChild(casaMenu);
		menu.attachChild(fueraMenu);
		flechaIzq1.setAlpha(paisSelectCasa == 0 ? 0.2f : 1f);
		flechaDer1.setAlpha(paisSelectCasa == 15 ? 0.2f : 1f);
		flechaIzq2.setAlpha(paisSelectFuera == 0 ? 0.2f : 1f);
		flechaDer2.setAlpha(paisSelectFuera == 15 ? 0.2f : 1f);
	}

	private void ponerMinutos(final int m) {
		minutos = m;
		sel5.setX(528 + (m - 1) * 38);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("tiempoPartido", m);
		editor.commit();
	}

	private TiledTextureRegion regionChapas(final Club club) {
		return chapasTextureRegion[club.getEquipo() / 4];
	}

	private static boolean esEspanol() {
		return Locale.getDefault().getLanguage().equals("es");
	}

	private static String nombre(final Club club) {
		return esEspanol() ? club.getNombre_es() : club.getNombre();
	}

	/** The long placeholder only sizes the text; callers set the real one. */
	private Text crearTexto(final StrokeFont font) {
		return new Text(0, 0, font, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), getVertexBufferObjectManager());
	}

	/** Leaves the menu and kicks off with clubs paisSelectCasa and paisSelectFuera. */
	protected void crearGame() {
		mScene.clearTouchAreas();
		mScene.detachChild(menu);
		clubLocal = new Club(paisSelectCasa);
		clubFuera = new Club(paisSelectFuera);
		mScene.setBackground(new SpriteBackground(new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, cespedTextureRegion, getVertexBufferObjectManager())));
		// 30 fixed steps a second, no gravity on the flat pitch, no sleeping, 8 and 1 iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);
		initRacetrackBorders();
		sombra = new Sprite(0, 0, 192, 192, sombraTextureRegion, getVertexBufferObjectManager());
		sombra.setVisible(false);
		mScene.attachChild(sombra);
		golesLocal = 0;
		golesVisitante = 0;
		decimas = minutos * 600;
		initHud();
		jugando = true;
		mScene.registerUpdateHandler(mPhysicsWorld);
		mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if(finPartido) return;
				if(decimas > 0) decimas--;
				actualizarMarcador();
				quitarInfo++;
				if(quitarInfo == 20) textoInfo.setVisible(false);
				// After a goal, 2 s of celebration, then the kick-off for the side that conceded.
				// A shot judges its turn once every body has stopped (and at least 0.5 s has
				// passed). At zero the whistle waits for the last shot or goal to settle.
				if(huboGol) {
					esperaGol++;
					if(esperaGol == 20) {
						if(decimas == 0) pitidoFinal(); else saque(ladoSaque);
					}
				} else if(lanzado) {
					espera++;
					if(espera > 5 && todoParado()) {
						if(decimas == 0) {
							pitidoFinal();
						} else {
							turno = 3 - turno;
							empezarTurno();
						}
					}
				} else if(decimas == 0) {
					pitidoFinal();
				}
			}
		}));
		saque(1);
	}

	/** Walls along the touchlines and the goal lines, open at the two mouths, each with a net and a probe behind it. */
	private void initRacetrackBorders() {
		final VertexBufferObjectManager vbom = getVertexBufferObjectManager();
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		final float boca = POSTE_ABAJO - POSTE_ARRIBA;
		final float[][] muros = {
				{0, -1, 800, 1}, {0, 480, 800, 1},
				{39, 0, 1, POSTE_ARRIBA}, {39, POSTE_ABAJO, 1, 480 - POSTE_ABAJO},
				{760, 0, 1, POSTE_ARRIBA}, {760, POSTE_ABAJO, 1, 480 - POSTE_ABAJO},
				{0, POSTE_ARRIBA - 2, 40, 2}, {0, POSTE_ABAJO, 40, 2}, {0, POSTE_ARRIBA, 1, boca},
				{760, POSTE_ARRIBA - 2, 40, 2}, {760, POSTE_ABAJO, 40, 2}, {799, POSTE_ARRIBA, 1, boca}};
		for(final float[] m : muros) {
			PhysicsFactory.createBoxBody(mPhysicsWorld, new Rectangle(m[0], m[1], m[2], m[3], vbom), BodyType.StaticBody, wallFixtureDef);
		}
		golIzq = new Line(20, POSTE_ARRIBA, 20, POSTE_ABAJO, vbom);
		golDer = new Line(780, POSTE_ARRIBA, 780, POSTE_ABAJO, vbom);
		final Sprite porteriaIzq = new Sprite(0, POSTE_ARRIBA - 10, 60, 117, porteriasTextureRegion, vbom);
		porteriaIzq.setRotation(180);
		mScene.attachChild(porteriaIzq);
		mScene.attachChild(new Sprite(740, POSTE_ARRIBA - 10, 60, 117, porteriasTextureRegion, vbom));
	}

	/** Score and clock at the top, the three shot types top left (straight chosen), the info line below. */
	private void initHud() {
		marcador = crearTexto(mStrokeFont);
		reloj = crearTexto(mStrokeFont);
		textoInfo = crearTexto(mStrokeFont);
		hud.attachChild(marcador);
		hud.attachChild(reloj);
		hud.attachChild(textoInfo);
		for(int i = 0; i < 3; i++) {
			final int tipo = i + 1;
			shotCasa[i] = new Sprite(-128, -120 + 42 * i, 300, 300, shotRegion[i], getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(!pSceneTouchEvent.isActionDown() || !puedeTirar() || !turnoDelUsuario()) return false;
					tiroSelect = tipo;
					selShot.setPosition(getX(), getY());
					reproducirSonido(11, 0.1f);
					return true;
				}
			};
			shotCasa[i].setScale(0.14f);
			shotCasa[i].setAlpha(0.8f);
			hud.attachChild(shotCasa[i]);
			hud.registerTouchArea(shotCasa[i]);
		}
		selShot = new Sprite(-128, -78, 300, 300, selShotTextureRegion, getVertexBufferObjectManager());
		selShot.setScale(0.14f);
		hud.attachChild(selShot);
		actualizarMarcador();
	}

	void actualizarMarcador() {
		marcador.setText(nombre(clubLocal) + " " + golesLocal + " - " + golesVisitante + " " + nombre(clubFuera));
		marcador.setPosition(400 - marcador.getWidth() / 2, 5);
		final int segundos = (decimas + 9) / 10;
		reloj.setText(segundos / 60 + ":" + (segundos % 60 < 10 ? "0" : "") + segundos % 60);
		reloj.setPosition(790 - reloj.getWidth(), 440);
	}

	private void mostrarInfo(final String texto) {
		textoInfo.setText(texto);
		textoInfo.setPosition(400 - textoInfo.getWidth() / 2, 50);
		textoInfo.setVisible(true);
		quitarInfo = 0;
	}

	/** Kick-off: both teams and the ball where Jugadas(1) puts them, then lado to play. */
	private void saque(final int lado) {
		if(balon != null) {
			for(int i = 0; i < NUM_CHAPAS; i++) {
				quitarCuerpo(casa[i]);
				quitarCuerpo(fuera[i]);
			}
			quitarCuerpo(balon);
		}
		jugada.setJugada(1);
		final FixtureDef chapaFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		for(int i = 0; i < NUM_CHAPAS; i++) {
			crearChapa(1, i, chapaFixtureDef);
			crearChapa(2, i, chapaFixtureDef);
		}
		initBalon();
		chapaSelectCasa = 6;
		chapaSelectFuera = 6;
		huboGol = false;
		turno = lado;
		reproducirSonido(7, 0.3f);
		empezarTurno();
	}

	private void quitarCuerpo(final Sprite forma) {
		final PhysicsConnector conector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(forma);
		mPhysicsWorld.unregisterPhysicsConnector(conector);
		mPhysicsWorld.destroyBody(conector.getBody());
		mScene.unregisterTouchArea(forma);
		mScene.detachChild(forma);
	}

	/** Cap pos of side lado (1 local, 2 visitor): the club's sheet, its tile or the keeper's (+4), heavier damping for the keeper. */
	private void crearChapa(final int lado, final int pos, final FixtureDef fixtureDef) {
		final Club club = lado == 1 ? clubLocal : clubFuera;
		final AnimatedSprite chapa = new AnimatedSprite(jugada.dameX(lado == 1, pos, false), jugada.dameY(lado == 1, pos, false), regionChapas(club), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// The side to play picks one of its own caps before its flick.
				if(!pSceneTouchEvent.isActionDown() || lado != turno || !puedeTirar() || !turnoDelUsuario()) return false;
				if(lado == 1) chapaSelectCasa = pos; else chapaSelectFuera = pos;
				initOnScreenControls();
				reproducirSonido(11, 0.1f);
				return true;
			}
		};
		chapa.stopAnimation(pos == 0 ? club.getPosicionIm() + 4 : club.getPosicionIm());
		chapa.setRotation(lado == 1 ? 90 : -90);
		chapa.setScale(0.625f);
		final Body cuerpo = PhysicsFactory.createCircleBody(mPhysicsWorld, chapa, BodyType.DynamicBody, fixtureDef);
		cuerpo.setLinearDamping(pos == 0 ? 3.4f : 1.6f);
		cuerpo.setAngularDamping(pos == 0 ? 3f : 2f);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(chapa, cuerpo, true, true));
		mScene.registerTouchArea(chapa);
		mScene.attachChild(chapa);
		if(lado == 1) {
			casa[pos] = chapa;
			casaBody[pos] = cuerpo;
		} else {
			fuera[pos] = chapa;
			fueraBody[pos] = cuerpo;
		}
	}

	private void initBalon() {
		balon = new Sprite(jugada.dameX(false, 0, true), jugada.dameY(false, 0, true), 32, 32, mBoxTextureRegion, getVertexBufferObjectManager());
		balon.setScale(0.625f);
		balonBody = PhysicsFactory.createCircleBody(mPhysicsWorld, balon, BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0.8f, 0.5f, 0.5f));
		balonBody.setLinearDamping(1.6f);
		balonBody.setAngularDamping(1.3f);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(balon, balonBody, true, true) {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// The ball at a probe is a goal for the side attacking that goal, own goals too.
				if(!huboGol && !finPartido) {
					if(balon.collidesWith(golIzq)) gol(2);
					else if(balon.collidesWith(golDer)) gol(1);
				}
			}
		});
		mScene.attachChild(balon);
	}

	private void gol(final int lado) {
		huboGol = true;
		esperaGol = 0;
		if(lado == 1) golesLocal++; else golesVisitante++;
		ladoSaque = 3 - lado;
		mScene.clearChildScene();
		sombra.setVisible(false);
		actualizarMarcador();
		mostrarInfo(esEspanol() ? "\u00a1GOL!" : "GOAL!!!");
		reproducirSonido(1, 0.4f);
		reproducirSonido(8, 0.4f);
	}

	private boolean todoParado() {
		boolean parado = balonBody.getLinearVelocity().len() < 0.05f;
		for(int i = 0; i < NUM_CHAPAS; i++) {
			parado = parado && casaBody[i].getLinearVelocity().len() < 0.05f && fueraBody[i].getLinearVelocity().len() < 0.05f;
		}
		return parado;
	}

	protected boolean puedeTirar() {
		return jugando && !lanzado && !huboGol && !finPartido;
	}

	private void empezarTurno() {
		lanzado = false;
		espera = 0;
		tiroSelect = 2;
		selShot.setPosition(shotCasa[1].getX(), shotCasa[1].getY());
		final String club = nombre(turno == 1 ? clubLocal : clubFuera);
		mostrarInfo(esEspanol() ? "JUEGA " + club : club + " PLAYS");
		if(turnoDelUsuario()) initOnScreenControls(); else mScene.clearChildScene();
		alEmpezarTurno();
	}

	/**
	 * The invisible stick sits centred on the selected cap of the side to play. A pull that passes
	 * through 0.05..0.5 arms it; the release flicks with the last pull before it (the release
	 * itself reports 0, 0). The red-to-green shadow shows aim and strength.
	 */
	private void initOnScreenControls() {
		readyToShot = false;
		final AnimatedSprite chapa = turno == 1 ? casa[chapaSelectCasa] : fuera[chapaSelectFuera];
		analogOnScreenControl = new AnalogOnScreenControl(chapa.getX() - 32, chapa.getY() - 32, mCamera, mOnScreenControlBaseTextureRegion, mOnScreenControlKnobTextureRegion, 0.1f, getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				final float magnitud = (float) Math.sqrt(pValueX * pValueX + pValueY * pValueY);
				if(magnitud == 0) {
					if(readyToShot && puedeTirar()) {
						final int pos = turno == 1 ? chapaSelectCasa : chapaSelectFuera;
						final float x = vectorX, y = vectorY;
						final int tipo = tiroSelect;
						tirar(pos, x, y, tipo);
						alTirar(pos, x, y, tipo);
					}
					readyToShot = false;
				} else if(magnitud < 0.05f) {
					readyToShot = false;
				} else if(magnitud < 0.5f) {
					readyToShot = true;
				}
				sombra.setVisible(readyToShot);
				sombra.setPosition(chapa.getX() - 64, chapa.getY() - 64);
				sombra.setScale(0.4f + 0.9f * magnitud);
				sombra.setColor(magnitud, 1 - 5 * magnitud / 6, 0, 0.8f);
				sombra.setRotation(MathUtils.radToDeg((float) Math.atan2(-pValueX, pValueY)));
				vectorX = pValueX;
				vectorY = pValueY;
			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			}
		});
		analogOnScreenControl.getControlBase().setVisible(false);
		analogOnScreenControl.getControlKnob().setVisible(false);
		mScene.setChildScene(analogOnScreenControl);
	}

	/**
	 * Plays a flick for the side to play (turno): its cap pos (0..6) flies opposite to the pull
	 * (x, y), each -1..1, at 23 m/s per unit, as the challenge screen does; tipo 1 and 3 add
	 * opposite spins, 2 is straight. Ignored once the turn's flick is made.
	 */
	protected void tirar(final int pos, final float x, final float y, final int tipo) {
		if(!puedeTirar()) return;
		if(turno == 1) chapaSelectCasa = pos; else chapaSelectFuera = pos;
		final Body cuerpo = turno == 1 ? casaBody[pos] : fueraBody[pos];
		final Vector2 velocity = Vector2Pool.obtain((-x + 0.01f) * 23, (-y + 0.01f) * 23);
		mPhysicsWorld.clearForces();
		cuerpo.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);
		// The visitor's caps face the other way, so its spins are mirrored.
		final int giro = (tipo == 1 ? 1 : tipo == 3 ? -1 : 0) * (turno == 1 ? 1 : -1);
		if(giro != 0) {
			cuerpo.setAngularVelocity(5 * giro);
			cuerpo.applyAngularImpulse(3 * giro, true);
		}
		reproducirSonido(pos == 0 ? 4 : 5, (float) Math.sqrt(x * x + y * y));
		lanzado = true;
		espera = 0;
		mScene.clearChildScene();
		sombra.setVisible(false);
	}

	/** Ends the match: the long whistle, the result and a button back to the launcher. */
	protected void pitidoFinal() {
		finPartido = true;
		mScene.clearChildScene();
		sombra.setVisible(false);
		reproducirSonido(8, 1f);
		final Club ganador = golesLocal > golesVisitante ? clubLocal : clubFuera;
		resultado = crearTexto(mStrokeFontBig);
		if(golesLocal == golesVisitante) {
			resultado.setText(esEspanol() ? "EMPATE" : "DRAW");
		} else {
			resultado.setText(esEspanol() ? "GANA " + nombre(ganador) : nombre(ganador) + " WINS");
		}
		resultado.setPosition(400 - resultado.getWidth() / 2, 150);
		hud.attachChild(resultado);
		backmenu = new Sprite(290, 300, 220, 79, backmenuTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(!pSceneTouchEvent.isActionDown()) return false;
				reproducirSonido(11, 0.1f);
				volver();
				return true;
			}
		};
		hud.attachChild(backmenu);
		hud.registerTouchArea(backmenu);
		alFinal(golesLocal, golesVisitante);
	}

	/** Back to the launcher, which lies under this screen. */
	protected void volver() {
		finish();
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			volver();
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	/** 1 goal, 4/5 strong/weak cap hit, 7/8 short/long whistle, 11 click. */
	void reproducirSonido(final int sonido, final float volumen) {
		Sound s = null;
		if(sonido == 1) s = golSound;
		if(sonido == 4) s = chapaFuerteSound;
		if(sonido == 5) s = chapaFlojoSound;
		if(sonido == 7) s = pitidoCortoSound;
		if(sonido == 8) s = pitidoLargoSound;
		if(sonido == 11) s = click;
		if(s != null) {
			s.setVolume(volumen);
			s.play();
		}
	}

	// ===========================================================
	// Hooks for MachineActivity and OnlineActivity
	// ===========================================================

	/** Whether the side to play (turno) flicks by touch on this device; here both sides do. */
	protected boolean turnoDelUsuario() {
		return true;
	}

	/** Called when a turn starts, after the kick-off too; turno is the side to play. */
	protected void alEmpezarTurno() {
	}

	/** Called after the player on this device flicks cap pos with the stick, with tirar's arguments. */
	protected void alTirar(final int pos, final float x, final float y, final int tipo) {
	}

	/** Called at the final whistle with both scores, after the result is shown. */
	protected void alFinal(final int golesLocal, final int golesVisitante) {
	}
}
