// Stand-in for Google Play Games services (not rebuilt): achievements and leaderboards of the local
// player, kept in memory for the process; their screens are returned as intents. Each client stands
// for its own player, and real-time multiplayer pairs clients of the process.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class Games {

	public static final Api API = new Api();

	public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();

	private Games() {
	}

	private static void conectado(GoogleApiClient client) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
	}

	public static final class Achievements {

		/** The unlocked achievement ids. */
		public static final Set<String> desbloqueados = new LinkedHashSet<String>();

		public static void unlock(GoogleApiClient client, String id) {
			conectado(client);
			desbloqueados.add(id);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			conectado(client);
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}

	public static final class Leaderboards {

		/** The best score submitted to each leaderboard id. */
		public static final Map<String, Long> mejores = new LinkedHashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String id, long score) {
			conectado(client);
			Long mejor = mejores.get(id);
			if (mejor == null || score > mejor)
				mejores.put(id, score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String id) {
			conectado(client);
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
					.putExtra("com.google.android.gms.games.LEADERBOARD_ID", id);
		}
	}

	public static final class Players {

		private static final Map<GoogleApiClient, String> jugadores = new WeakHashMap<GoogleApiClient, String>();
		private static int vistos;

		public static String getCurrentPlayerId(GoogleApiClient client) {
			conectado(client);
			String id = jugadores.get(client);
			if (id == null)
				jugadores.put(client, id = "jugador" + ++vistos);
			return id;
		}
	}
}
