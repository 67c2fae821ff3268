// Stand-in for Google Play Games services (not rebuilt): the sign-in helper activity. The automatic
// sign-in at start fails for a player who never signed in (or signed out); a sign-in on request
// connects the local player, who is then signed in again automatically until signing out.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {

	private static final String PREFS = "basegameutils";
	private static final String KEY_JUGADOR = "jugador.conectado";

	private final GoogleApiClient mCliente = new GoogleApiClient();

	@Override
	protected void onStart() {
		super.onStart();
		if (prefs().getBoolean(KEY_JUGADOR, false)) {
			mCliente.connect();
			onSignInSucceeded();
		} else
			onSignInFailed();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mCliente.disconnect();
	}

	public GoogleApiClient getApiClient() {
		return mCliente;
	}

	public void beginUserInitiatedSignIn() {
		mCliente.connect();
		prefs().edit().putBoolean(KEY_JUGADOR, true).commit();
		onSignInSucceeded();
	}

	public void signOut() {
		prefs().edit().putBoolean(KEY_JUGADOR, false).commit();
		mCliente.disconnect();
	}

	private SharedPreferences prefs() {
		return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
