/*
 * Drives the help screen opened by the launcher's button3, stepping through its seven pages with
 * touches at the arrow positions and checking which single page is visible after each step. It
 * also checks pause and resume. It then reopens the screen in a Spanish locale to confirm that the
 * other page set is used and that the play button returns to the launcher. The default locale is
 * restored in finally so later tests do not inherit it.
 */
package org.briberel.examples.game.racer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Locale;

import org.andengine.entity.Entity;
import org.briberel.examples.R;
import org.briberel.examples.launcher.ExampleLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** HOW TO PLAY from the launcher: the arrows step the seven pages, in the locale's language, and after a pause; play goes back. */
@RunWith(RobolectricTestRunner.class)
public class HowActivityTest {

	@Test
	public void lasFlechasRecorrenLasSietePaginasYJugarVuelve() {
		final Locale antes = Locale.getDefault();
		try {
			Locale.setDefault(Locale.ENGLISH);
			final ExampleLauncher launcher = Robolectric.buildActivity(ExampleLauncher.class).setup().get();
			assertTrue(launcher.findViewById(R.id.button3).performClick());
			final Intent intent = shadowOf(launcher).getNextStartedActivity();
			final ActivityController<HowActivity> pantalla = Robolectric.buildActivity(HowActivity.class, intent).setup();
			HowActivity how = pantalla.get();
			Toques dedo = new Toques(how);
			assertEquals(1, pagina(how, "retoIm"));
			// Home and back: the pause overlay shows over a stopped engine, then goes.
			pantalla.pause();
			assertTrue(how.getEngine().getScene().getChildScene() != null && !how.getEngine().isRunning());
			pantalla.resume();
			assertNull(how.getEngine().getScene().getChildScene());
			for(int n = 2; n <= 7; n++) {
				dedo.pulsa(302, 422);
				assertEquals(n, pagina(how, "retoIm"));
			}
			// At the last page the right arrow is dimmed to alpha 0.2, and one more tap leaves the
			// page at 7.
			assertEquals(0.2f, campo(how, "flechaDer").getAlpha(), 0.001);
			dedo.pulsa(302, 422);
			assertEquals(7, pagina(how, "retoIm"));
			for(int n = 6; n >= 1; n--) {
				// (142, 422) is the left arrow, walking back from page 7 to page 1.
				dedo.pulsa(142, 422);
				assertEquals(n, pagina(how, "retoIm"));
			}
			assertEquals(0.2f, campo(how, "flechaIzq").getAlpha(), 0.001);

			Locale.setDefault(new Locale("es", "ES"));
			how = Robolectric.buildActivity(HowActivity.class, intent).setup().get();
			dedo = new Toques(how);
			assertEquals(1, pagina(how, "retoImes"));
			dedo.pulsa(302, 422);
			assertEquals(2, pagina(how, "retoImes"));
			// (690, 440) is the play button; it finishes this screen and starts the launcher.
			dedo.pulsa(690, 440);
			assertTrue(how.isFinishing());
			assertEquals(ExampleLauncher.class.getName(), shadowOf(how).getNextStartedActivity().getComponent().getClassName());
		} finally {
			Locale.setDefault(antes);
		}
	}

	/** The one page shown, 1 to 7, of the page set named (retoIm English, retoImes Spanish), which must be the one on the scene. */
	private static int pagina(final HowActivity how, final String juego) {
		// The other set's pages must be detached (parent null), while every page of this set hangs
		// on the scene.
		final String otro = juego.equals("retoIm") ? "retoImes" : "retoIm";
		int vista = 0;
		for(int n = 1; n <= 7; n++) {
			final Entity p = campo(how, juego + n);
			assertTrue(p.getParent() == how.getEngine().getScene() && campo(how, otro + n).getParent() == null);
			if(p.isVisible()) {
				// Fails if a second page is visible; returns 0 when no page is visible, which no
				// caller accepts.
				assertEquals(0, vista);
				vista = n;
			}
		}
		return vista;
	}

	private static Entity campo(final HowActivity how, final String nombre) {
		return (Entity) Toques.campo(how, nombre);
	}
}
