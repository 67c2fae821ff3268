package org.briberel.examples.game.racer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;

import org.briberel.examples.R;
import org.briberel.examples.launcher.ExampleLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TRAINING from the launcher: the menu's arrows and locks, training 1 won, training 2 open and lost twice. */
@RunWith(RobolectricTestRunner.class)
public class TrainingActivityTest {

	private TrainingActivity training;
	private Toques dedo;

	private void abrir() {
		ExampleLauncher launcher = Robolectric.buildActivity(ExampleLauncher.class).setup().get();
		assertTrue(launcher.findViewById(R.id.Button03).performClick());
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		training = Robolectric.buildActivity(TrainingActivity.class, intent).setup().get();
		dedo = new Toques(training);
	}

	@Test
	public void ganarDesbloqueaElSiguienteYPerderLoDice() {
		abrir();
		SharedPreferences prefs = training.getSharedPreferences("Params", Context.MODE_PRIVATE);

		// The menu opens at 1; the right arrow steps to the last (play does not start a locked
		// training), the left arrow back.
		assertEquals(1, training.reto.getReto());
		float barra = training.progresBar.getWidth() + training.progresDifer.getWidth();
		int total = training.reto.getNumRetos();
		for (int n = 2; n <= total; n++) {
			dedo.pulsa(640, 190);
			assertEquals(n, training.reto.getReto());
			dedo.pulsa(627, 394);
			assertFalse(training.jugando);
		}
		for (int n = total - 1; n >= 1; n--) {
			dedo.pulsa(137, 153);
			assertEquals(n, training.reto.getReto());
		}

		// Training 1: a flick at the ball scores, training 2 unlocks and the progress bar grows.
		dedo.pulsa(627, 394);
		assertTrue(training.jugando);
		assertFalse(prefs.contains("training2"));
		tira(1);
		Toques.pasa(500);
		assertTrue(training.bolaEnMovimiento);
		Toques.pasa(5500);
		assertEquals("GREAT JOB!", training.resultado.getText().toString());
		Object mundo = Toques.campo(training, "mPhysicsWorld");
		dedo.pulsa(80, 389);
		assertFalse(training.jugando);
		assertFalse(((List<?>) Toques.campo(Toques.campo(training, "mScene"), "mUpdateHandlers")).contains(mundo));
		assertEquals(1, training.reto.getReto());
		assertTrue(training.progresBar.getWidth() + training.progresDifer.getWidth() > barra);
		dedo.pulsa(640, 190);
		dedo.pulsa(627, 394);
		assertEquals(2, training.reto.getReto());
		assertTrue(training.jugando);

		// Training 2 opens with a pass turn: a flick away from the ball, after the goal before it,
		// loses it and says why.
		tira(-1);
		Toques.pasa(6000);
		assertEquals("CONTROL OR PASS PERFECT!", training.resultado.getText().toString());

		// Again, the other cap shoots the ball over the bottom touchline: the info line says so.
		dedo.pulsa(80, 389);
		dedo.pulsa(627, 394);
		Chapa otra = training.reto.getJugador()[1];
		dedo.pulsa(otra.getX() + 32, otra.getY() + 32);
		tira(1);
		Toques.pasa(1000);
		assertEquals("YOU\u00b4VE LOST THE BALL", training.textoInfo.getText().toString());
		assertEquals(training.hud, training.textoInfo.getParent());
	}

	/** After a training on ice (its longer wait), one on grass is not judged before its shot. */
	@Test
	public void trasElHieloNoSeJuzgaSinTiro() {
		RuntimeEnvironment.getApplication().getSharedPreferences("Params", Context.MODE_PRIVATE).edit()
				.putBoolean("training5", false).putBoolean("training6", false).putInt("trainingJugando", 6).commit();
		abrir();
		dedo.pulsa(627, 394);
		assertEquals(2, training.reto.getSuperficie());
		tira(1);
		Toques.pasa(8000);
		dedo.pulsa(80, 389);
		dedo.pulsa(137, 153);
		dedo.pulsa(627, 394);
		assertEquals(5, training.reto.getReto());
		Toques.pasa(2000);
		assertFalse(training.cargaFin);
	}

	/**
	 * Flicks the selected cap at the ball (sentido 1) or away from it (-1): the stick is dragged
	 * from the cap's centre the other way, as far as it goes, and let go.
	 */
	private void tira(int sentido) {
		Chapa chapa = training.reto.getJugador()[training.chapaSelectCasa];
		float x = chapa.getX() + 32, y = chapa.getY() + 32;
		float haciaX = training.reto.getBalonX() + 16 - x, haciaY = training.reto.getBalonY() + 16 - y;
		float d = (float) Math.hypot(haciaX, haciaY);
		float dx = -sentido * haciaX / d, dy = -sentido * haciaY / d;
		dedo.tira(x, y, 64 * dx, 64 * dy);
	}
}
