// Stand-in for Google Play Games services (not rebuilt): a message as its recipient receives it.
package com.google.android.gms.games.multiplayer.realtime;

public final class RealTimeMessage {

	private final byte[] datos;

	RealTimeMessage(byte[] datos) {
		this.datos = datos;
	}

	public byte[] getMessageData() {
		return datos;
	}
}
