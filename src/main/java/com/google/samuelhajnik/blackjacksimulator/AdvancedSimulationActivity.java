/*
 * Runs a blackjack simulation from the selected casino settings, players settings and number of
 * shoes, then opens SimulationResultActivity with the finished Game. The two spinners write their
 * choices into the shared userPrefs as they change, and onPause persists them. simulate plays
 * small runs directly on the UI thread. Larger runs go to a worker thread behind a cancelable
 * progress dialog, which can keep the screen on or hold a partial wake lock. Both paths end by
 * sending a message to handler, which clears the screen flag, releases the wake lock and starts
 * the result screen on the main thread.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.items.Game;
import com.google.samuelhajnik.blackjacksimulator.players.settings.PlayersSettings;

import java.util.concurrent.atomic.AtomicBoolean;

import org.holoeverywhere.ArrayAdapter;
import org.holoeverywhere.app.ProgressDialog;
import org.holoeverywhere.widget.AdapterView;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.Spinner;

public class AdvancedSimulationActivity extends BaseActivity {
	private Spinner playersSettings, numberOfShoes;
	private Game game;
	private Button simulationButton;
	/**
	 * Created with the no-argument constructor while the activity is constructed, so it is bound
	 * to the main thread's looper. The worker's sendEmptyMessage therefore brings the result back
	 * to the main thread, where window flags can be changed and activities started. The message
	 * content is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
			Intent i = new Intent(AdvancedSimulationActivity.this, SimulationResultActivity.class);
			// The whole Game travels as an intent extra, so it must be Serializable or Parcelable.
			// It carries whatever rounds are still stored after the run.
			i.putExtra("game", game);
			startActivity(i);
		}
	};
	private ProgressDialog progressDialog;
	/**
	 * The current run's stop request. Each run gets its own, so a new run can't clear the request
	 * of an old one.
	 */
	private AtomicBoolean shouldStop = new AtomicBoolean();
	private WakeLock wakeLock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_simulation);
		setPlayersSettingsSpinner();
		setGamesSpinner();
		setOnChange();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Created once but not acquired here. simulate acquires it only when a run may continue in
		// the background, and handler and the cancel listener check isHeld before releasing it.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeLock");
		simulationButton = (Button) findViewById(R.id.simulationButton);
	}

	

	@Override
	protected void onResume() {
		// simulate disables the button for the length of a run. Coming back, for example from the
		// result screen, enables it again.
		simulationButton.setEnabled(true);
		super.onResume();
	}

	@Override
	protected void onStop() {
		// With "discardWhenAppExits" on (the default), leaving the screen tells the running
		// simulation to stop. The wake lock is only taken when this is off, so a run can continue
		// in the background. A stopped run lets the screen sleep again.
		if(getDefaultSharedPreferences().getBoolean("discardWhenAppExits", true)) {
			shouldStop.set(true);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		super.onStop();
	}

	@Override
	protected void onPause() {
		// Saves the spinner choices that the listeners wrote into userPrefs.
		persistUserPrefs();
		super.onPause();
	}

	

	private void setPlayersSettingsSpinner() {
		playersSettings = (Spinner) findViewById(R.id.playersSettingsSpinner);
		ArrayAdapter<PlayersSettings> adapter = new ArrayAdapter<PlayersSettings>(this, R.layout.simple_spinner_item,
				userPrefs.getPlayersSettings());
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		playersSettings.setAdapter(adapter);
		playersSettings.setSelection(userPrefs.getSelectedPlayersSettings());
	}

	private void setGamesSpinner() {
		numberOfShoes = (Spinner) findViewById(R.id.gamesSpinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.gamesNumbersArray,
				R.layout.spinner_textview);
		adapter.setDropDownViewResource(R.layout.spinnerdropdown_textview);
		numberOfShoes.setAdapter(adapter);
		numberOfShoes.setSelection(userPrefs.getNumberOfShoes());
	}

	public Spinner getPlayersSettings() {
		return playersSettings;
	}

	public void setOnChange() {
		playersSettings.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Both the position, which restores the selection later, and the chosen entry's
				// name are kept.
				userPrefs.setSelectedPlayersSettings(position);
				userPrefs.setSelectedAdvancedSettings(((PlayersSettings) ((ArrayAdapter<?>) playersSettings.getAdapter())
						.getItem(position)).toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		numberOfShoes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The spinner index and the count it shows are stored separately: the index
				// restores the spinner, and the parsed count is what simulate reads. Each entry of
				// gamesNumbersArray must parse as an int, or parseInt throws.
				userPrefs.setNumberOfShoes(position);
				int n = Integer.parseInt((String) ((ArrayAdapter<?>) numberOfShoes.getAdapter()).getItem(position));
				userPrefs.setIntNumberOfShoes(n);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	public void showPlayersSettings(View v) {
		Intent intent = new Intent(this, SimulationProfileActivity.class);
		// Request code 1 is the one onActivityResult checks before rebuilding the list.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// savePreferencesAndFinish returns RESULT_OK, and then the list is rebuilt because settings
		// may have been added, renamed or deleted.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if (requestCode == 1) {
			ArrayAdapter<PlayersSettings> adapter = new ArrayAdapter<PlayersSettings>(this,
					R.layout.simple_spinner_item, userPrefs.getPlayersSettings());
			adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
			playersSettings.setAdapter(adapter);
			playersSettings.setSelection(userPrefs.getSelectedPlayersSettings());
		}
	}

	public void simulate(View v) {
		userPrefs.setUseAdvancedSettings(true);
		simulationButton.setEnabled(false);
		// The selected casino settings supply both the rules and the deck count, and the players
		// come from the selected players settings. Each selected index must lie within its list,
		// or get throws.
		game = new Game(userPrefs.getCasinoSettings().get(userPrefs.getSelectedCasinoSettings()), userPrefs
				.getCasinoSettings().get(userPrefs.getSelectedCasinoSettings()).getNumberOfDecks(), userPrefs
				.getPlayersSettings().get(userPrefs.getSelectedPlayersSettings()).getPlayers());
		final int numberOfGamesInt = userPrefs.getIntNumberOfShoes();
		// Up to MAX_GAMES_FOR_PREVIEW shoes are played on the UI thread without clearing rounds,
		// so every round reaches the result screen. No dialog, wake lock or stop request is
		// involved on this path.
		if (numberOfGamesInt <= Constants.MAX_GAMES_FOR_PREVIEW) {
			for (int i = 0; i < numberOfGamesInt; i++) {
				game.playGame();
			}
			handler.sendEmptyMessage(0);
			return;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				if (wakeLock.isHeld()) {
					wakeLock.release();
				}
				shouldStop.set(true);
				progressDialog.dismiss();
				simulationButton.setEnabled(true);
			}
		});
		progressDialog.setMessage(getString(R.string.simulating));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.setMax(numberOfGamesInt);
		progressDialog.show();
		// Both preferences default to true, so by default the screen stays on and no wake lock is
		// taken.
		if(getDefaultSharedPreferences().getBoolean("keepScreenOn", true)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		if (!getDefaultSharedPreferences().getBoolean("discardWhenAppExits", true)) {
			wakeLock.acquire();
		}
		// The worker keeps this run's own game, dialog and stop request, so a run started after a
		// cancel is left alone by the old worker.
		final Game runGame = game;
		final ProgressDialog runDialog = progressDialog;
		// Replaces the field with a fresh flag and also keeps it locally. onStop and the cancel
		// listener set the field, which stays this run's flag until another run starts.
		final AtomicBoolean stop = shouldStop = new AtomicBoolean();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Plays all but the last shoe, clearing the rounds after each one so that only the
				// final shoe's rounds are kept for the result. For example, with 10 shoes i runs
				// from 0 to 8, playing nine shoes with progress reaching 8, and the call after the
				// loop plays the tenth. The stop flag is checked once per shoe, so a stop takes
				// effect only after the current shoe ends.
				for (int i = 0; i < numberOfGamesInt - 1; i++) {
					runGame.playGame();
					// When the game has no players left, the loop ends early, and only the closing
					// call below plays another shoe.
					if (runGame.getPlayers().size() == 0) {
						break;
					}
					runGame.getRounds().clear();

					runDialog.setProgress(i);
					if (stop.get()) {
						runDialog.dismiss();
						return;
					}
				}
				runGame.playGame();
				runDialog.dismiss();
				// The same holds for a run stopped during its final shoe.
				if (stop.get()) {
					return;
				}
				// Vibration defaults to on and lasts Constants.VIBRATION_DURATION milliseconds.
				if (getDefaultSharedPreferences().getBoolean("vibrate", true)) {
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					v.vibrate(Constants.VIBRATION_DURATION);
				}
				handler.sendEmptyMessage(0);
			}
		}).start();

	}
}
