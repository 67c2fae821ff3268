package org.briberel.examples.game.racer;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.andengine.opengl.view.RenderSurfaceView;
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
	private View vista;

	private void abrirMenu() {
		final ExampleLauncher launcher = Robolectric.setupActivity(ExampleLauncher.class);
		launcher.findViewById(R.id.Button01).performClick();
		final Intent intent = shadowOf(launcher).getNextStartedActivity();
		partido = Robolectric.buildActivity(RacerGameActivity.class, intent).setup().get();
		vista = buscarVista(partido.getWindow().getDecorView());
		pasar(100);
	}

	private static View buscarVista(final View v) {
		if(v instanceof RenderSurfaceView) return v;
		for(int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			final View hallada = buscarVista(((ViewGroup) v).getChildAt(i));
			if(hallada != null) return hallada;
		}
		return null;
	}

	private void jugar() {
		abrirMenu();
		pulsar(400, 410);
	}

	private void tocar(final int accion, final float x, final float y) {
		final float ex = vista.getWidth() > 0 ? vista.getWidth() / 800f : 1, ey = vista.getHeight() > 0 ? vista.getHeight() / 480f : 1;
		vista.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), accion, x * ex, y * ey, 0));
	}

	private void pulsar(final float x, final float y) {
		tocar(MotionEvent.ACTION_DOWN, x, y);
		tocar(MotionEvent.ACTION_UP, x, y);
		pasar(100);
	}

	private static void pasar(final long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void elMenuCambiaClubesYDuracionYBackVuelve() {
		abrirMenu();
		pulsar(332, 228); // local: GERMANY -> ARGENTINA
		pulsar(467, 228); // visitor: ARGENTINA -> GERMANY
		pulsar(570, 398); // 1 minute
		assertEquals("ARGENTINA", partido.nombrePais.getText().toString());
		assertEquals("GERMANY", partido.nombrePais2.getText().toString());
		assertEquals(1, partido.getSharedPreferences("Params", 0).getInt("tiempoPartido", 0));
		partido.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(partido.isFinishing());
	}

	@Test
	public void elSaqueColocaLosEquiposComoJugadas() {
		jugar();
		final Jugadas jugadas = new Jugadas(1);
		for(int i = 0; i < RacerGameActivity.NUM_CHAPAS; i++) {
			assertEquals(jugadas.dameX(true, i, false), partido.casa[i].getX(), 60);
			assertEquals(jugadas.dameY(true, i, false), partido.casa[i].getY(), 10);
			assertEquals(jugadas.dameX(false, i, false), partido.fuera[i].getX(), 60);
			assertEquals(jugadas.dameY(false, i, false), partido.fuera[i].getY(), 10);
		}
		assertEquals(68, partido.casa[0].getX(), 0.01);
		assertEquals(637, partido.fuera[0].getX(), 0.01);
		assertEquals(partido.clubLocal.getPosicionIm() + 4, partido.casa[0].getCurrentTileIndex());
		assertEquals(383, partido.balon.getX(), 0.01);
		assertEquals(216, partido.balon.getY(), 0.01);
		assertEquals(1, partido.turno);
	}

	@Test
	public void unTiroMueveChapaYBalonYPasaElTurno() {
		jugar();
		final float x0 = partido.casa[6].getX(), bx = partido.balon.getX(), by = partido.balon.getY();
		final float cx = x0 + 32, cy = partido.casa[6].getY() + 32;
		tocar(MotionEvent.ACTION_DOWN, cx, cy);
		pasar(150);
		tocar(MotionEvent.ACTION_MOVE, cx - 20, cy); // arms the stick
		pasar(150);
		tocar(MotionEvent.ACTION_MOVE, cx - 45, cy);
		pasar(150);
		tocar(MotionEvent.ACTION_UP, cx - 45, cy);
		pasar(300);
		assertTrue(partido.casa[6].getX() > x0 + 20);
		assertTrue(Math.abs(partido.balon.getX() - bx) + Math.abs(partido.balon.getY() - by) > 5);
		pasar(10000);
		assertEquals(2, partido.turno);
	}

	@Test
	public void unGolCuentaYSacaElOtroLado() {
		jugar();
		// As after some play: the ball rolls toward the visitor's goal mouth.
		partido.balonBody.setTransform(720 / PIXEL_TO_METER_RATIO_DEFAULT, 240 / PIXEL_TO_METER_RATIO_DEFAULT, 0);
		partido.balonBody.setLinearVelocity(10, 0);
		pasar(500);
		assertEquals(1, partido.golesLocal);
		assertTrue(partido.marcador.getText().toString().contains("1 - 0"));
		pasar(2500);
		assertEquals(2, partido.turno);
		assertEquals(383, partido.balon.getX(), 0.01);
		assertEquals(68, partido.casa[0].getX(), 0.01);
	}

	@Test
	public void alFinalElResultadoYSuBotonVuelve() {
		abrirMenu();
		pulsar(570, 398); // 1 minute
		pulsar(400, 410);
		pasar(61000);
		assertEquals("DRAW", partido.resultado.getText().toString());
		pulsar(400, 340);
		assertTrue(partido.isFinishing());
	}
}
