// Stand-in for Google Play Games services (not rebuilt): achievements and leaderboards of the local
// player, kept in memory for the process; their screens are returned as intents.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Games {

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
}
