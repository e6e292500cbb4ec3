/*
 * Serves as the base for the app's screens and holds one static UserPreferences that every
 * subclass reads and edits, so a change made on one screen is visible on the next. The preferences
 * are stored as Gson JSON under the key "userPrefs" in the Constants.PREFS_NAME shared
 * preferences. persistUserPrefs, savePreferencesAndFinish and the restore option all write them.
 * The options menu opens the info and preferences screens, resets settings to the defaults from
 * createUserPrefs, or switches the locale. Resetting and switching finish the activity and start
 * it again from the same intent, so the screen is rebuilt with the new state.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.samuelhajnik.blackjacksimulator.casinoSettings.EUStandardCasinoSettings;
import com.google.samuelhajnik.blackjacksimulator.casinoSettings.USStandardCasinoSettings;
import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.items.UserPreferences;
import com.google.samuelhajnik.blackjacksimulator.players.settings.ComparisonConservativeBettingPlayersSettings;
import com.google.samuelhajnik.blackjacksimulator.players.settings.ComparisonRiskyBettingPlayersSettings;
import com.google.samuelhajnik.blackjacksimulator.players.settings.ComparisonStandardPlayersSettings;
import com.google.samuelhajnik.blackjacksimulator.players.settings.ComparisonVeryConservativeBettingPlayersSettings;
import com.google.samuelhajnik.blackjacksimulator.players.settings.ComparisonVeryRiskyBettingPlayersSettings;
import com.google.samuelhajnik.blackjacksimulator.strategies.playingStrategies.BasicStrategy;

import java.util.Locale;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;

public class BaseActivity extends Activity {
	/**
	 * Static, so it outlives single activities and is shared by all of them. It must be set before
	 * a subclass calls these methods, since each of them dereferences it.
	 */
	protected static UserPreferences userPrefs;

	/**
	 * Stores the JSON under "userPrefs" in Constants.PREFS_NAME and finishes with RESULT_OK, which
	 * callers compare against RESULT_CANCELED.
	 */
	protected void savePreferencesAndFinish() {
		Gson gson = new Gson();
		String json = gson.toJson(userPrefs);
		// commit writes synchronously, so the JSON is stored before the result is set and the
		// activity finishes.
		getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE).edit().putString("userPrefs", json).commit();
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true. The restore item returns straight away because its work
		// happens later in the dialog callback. Unknown ids return false so the framework can
		// handle them.
		switch (item.getItemId()) {
		case R.id.info:
			Intent info = new Intent(BaseActivity.this, RulesActivity.class);
			startActivity(info);
			break;
		case R.id.restoreDefaultSettings:
			new AlertDialog.Builder(BaseActivity.this).setTitle(getString(R.string.restoreDefaultSettings))
					.setMessage(getString(R.string.restoreDefaultSettingsMessage))
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Replaces the shared object with fresh defaults, stores it the same
							// way persistUserPrefs does, then restarts the screen so it shows
							// them.
							createUserPrefs();
							Gson gson = new Gson();
							String json = gson.toJson(userPrefs);
							getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE).edit().putString("userPrefs", json)
									.commit();
							finish();
							startActivity(getIntent());
						}
					}).setNegativeButton(R.string.no, null).show();
			return true;
		case R.id.slovak:
			changeLocale(Constants.SK_LOCALE);
			finish();
			startActivity(getIntent());
			break;
		case R.id.english:
			changeLocale(Constants.US_LOCALE);
			finish();
			startActivity(getIntent());
			break;
		case R.id.preferences:
			Intent intent = new Intent(this, PreferencesActivity.class);
			startActivity(intent);
			break;
		default:
			return false;
		}
		return true;
	}

	/**
	 * Each selected index refers to a position in the lists filled below. Players settings 2 is
	 * ComparisonStandardPlayersSettings, betting plan 2 is STANDARD_BETTING_STRATEGY, and casino
	 * settings 0 is USStandardCasinoSettings. numberOfShoes 4 is a spinner position, while
	 * intNumberOfShoes 5 is the count that simulate uses.
	 */
	protected void createUserPrefs() {
		userPrefs = new UserPreferences();
		// initialize preferences
		userPrefs.getPlayingStrategies().add(new BasicStrategy());
		userPrefs.getCountingStrategies().add(Constants.HI_LO);
		userPrefs.getCountingStrategies().add(Constants.OMEGA_2);
		userPrefs.getCountingStrategies().add(Constants.ZEN_COUNT);
		userPrefs.getBettingStrategies().add(Constants.VERY_RISKY_BETTING_STRATEGY);
		userPrefs.getBettingStrategies().add(Constants.RISKY_BETTING_STRATEGY);
		userPrefs.getBettingStrategies().add(Constants.STANDARD_BETTING_STRATEGY);
		userPrefs.getBettingStrategies().add(Constants.CONSERVATIVE_BETTING_STRATEGY);
		userPrefs.getBettingStrategies().add(Constants.VERY_CONSERVATIVE_BETTING_STRATEGY);
		userPrefs.getPlayersSettings().add(new ComparisonVeryRiskyBettingPlayersSettings());
		userPrefs.getPlayersSettings().add(new ComparisonRiskyBettingPlayersSettings());
		userPrefs.getPlayersSettings().add(new ComparisonStandardPlayersSettings());
		userPrefs.getPlayersSettings().add(new ComparisonConservativeBettingPlayersSettings());
		userPrefs.getPlayersSettings().add(new ComparisonVeryConservativeBettingPlayersSettings());
		userPrefs.getCasinoSettings().add(new USStandardCasinoSettings());
		userPrefs.getCasinoSettings().add(new EUStandardCasinoSettings());
		userPrefs.setBankroll("25000");
		userPrefs.setBet("5");
		userPrefs.setNumberOfPlayers(2);
		userPrefs.setNumberOfShoes(4);
		userPrefs.setIntNumberOfShoes(5);
		userPrefs.setNumberOfSplits(2);
		userPrefs.setUseAdvancedSettings(false);
		userPrefs.setSelectedPlayersSettings(2);
		userPrefs.setSelectedPlayingStrategy(0);
		userPrefs.setSelectedCountingSystem(0);
		userPrefs.setSelectedBettingPlan(2);
		userPrefs.setLocale(new Locale("us"));
		userPrefs.setSelectedCasinoSettings(0);
	}

	/**
	 * Setting the default locale and updating the base context's resources makes strings loaded
	 * afterwards use the new language. The callers restart the activity so the current screen
	 * reloads them. Recording the locale in userPrefs and persisting it keeps the choice.
	 */
	protected void changeLocale(Locale locale) {
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		userPrefs.setLocale(locale);
		persistUserPrefs();
	}

	/**
	 * Uses the same storage as savePreferencesAndFinish but doesn't finish, so it can save while
	 * the screen stays open.
	 */
	protected void persistUserPrefs() {
		Gson gson = new Gson();
		String json = gson.toJson(userPrefs);
		getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE).edit().putString("userPrefs", json).commit();
	}
}
