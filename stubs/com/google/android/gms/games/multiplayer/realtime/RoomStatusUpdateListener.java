// Stand-in for Google Play Games services (not rebuilt): told when other participants leave the room.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

public interface RoomStatusUpdateListener {

	void onPeerLeft(Room room, List<String> participantIds);
}
