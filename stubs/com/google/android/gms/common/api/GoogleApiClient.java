// Stand-in for Google Play Games services (not rebuilt): the connection of one activity to the games service.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

	/** The activity of a client made by Builder; BaseGameActivity's own client has none. */
	private Context contexto;
	private boolean conectado;

	public void connect() {
		// A built client connects only while the player is signed in (BaseGameActivity's preference);
		// BaseGameActivity connects its own client when it signs in.
		conectado = contexto == null || contexto.getSharedPreferences("basegameutils", Context.MODE_PRIVATE)
				.getBoolean("jugador.conectado", false);
	}

	public void disconnect() {
		conectado = false;
	}

	public boolean isConnected() {
		return conectado;
	}

	public static final class Builder {
		private final Context contexto;

		public Builder(Context context) {
			contexto = context;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public GoogleApiClient build() {
			GoogleApiClient cliente = new GoogleApiClient();
			cliente.contexto = contexto;
			return cliente;
		}
	}
}
