/*
 * Main menu screen of a game built on a Google Play games base activity. It styles the menu views
 * with one bundled font, opens each game mode's activity from click handlers, and links sign-in,
 * achievements and leaderboards to the Games API client. On every resume it reads match statistics
 * from the shared preferences file named by parametros and sends them as achievement unlocks and
 * leaderboard scores while the client is connected. onCreate also records the installed version
 * code and one-time launch flags in this activity's private preferences. The sign-in callbacks
 * switch which of the sign-in and sign-out buttons is visible.
 */
package org.briberel.examples.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.util.Locale;

import org.andengine.util.debug.Debug;
import org.briberel.examples.R;
import org.briberel.examples.game.racer.HowActivity;
import org.briberel.examples.game.racer.MachineActivity;
import org.briberel.examples.game.racer.OnlineActivity;
import org.briberel.examples.game.racer.PenaltysActivity;
import org.briberel.examples.game.racer.RacerGameActivity;
import org.briberel.examples.game.racer.RetosActivity;
import org.briberel.examples.game.racer.TrainingActivity;

public class ExampleLauncher extends BaseGameActivity implements
		View.OnClickListener {
	// ===========================================================
	// Constants
	// ===========================================================
	public static final String parametros = "Params_VS";

	/**
	 * Key under which onCreate stores the current version code, so the next launch can compare
	 * against it.
	 */
	private static final String PREF_LAST_APP_LAUNCH_VERSIONCODE_ID = "last.app.launch.versioncode";

	private static final int DIALOG_FIRST_APP_LAUNCH = 0;
	private static final int DIALOG_NEW_IN_THIS_VERSION = DIALOG_FIRST_APP_LAUNCH + 1;
	private static final int DIALOG_BENCHMARKS_SUBMIT_PLEASE = DIALOG_NEW_IN_THIS_VERSION + 1;
	private static final int DIALOG_DEVICE_NOT_SUPPORTED = DIALOG_BENCHMARKS_SUBMIT_PLEASE + 1;

	// ===========================================================
	// Fields
	// ===========================================================
	private int mVersionCodeCurrent;
	/**
	 * Holds -1 when no earlier launch stored a version code, because that is the default onCreate
	 * reads with.
	 */
	private int mVersionCodeLastLaunch;

	Button match;
	/**
	 * Points at the shared Params_VS file and is reassigned on each grabaLogros call; onCreate
	 * uses a local of the same name that points at this activity's private preferences instead.
	 */
	SharedPreferences prefs;

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, including the one right after onCreate, so counters changed since
		// the last resume are sent whenever the menu returns to the front.
		grabaLogros();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.list_examples);

		// Both typefaces load the same asset; type is applied to buttons and typelogo to the text
		// views.
		Typeface type = Typeface.createFromAsset(getAssets(),
				"font/wlm_carton.ttf");
		Typeface typelogo = Typeface.createFromAsset(getAssets(),
				"font/wlm_carton.ttf");

		TextView logo = (TextView) findViewById(R.id.textView1);
		logo.setTypeface(typelogo);

		TextView player1 = (TextView) findViewById(R.id.TextView01);
		player1.setTypeface(typelogo);

		TextView player2 = (TextView) findViewById(R.id.TextView02);
		player2.setTypeface(typelogo);

		match = (Button) findViewById(R.id.Button01);
		match.setTypeface(type);

		Button penaltys = (Button) findViewById(R.id.button2);
		penaltys.setTypeface(type);

		Button online = (Button) findViewById(R.id.Button04);
		online.setTypeface(type);

		Button how = (Button) findViewById(R.id.button3);
		how.setTypeface(type);

		Button achieve = (Button) findViewById(R.id.logros);
		achieve.setTypeface(type);

		Button matches = (Button) findViewById(R.id.Button05);
		matches.setTypeface(type);

		Button stat = (Button) findViewById(R.id.clasificaciones);
		stat.setTypeface(type);

		Button reto = (Button) findViewById(R.id.Button02);
		reto.setTypeface(type);

		Button trainning = (Button) findViewById(R.id.Button03);
		trainning.setTypeface(type);

		Button exit = (Button) findViewById(R.id.button4);
		exit.setTypeface(type);

		// Only these four views are routed through onClick; the abrir and salir methods are not
		// wired here and take a View, the signature that layout onClick attributes require.
		findViewById(R.id.sign_in_button).setOnClickListener(this);
		findViewById(R.id.sign_out_button).setOnClickListener(this);
		findViewById(R.id.logros).setOnClickListener(this);
		findViewById(R.id.clasificaciones).setOnClickListener(this);

		// getPreferences gives a file private to this activity, separate from the Params_VS file
		// that grabaLogros reads.
		final SharedPreferences prefs = this.getPreferences(Context.MODE_PRIVATE);

		this.mVersionCodeCurrent = this.getVersionCode();
		// A missing key yields -1, which the check below treats like a matching version.
		this.mVersionCodeLastLaunch = prefs.getInt(
				PREF_LAST_APP_LAUNCH_VERSIONCODE_ID, -1);

		// Marks the launch flags as seen
		if (!this.isFirstTime("first.app.launch")
				&& (this.mVersionCodeLastLaunch == -1
				|| this.mVersionCodeLastLaunch >= this.mVersionCodeCurrent)) {
			// This is reached only when first.app.launch was already cleared by an earlier launch
			// and the stored code is -1 or at least the current one. For example, stored 3 and
			// current 4 skips it, while stored 4 and current 4 clears please.submit.benchmarks.
			// The return value is dropped, so only the stored flag changes.
			this.isFirstTime("please.submit.benchmarks");
		}

		// This is written after the comparison so the check above sees the previous launch's code
		// rather than this one.
		prefs.edit().putInt(PREF_LAST_APP_LAUNCH_VERSIONCODE_ID,
				this.mVersionCodeCurrent).commit();
	}

	private void grabaLogros() {

		// Every unlock and submit below is guarded by isConnected, so nothing is sent while signed
		// out. The stored counters stay put and are sent again on a later resume.
		prefs = getSharedPreferences(parametros, Context.MODE_PRIVATE);
		// All counters default to 0 and all flags to false, so on a fresh install nothing below is
		// unlocked or submitted.
		int ganados = prefs.getInt("ganados", 0);
		int jugados = prefs.getInt("statPlayed", 0);
		int perdidos = prefs.getInt("perdidos", 0);
		int ganadosSeguidos = prefs.getInt("ganadosSeguidos", 0);
		int goles = prefs.getInt("statGolFavor", 0);
		int encontra = prefs.getInt("statGolContra", 0);
		boolean partidazo = prefs.getBoolean("partidazo", false);
		boolean rivalDuro = prefs.getBoolean("rivalDuro", false);
		boolean campeon = prefs.getBoolean("campeon", false);
		boolean reg = prefs.getBoolean("reg", false);
		boolean nac = prefs.getBoolean("nac", false);
		boolean inter = prefs.getBoolean("inter", false);
		prefs.getBoolean("world", false);
		boolean olympus = prefs.getBoolean("olympus", false);

		int wcwins = prefs.getInt("WCGanadas", 0);
		// Any count of 1 or more unlocks it.
		if (wcwins >= 1 && getApiClient().isConnected())
			Games.Achievements.unlock(getApiClient(), getString(R.string.wcwin));

		// Unlocks from 25 wins on, so wins counted while signed out still count.
		if (ganados >= 25 && getApiClient().isConnected())
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.victorias25));

		// Likewise, from a streak of 5 on.
		if (ganadosSeguidos >= 5 && getApiClient().isConnected())
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.victorias5));

		// These flags are never reset here, so each unlock is sent again on every connected resume
		// while its flag stays true.
		if (partidazo && getApiClient().isConnected()) // Achievement
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.partidazo));
		if (rivalDuro && getApiClient().isConnected())
			// Achievement
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.rivalDuro));
		if (campeon && getApiClient().isConnected())
			// Achievement
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.campeon));

		if (reg && getApiClient().isConnected())
			Games.Achievements.unlock(getApiClient(), getString(R.string.reg));
		if (nac && getApiClient().isConnected())
			Games.Achievements.unlock(getApiClient(), getString(R.string.nac));
		if (inter && getApiClient().isConnected())
			// Achievement
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.inter));
		if (olympus && getApiClient().isConnected())
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.olympus));

		// Leaderboards

		int bestmatch = prefs.getInt("statBestMatch", 0);
		int totalpoints = prefs.getInt("statPoints", 0);

		// Scores are sent only after at least one played match. Each value is a stored total
		// rather than a per-match delta, so the same scores are sent again on every connected
		// resume.
		if (jugados > 0 && getApiClient().isConnected()) {

			Games.Leaderboards.submitScore(getApiClient(),
					getString(R.string.best), totalpoints);

			Games.Leaderboards.submitScore(getApiClient(),
					getString(R.string.bestMatch), bestmatch);

			Games.Leaderboards.submitScore(getApiClient(),
					getString(R.string.bestScorer), goles);

			// The difference can be negative. For example, 10 goals for and 14 against submits -4.
			Games.Leaderboards.submitScore(getApiClient(),
					getString(R.string.bestDiff), goles - encontra);

			// Likewise, 7 wins and 9 losses submits -2.
			Games.Leaderboards.submitScore(getApiClient(),
					getString(R.string.bestWinLost), ganados - perdidos);
		}

	}

	/**
	 * Each abrir handler starts its activity with a plain Intent and no extras. The menu stays on
	 * the back stack, so coming back resumes it and reruns grabaLogros.
	 */
	public void abrirMatch(View v) {
		Intent intent = new Intent(this, RacerGameActivity.class);
		startActivity(intent);
	}

	public void abrirPenaltys(View v) {
		Intent intent = new Intent(this, PenaltysActivity.class);
		startActivity(intent);
	}

	public void abrirMachine(View v) {
		Intent intent = new Intent(this, MachineActivity.class);
		startActivity(intent);
	}

	public void abrirTraining(View v) {
		Intent intent = new Intent(this, TrainingActivity.class);
		startActivity(intent);
	}

	public void abrirChallenges(View v) {
		Intent intent = new Intent(this, RetosActivity.class);
		startActivity(intent);
	}

	public void abrirOnline(View v) {

		// Online play opens only while connected; otherwise a toast in the device language tells
		// the player to sign in.
		if (getApiClient().isConnected()) {
			Intent intent = new Intent(this, OnlineActivity.class);
			startActivity(intent);
		} else {
			// Only the language code is compared, so any Spanish locale gets the Spanish text
			// whatever its region.
			if (Locale.getDefault().getLanguage().equals("es")) {
				Toast.makeText(
						this,
						"Para jugar Online tienes que hacer LOGIN con tu cuenta de Google",
						Toast.LENGTH_LONG).show();
			} else
				Toast.makeText(this,
						"To play online, you need login with your Google count.",
						Toast.LENGTH_LONG).show();

		}

	}

	public void abrirHow(View v) {
		Intent intent = new Intent(this, HowActivity.class);
		startActivity(intent);
	}

	public void abrirLogros() {

	}

	public void abrirClasificaciones() {

	}

	/**
	 * Shows an informational dialog, with the text chosen by the same language check as
	 * abrirOnline.
	 */
	public void abrirStats(View v) {

		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		if (Locale.getDefault().getLanguage().equals("es")) {

			alertDialog.setTitle("¡PROXIMAMENTE!");
			alertDialog
					.setMessage("PÍDENOS LO QUE TE GUSTARÍA QUE TUVIERA EL JUEGO, INTENTAREMOS HACERLO. PROXIMAMENTE NUEVOS RETOS, EQUIPOS Y MODOS DE JUEGO.\n\n5 ESTRELLAS EN GOOGLE PLAY NOS HACEN SONROJAR.\n\nGRACIAS  :)");

		} else {
			alertDialog.setTitle("SOON NEW UPDATES");
			alertDialog
					.setMessage("ASK US WHAT YOU WANT IN SOCCER SIMULATOR, WE WILL TRY TO DO IT. SOON ALSO MORE GREAT CHALLENGES, TEAMS AND MORE OPTIONS.\n\nFIVE STARS MAKE US BLUSH\n\nTHANKS  :)");
		}

		alertDialog.setIcon(R.drawable.icon);

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "BACK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// cancel closes the dialog and returns to the menu.
						dialog.cancel();
					}
				});

		alertDialog.show();
	}

	public void salir(View v) {
		// Closes the menu activity.
		finish();
	}

	/**
	 * Returns true the first time the given key is checked. The key is then
	 * stored as false in this activity's {@link SharedPreferences}.
	 */
	public boolean isFirstTime(final String pKey) {
		// A missing key reads as true, so the first call for a key returns true and any later call
		// returns false. commit writes synchronously, so the cleared flag is stored before the
		// method returns.
		boolean firstTime = true;

		final SharedPreferences prefs = this.getPreferences(Context.MODE_PRIVATE);
		final boolean currentValue = prefs.getBoolean(pKey, true);

		if (currentValue) {
			prefs.edit().putBoolean(pKey, false).commit();
		} else {
			firstTime = false;
		}
		return firstTime;
	}

	public int getVersionCode() {
		try {
			final PackageInfo pi = this.getPackageManager().getPackageInfo(
					getPackageName(), 0);
			// If the package lookup fails, the method logs and returns -1, which onCreate then
			// stores as the current version.
			return pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Debug.e("Package name not found", e);
		}
		return -1;
	}

	@Override
	public void onClick(View view) {

		// The view id selects the action; any other id falls through and does nothing.
		if (view.getId() == R.id.sign_in_button) {
			// start the asynchronous sign in flow
			beginUserInitiatedSignIn();
		} else if (view.getId() == R.id.sign_out_button) {
			// sign out.
			signOut();

			// show sign-in button, hide the sign-out button
			findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
			findViewById(R.id.sign_out_button).setVisibility(View.GONE);
		} else if (view.getId() == R.id.logros) {
			// Does nothing while signed out, with no message shown.
			if (getApiClient().isConnected())
				startActivityForResult(
						Games.Achievements
								.getAchievementsIntent(getApiClient()), 1);

		} else if (view.getId() == R.id.clasificaciones) {

			if (getApiClient().isConnected()) {
				// The label indices 0 to 4 match the switch cases below in order; a new label
				// needs its own case, or the default branch silently ignores it.
				final CharSequence[] tablas = { "Best Player", "Best Match",
						"Top Scorers", "Best goal diff", "Win - Lost" };
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Select LeaderBoard");
				builder.setItems(tablas, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// the user clicked on tablas[which]
						switch (which) {
						case 0:
							startActivityForResult(
									Games.Leaderboards
											.getLeaderboardIntent(
													getApiClient(),
													getString(R.string.best)),
									2);
							break;
						case 1:
							startActivityForResult(
									Games.Leaderboards
											.getLeaderboardIntent(
													getApiClient(),
													getString(R.string.bestMatch)),
									2);
							break;
						case 2:
							startActivityForResult(
									Games.Leaderboards
											.getLeaderboardIntent(
													getApiClient(),
													getString(R.string.bestScorer)),
									2);
							break;
						case 3:
							startActivityForResult(
									Games.Leaderboards
											.getLeaderboardIntent(
													getApiClient(),
													getString(R.string.bestDiff)),
									2);
							break;
						case 4:
							startActivityForResult(
									Games.Leaderboards
											.getLeaderboardIntent(
													getApiClient(),
													getString(R.string.bestWinLost)),
									2);
							break;
						default:
							break;
						}
					}
				});
				builder.show();

			}
		}
	}

	@Override
	public void onSignInSucceeded() {
		// Once sign-in succeeds, only the sign-out button is shown.
		findViewById(R.id.sign_in_button).setVisibility(View.GONE);
		findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
	}

	@Override
	public void onSignInFailed() {
		findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
		findViewById(R.id.sign_out_button).setVisibility(View.GONE);
		// After a failure the client is disconnected, so isConnected stays false and every Games
		// call in this class is skipped until the next sign-in.
		getApiClient().disconnect();
	}
}
