// Stand-in for Google Play Games services (not rebuilt): what a new room asks for (the automatic match
// criteria) and the listeners its creator is told through.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

public final class RoomConfig {

	static final String MAX_AUTOMATCH = "max_automatch_players";

	final RoomUpdateListener roomUpdateListener;
	final RoomStatusUpdateListener roomStatusUpdateListener;
	final RealTimeMessageReceivedListener messageReceivedListener;
	final Bundle autoMatchCriteria;

	private RoomConfig(Builder builder) {
		roomUpdateListener = builder.roomUpdateListener;
		roomStatusUpdateListener = builder.roomStatusUpdateListener;
		messageReceivedListener = builder.messageReceivedListener;
		autoMatchCriteria = builder.autoMatchCriteria;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(listener);
	}

	/** Only the most opponents matched is kept: the room is full, and connects, with that many. */
	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criterios = new Bundle();
		criterios.putInt(MAX_AUTOMATCH, maxAutoMatchPlayers);
		return criterios;
	}

	public static final class Builder {
		private final RoomUpdateListener roomUpdateListener;
		private RoomStatusUpdateListener roomStatusUpdateListener;
		private RealTimeMessageReceivedListener messageReceivedListener;
		private Bundle autoMatchCriteria;

		private Builder(RoomUpdateListener listener) {
			roomUpdateListener = listener;
		}

		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
			roomStatusUpdateListener = listener;
			return this;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			messageReceivedListener = listener;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
			this.autoMatchCriteria = autoMatchCriteria;
			return this;
		}

		public RoomConfig build() {
			return new RoomConfig(this);
		}
	}
}
