/*
 * Opens the vs-machine match from the launcher and checks two things. First, after the user's
 * flick, the machine moves one of its caps toward the ball and sends the ball toward the user's
 * goal. Second, a won match writes the expected statistics, which reach Games only once the
 * launcher resumes while signed in. Each test starts with abrir, which fills the three fields
 * below.
 */
package org.briberel.examples.game.racer;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;

import org.andengine.entity.sprite.Sprite;
import org.briberel.examples.R;
import org.briberel.examples.launcher.ExampleLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** VS MACHINE from the launcher's button; touches in the 800x480 camera's pixels. */
@RunWith(RobolectricTestRunner.class)
public class MachineActivityTest {
	private ActivityController<ExampleLauncher> control;
	private MachineActivity partido;
	private Toques dedo;

	private void abrir() {
		// The asserts read these static Games collections, so they are emptied for each test.
		Games.Achievements.desbloqueados.clear();
		Games.Leaderboards.mejores.clear();
		control = Robolectric.buildActivity(ExampleLauncher.class).setup();
		control.get().findViewById(R.id.Button05).performClick();
		// Stopping the launcher lets the later restart, start and resume run its resume path
		// again.
		control.pause().stop();
		partido = Robolectric.buildActivity(MachineActivity.class, shadowOf(control.get()).getNextStartedActivity()).setup().get();
		dedo = new Toques(partido);
		Toques.pasa(100);
		assertNotNull(partido.menu.getParent()); // the match menu
	}

	private static float distancia(final float[] a, final float[] b) {
		return (float) Math.hypot(a[0] - b[0], a[1] - b[1]);
	}

	private static float[] centro(final Sprite s) {
		return new float[] {s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2};
	}

	@Test
	public void trasElTiroDelUsuarioLaMaquinaTiraAlBalon() {
		abrir();
		dedo.pulsa(400, 410); // play
		dedo.tira(partido.casa[6].getX() + 32, partido.casa[6].getY() + 32, 0, -20); // the user's forward steps aside, down
		// Waits at most 150 steps of 100 ms, 15 s in all, for the user's turn 1 to end.
		for(int i = 0; i < 150 && partido.turno == 1; i++) Toques.pasa(100);
		assertEquals(2, partido.turno);
		final float[][] antes = new float[RacerGameActivity.NUM_CHAPAS][];
		for(int i = 0; i < antes.length; i++) antes[i] = centro(partido.fuera[i]);
		final float[] balon = centro(partido.balon);
		dedo.pulsa(antes[6][0], antes[6][1]); // its caps take no touch
		assertNull(partido.mScene.getChildScene());
		Toques.pasa(2000);
		final int pos = partido.chapaSelectFuera;
		assertTrue(partido.lanzado);
		final float[] ahora = centro(partido.fuera[pos]);
		final float movido = distancia(ahora, antes[pos]);
		// Dot product of the cap's move and the vector from its start to the ball. Requiring it
		// above 0.7 times both lengths means the move lies within about 46 degrees of the ball's
		// direction; a 30 px move, for example, needs haciaBalon over 21 times the ball distance.
		final float haciaBalon = (ahora[0] - antes[pos][0]) * (balon[0] - antes[pos][0]) + (ahora[1] - antes[pos][1]) * (balon[1] - antes[pos][1]);
		assertTrue(movido > 20 && haciaBalon > 0.7f * movido * distancia(balon, antes[pos]));
		assertTrue(centro(partido.balon)[0] < balon[0] - 50); // toward the user's goal
	}

	@Test
	public void trasGanarLasEstadisticasVanAlLanzadorSoloConectado() {
		abrir();
		// As after four wins in a row, the best by two goals.
		final SharedPreferences stats = partido.getSharedPreferences(ExampleLauncher.parametros, 0);
		stats.edit().putInt("statPlayed", 4).putInt("ganadosSeguidos", 4).putInt("statBestMatch", 2).commit();
		dedo.pulsa(570, 398); // 1 minute
		dedo.pulsa(400, 410);
		// Runs 58.5 s of a 1-minute match; the ball is then set at x 720 px moving right at 10 m/s
		// so that it scores before time runs out.
		Toques.pasa(58500);
		partido.balonBody.setTransform(720 / PIXEL_TO_METER_RATIO_DEFAULT, 240 / PIXEL_TO_METER_RATIO_DEFAULT, 0);
		partido.balonBody.setLinearVelocity(10, 0);
		Toques.pasa(3000);
		assertTrue(partido.finPartido);
		final String[] claves = {"statPlayed", "ganados", "ganadosSeguidos", "statGolFavor", "statGolContra", "statPoints", "statBestMatch"};
		// From the preset: played goes from 4 to 5, ganadosSeguidos from 4 to 5, ganados from 0 to
		// 1, and a 1-0 win gives 3 points. The one-goal margin leaves the best match at 2.
		final int[] valores = {5, 1, 5, 1, 0, 3, 2};
		for(int i = 0; i < claves.length; i++) assertEquals(claves[i], valores[i], stats.getInt(claves[i], -1));
		assertFalse(stats.contains("perdidos"));
		partido.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(partido.isFinishing());

		// Restarting without sign-in submits nothing, yet the local streak stays at 5.
		control.restart().start().resume(); // signed out
		assertTrue(Games.Achievements.desbloqueados.isEmpty());
		assertTrue(Games.Leaderboards.mejores.isEmpty());
		assertEquals(5, stats.getInt("ganadosSeguidos", -1));
		final ExampleLauncher launcher = control.get();
		launcher.findViewById(R.id.sign_in_button).performClick();
		control.pause().stop().restart().start().resume();
		assertTrue(Games.Achievements.desbloqueados.contains(launcher.getString(R.string.victorias5)));
		assertEquals(3L, (long) Games.Leaderboards.mejores.get(launcher.getString(R.string.best)));
		assertEquals(2L, (long) Games.Leaderboards.mejores.get(launcher.getString(R.string.bestMatch)));
	}
}
