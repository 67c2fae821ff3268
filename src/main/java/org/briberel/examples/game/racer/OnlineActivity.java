package org.briberel.examples.game.racer;

import com.badlogic.gdx.physics.box2d.Body;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.List;
import java.util.Locale;

/**
 * ONLINE: the match against a player met through Google Play Games real-time multiplayer. Play in the
 * menu asks for an automatic match with one opponent and waits; when the room connects, the lower
 * participant id plays the local side and kicks off, and each player sends the club picked with the
 * local arrows (the local side's minutes count). Each device flicks only its own side's caps and sends
 * every flick to the other, which plays it on the same cap. The messages are text:
 * "C club minutes" and "T cap x y type" followed by the ball's and the caps' positions (local 0-6,
 * visitor 0-6) in metres before the flick, which the receiver takes first: kick-offs are jittered on
 * each device.
 */
public class OnlineActivity extends RacerGameActivity implements RoomUpdateListener, RoomStatusUpdateListener, RealTimeMessageReceivedListener {

	private final GoogleApiClient cliente = new GoogleApiClient.Builder(this).addApi(Games.API).build();
	private Room sala;
	private String idRival;
	/** The side played on this device: 1 local, 2 visitor. */
	private int miLado = 1;
	/** The rival's flick, kept until its turn has started here. */
	private String[] tiroRecibido;

	@Override
	protected void onStart() {
		super.onStart();
		cliente.connect();
	}

	/** Play in the menu: look for an opponent. */
	@Override
	protected void crearGame() {
		mScene.clearTouchAreas();
		Games.RealTimeMultiplayer.create(cliente, RoomConfig.builder(this).setRoomStatusUpdateListener(this).setMessageReceivedListener(this)
				.setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0)).build());
	}

	/** The rival's half of the menu shows the wait. */
	@Override
	public void onRoomCreated(final int statusCode, final Room room) {
		sala = room;
		fueraMenu.setVisible(false);
		nombrePais2.setText(Locale.getDefault().getLanguage().equals("es") ? "ESPERANDO RIVAL..." : "WAITING FOR A RIVAL...");
		nombrePais2.setPosition(583f - nombrePais2.getWidth() / 2, 170f);
	}

	@Override
	public void onRoomConnected(final int statusCode, final Room room) {
		final String miId = room.getParticipantId(Games.Players.getCurrentPlayerId(cliente));
		for(final String id : room.getParticipantIds()) {
			if(!id.equals(miId)) idRival = id;
		}
		miLado = miId.compareTo(idRival) < 0 ? 1 : 2;
		enviar("C " + paisSelectCasa + " " + minutos);
	}

	@Override
	public void onRealTimeMessageReceived(final RealTimeMessage message) {
		final String[] m = new String(message.getMessageData()).split(" ");
		if(m[0].equals("C")) {
			if(miLado == 1) {
				paisSelectFuera = Integer.parseInt(m[1]);
			} else {
				paisSelectFuera = paisSelectCasa;
				paisSelectCasa = Integer.parseInt(m[1]);
				minutos = Integer.parseInt(m[2]);
			}
			super.crearGame();
		} else {
			tiroRecibido = m;
			jugarTiroRecibido();
		}
	}

	@Override
	protected boolean turnoDelUsuario() {
		return turno == miLado;
	}

	@Override
	protected void alEmpezarTurno() {
		jugarTiroRecibido();
	}

	@Override
	protected void alTirar(final int pos, final float x, final float y, final int tipo) {
		final StringBuilder mensaje = new StringBuilder("T " + pos + " " + x + " " + y + " " + tipo);
		for(final Body cuerpo : cuerpos()) {
			mensaje.append(" ").append(cuerpo.getPosition().x).append(" ").append(cuerpo.getPosition().y);
		}
		enviar(mensaje.toString());
	}

	private void jugarTiroRecibido() {
		if(tiroRecibido == null || turnoDelUsuario() || !puedeTirar()) return;
		final String[] m = tiroRecibido;
		tiroRecibido = null;
		final Body[] cuerpos = cuerpos();
		for(int i = 0; i < cuerpos.length; i++) {
			cuerpos[i].setTransform(Float.parseFloat(m[5 + 2 * i]), Float.parseFloat(m[6 + 2 * i]), cuerpos[i].getAngle());
		}
		tirar(Integer.parseInt(m[1]), Float.parseFloat(m[2]), Float.parseFloat(m[3]), Integer.parseInt(m[4]));
	}

	/** The ball, then the local and the visitor caps 0 to 6. */
	private Body[] cuerpos() {
		final Body[] cuerpos = new Body[1 + 2 * NUM_CHAPAS];
		cuerpos[0] = balonBody;
		System.arraycopy(casaBody, 0, cuerpos, 1, NUM_CHAPAS);
		System.arraycopy(fueraBody, 0, cuerpos, 1 + NUM_CHAPAS, NUM_CHAPAS);
		return cuerpos;
	}

	@Override
	protected void alFinal(final int golesLocal, final int golesVisitante) {
		salir();
	}

	/** A rival who leaves ends the match, or the wait for it. */
	@Override
	public void onPeerLeft(final Room room, final List<String> participantIds) {
		if(!jugando) volver();
		else if(!finPartido) pitidoFinal();
	}

	@Override
	protected void volver() {
		salir();
		super.volver();
	}

	private void salir() {
		if(sala == null) return;
		Games.RealTimeMultiplayer.leave(cliente, this, sala.getRoomId());
		sala = null;
	}

	private void enviar(final String mensaje) {
		Games.RealTimeMultiplayer.sendReliableMessage(cliente, null, mensaje.getBytes(), sala.getRoomId(), idRival);
	}
}
