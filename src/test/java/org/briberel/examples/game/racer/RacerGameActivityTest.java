/*
 * Drives the match screen under Robolectric as a player would. Each test opens it from the
 * launcher's MATCH button, taps or flicks through Toques, and advances the main looper's clock
 * with Toques.pasa so that physics and timers run. It then reads the activity's fields. No state
 * is shared between tests: each one builds its own launcher and match, so the fixed pixel
 * coordinates always meet a freshly loaded menu.
 */
package org.briberel.examples.game.racer;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.briberel.examples.R;
import org.briberel.examples.launcher.ExampleLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MATCH as a user plays it, from the launcher's button; touches in the 800x480 camera's pixels. */
@RunWith(RobolectricTestRunner.class)
public class RacerGameActivityTest {
	private RacerGameActivity partido;
	private Toques dedo;

	/**
	 * Builds the match from the exact intent the launcher started, so whatever the launcher puts
	 * in it reaches the game; the 100 ms idle runs the queued work before the first touch.
	 */
	private void abrirMenu() {
		final ExampleLauncher launcher = Robolectric.setupActivity(ExampleLauncher.class);
		launcher.findViewById(R.id.Button01).performClick();
		final Intent intent = shadowOf(launcher).getNextStartedActivity();
		partido = Robolectric.buildActivity(RacerGameActivity.class, intent).setup().get();
		dedo = new Toques(partido);
		Toques.pasa(100);
	}

	/**
	 * Tapping (400, 410) on the menu starts play, after which the kick-off layout checked below is
	 * in place.
	 */
	private void jugar() {
		abrirMenu();
		dedo.pulsa(400, 410);
	}

	@Test
	public void elMenuCambiaClubesYDuracionYBackVuelve() {
		abrirMenu();
		dedo.pulsa(332, 228); // local: GERMANY -> ARGENTINA
		dedo.pulsa(467, 228); // visitor: ARGENTINA -> GERMANY
		dedo.pulsa(570, 398); // 1 minute
		assertEquals("ARGENTINA", partido.nombrePais.getText().toString());
		assertEquals("GERMANY", partido.nombrePais2.getText().toString());
		assertEquals(1, partido.getSharedPreferences("Params", 0).getInt("tiempoPartido", 0));
		// A BACK key-down on its own is enough to finish the activity.
		partido.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(partido.isFinishing());
	}

	@Test
	public void elSaqueColocaLosEquiposComoJugadas() {
		jugar();
		final Jugadas jugadas = new Jugadas(1);
		for(int i = 0; i < RacerGameActivity.NUM_CHAPAS; i++) {
			// Each cap is compared with layout 1 of Jugadas, home caps with true and away caps
			// with false, allowing 60 px in x and 10 px in y; the exact values for cap 0 follow.
			assertEquals(jugadas.dameX(true, i, false), partido.casa[i].getX(), 60);
			assertEquals(jugadas.dameY(true, i, false), partido.casa[i].getY(), 10);
			assertEquals(jugadas.dameX(false, i, false), partido.fuera[i].getX(), 60);
			assertEquals(jugadas.dameY(false, i, false), partido.fuera[i].getY(), 10);
		}
		assertEquals(68, partido.casa[0].getX(), 0.01);
		assertEquals(637, partido.fuera[0].getX(), 0.01);
		// The home cap's frame is the local club's image position plus 4.
		assertEquals(partido.clubLocal.getPosicionIm() + 4, partido.casa[0].getCurrentTileIndex());
		assertEquals(383, partido.balon.getX(), 0.01);
		assertEquals(216, partido.balon.getY(), 0.01);
		assertEquals(1, partido.turno);
	}

	@Test
	public void unTiroMueveChapaYBalonYPasaElTurno() {
		jugar();
		final float x0 = partido.casa[6].getX(), bx = partido.balon.getX(), by = partido.balon.getY();
		// The stick is dragged 45 px left from cap 6's centre (its corner plus 32), which throws
		// the cap right by more than 20 px; after 10 s of settling the turn has passed to 2.
		dedo.tira(x0 + 32, partido.casa[6].getY() + 32, -45, 0);
		assertTrue(partido.casa[6].getX() > x0 + 20);
		assertTrue(Math.abs(partido.balon.getX() - bx) + Math.abs(partido.balon.getY() - by) > 5);
		Toques.pasa(10000);
		assertEquals(2, partido.turno);
	}

	@Test
	public void unGolCuentaYSacaElOtroLado() {
		jugar();
		// As after some play: the ball rolls toward the visitor's goal mouth.
		partido.balonBody.setTransform(720 / PIXEL_TO_METER_RATIO_DEFAULT, 240 / PIXEL_TO_METER_RATIO_DEFAULT, 0);
		partido.balonBody.setLinearVelocity(10, 0);
		Toques.pasa(500);
		assertEquals(1, partido.golesLocal);
		assertTrue(partido.marcador.getText().toString().contains("1 - 0"));
		Toques.pasa(2500);
		assertEquals(2, partido.turno);
		assertEquals(383, partido.balon.getX(), 0.01);
		assertEquals(68, partido.casa[0].getX(), 0.01);
	}

	@Test
	public void alFinalElResultadoYSuBotonVuelve() {
		abrirMenu();
		dedo.pulsa(570, 398); // 1 minute
		dedo.pulsa(400, 410);
		// 61 s covers the one-minute match plus a margin; a goalless match ends as DRAW, and
		// tapping (400, 340) on the result screen leaves it.
		Toques.pasa(61000);
		assertEquals("DRAW", partido.resultado.getText().toString());
		dedo.pulsa(400, 340);
		assertTrue(partido.isFinishing());
	}
}
