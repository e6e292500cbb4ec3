/*
 * Edits a betting plan that maps counts 1 to 8 to a bet amount, starting from the plan selected in
 * userPrefs. Eight EditTexts, each wrapped in a CountBetView, are laid out in a four by two
 * VerticalTableView. saveChanges rewrites the selected plan in place, createNew inserts a new plan
 * at the front and selects it, and delete removes the plan and selects the first one. Each of
 * these ends with savePreferencesAndFinish, which stores the JSON and returns RESULT_OK. Plans
 * named in Constants.BETTING_STRATEGY_NAMES can't be saved or deleted, and under the
 * blackjacksimulatorfree package no editing button is enabled.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.os.Bundle;
import android.view.View;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies.BettingPlan;
import com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies.UserBettingPlan;
import com.google.samuelhajnik.blackjacksimulator.views.VerticalTableView;
import com.google.samuelhajnik.blackjacksimulator.views.bettingStrategies.CountBetView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.Toast;

public class BettingPlanActivity extends BaseActivity {
	private EditText[] editTexts = new EditText[8];
	private EditText nameOfSettings;
	private CountBetView[] countBetV = new CountBetView[8];
	private Button save, delete, newB;
	/**
	 * Holds the names of all plans when the screen opened and is used to reject duplicate names.
	 */
	private List<String> settingsNames = new ArrayList<String>();
	private BettingPlan bettingStrategy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_betting_strategy);
		for (BettingPlan bs : userPrefs.getBettingStrategies()) {
			settingsNames.add(bs.toString());
		}
		bettingStrategy = userPrefs.getBettingStrategies().get(userPrefs.getSelectedBettingPlan());
		for (int i = 0; i < editTexts.length; i++) {
			editTexts[i] = new EditText(this);
			// Field i edits the bet for count i + 1 and is prefilled from the plan's map, which is
			// keyed 1 to 8.
			countBetV[i] = new CountBetView(this, editTexts[i], i + 1, bettingStrategy.getMap().get(i + 1));
		}
		nameOfSettings = (EditText) findViewById(R.id.nameOfSettings);
		nameOfSettings.setText(bettingStrategy.toString());
		LinearLayout ll = (LinearLayout) findViewById(R.id.tableWrapper);
		ll.addView(new VerticalTableView(this, 4, 2, countBetV, 0));
		save = (Button) findViewById(R.id.saveChanges);
		delete = (Button) findViewById(R.id.delete);
		newB = (Button) findViewById(R.id.createNew);
		// Plans with a built-in name keep only createNew enabled, so a copy can be made under a
		// new name.
		if (Arrays.asList(Constants.BETTING_STRATEGY_NAMES).contains(bettingStrategy.toString())) {
			save.setEnabled(false);
			delete.setEnabled(false);
		}
		if ("miriTix.com.google.samuelhajnik.blackjacksimulatorfree".equals(getPackageName())) {
			save.setEnabled(false);
			delete.setEnabled(false);
			newB.setEnabled(false);
		} else {
			findViewById(R.id.buyFullVersion).setVisibility(View.GONE);
		}
	}

	public void saveChanges(View view) {
		if (isInvalid()) {
			Toast.makeText(getApplicationContext(), getString(R.string.emptyTextField), Toast.LENGTH_LONG).show();
			return;
		}
		// A name already in the list passes only when it is the plan's own name, which makes this
		// an update. Renaming a plan to another plan's name is refused.
		if (settingsNames.contains(nameOfSettings.getText().toString())) {
			if (nameOfSettings.getText().toString().equals(bettingStrategy.toString())) {
				// updating
			} else {
				Toast.makeText(getApplicationContext(), "Name already exists.", Toast.LENGTH_LONG).show();
				return;
			}
		}
		bettingStrategy.setName(nameOfSettings.getText().toString());
		// The map is cleared and refilled with exactly the eight counts. Values are parsed with
		// Integer.valueOf once isInvalid has confirmed that none is empty.
		bettingStrategy.getMap().clear();
		for (int i = 0; i < 8; i++) {
			bettingStrategy.getMap().put(i + 1, Integer.valueOf(editTexts[i].getText().toString()));
		}
		savePreferencesAndFinish();
	}

	public void delete(View view) {
		// Removes the edited plan object and resets the selection to index 0, so the selection no
		// longer refers to the removed plan.
		userPrefs.getBettingStrategies().remove(bettingStrategy);
		userPrefs.setSelectedBettingPlan(0);
		savePreferencesAndFinish();
	}

	public void createNew(View view) {
		if (isInvalid()) {
			Toast.makeText(getApplicationContext(), getString(R.string.emptyTextField), Toast.LENGTH_LONG).show();
			return;
		}
		if (settingsNames.contains(nameOfSettings.getText().toString())) {
			Toast.makeText(getApplicationContext(), getString(R.string.nameAlreadyExists), Toast.LENGTH_LONG).show();
			return;
		}
		UserBettingPlan ubs = new UserBettingPlan(nameOfSettings.getText().toString());
		for (int i = 0; i < 8; i++) {
			ubs.getMap().put(i + 1, Integer.valueOf(editTexts[i].getText().toString()));
		}
		// Inserting at index 0 makes the new plan the one that selection 0 refers to, and the
		// other plans shift by one.
		userPrefs.getBettingStrategies().add(0, ubs);
		userPrefs.setSelectedBettingPlan(0);
		savePreferencesAndFinish();
	}

	/**
	 * Returns true when any of the eight bet fields or the name is empty. Whitespace counts as
	 * content.
	 */
	private boolean isInvalid() {
		for (EditText editText : editTexts) {
			if ("".equals(editText.getText().toString())) {
				return true;
			}
		}
		if ("".equals(nameOfSettings.getText().toString())) {
			return true;
		}
		return false;
	}
}
