// Stand-in for Google Play Games services (not rebuilt): the connection of one activity to the games service.
package com.google.android.gms.common.api;

public class GoogleApiClient {

	private boolean conectado;

	public void connect() {
		conectado = true;
	}

	public void disconnect() {
		conectado = false;
	}

	public boolean isConnected() {
		return conectado;
	}
}
