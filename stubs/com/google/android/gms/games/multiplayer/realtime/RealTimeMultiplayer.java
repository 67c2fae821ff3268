// Stand-in for Google Play Games services (not rebuilt): real-time multiplayer between the clients of
// this process. A request for an automatic match enters the room still waiting for players, or opens
// one; once it is full every participant is told it is connected. A reliable message reaches its
// recipient's listener, and leaving tells the others. Callbacks are posted on the main Looper, as the
// service delivers them.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RealTimeMultiplayer {

	public interface ReliableMessageSentCallback {
	}

	private static final Map<String, Room> salas = new HashMap<String, Room>();
	/** The room that waits for automatically matched players, if any. */
	private static Room enEspera;

	public void create(GoogleApiClient apiClient, final RoomConfig config) {
		String jugador = Games.Players.getCurrentPlayerId(apiClient);
		if (enEspera == null) {
			enEspera = new Room(1 + config.autoMatchCriteria.getInt(RoomConfig.MAX_AUTOMATCH));
			salas.put(enEspera.getRoomId(), enEspera);
		}
		final Room room = enEspera;
		String participante = "p_" + (room.participantes.size() + 1);
		room.participantes.add(participante);
		room.porJugador.put(jugador, participante);
		room.presentes.put(participante, config);
		publicar(new Runnable() {
			public void run() {
				config.roomUpdateListener.onRoomCreated(0, room);
			}
		});
		if (room.participantes.size() == room.plazas) {
			enEspera = null;
			for (final RoomConfig c : room.presentes.values())
				publicar(new Runnable() {
					public void run() {
						c.roomUpdateListener.onRoomConnected(0, room);
					}
				});
		}
	}

	public void sendReliableMessage(GoogleApiClient apiClient, ReliableMessageSentCallback callback,
			byte[] messageData, String roomId, String recipientParticipantId) {
		final RoomConfig destino = salas.get(roomId).presentes.get(recipientParticipantId);
		final RealTimeMessage mensaje = new RealTimeMessage(messageData.clone());
		if (destino != null)
			publicar(new Runnable() {
				public void run() {
					destino.messageReceivedListener.onRealTimeMessageReceived(mensaje);
				}
			});
	}

	public void leave(GoogleApiClient apiClient, RoomUpdateListener listener, String roomId) {
		final Room room = salas.get(roomId);
		final String participante = room.getParticipantId(Games.Players.getCurrentPlayerId(apiClient));
		room.presentes.remove(participante);
		if (room.presentes.isEmpty()) {
			salas.remove(roomId);
			if (enEspera == room)
				enEspera = null;
		}
		for (final RoomConfig c : room.presentes.values())
			publicar(new Runnable() {
				public void run() {
					c.roomStatusUpdateListener.onPeerLeft(room, Collections.singletonList(participante));
				}
			});
	}

	private static void publicar(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
