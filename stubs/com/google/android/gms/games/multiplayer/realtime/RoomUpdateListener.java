// Stand-in for Google Play Games services (not rebuilt): told when the room asked for is created and connected.
package com.google.android.gms.games.multiplayer.realtime;

public interface RoomUpdateListener {

	void onRoomCreated(int statusCode, Room room);

	void onRoomConnected(int statusCode, Room room);
}
