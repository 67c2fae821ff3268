package org.briberel.examples.game.racer;

import android.content.SharedPreferences;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.util.math.MathUtils;
import org.briberel.examples.launcher.ExampleLauncher;

/**
 * VS MACHINE: the match with the visitor side played by the machine, which flicks one cap a turn
 * at the ball to drive it toward the user's (left) goal, as well as its club's levels allow. The
 * user's results are added to the "Params_VS" stats the launcher pushes.
 */
public class MachineActivity extends RacerGameActivity {

	/** Pixels a second of a flick with the stick fully pulled (23 m/s at 32 px/m). */
	private static final float VELOCIDAD_MAX = 23 * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
	/** Speed lost per pixel rolled, about the caps' damping of 1.6. */
	private static final float FRENADO = 1.6f;
	/** Cap radius: 64 px scaled 0.625, halved. */
	private static final float RADIO = 20;
	/** Between the centres of a cap and the ball (32 px scaled 0.625) that touch. */
	private static final float CONTACTO = RADIO + 10;
	private static final float GOL_X = 40;
	private static final float GOL_Y = 240;

	private final Random random = new Random();
	/** The shot values of each of its caps, as PenaltysActivity keeps its players'. */
	private final Jugador[] maquina = new Jugador[NUM_CHAPAS];

	{
		for(int i = 0; i < NUM_CHAPAS; i++) maquina[i] = new Jugador(false, 0);
	}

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
	 * Gives each of its caps a target: from behind the ball, the point of contact that sends the
	 * ball on to the user's goal; else (the cap would meet the ball first, only glance it, or meet
	 * another cap on the way) the ball straight on. It plays the cheapest: near, and sending the
	 * ball toward that goal (a ball sent elsewhere costs up to nine times its distance). Its club's level for the play (keeper, defence in its own half, attack
	 * in the other) narrows the aim's spread and strengthens the hit; its tactica sends defenders
	 * (low) or the forward line (high) first; its mentality adds strength.
	 */
	private void jugarMaquina() {
		if(!puedeTirar() || turno != 2) return;
		final float[] b = centro(balon);
		final float golDist = (float) Math.hypot(GOL_X - b[0], GOL_Y - b[1]);
		final float ux = (GOL_X - b[0]) / golDist, uy = (GOL_Y - b[1]) / golDist;
		int pos = 0;
		float mejor = Float.MAX_VALUE;
		for(int i = 0; i < NUM_CHAPAS; i++) {
			final float[] c = centro(fuera[i]);
			final Jugador j = maquina[i];
			j.reseteaPlayer();
			j.setPosicion(i);
			j.setTargetX(b[0] - ux * CONTACTO);
			j.setTargetY(b[1] - uy * CONTACTO);
			j.setDistancia(Math.max(1, (float) Math.hypot(j.getTargetX() - c[0], j.getTargetY() - c[1])));
			final float cos = ((j.getTargetX() - c[0]) * ux + (j.getTargetY() - c[1]) * uy) / j.getDistancia();
			float coste = j.getDistancia() * (2 - cos);
			if(cos < 0.5f || !caminoLibre(c, j, fuera[i])) {
				final float db = Math.max(CONTACTO + 1, (float) Math.hypot(b[0] - c[0], b[1] - c[1]));
				j.setTargetX(b[0] - (b[0] - c[0]) / db * CONTACTO);
				j.setTargetY(b[1] - (b[1] - c[1]) / db * CONTACTO);
				j.setDistancia(db - CONTACTO);
				final float q = 2 - ((b[0] - c[0]) * ux + (b[1] - c[1]) * uy) / db;
				coste = j.getDistancia() * q * q;
				if(!caminoLibre(c, j, fuera[i])) coste *= 100;
			}
			if(i == 0) coste *= 3;
			else if(i <= 2) coste *= 1 + 0.1f * clubFuera.getTactica();
			else coste *= 1 + 0.1f * (3 - clubFuera.getTactica());
			if(coste < mejor) {
				mejor = coste;
				pos = i;
			}
		}
		final Jugador j = maquina[pos];
		final float[] c = centro(fuera[pos]);
		final int nivel = pos == 0 ? clubFuera.getLevelGK() : b[0] > 400 ? clubFuera.getLevelDefensa(true) : clubFuera.getLevelAtaque();
		j.setAngulo(MathUtils.radToDeg((float) Math.atan2(j.getTargetY() - c[1], j.getTargetX() - c[0])) + (11 - nivel) * 1.5f * (2 * random.nextFloat() - 1));
		final float llegar = FRENADO * j.getDistancia() / VELOCIDAD_MAX;
		j.setFuerza(llegar + 0.03f * nivel, llegar + 0.03f * nivel * clubFuera.getMentality());
		j.setEfecto(2, nivel >= 8 ? 2 : 1 + 2 * random.nextInt(2));
		final double angulo = Math.toRadians(j.getAngulo());
		final float fuerza = Math.min(1, j.getFuerza());
		// The stick pulls opposite to the flight.
		tirar(pos, (float) -Math.cos(angulo) * fuerza, (float) -Math.sin(angulo) * fuerza, j.getEfecto());
	}

	/** Whether a cap from c reaches j's target without meeting any other cap on its way. */
	private boolean caminoLibre(final float[] c, final Jugador j, final Sprite propia) {
		final float dx = j.getTargetX() - c[0], dy = j.getTargetY() - c[1];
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
