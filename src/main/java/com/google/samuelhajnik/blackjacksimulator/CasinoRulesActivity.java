/*
 * Edits the casino rule sets kept in userPrefs: the form shows the selected set, and choosing
 * another set in the spinner swaps the current set and reloads the form through updateUI.
 * saveChanges overwrites the current set in place, delete removes it, and createNew puts a new
 * user set at the front. After each change the whole userPrefs object is written as Gson JSON
 * under the key "userPrefs" in shared preferences. Sets whose names appear in
 * Constants.CASINO_SETTINGS_NAMES can't be saved or deleted, and in the free package name the
 * save, delete and create buttons are all disabled.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.os.Bundle;
import android.view.View;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.gson.Gson;
import com.google.samuelhajnik.blackjacksimulator.casinoSettings.CasinoSettings;
import com.google.samuelhajnik.blackjacksimulator.casinoSettings.UserCasinoSettings;
import com.google.samuelhajnik.blackjacksimulator.enums.GameType;
import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.items.UserPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.holoeverywhere.ArrayAdapter;
import org.holoeverywhere.widget.AdapterView;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.CheckBox;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.Spinner;
import org.holoeverywhere.widget.Toast;

public class CasinoRulesActivity extends BaseActivity {

    /**
     * The rule set the form currently shows. It is taken from userPrefs' list, so saveChanges
     * changes that list's element, and delete removes that same object.
     */
    private CasinoSettings casinoSettings;
    private Button save, delete, newB;
    private Spinner casinoSettingsSpinner, numberOfSplits, gameTypeSpinner, numberOfDecks;
    private EditText nameOfSettings, minBet, maxBet, blackjackPays1, blackjackPays2;
    private CheckBox surrenderAllowed, dealerHitsOnSoft17;
    /**
     * Filled with every set name in onCreate and extended only by createNew. The duplicate-name
     * checks in saveChanges and createNew read this list, not userPrefs.
     */
    private List<String> settingsNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casino_rules);

        for (CasinoSettings cs : userPrefs.getCasinoSettings()) {
            settingsNames.add(cs.toString());
        }
        // The stored selection index has to fall inside the list, or get throws
        // IndexOutOfBoundsException.
        casinoSettings = userPrefs.getCasinoSettings().get(userPrefs.getSelectedCasinoSettings());

        nameOfSettings = (EditText) findViewById(R.id.nameOfSettings);
        nameOfSettings.setText(casinoSettings.toString());

        surrenderAllowed = (CheckBox) findViewById(R.id.surrenderAllowedCheckBox);
        surrenderAllowed.setChecked(casinoSettings.isSurrenderAllowed());

        minBet = (EditText) findViewById(R.id.minBet);
        minBet.setText(String.valueOf(casinoSettings.getMinBet()));

        maxBet = (EditText) findViewById(R.id.maxBet);
        maxBet.setText(String.valueOf(casinoSettings.getMaxBet()));

        setCasinoSettingsSpinner();
        setGameTypeSpinner();
        setSplitsSpinner();
        setDecksSpinner();

        dealerHitsOnSoft17 = (CheckBox) findViewById(R.id.dealerHitsOnSoft17);
        dealerHitsOnSoft17.setChecked(casinoSettings.isDealerHitOnSoft17());

        blackjackPays1 = (EditText) findViewById(R.id.blackjackPays1);
        blackjackPays1.setText(String.valueOf(casinoSettings.getBlackjackPays1()));

        blackjackPays2 = (EditText) findViewById(R.id.blackjackPays2);
        blackjackPays2.setText(String.valueOf(casinoSettings.getBlackjackPays2()));

        save = (Button) findViewById(R.id.saveChanges);
        delete = (Button) findViewById(R.id.delete);
        newB = (Button) findViewById(R.id.createNew);

        // Built-in sets are recognised purely by name, so a user set renamed to a built-in name
        // would be locked the same way.
        if (Arrays.asList(Constants.CASINO_SETTINGS_NAMES).contains(casinoSettings.toString())) {
            save.setEnabled(false);
            delete.setEnabled(false);
        }

        // The free version cannot edit or create casino settings
        if("miriTix.com.google.samuelhajnik.blackjacksimulatorfree".equals(getPackageName())){
            save.setEnabled(false);
            delete.setEnabled(false);
            newB.setEnabled(false);
        } else {
            findViewById(R.id.buyFullVersion).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause(){
        // Stores the preferences before the superclass pause runs, so edits are kept when the
        // screen is left.
        persistUserPrefs();
        super.onPause();
    }

    private void setCasinoSettingsSpinner() {
        casinoSettingsSpinner = (Spinner) findViewById(R.id.casinoRulesSpinner);
        ArrayAdapter<CasinoSettings> adapter = new ArrayAdapter<CasinoSettings>(this,
                R.layout.simple_spinner_item, userPrefs.getCasinoSettings());
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        casinoSettingsSpinner.setAdapter(adapter);
        casinoSettingsSpinner.setSelection(userPrefs.getSelectedCasinoSettings());

        casinoSettingsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored first, then the form is refilled from the newly selected
                // set.
                userPrefs.setSelectedCasinoSettings(position);
                casinoSettings = userPrefs.getCasinoSettings().get(position);
                updateUI();
                // Built-in sets stay locked; createNew is enabled only where editing is allowed.
                boolean builtIn = Arrays.asList(Constants.CASINO_SETTINGS_NAMES).contains(casinoSettings.toString());
                save.setEnabled(!builtIn && newB.isEnabled());
                delete.setEnabled(!builtIn && newB.isEnabled());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setGameTypeSpinner() {
        gameTypeSpinner = (Spinner) findViewById(R.id.gameTypeSpinner);
        ArrayAdapter<GameType> adapter = new ArrayAdapter<GameType>(this,
                R.layout.simple_spinner_item, GameType.values());
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        gameTypeSpinner.setAdapter(adapter);
        // The adapter lists GameType.values() in declaration order, so an enum's ordinal is also
        // its spinner position.
        gameTypeSpinner.setSelection(casinoSettings.getGameType().ordinal());
    }

    private void setSplitsSpinner() {
        numberOfSplits = (Spinner) findViewById(R.id.splitsSpinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.splitsNumbersArray, R.layout.spinner_textview);
        adapter.setDropDownViewResource(R.layout.spinnerdropdown_textview);
        numberOfSplits.setAdapter(adapter);
        // The splits array is expected to start at 1: a set allowing 3 splits selects position 2.
        // saveChanges reads the number back by parsing the selected string.
        numberOfSplits.setSelection(casinoSettings.getNumberOfSplits() - 1);
    }

    private void setDecksSpinner() {
        numberOfDecks = (Spinner) findViewById(R.id.decksSpinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.decksNumbersArray, R.layout.spinner_textview);
        adapter.setDropDownViewResource(R.layout.spinnerdropdown_textview);
        numberOfDecks.setAdapter(adapter);
        // Position equals deck count minus NUMBER_OF_DECKS_MIN, and saving adds the minimum back.
        // With a minimum of 1, for example, 6 decks select position 5, and position 5 saves as 6.
        numberOfDecks.setSelection(casinoSettings.getNumberOfDecks() - Constants.NUMBER_OF_DECKS_MIN);
    }

    public void saveChanges(View view) {
        // Checks run in this order: empty fields, a name already used by a different set, and then
        // a zero second pay term. Only when all three pass is the set changed, and keeping the
        // current name is not treated as a duplicate.
        if (isInvalid()) {
            Toast.makeText(getApplicationContext(), getString(R.string.emptyTextField), Toast.LENGTH_LONG).show();
        } else if (settingsNames.contains(nameOfSettings.getText().toString())
                && !nameOfSettings.getText().toString().equals(casinoSettings.toString())) {
            Toast.makeText(getApplicationContext(), getString(R.string.nameAlreadyExists), Toast.LENGTH_LONG).show();
        } else {
            // isInvalid only rejects empty text, so parseInt throws NumberFormatException for text
            // that is not an int, including numbers beyond int range.
            int blackjackPays1Int = Integer.parseInt(blackjackPays1.getText().toString());
            int blackjackPays2Int = Integer.parseInt(blackjackPays2.getText().toString());
            // A zero second pay term is rejected before any field of casinoSettings has been
            // changed.
            if (blackjackPays2Int == 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.invalidValueEntered), Toast.LENGTH_LONG).show();
            } else {
                casinoSettings.setName(nameOfSettings.getText().toString());
                casinoSettings.setGameType((GameType) gameTypeSpinner.getSelectedItem());
                casinoSettings.setMaxBet(Integer.parseInt(maxBet.getText().toString()));
                casinoSettings.setMinBet(Integer.parseInt(minBet.getText().toString()));
                casinoSettings.setNumberOfSplits(Integer.parseInt((String) numberOfSplits.getSelectedItem()));
                casinoSettings.setSurrenderAllowed(surrenderAllowed.isChecked());
                casinoSettings.setDealerHitOnSoft17(dealerHitsOnSoft17.isChecked());
                casinoSettings.setBlackjackPays1(blackjackPays1Int);
                casinoSettings.setBlackjackPays2(blackjackPays2Int);
                casinoSettings.setBlackjackPays();
                // The deck count is rebuilt from the spinner position, the inverse of
                // setDecksSpinner.
                casinoSettings.setNumberOfDecks(numberOfDecks.getSelectedItemPosition() + Constants.NUMBER_OF_DECKS_MIN);

                Gson gson = new Gson();
                // casinoSettings belongs to userPrefs' list, so serialising userPrefs includes the
                // edits just made, and commit writes them synchronously.
                String json = gson.toJson(userPrefs);
                getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE).edit().putString("userPrefs", json).commit();
            }
        }
    }

    public void delete(View view) {
        // Removal goes by object. The button is disabled for built-in sets, so this normally
        // removes a user set.
        userPrefs.getCasinoSettings().remove(casinoSettings);
        ArrayAdapter<CasinoSettings> adapter = (ArrayAdapter<CasinoSettings>) casinoSettingsSpinner.getAdapter();
        adapter.notifyDataSetChanged();
        // Falls back to the first remaining set. getItem(0) needs at least one set left in the
        // adapter.
        casinoSettings = adapter.getItem(0);
        casinoSettingsSpinner.setSelection(0);
        userPrefs.setSelectedCasinoSettings(0);

        Gson gson = new Gson();
        String json = gson.toJson(userPrefs);
        getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE).edit().putString("userPrefs", json).commit();
        updateUI();
        // The new first set may be built-in, and in that case save and delete are locked again.
        if(Arrays.asList(Constants.CASINO_SETTINGS_NAMES).contains(casinoSettings.toString())){
            save.setEnabled(false);
            delete.setEnabled(false);
        }
    }

    public void createNew(View view) {
        if (isInvalid()) {
            Toast.makeText(getApplicationContext(), getString(R.string.emptyTextField), Toast.LENGTH_LONG).show();
        } else if (settingsNames.contains(nameOfSettings.getText().toString())) {
            Toast.makeText(getApplicationContext(), "Name already exists.", Toast.LENGTH_LONG).show();
        } else {
            int blackjackPays1Int = Integer.parseInt(blackjackPays1.getText().toString());
            int blackjackPays2Int = Integer.parseInt(blackjackPays2.getText().toString());
            // The same zero check as saveChanges; nothing is created or stored when it fails.
            if (blackjackPays2Int == 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.invalidValueEntered), Toast.LENGTH_LONG).show();
            } else {
                UserCasinoSettings ucs = new UserCasinoSettings(nameOfSettings.getText().toString(), (GameType) gameTypeSpinner.getSelectedItem(), Integer.parseInt(minBet.getText().toString()),
                        Integer.parseInt(maxBet.getText().toString()), surrenderAllowed.isChecked(), Integer.parseInt((String) numberOfSplits.getSelectedItem()),
                        dealerHitsOnSoft17.isChecked(), blackjackPays1Int, blackjackPays2Int, numberOfDecks.getSelectedItemPosition() + Constants.NUMBER_OF_DECKS_MIN);

                Gson gson = new Gson();
                // userPrefs is replaced by the copy last written to shared preferences, and the
                // new set is added to that copy. This needs a stored JSON value to exist.
                String prefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE).getString("userPrefs", "");
                userPrefs = gson.fromJson(prefs, UserPreferences.class);

                // Inserting at index 0 lets the new set match the selection 0 set just below.
                userPrefs.getCasinoSettings().add(0, ucs);
                settingsNames.add(ucs.toString());
                // A new adapter is built because userPrefs is now a different object with its own
                // list.
                ArrayAdapter<CasinoSettings> adapter = new ArrayAdapter<CasinoSettings>(this,
                        R.layout.simple_spinner_item, userPrefs.getCasinoSettings());
                adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                casinoSettingsSpinner.setAdapter(adapter);

                casinoSettings = userPrefs.getCasinoSettings().get(0);
                casinoSettingsSpinner.setSelection(0);
                userPrefs.setSelectedCasinoSettings(0);

                gson = new Gson();
                String json = gson.toJson(userPrefs);
                getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE).edit().putString("userPrefs", json).commit();
                // The new set is a user set, so it can be saved and deleted straight away.
                save.setEnabled(true);
                delete.setEnabled(true);
            }
        }
    }

    /**
     * Returns true when any of the five text fields is exactly empty; text made only of spaces
     * passes this check.
     */
    private boolean isInvalid(){
        return "".equals(minBet.getText().toString()) || "".equals(maxBet.getText().toString()) ||
                "".equals(nameOfSettings.getText().toString()) || "".equals(blackjackPays1.getText().toString())
                || "".equals(blackjackPays2.getText().toString());
    }

    /**
     * Uses the same value-to-position rules as onCreate. casinoSettings must already point to the
     * set to show.
     */
    private void updateUI() {
        gameTypeSpinner.setSelection(casinoSettings.getGameType().ordinal());
        numberOfSplits.setSelection(casinoSettings.getNumberOfSplits() - 1);
        numberOfDecks.setSelection(casinoSettings.getNumberOfDecks() - Constants.NUMBER_OF_DECKS_MIN);
        nameOfSettings.setText(casinoSettings.toString());
        surrenderAllowed.setChecked(casinoSettings.isSurrenderAllowed());
        minBet.setText(String.valueOf(casinoSettings.getMinBet()));
        maxBet.setText(String.valueOf(casinoSettings.getMaxBet()));
        dealerHitsOnSoft17.setChecked(casinoSettings.isDealerHitOnSoft17());
        blackjackPays1.setText(String.valueOf(casinoSettings.getBlackjackPays1()));
        blackjackPays2.setText(String.valueOf(casinoSettings.getBlackjackPays2()));
    }
}
