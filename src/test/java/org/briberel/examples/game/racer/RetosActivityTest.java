package org.briberel.examples.game.racer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.briberel.examples.R;
import org.briberel.examples.launcher.ExampleLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CHALLENGES from the launcher: locks, challenge 1 won by a flick, challenge 2 unlocked, challenge 1 lost out of play. */
@RunWith(RobolectricTestRunner.class)
public class RetosActivityTest {

	@Test
	public void unGolGanaElRetoUnoYAbreElDos() {
		final ExampleLauncher launcher = Robolectric.buildActivity(ExampleLauncher.class).setup().get();
		assertTrue(launcher.findViewById(R.id.Button02).performClick());
		final RetosActivity retos = Robolectric.buildActivity(RetosActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		final Toques dedo = new Toques(retos);
		final SharedPreferences prefs = retos.getSharedPreferences(RetosActivity.parametros, 0);

		// Challenge 2 is locked: play does not start it. Back to 1, which starts.
		dedo.pulsa(665, 180);
		assertEquals(2, retos.reto.getReto());
		dedo.pulsa(627, 394);
		assertFalse(retos.jugando);
		dedo.pulsa(137, 180);
		dedo.pulsa(627, 394);
		assertTrue(retos.jugando);
		assertEquals(1, retos.reto.getReto());

		// The selected cap, flicked by the stick (centred on it) so that the ball passes above the
		// rival at (672, 243) into the goal (x 775, y 181 to 275). The cap (radius 20) meets the
		// ball (radius 10) 30 px behind it; off centre, friction adds about 0.22 of the cap's
		// sideways slide to the ball's way.
		final Chapa chapa = retos.reto.getJugador()[retos.chapaSelectCasa];
		final float x = chapa.getX() + 32, y = chapa.getY() + 32, bx = retos.reto.getBalonX() + 16, by = retos.reto.getBalonY() + 16;
		final double a = Math.atan2(205 - by, 742 - bx);
		double n = a, w = 0;
		for(int k = 0; k < 3; k++) {
			w = Math.atan2(by - 30 * Math.sin(n) - y, bx - 30 * Math.cos(n) - x);
			n = a - Math.atan(0.22 * Math.tan(w - n));
		}
		dedo.tira(x, y, (float) (-64 * Math.cos(w)), (float) (-64 * Math.sin(w)));
		assertTrue(((Sprite[]) Toques.campo(retos, "casa"))[0].getX() > chapa.getX() + 20);
		Toques.pasa(500);
		assertTrue(retos.bolaEnMovimiento);
		Toques.pasa(2500);
		assertTrue(retos.tocoBola);
		assertTrue(retos.huboGol);
		assertTrue(prefs.getInt("reto1numStars", 0) > 0);
		assertFalse(prefs.getBoolean("reto2", true));

		// The menu button returns to the menu, and the world of the challenge stops; challenge 2
		// now starts, and its other cap can be selected.
		final Object mundo = Toques.campo(retos, "mPhysicsWorld");
		dedo.pulsa(88, 389);
		assertFalse(retos.jugando);
		assertFalse(((List<?>) Toques.campo(Toques.campo(retos, "mScene"), "mUpdateHandlers")).contains(mundo));
		dedo.pulsa(665, 180);
		dedo.pulsa(627, 394);
		assertTrue(retos.jugando);
		assertEquals(2, retos.reto.getReto());
		final Chapa otra = retos.reto.getJugador()[1];
		dedo.pulsa(otra.getX() + 32, otra.getY() + 32);
		assertEquals(1, retos.chapaSelectCasa);
		assertEquals(otra.getX() + 32, retos.analogOnScreenControl.getControlBase().getX() + 64, 1);

		// Challenge 1 again: a soft flick puts the cap above the ball, the next turn shoots it down
		// over the bottom touchline, and the info line says so.
		dedo.pulsa(88, 389);
		dedo.pulsa(137, 180);
		dedo.pulsa(627, 394);
		final Sprite cap = ((Sprite[]) Toques.campo(retos, "casa"))[0];
		final double arriba = Math.atan2(by - 60 - y, bx - x);
		dedo.tira(x, y, (float) (-18 * Math.cos(arriba)), (float) (-18 * Math.sin(arriba)));
		Toques.pasa(3500);
		final double abajo = Math.atan2(by - cap.getY() - 32, bx - cap.getX() - 32);
		dedo.tira(cap.getX() + 32, cap.getY() + 32, (float) (-64 * Math.cos(abajo)), (float) (-64 * Math.sin(abajo)));
		Toques.pasa(1000);
		assertEquals("YOU\u00b4VE LOST THE BALL", retos.textoInfo.getText().toString());
		assertEquals(retos.hud, retos.textoInfo.getParent());
	}
}
