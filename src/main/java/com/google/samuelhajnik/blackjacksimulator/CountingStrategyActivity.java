/*
 * Lets the user view and edit the point value a card-counting system gives each of the 13 ranks,
 * and save, rename, delete or copy that system. onCreate reads the selected system out of
 * userPrefs and builds one EditText per rank. It disables the edit buttons for built-in systems,
 * and all three buttons for the free package. saveChanges, createNew and delete take a View, as
 * click handlers. The first two run isInvalid before touching userPrefs, and all three end with
 * savePreferencesAndFinish.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.os.Bundle;
import android.view.View;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.samuelhajnik.blackjacksimulator.cards.Rank;
import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies.CountingSystem;
import com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies.UserCountingStrategy;
import com.google.samuelhajnik.blackjacksimulator.views.VerticalTableView;
import com.google.samuelhajnik.blackjacksimulator.views.countingStrategies.RankCountView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.Toast;

public class CountingStrategyActivity extends BaseActivity {

	private CountingSystem countingStrategy;
	private EditText nameOfSettings;
	/**
	 * Display names of every stored system, captured once in onCreate and used only to reject
	 * duplicate names.
	 */
	private List<String> settingsNames = new ArrayList<String>();
	private Button save;
	private Button newB;
	private Button delete;
	/**
	 * Index i of editTexts, rankCountViews, Constants.RANKS and Rank.values() all refer to the
	 * same rank, so these orders must stay aligned.
	 */
	private EditText[] editTexts = new EditText[13];
	private RankCountView[] rankCountViews = new RankCountView[13];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_counting_strategy);
		for (CountingSystem strategy : userPrefs.getCountingStrategies()) {
			settingsNames.add(strategy.toString());
		}
		// getSelectedCountingSystem is used as a list index, so it must lie within
		// getCountingStrategies().
		countingStrategy = userPrefs.getCountingStrategies().get(userPrefs.getSelectedCountingSystem());
		nameOfSettings = (EditText) findViewById(R.id.nameOfSettings);
		nameOfSettings.setText(countingStrategy.toString());
		for (int i = 0; i < editTexts.length; i++) {
			editTexts[i] = new EditText(CountingStrategyActivity.this);
			// Each view is prefilled with the rank's current value taken from the system's map.
			rankCountViews[i] = new RankCountView(CountingStrategyActivity.this, editTexts[i], Constants.RANKS[i],
					countingStrategy.getMap().get(Rank.values()[i]));
		}
		LinearLayout ll = (LinearLayout) findViewById(R.id.tableWrapper);
		// The 13 rank views are placed into a table inside the tableWrapper layout.
		ll.addView(new VerticalTableView(CountingStrategyActivity.this, 5, 3, rankCountViews, 0));

		save = (Button) findViewById(R.id.saveChanges);
		delete = (Button) findViewById(R.id.delete);
		newB = (Button) findViewById(R.id.createNew);
		// built-in strategies cannot be modified or removed
		if (Arrays.asList(Constants.COUNTING_STRATEGY_NAMES).contains(countingStrategy.toString())) {
			save.setEnabled(false);
			delete.setEnabled(false);
		}
		// the free version allows no editing at all
		if ("miriTix.com.google.samuelhajnik.blackjacksimulatorfree".equals(getPackageName())) {
			save.setEnabled(false);
			delete.setEnabled(false);
			newB.setEnabled(false);
		} else {
			findViewById(R.id.buyFullVersion).setVisibility(View.GONE);
		}
	}

	public void saveChanges(View view) {
		if (!isInvalid()) {
			// A name used by another system is refused, but keeping the system's own name is
			// allowed: saving "A" as "A" passes, while renaming it to an existing "B" only shows a
			// toast and stores nothing.
			if (settingsNames.contains(nameOfSettings.getText().toString())
					&& !nameOfSettings.getText().toString().equals(countingStrategy.toString())) {
				Toast.makeText(getApplicationContext(), "Name already exists.", Toast.LENGTH_LONG).show();
			} else {
				countingStrategy.setName(nameOfSettings.getText().toString());
				for (int i = 0; i < 13; i++) {
					// isInvalid has already limited each field to at most nine digits, so the
					// value fits in an int.
					countingStrategy.getMap().put(Rank.values()[i], Integer.valueOf(editTexts[i].getText().toString()));
				}
				savePreferencesAndFinish();
			}
		}
	}

	public void delete(View view) {
		userPrefs.getCountingStrategies().remove(countingStrategy);
		// Selection falls back to index 0 because the deleted entry may have been the selected one
		// and later entries shift down.
		userPrefs.setSelectedCountingSystem(0);
		savePreferencesAndFinish();
	}

	public void createNew(View view) {
		if (!isInvalid()) {
			// Unlike saveChanges, every existing name is refused, including the current system's
			// own, so a copy must get a new name first.
			if (!settingsNames.contains(nameOfSettings.getText().toString())) {
				UserCountingStrategy ucs = new UserCountingStrategy(nameOfSettings.getText().toString());
				for (int i = 0; i < 13; i++) {
					ucs.getMap().put(Rank.values()[i], Integer.valueOf(editTexts[i].getText().toString()));
				}
				// Inserting at the front and selecting index 0 makes the new system the selected
				// one, and every older entry moves up one index.
				userPrefs.getCountingStrategies().add(0, ucs);
				userPrefs.setSelectedCountingSystem(0);
				savePreferencesAndFinish();
			} else {
				Toast.makeText(getApplicationContext(), getString(R.string.nameAlreadyExists), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Returns true at the first rank field that is empty or malformed, showing a toast for that
	 * problem only; a blank name also yields true, but without a toast.
	 */
	private boolean isInvalid() {
		boolean invalid = true;
		for (EditText et : editTexts) {
			String etStr = et.getText().toString();
			if ("".equals(etStr)) {
				Toast.makeText(getApplicationContext(), getString(R.string.emptyTextField), Toast.LENGTH_LONG).show();
				return invalid;
			} else if (!etStr.matches("0|(-|\\+)?[1-9][0-9]{0,8}")) {
				Toast.makeText(getApplicationContext(), getString(R.string.invalidValueEntered), Toast.LENGTH_LONG)
						.show();
				return invalid;
			}
		}
		if (!"".equals(nameOfSettings.getText().toString())) {
			invalid = false;
		}
		return invalid;
	}

}
