// Stand-in for Google Play Games services (not rebuilt): a real-time room of this process, its
// participants and, for RealTimeMultiplayer, the listeners of those still in it.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Room {

	private static int creadas;

	private final String roomId = "sala" + ++creadas;
	/** Participants when the room is full: its creator and the opponents matched. */
	final int plazas;
	final ArrayList<String> participantes = new ArrayList<String>();
	/** Participant id of each player in the room. */
	final Map<String, String> porJugador = new HashMap<String, String>();
	/** The room config of each participant who has not left, by participant id. */
	final Map<String, RoomConfig> presentes = new LinkedHashMap<String, RoomConfig>();

	Room(int plazas) {
		this.plazas = plazas;
	}

	public String getRoomId() {
		return roomId;
	}

	public ArrayList<String> getParticipantIds() {
		return new ArrayList<String>(participantes);
	}

	public String getParticipantId(String playerId) {
		return porJugador.get(playerId);
	}
}
