package org.briberel.examples.game.racer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.Sprite;
import org.briberel.examples.R;
import org.briberel.examples.launcher.ExampleLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** PENALTIES from the launcher: two players on one device, keeper and shooter by the stick. */
@RunWith(RobolectricTestRunner.class)
public class PenaltysActivityTest {
	private ActivityController<PenaltysActivity> pantalla;
	private PenaltysActivity penaltys;
	private Toques dedo;
	private boolean arriba;

	private void abrir() {
		final ExampleLauncher launcher = Robolectric.buildActivity(ExampleLauncher.class).setup().get();
		assertTrue(launcher.findViewById(R.id.button2).performClick());
		pantalla = Robolectric.buildActivity(PenaltysActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
		penaltys = pantalla.get();
		dedo = new Toques(penaltys);
	}

	/**
	 * The keeper, by the stick (centred on it), slides to the shooter's side of the ball, since a
	 * ball met off centre swerves away from that side: 207 px a unit of stick (damping 3.4), just
	 * far enough to rest on the post (y 183 or 298).
	 */
	private void portero() {
		final Sprite tirador = (Sprite) ((Object[]) Toques.campo(penaltys, penaltys.turno == 1 ? "fuera" : "casa"))[1];
		final float y = penaltys.analogOnScreenControl.getControlBase().getY() + 64;
		arriba = tirador.getY() + 32 < penaltys.posBolaY + 8;
		final float recorrido = arriba ? y - 177 : 304 - y;
		relevo(0, (arriba ? 64 : -64) * Math.max(0.2f, recorrido / 207 - 0.01f));
	}

	/**
	 * The shooter meets the ball (radii 32 and 14.4) so that it rolls past the keeper's open side
	 * at x 240 and over the goal line (x 200), or flicks away from it.
	 */
	private void tiro(final boolean gol) {
		final Sprite base = penaltys.analogOnScreenControl.getControlBase();
		final float x = base.getX() + 64, y = base.getY() + 64, bx = penaltys.posBolaX + 8, by = penaltys.posBolaY + 8;
		final float metaY = arriba ? 272 : 208;
		final double b = Math.hypot(240 - bx, metaY - by), cx = bx - 46.4 * (240 - bx) / b, cy = by - 46.4 * (metaY - by) / b;
		final double c = Math.hypot(cx - x, cy - y);
		relevo(gol ? (float) (-45 * (cx - x) / c) : -45, gol ? (float) (-45 * (cy - y) / c) : 0);
	}

	/** Drags the stick by (dx, dy) and runs the clock until the turn passes. */
	private void relevo(final float dx, final float dy) {
		final int turno = penaltys.turno, jugada = penaltys.jugada.getJugada();
		final Sprite base = penaltys.analogOnScreenControl.getControlBase();
		dedo.tira(base.getX() + 64, base.getY() + 64, dx, dy);
		for(int i = 0; i < 40 && penaltys.turno == turno && penaltys.jugada.getJugada() == jugada && !penaltys.finMatch; i++) {
			Toques.pasa(500);
		}
	}

	private int goles(final int lado) {
		return lado == 1 ? penaltys.golesLocal : penaltys.golesVisitante;
	}

	@Test
	public void unaTandaConMuerteSubitaDaGanador() {
		abrir();
		dedo.pulsa(332, 228); // local: GERMANY -> ARGENTINA
		dedo.pulsa(468, 228); // visitor: ARGENTINA -> GERMANY
		assertEquals(new Club(1).getNombre(), penaltys.nombrePais.getText().toString());
		assertEquals(new Club(0).getNombre(), penaltys.nombrePais2.getText().toString());
		dedo.pulsa(563, 398); // 1 kick each
		dedo.pulsa(400, 410); // play
		assertTrue(penaltys.jugando);
		Toques.pasa(1000);
		final int enPuerta = penaltys.turno, tirador = 3 - enPuerta;

		portero(); // the other side shoots next
		assertEquals(tirador, penaltys.turno);
		tiro(true);
		assertEquals(1, goles(tirador));
		portero();
		assertEquals(enPuerta, penaltys.turno);
		tiro(true);
		assertEquals(1, goles(enPuerta));
		// 1-1 after one kick each: sudden death, not the end.
		assertFalse(penaltys.finMatch);
		portero();
		tiro(true);
		assertEquals(2, goles(tirador));
		portero();
		tiro(false); // a flick away from the ball: a miss
		assertEquals(1, goles(enPuerta));
		assertTrue(penaltys.finMatch);
		Toques.pasa(2500);
		final Club ganador = tirador == 1 ? penaltys.clubLocal : penaltys.clubFuera;
		assertEquals(ganador.getNombre() + " WINS ", penaltys.textoInfo.getText().toString());
	}

	@Test
	public void unaSerieYaDecididaTrasUnFalloTermina() {
		abrir();
		dedo.pulsa(639, 398); // 3 kicks each
		dedo.pulsa(400, 410);
		Toques.pasa(1000);
		// Two goals against two misses: with one kick left each, the series is decided.
		for(int ronda = 0; ronda < 2; ronda++) {
			portero();
			tiro(true);
			portero();
			tiro(false);
		}
		assertTrue(penaltys.finMatch);
	}

	@Test
	public void trasUnaPausaSigueLaTanda() {
		abrir();
		dedo.pulsa(400, 410); // play
		Toques.pasa(1000);
		final int enPuerta = penaltys.turno;
		for(int i = 0; i < 2; i++) {
			penaltys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
			penaltys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		}
		portero();
		assertEquals(3 - enPuerta, penaltys.turno);
		pantalla.pause().resume();
		tiro(true);
		assertEquals(1, goles(3 - enPuerta));
	}

	@Test
	public void sinSonidoLaMusicaNoEmpieza() throws ReflectiveOperationException {
		abrir();
		final boolean[] suena = { false };
		final java.lang.reflect.Field musica = PenaltysActivity.class.getDeclaredField("mMusic");
		musica.setAccessible(true);
		musica.set(penaltys, new Sound() {
			@Override
			public void play() {
				suena[0] = true;
			}
		});
		dedo.pulsa(700, 100); // sound off
		dedo.pulsa(400, 410); // play
		assertTrue(penaltys.jugando);
		assertFalse(suena[0]);
	}
}
