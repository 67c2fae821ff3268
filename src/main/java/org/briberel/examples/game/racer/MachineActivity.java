package org.briberel.examples.game.racer;

import android.content.SharedPreferences;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.math.MathUtils;
import org.briberel.examples.launcher.ExampleLauncher;

/**
 * VS MACHINE: the match with the visitor side played by the machine, which flicks one cap a turn
 * at the ball to drive it toward the user's (left) goal, as well as its club's levels allow. The
 * user's results are added to the "Params_VS" stats the launcher pushes.
 */
public class MachineActivity extends RacerGameActivity {

	/** Pixels a second of a flick with the stick fully pulled (23 m/s at 32 px/m). */
	private static final float VELOCIDAD_MAX = 23 * 32;
	/** Speed lost per pixel rolled, about the caps' damping of 1.6. */
	private static final float FRENADO = 1.6f;
	/** Cap radius: 64 px scaled 0.625, halved. */
	private static final float RADIO = 20;
	/** Between the centres of a cap and the ball (32 px scaled 0.625) that touch. */
	private static final float CONTACTO = RADIO + 10;
	private static final float GOL_X = 40;
	private static final float GOL_Y = 240;

	private final Random random = new Random();
	private final Jugador maquina = new Jugador(false, 0);

	@Override
	protected boolean turnoDelUsuario() {
		return turno == 1;
	}

	/** On the machine's turn it thinks for a second, then flicks. */
	@Override
	protected void alEmpezarTurno() {
		if(turno != 2) return;
		mScene.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mScene.unregisterUpdateHandler(pTimerHandler);
				jugarMaquina();
			}
		}));
	}

	/**
	 * Picks the cap that best gets behind the ball on the line to the user's goal (near, and on
	 * the ball's far side from that goal), then aims it at the point of contact that sends the ball there.
	 * The club's level for the play (keeper, defence in its own half, attack in the other) narrows
	 * the aim's spread and strengthens the hit; its tactica sends defenders (low) or the forward
	 * line (high) first; its mentality adds strength.
	 */
	private void jugarMaquina() {
		if(!puedeTirar() || turno != 2) return;
		final float[] b = centro(balon);
		final float bx = b[0], by = b[1];
		final float golDist = (float) Math.hypot(GOL_X - bx, GOL_Y - by);
		final float tx = bx - (GOL_X - bx) / golDist * CONTACTO, ty = by - (GOL_Y - by) / golDist * CONTACTO;
		int pos = 0;
		float mejor = Float.MAX_VALUE;
		for(int i = 0; i < NUM_CHAPAS; i++) {
			final float[] c = centro(fuera[i]);
			final float d = Math.max(1, (float) Math.hypot(tx - c[0], ty - c[1]));
			final float cos = ((tx - c[0]) * (GOL_X - bx) + (ty - c[1]) * (GOL_Y - by)) / (d * golDist);
			float coste = d * (2 - cos);
			// From the ball's near side the cap would meet the ball first, or only glance it.
			if(cos < 0.5f || !caminoLibre(c, tx, ty, fuera[i])) coste *= 100;
			if(i == 0) coste *= 3;
			else if(i <= 2) coste *= 1 + 0.25f * clubFuera.getTactica();
			else coste *= 1 + 0.25f * (3 - clubFuera.getTactica());
			if(coste < mejor) {
				mejor = coste;
				pos = i;
			}
		}
		final float[] c = centro(fuera[pos]);
		final int nivel = pos == 0 ? clubFuera.getLevelGK() : bx > 400 ? clubFuera.getLevelDefensa(true) : clubFuera.getLevelAtaque();
		maquina.reseteaPlayer();
		maquina.setPosicion(pos);
		maquina.setTargetX(tx);
		maquina.setTargetY(ty);
		maquina.setDistancia((float) Math.hypot(tx - c[0], ty - c[1]));
		maquina.setAngulo(MathUtils.radToDeg((float) Math.atan2(ty - c[1], tx - c[0])) + (11 - nivel) * 1.5f * (2 * random.nextFloat() - 1));
		final float llegar = FRENADO * maquina.getDistancia() / VELOCIDAD_MAX;
		maquina.setFuerza(llegar + 0.03f * nivel, llegar + 0.03f * nivel * clubFuera.getMentality());
		maquina.setEfecto(2, nivel >= 8 ? 2 : 1 + 2 * random.nextInt(2));
		final double angulo = Math.toRadians(maquina.getAngulo());
		final float fuerza = Math.min(1, maquina.getFuerza());
		// The stick pulls opposite to the flight.
		tirar(pos, (float) -Math.cos(angulo) * fuerza, (float) -Math.sin(angulo) * fuerza, maquina.getEfecto());
	}

	/** Whether a cap from c reaches (tx, ty) without meeting any other cap on its way. */
	private boolean caminoLibre(final float[] c, final float tx, final float ty, final Sprite propia) {
		final float dx = tx - c[0], dy = ty - c[1];
		final float largo = Math.max(1, dx * dx + dy * dy);
		for(int i = 0; i < 2 * NUM_CHAPAS; i++) {
			final Sprite otra = i < NUM_CHAPAS ? casa[i] : fuera[i - NUM_CHAPAS];
			if(otra == propia) continue;
			final float[] o = centro(otra);
			final float t = Math.max(0, Math.min(1, ((o[0] - c[0]) * dx + (o[1] - c[1]) * dy) / largo));
			if(Math.hypot(c[0] + t * dx - o[0], c[1] + t * dy - o[1]) < 2 * RADIO) return false;
		}
		return true;
	}

	private static float[] centro(final Sprite s) {
		return new float[] {s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2};
	}

	/** Adds the user's (local) result to the launcher's stats. */
	@Override
	protected void alFinal(final int golesLocal, final int golesVisitante) {
		final SharedPreferences stats = getSharedPreferences(ExampleLauncher.parametros, MODE_PRIVATE);
		final int jugados = stats.getInt("statPlayed", 0);
		final int diferencia = golesLocal - golesVisitante;
		final SharedPreferences.Editor editor = stats.edit();
		editor.putInt("statPlayed", jugados + 1);
		if(diferencia > 0) editor.putInt("ganados", stats.getInt("ganados", 0) + 1);
		if(diferencia < 0) editor.putInt("perdidos", stats.getInt("perdidos", 0) + 1);
		editor.putInt("ganadosSeguidos", diferencia > 0 ? stats.getInt("ganadosSeguidos", 0) + 1 : 0);
		editor.putInt("statGolFavor", stats.getInt("statGolFavor", 0) + golesLocal);
		editor.putInt("statGolContra", stats.getInt("statGolContra", 0) + golesVisitante);
		editor.putInt("statPoints", stats.getInt("statPoints", 0) + (diferencia > 0 ? 3 : diferencia == 0 ? 1 : 0));
		editor.putInt("statBestMatch", jugados == 0 ? diferencia : Math.max(stats.getInt("statBestMatch", 0), diferencia));
		editor.commit();
	}
}
