package com.google.samuelhajnik.blackjacksimulator;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.players.Player;
import com.google.samuelhajnik.blackjacksimulator.players.settings.PlayersSettings;
import com.google.samuelhajnik.blackjacksimulator.players.settings.UserPlayersSettings;
import com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies.BettingPlan;
import com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies.CountingSystem;
import com.google.samuelhajnik.blackjacksimulator.strategies.playingStrategies.PlayingStrategy;
import com.google.samuelhajnik.blackjacksimulator.views.ExtendedTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.holoeverywhere.ArrayAdapter;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.AdapterView;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.CheckBox;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.Spinner;
import org.holoeverywhere.widget.Toast;

/**
 * Here user creates simulation setting which will be used when he clicks on
 * "simulate" button. 
 * You can change/create profiles with the customized players, set their
 * playing strategy, betting plan,.../create more of them and switch between
 * them whenever you want to.
 */
public class SimulationProfileActivity extends BaseActivity {

	private EditText bankroll, bet, name, nameOfSettings;
	private Spinner players, playingStrategy, countingStrategy, bettingStrategy;
	private Player selectedPlayer;
	private PlayersSettings playerSettings;
	private Button save, delete, newB;
	private CheckBox cardsCounting;
	// names of all player settings which user has already created
	private List<String> settingsNames = new ArrayList<String>();
	// players (initially loaded from preferences) when the activity starts.
	// Used in the free version to restore the original players
	private List<Player> originalPlayers = new ArrayList<Player>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_players_settings);

		// download names of all players settings which we have created
		for (PlayersSettings ps : userPrefs.getPlayersSettings())
			settingsNames.add(ps.toString());

		// download player settings which is used right now
		playerSettings = userPrefs.getPlayersSettings().get(userPrefs.getSelectedPlayersSettings());

		// name of currently used player settings (it's editable)
		nameOfSettings = (EditText) findViewById(R.id.nameOfSettings);
		nameOfSettings.setText(playerSettings.toString());

		// player Spinner (number), EditText (name, bankroll, bet for each player),
		// last three spinners (strategies and betting plans, which user can assign to players)
		players = (Spinner) findViewById(R.id.playerSpinner);

		name = (EditText) findViewById(R.id.name);
		bankroll = (EditText) findViewById(R.id.bankroll);
		bet = (EditText) findViewById(R.id.bet);

		playingStrategy = (Spinner) findViewById(R.id.playerStrategySpinner);
		countingStrategy = (Spinner) findViewById(R.id.playerCountingStrategySpinner);
		bettingStrategy = (Spinner) findViewById(R.id.playerBettingStrategySpinner);

		cardsCounting = (CheckBox) findViewById(R.id.cardsCounting);
		cardsCounting.setChecked(userPrefs.isCardsCounting());

		// set user settings (GLOBAL setting)
		cardsCounting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The counting flag is written to the preferences straight away, not when the
				// profile is saved.
				userPrefs.setCardsCounting(isChecked);
				if (isChecked) {
					// cant set bet to some constant, will be used betting plan
					bet.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });// because of string "bettingPlanUsed"
					bet.setText(getString(R.string.bettingPlanUsed));
					bet.setEnabled(false);
				} else {
					// can change bet amount
					bet.setEnabled(true);
					// Set the 5-character limit before the number goes back in, so typed bets stay
					// at 99999 or below.
					bet.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
					bet.setText(String.valueOf(selectedPlayer.getDefaultBet()));
				}
			}
		});

		setPlayerSpinner();

		setPlayingStrategiesSpinner();
		setCountingStrategiesSpinner();
		setBettingStrategiesSpinner();

		players.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

				// The fields still hold the previous player's values, so they must be read here,
				// before updateUI overwrites them. On the first selection there is nothing to
				// save.
				if (selectedPlayer != null) {
					// when selecting another player, save provided changes for the previously-selected one
					// by replacing its object with one built from the current fields
					int ind = playerSettings.getPlayers().indexOf(selectedPlayer);
					// The player is replaced, not changed in place, so originalPlayers keeps the
					// old objects.
					playerSettings.getPlayers().set(ind, getPlayerObject(ind));
				}
				selectedPlayer = playerSettings.getPlayers().get(position);

				updateUI(selectedPlayer);

				if (selectedPlayer.isCountCards()) {
					// cant set bet to some constant, will be used betting plan
					bet.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });// because of string "bettingPlanUsed"
					bet.setText(getString(R.string.bettingPlanUsed));
					bet.setEnabled(false);
				} else {
					// can change bet amount
					bet.setEnabled(true);
					bet.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
					bet.setText(String.valueOf(selectedPlayer.getDefaultBet()));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});

		// A new list of the players as loaded, taken before any edit replaces them.
		originalPlayers.addAll(playerSettings.getPlayers());

		save = (Button) findViewById(R.id.saveChanges);
		delete = (Button) findViewById(R.id.delete);
		newB = (Button) findViewById(R.id.createNew);

		// predefined player settings cannot be changed or deleted, only copied into a new one
		if ((Arrays.asList(Constants.PLAYERS_SETTINGS_NAMES)).contains(playerSettings.toString())) {
			save.setEnabled(false);
			delete.setEnabled(false);
		}

		// free version
		if ("miriTix.com.google.samuelhajnik.blackjacksimulatorfree".equals(getPackageName())) {
			save.setEnabled(false);
			delete.setEnabled(false);
			newB.setEnabled(false);
		} else
			findViewById(R.id.buyFullVersion).setVisibility(View.GONE);

	}

	@Override
	protected void onPause() {
		// in the free version restore the original players, because a player
		// may have been deleted/created
		if ("miriTix.com.google.samuelhajnik.blackjacksimulatorfree".equals(getPackageName()))
			playerSettings.setPlayers(originalPlayers);
		super.onPause();
	}

	private void setPlayerSpinner() {
		players = (Spinner) findViewById(R.id.playerSpinner);
		ArrayAdapter<Player> adapterPlayer = new ArrayAdapter<Player>(this, R.layout.simple_spinner_item,
				playerSettings.getPlayers());
		adapterPlayer.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		players.setAdapter(adapterPlayer);
	}

	private void setPlayingStrategiesSpinner() {
		playingStrategy = (Spinner) findViewById(R.id.playerStrategySpinner);
		ArrayAdapter<PlayingStrategy> adapter = new ArrayAdapter<PlayingStrategy>(this, R.layout.simple_spinner_item,
				userPrefs.getPlayingStrategies());
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		playingStrategy.setAdapter(adapter);
	}

	private void setCountingStrategiesSpinner() {
		countingStrategy = (Spinner) findViewById(R.id.playerCountingStrategySpinner);
		ArrayAdapter<CountingSystem> adapter = new ArrayAdapter<CountingSystem>(this, R.layout.simple_spinner_item,
				userPrefs.getCountingStrategies());
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		countingStrategy.setAdapter(adapter);
	}

	private void setBettingStrategiesSpinner() {
		bettingStrategy = (Spinner) findViewById(R.id.playerBettingStrategySpinner);
		ArrayAdapter<BettingPlan> adapter = new ArrayAdapter<BettingPlan>(this, R.layout.simple_spinner_item,
				userPrefs.getBettingStrategies());
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		bettingStrategy.setAdapter(adapter);
	}

	/**
	 * Saves the changes after checking all text fields and also if the
	 * profile name is not already in use
	 * @param view view
	 */
	public void saveChanges(View view) {
		if (isInvalid()) {
			Toast.makeText(getApplicationContext(), getString(R.string.emptyTextField), Toast.LENGTH_LONG).show();
			return;
		} else if (settingsNames.contains(nameOfSettings.getText().toString())
				&& !nameOfSettings.getText().toString().equals(playerSettings.toString())) {
			// the profile name is already in use, can't create new player settings with a same name
			Toast.makeText(getApplicationContext(), getString(R.string.nameAlreadyExists), Toast.LENGTH_LONG).show();
			return;
		}

		// save changes and get out
		playerSettings.setName(nameOfSettings.getText().toString());
		// Only switching players saves the fields, so the player on screen is written here first.
		int ind = playerSettings.getPlayers().indexOf(selectedPlayer);
		playerSettings.getPlayers().set(ind, getPlayerObject(ind));
		savePreferencesAndFinish();
	}

	/**
	 * Deletes the selected profile
	 * @param view view
	 */
	public void delete(View view) {
		// delete current player settings and set first available
		userPrefs.getPlayersSettings().remove(playerSettings);
		// After removal the first remaining profile becomes the selected one.
		userPrefs.setSelectedPlayersSettings(0);
		savePreferencesAndFinish();
	}

	/**
	 * Create new profile ( a copy of the currently selected one)
	 * @param view view
	 */
	public void createNew(View view) {
		if (isInvalid()) {
			Toast.makeText(getApplicationContext(), getString(R.string.emptyTextField), Toast.LENGTH_LONG).show();
			return;
		} else if (settingsNames.contains(nameOfSettings.getText().toString())) {
			// the profile name is already in use, can't create new player settings with a same name
			Toast.makeText(getApplicationContext(), getString(R.string.nameAlreadyExists), Toast.LENGTH_LONG).show();
			return;
		}
		// create new player settings and set it as default
		int ind = playerSettings.getPlayers().indexOf(selectedPlayer);
		// Commit the player on screen so the copy includes it.
		playerSettings.getPlayers().set(ind, getPlayerObject(ind));
		UserPlayersSettings ups = new UserPlayersSettings(nameOfSettings.getText().toString(), playerSettings
				.getPlayers());
		// The new profile goes to the front and becomes the selected one.
		userPrefs.getPlayersSettings().add(0, ups);
		userPrefs.setSelectedPlayersSettings(0);
		// The source profile gets its loaded players back, so only the new copy keeps the edits.
		playerSettings.setPlayers(originalPlayers);
		savePreferencesAndFinish();
	}

	// creates a player object from the given information
	private Player getPlayerObject(int ind) {
		int localBet;
		// When counting is on, the field holds the placeholder text, which is not a number. The
		// bet then falls back to the default bet from the preferences.
		try { // it can be bet.getText().toString() == "bettingPlanUsed"
			localBet = Integer.valueOf(bet.getText().toString());
		} catch (Exception e) {
			localBet = Integer.valueOf(userPrefs.getBet());
		}
		return new Player(ind, Double.valueOf(bankroll.getText().toString()), localBet, name.getText().toString(),
				(PlayingStrategy) playingStrategy.getSelectedItem(),
				(CountingSystem) countingStrategy.getSelectedItem(), (BettingPlan) bettingStrategy.getSelectedItem(),
				cardsCounting.isChecked());
	}

	/**
	 * Deletes the selected player
	 * @param view view
	 */
	public void deletePlayer(View view) {
		// A profile must keep at least one player.
		if (playerSettings.getPlayers().size() == 1) {
			Toast.makeText(getApplicationContext(), getString(R.string.cannotDeleteLastPlayer), Toast.LENGTH_LONG)
					.show();
			return;
		}

		// deletion confirmation
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.deletePlayer))
				.setMessage(String.format(getString(R.string.deleteConfirmation), selectedPlayer.getName()))
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(R.string.yes, new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						playerSettings.getPlayers().remove(selectedPlayer);
						// correct player's positions 
						for (int i = 0; i < playerSettings.getPlayers().size(); i++)
							playerSettings.getPlayers().get(i).setPlayerPosition(i);

						((ArrayAdapter<?>) players.getAdapter()).notifyDataSetChanged();
						// The removed player is no longer in the list, so the first player is
						// selected and shown.
						selectedPlayer = playerSettings.getPlayers().get(0);
						players.setSelection(0);
						updateUI(selectedPlayer);
					}
				}).setNegativeButton(R.string.no, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// prevent a self-open keyboard
						getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
				}).show();
	}

	/**
	 * Adds a new player
	 * @param view view
	 */
	public void addPlayer(View view) {
		LinearLayout ll = new LinearLayout(this);

		final EditText playerNameET = new EditText(this);
		playerNameET.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		ll.addView(new ExtendedTextView(this, getString(R.string.name), android.R.style.TextAppearance_Medium));
		ll.addView(playerNameET);

		AlertDialog.Builder adb = new AlertDialog.Builder(this);

		adb.setTitle(getString(R.string.addPlayer))
				.setIcon(android.R.drawable.ic_dialog_info)
				.setView(ll)
				.setPositiveButton(R.string.yes, new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// the fields still show the selected player: keep their changes first
						int ind = playerSettings.getPlayers().indexOf(selectedPlayer);
						selectedPlayer = getPlayerObject(ind);
						playerSettings.getPlayers().set(ind, selectedPlayer);
						// create new player with the same parameters as previously-selected one's
						Player p = new Player(0, selectedPlayer.getBalance(), selectedPlayer.getDefaultBet(),
								playerNameET.getText().toString(), selectedPlayer.getPlayingStrategy(),
								selectedPlayer.getCountingStrategy(), selectedPlayer.getBettingStrategy(),
								selectedPlayer.isCountCards());

						// The new player copies the selected player's bankroll, bet, strategies
						// and counting flag. It is added at the front, and after renumbering its
						// position is 0.
						playerSettings.getPlayers().add(0, p);
						for (int i = 0; i < playerSettings.getPlayers().size(); i++)
							playerSettings.getPlayers().get(i).setPlayerPosition(i);
						((ArrayAdapter<?>) players.getAdapter()).notifyDataSetChanged();
						// Because p's position is now 0, this selects the new player.
						selectedPlayer = playerSettings.getPlayers().get(p.getPlayerPosition());
						players.setSelection(p.getPlayerPosition());
						updateUI(selectedPlayer);

						// prevent a self-open keyboard
						getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
				}).setNegativeButton(R.string.no, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// prevent a self-open keyboard
						getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
				});

		final AlertDialog dialog = adb.create();

		// The keyboard is shown only once the name field gets focus.
		playerNameET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// open a keyboard just when user has focused on playerNameET
				if (hasFocus)
					dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		});

		dialog.show();
	}

	// updates UI with parameters from player object
	private void updateUI(Player selectedPlayer) {
		name.setText(selectedPlayer.getName());
		bankroll.setText(selectedPlayer.getBalance() + "");
		bet.setText(selectedPlayer.getDefaultBet() + "");
		playingStrategy.setSelection(userPrefs.getPlayingStrategies().indexOf(selectedPlayer.getPlayingStrategy()));
		countingStrategy.setSelection(userPrefs.getCountingStrategies().indexOf(selectedPlayer.getCountingStrategy()));
		bettingStrategy.setSelection(userPrefs.getBettingStrategies().indexOf(selectedPlayer.getBettingStrategy()));
		cardsCounting.setChecked(selectedPlayer.isCountCards());
	}

	// checks if any field is empty
	private boolean isInvalid() {
		// Only blank fields count as invalid. While counting is on, the bet field always holds the
		// placeholder text, so it never counts as blank.
		return "".equals(bet.getText().toString()) || "".equals(bankroll.getText().toString())
				|| "".equals(nameOfSettings.getText().toString()) || "".equals(name.getText().toString());
	}
}
