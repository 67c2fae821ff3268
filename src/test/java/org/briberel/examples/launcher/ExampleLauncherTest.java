/*
 * Checks the launcher menu under Robolectric: its texts and font, the first-launch preferences,
 * the screen each button opens, signing in and out, and that achievements and leaderboards change
 * only while signed in. Games.Achievements.desbloqueados and Games.Leaderboards.mejores are static
 * collections that live for the whole process, so limpia empties them before every test. Each test
 * then opens its own launcher through abre, and the helpers pulsa, visible and siguiente all act
 * on that launcher.
 */
package org.briberel.examples.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.briberel.examples.R;
import org.briberel.examples.game.racer.HowActivity;
import org.briberel.examples.game.racer.MachineActivity;
import org.briberel.examples.game.racer.OnlineActivity;
import org.briberel.examples.game.racer.PenaltysActivity;
import org.briberel.examples.game.racer.RacerGameActivity;
import org.briberel.examples.game.racer.RetosActivity;
import org.briberel.examples.game.racer.TrainingActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExampleLauncherTest {

	/**
	 * The controller is kept alongside the activity so that a test can drive the lifecycle later,
	 * as the pause-to-resume cycle does.
	 */
	private ActivityController<ExampleLauncher> control;
	private ExampleLauncher launcher;

	@Before
	public void limpia() {
		Games.Achievements.desbloqueados.clear();
		Games.Leaderboards.mejores.clear();
	}

	private void abre() {
		control = Robolectric.buildActivity(ExampleLauncher.class).setup();
		launcher = control.get();
	}

	/**
	 * Fails the test when the view has no click listener, because performClick returns false in
	 * that case.
	 */
	private void pulsa(int id) {
		assertTrue(launcher.findViewById(id).performClick());
	}

	private boolean visible(int id) {
		return launcher.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Takes the next started intent off the launcher's queue, or null when nothing was started.
	 */
	private Intent siguiente() {
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void elMenuAbreConSusVistasYSuFuente() {
		abre();
		int[] vistas = { R.id.textView1, R.id.TextView01, R.id.Button05, R.id.Button01, R.id.button4 };
		String[] textos = { "CHAPAS", "1 PLAYER", "VS MACHINE", "MATCH", "EXIT" };
		for (int i = 0; i < vistas.length; i++) {
			TextView v = launcher.findViewById(vistas[i]);
			assertEquals(textos[i], v.getText().toString());
			// Robolectric's typeface shadow records the family name the typeface was made from, so
			// every one of these views must use that asset font.
			assertEquals("font/wlm_carton.ttf", shadowOf(v.getTypeface()).getFontDescription().getFamilyName());
		}
	}

	@Test
	public void primeraVezYVersion() {
		abre();
		SharedPreferences prefs = launcher.getPreferences(Context.MODE_PRIVATE);
		// A first launch stores version code 1, clears the first-launch flag and leaves the
		// benchmarks flag true; a second abre of the same version shares those preferences, and
		// isFirstTime then reports false for both keys.
		assertEquals(1, launcher.getVersionCode());
		assertEquals(1, prefs.getInt("last.app.launch.versioncode", -1));
		assertFalse(prefs.getBoolean("first.app.launch", true));
		assertTrue(prefs.getBoolean("please.submit.benchmarks", true));
		abre(); // second launch of the same version
		assertFalse(launcher.isFirstTime("first.app.launch"));
		assertFalse(launcher.isFirstTime("please.submit.benchmarks"));
	}

	@Test
	public void cadaBotonAbreSuPantalla() {
		abre();
		// The test signs in first. The two arrays are paired by index and must keep the same
		// length and order. Each intent is checked by class name, then the screen is built and
		// given one second of looper time, after which it must report its game as loaded.
		pulsa(R.id.sign_in_button);
		int[] botones = { R.id.Button01, R.id.button2, R.id.Button05, R.id.Button03, R.id.Button02,
				R.id.button3, R.id.Button04 };
		Class<?>[] pantallas = { RacerGameActivity.class, PenaltysActivity.class, MachineActivity.class,
				TrainingActivity.class, RetosActivity.class, HowActivity.class, OnlineActivity.class };
		for (int i = 0; i < botones.length; i++) {
			pulsa(botones[i]);
			Intent intent = siguiente();
			assertEquals(pantallas[i].getName(), intent.getComponent().getClassName());
			Activity pantalla = Robolectric.buildActivity(pantallas[i].asSubclass(Activity.class), intent)
					.setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertTrue(((SimpleBaseGameActivity) pantalla).isGameLoaded());
		}
		// Called with a null view; the stats dialog must then be showing, and EXIT finishes the
		// launcher.
		launcher.abrirStats(null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		pulsa(R.id.button4);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void entraYSale() {
		abre(); // the automatic sign-in at start fails
		assertTrue(visible(R.id.sign_in_button));
		assertFalse(visible(R.id.sign_out_button));
		pulsa(R.id.sign_in_button);
		assertFalse(visible(R.id.sign_in_button));
		assertTrue(visible(R.id.sign_out_button));
		pulsa(R.id.sign_out_button);
		assertTrue(visible(R.id.sign_in_button));
		assertFalse(visible(R.id.sign_out_button));
		// Signing out disconnects the client as well as swapping the buttons.
		assertFalse(launcher.getApiClient().isConnected());
	}

	@Test
	public void logrosYClasificacionesSoloConectado() {
		// The stats are seeded before the launcher opens: 6 wins in a row, 30 won, 10 lost, 40
		// played, 95 points, 3 goals for and 7 against.
		RuntimeEnvironment.getApplication().getSharedPreferences(ExampleLauncher.parametros, Context.MODE_PRIVATE)
				.edit().putInt("ganadosSeguidos", 6).putInt("ganados", 30).putInt("perdidos", 10)
				.putInt("statPlayed", 40).putInt("statPoints", 95).putInt("statGolFavor", 3)
				.putInt("statGolContra", 7).commit();
		abre();
		// While signed out, these three buttons start no screen and show no dialog, only a toast,
		// and nothing reaches the achievement or leaderboard collections.
		pulsa(R.id.logros);
		pulsa(R.id.clasificaciones);
		pulsa(R.id.Button04);
		assertNull(siguiente());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("To play online, you need login with your Google count.", ShadowToast.getTextOfLatestToast());
		assertTrue(Games.Achievements.desbloqueados.isEmpty());
		assertTrue(Games.Leaderboards.mejores.isEmpty());

		pulsa(R.id.sign_in_button);
		control.pause().stop().restart().start().resume(); // back from a game screen
		// On resuming while signed in, the seeded stats unlock exactly these two achievements and
		// submit derived scores: best is the 95 points, bestDiff is 3 minus 7, which gives -4, and
		// bestWinLost is 30 minus 10, which gives 20; mejores keeps only the highest score sent to
		// each board.
		assertEquals(new HashSet<>(Arrays.asList(launcher.getString(R.string.victorias5),
				launcher.getString(R.string.victorias25))), Games.Achievements.desbloqueados);
		assertEquals(95L, (long) Games.Leaderboards.mejores.get(launcher.getString(R.string.best)));
		assertEquals(-4L, (long) Games.Leaderboards.mejores.get(launcher.getString(R.string.bestDiff)));
		assertEquals(20L, (long) Games.Leaderboards.mejores.get(launcher.getString(R.string.bestWinLost)));

		pulsa(R.id.logros);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", siguiente().getAction());
		pulsa(R.id.clasificaciones);
		AlertDialog elige = ShadowAlertDialog.getLatestAlertDialog();
		// Choosing item 1 in the leaderboard chooser opens the bestMatch board.
		elige.getListView().performItemClick(null, 1, 1);
		assertEquals(launcher.getString(R.string.bestMatch),
				siguiente().getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
	}
}
