package org.briberel.examples.game.racer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.andengine.opengl.view.RenderSurfaceView;

/** A finger on a game screen's view, in the 800 x 480 camera's units, and Robolectric's clock. */
class Toques {
	private final View vista;

	Toques(final Activity pantalla) {
		vista = buscar(pantalla.getWindow().getDecorView());
	}

	private static View buscar(final View v) {
		if(v instanceof RenderSurfaceView) return v;
		for(int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			final View hallada = buscar(((ViewGroup) v).getChildAt(i));
			if(hallada != null) return hallada;
		}
		return null;
	}

	void toca(final int accion, final float x, final float y) {
		final float ex = vista.getWidth() > 0 ? vista.getWidth() / 800f : 1, ey = vista.getHeight() > 0 ? vista.getHeight() / 480f : 1;
		final long ahora = SystemClock.uptimeMillis();
		final MotionEvent e = MotionEvent.obtain(ahora, ahora, accion, x * ex, y * ey, 0);
		vista.dispatchTouchEvent(e);
		e.recycle();
	}

	void pulsa(final float x, final float y) {
		toca(MotionEvent.ACTION_DOWN, x, y);
		toca(MotionEvent.ACTION_UP, x, y);
		pasa(100);
	}

	/** Drags the on-screen stick from its centre (x, y) by (dx, dy), through the arming band, and lets go. */
	void tira(final float x, final float y, final float dx, final float dy) {
		toca(MotionEvent.ACTION_DOWN, x, y);
		toca(MotionEvent.ACTION_MOVE, x + dx / 3, y + dy / 3);
		pasa(200);
		toca(MotionEvent.ACTION_MOVE, x + dx, y + dy);
		pasa(200);
		toca(MotionEvent.ACTION_UP, x + dx, y + dy);
		pasa(200);
	}

	/** A field the screen keeps to itself. */
	static Object campo(final Object pantalla, final String nombre) {
		try {
			final java.lang.reflect.Field f = pantalla.getClass().getDeclaredField(nombre);
			f.setAccessible(true);
			return f.get(pantalla);
		} catch(final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void pasa(final long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
