package org.briberel.examples.game.racer;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** ONLINE as two signed-in players play it, each on its own screen, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class OnlineActivityTest {

	@Test
	public void dosJugadoresJueganElMismoPartido() {
		final ExampleLauncher launcher = Robolectric.setupActivity(ExampleLauncher.class);
		launcher.findViewById(R.id.sign_in_button).performClick();
		launcher.findViewById(R.id.Button04).performClick();
		final Intent intent = shadowOf(launcher).getNextStartedActivity();
		final OnlineActivity a = Robolectric.buildActivity(OnlineActivity.class, intent).setup().get();
		final OnlineActivity b = Robolectric.buildActivity(OnlineActivity.class, intent).setup().get();
		final Toques ta = new Toques(a), tb = new Toques(b);
		Toques.pasa(100);
		ta.pulsa(332, 228); // A picks ARGENTINA; B keeps GERMANY
		ta.pulsa(400, 410); // play
		assertEquals("WAITING FOR A RIVAL...", a.nombrePais2.getText().toString());
		assertFalse(a.jugando);
		tb.pulsa(400, 410);
		// The first to ask plays the local side and kicks off.
		assertEquals("ARGENTINA 0 - 0 GERMANY", a.marcador.getText().toString());
		assertEquals("ARGENTINA 0 - 0 GERMANY", b.marcador.getText().toString());
		assertTrue(a.turnoDelUsuario());
		assertFalse(b.turnoDelUsuario());

		// A flicks its forward; B plays the flick on the same cap and both settle alike.
		final float x0 = a.casa[6].getX();
		ta.tira(x0 + 32, a.casa[6].getY() + 32, -45, 0);
		Toques.pasa(10000);
		assertTrue(b.casa[6].getX() > x0 + 20);
		assertEquals(a.casa[6].getX(), b.casa[6].getX(), 0.5);
		assertEquals(a.casa[6].getY(), b.casa[6].getY(), 0.5);
		assertEquals(a.balon.getX(), b.balon.getX(), 0.5);
		assertTrue(b.turnoDelUsuario());

		// As after some play, B's forward stands before the ball in the local side's goal mouth.
		final float cx = b.fuera[6].getX() + 32, cy = b.fuera[6].getY() + 32;
		b.fueraBody[6].setTransform(80 / PIXEL_TO_METER_RATIO_DEFAULT, 268 / PIXEL_TO_METER_RATIO_DEFAULT, 0);
		b.balonBody.setTransform(48 / PIXEL_TO_METER_RATIO_DEFAULT, 268 / PIXEL_TO_METER_RATIO_DEFAULT, 0);
		Toques.pasa(100);
		tb.tira(cx, cy, 45, 0);
		assertEquals("ARGENTINA 0 - 1 GERMANY", b.marcador.getText().toString());
		assertEquals("ARGENTINA 0 - 1 GERMANY", a.marcador.getText().toString());

		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		Toques.pasa(100);
		assertEquals("GERMANY WINS", b.resultado.getText().toString());
	}
}
