package org.briberel.examples.game.racer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.andengine.entity.sprite.Sprite;
import org.briberel.examples.R;
import org.briberel.examples.launcher.ExampleLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PENALTIES from the launcher: two players on one device, keeper and shooter by the stick. */
@RunWith(RobolectricTestRunner.class)
public class PenaltysActivityTest {
	private PenaltysActivity penaltys;
	private Toques dedo;
	private boolean arriba;

	private void abrir() {
		final ExampleLauncher launcher = Robolectric.buildActivity(ExampleLauncher.class).setup().get();
		assertTrue(launcher.findViewById(R.id.button2).performClick());
		penaltys = Robolectric.buildActivity(PenaltysActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		dedo = new Toques(penaltys);
	}

	/**
	 * The turn's player, by the stick (centred on it): the keeper steps toward its nearer post;
	 * the shooter meets the ball so that it rolls past the keeper's far side over the goal line
	 * (x 200), or flicks away from the ball. Then the clock runs until the turn passes.
	 */
	private void juega(final boolean gol) {
		final int turno = penaltys.turno, jugada = penaltys.jugada.getJugada();
		final Sprite base = penaltys.analogOnScreenControl.getControlBase();
		final float x = base.getX() + 64, y = base.getY() + 64;
		if(turno == jugada) {
			// The keeper goes to the shooter's side of the ball, since a ball met off centre swerves
			// away from the shooter's side. It slides 207 px a unit of stick (damping 3.4): just far
			// enough to rest on the post, 183 or 298.
			final Sprite tirador = (Sprite) ((Object[]) Toques.campo(penaltys, turno == 1 ? "fuera" : "casa"))[1];
			arriba = tirador.getY() + 32 < penaltys.posBolaY + 8;
			final float recorrido = arriba ? y - 177 : 304 - y;
			dedo.tira(x, y, 0, (arriba ? 64 : -64) * Math.max(0.2f, recorrido / 207 - 0.01f));
		} else if(gol) {
			// The ball (radius 14.4) must pass the keeper (radius 32) on its open side at x 240; the
			// shooter (radius 32) meets it on the far side of that line.
			final float bx = penaltys.posBolaX + 8, by = penaltys.posBolaY + 8, metaY = arriba ? 272 : 208;
			final double b = Math.hypot(240 - bx, metaY - by), cx = bx - 46.4 * (240 - bx) / b, cy = by - 46.4 * (metaY - by) / b;
			final double c = Math.hypot(cx - x, cy - y);
			System.out.println("S " + x + "," + y + " B " + bx + "," + by + " C " + cx + "," + cy + " arriba " + arriba);
			traza();
			dedo.tira(x, y, (float) (-45 * (cx - x) / c), (float) (-45 * (cy - y) / c));
			for (int k = 0; k < 20; k++) { Toques.pasa(100); if (k % 4 == 3) traza(); }
		} else {
			dedo.tira(x, y, -45, 0);
		}
		for(int i = 0; i < 40 && penaltys.turno == turno && penaltys.jugada.getJugada() == jugada && !penaltys.finMatch; i++) {
			Toques.pasa(500);
		}
		System.out.println("turno " + turno + "/" + jugada + " -> " + penaltys.turno + "/" + penaltys.jugada.getJugada() + " goles " + penaltys.golesLocal + "-" + penaltys.golesVisitante + " fin " + penaltys.finMatch + " " + penaltys.textoInfo.getText());
	}

	private void traza() {
		try {
			java.lang.reflect.Field f = PenaltysActivity.class.getDeclaredField("balon"); f.setAccessible(true);
			Sprite b = (Sprite) f.get(penaltys);
			String r = "ball " + (b.getX()+16) + "," + (b.getY()+16);
			for (String n : new String[]{"casa", "fuera"}) {
				f = PenaltysActivity.class.getDeclaredField(n); f.setAccessible(true);
				Object[] a = (Object[]) f.get(penaltys);
				for (Object o : a) r += " " + n + " " + (((Sprite) o).getX()+32) + "," + (((Sprite) o).getY()+32);
			}
			System.out.println(r);
		} catch (Exception e) { throw new RuntimeException(e); }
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
		final int portero = penaltys.turno, tirador = 3 - portero;

		juega(false); // the keeper moves; the other side shoots
		assertEquals(tirador, penaltys.turno);
		juega(true);
		assertEquals(1, goles(tirador));
		juega(false);
		assertEquals(portero, penaltys.turno);
		juega(true);
		assertEquals(1, goles(portero));
		// 1-1 after one kick each: sudden death, not the end.
		assertFalse(penaltys.finMatch);
		juega(false);
		juega(true);
		assertEquals(2, goles(tirador));
		juega(false);
		juega(false); // a flick away from the ball: a miss
		assertEquals(1, goles(portero));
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
			juega(false);
			juega(true);
			juega(false);
			juega(false);
		}
		assertTrue(penaltys.finMatch);
	}

	@Test
	public void tanteo() {
		abrir();
		dedo.pulsa(700, 398);
		dedo.pulsa(400, 410);
		Toques.pasa(1000);
		for (int i = 0; i < 12; i++) { juega(false); juega(true); }
	}
}
