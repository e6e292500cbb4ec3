/*
 * Shows four spinners for the playing strategy, counting system, betting plan and players
 * settings, each filled from a list in userPrefs and preselected from the index stored there.
 * Picking an item writes its position back to userPrefs, so the stored index always follows what
 * is on screen. The show* handlers open an editor screen for one list, each with its own request
 * code. When that screen returns, onActivityResult uses the code to find the matching spinner,
 * redraws it and reselects the stored index. The layout must provide all four spinner ids, because
 * each setup method casts and uses the view it finds without a null check.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.samuelhajnik.blackjacksimulator.players.settings.PlayersSettings;
import com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies.BettingPlan;
import com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies.CountingSystem;
import com.google.samuelhajnik.blackjacksimulator.strategies.playingStrategies.PlayingStrategy;

import org.holoeverywhere.ArrayAdapter;
import org.holoeverywhere.widget.AdapterView;
import org.holoeverywhere.widget.Spinner;

public class BlackjackStrategiesActivity extends BaseActivity {

    /**
     * Assigned only by the set*Spinner methods in onCreate; the listeners and onActivityResult
     * read them later and assume they are set.
     */
    private Spinner playingStrategy, countingSystem, bettingPlan, playersSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blackjack_strategies);

        setPlayingStrategiesSpinner();
        setCountingStrategiesSpinner();
        setBettingStrategiesSpinner();
        setPlayersSettingsSpinner();
        // Must come after the four set*Spinner calls, since it attaches listeners to the fields
        // those calls assign; run earlier, it would hit null spinners.
        setOnChange();
    }

    private void setPlayingStrategiesSpinner() {
        playingStrategy = (Spinner) findViewById(R.id.strategySpinner);
        // Items are shown through the two shared spinner layouts, and each row's text comes from
        // the element's toString.
        ArrayAdapter<PlayingStrategy> adapter = new ArrayAdapter<PlayingStrategy>(this,
                R.layout.simple_spinner_item, userPrefs.getPlayingStrategies());
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        playingStrategy.setAdapter(adapter);
        // The stored index is used as a position in the list above, so it has to be within that
        // list's bounds.
        playingStrategy.setSelection(userPrefs.getSelectedPlayingStrategy());
    }

    private void setCountingStrategiesSpinner() {
        countingSystem = (Spinner) findViewById(R.id.countingStrategySpinner);
        ArrayAdapter<CountingSystem> adapter = new ArrayAdapter<CountingSystem>(this,
                R.layout.simple_spinner_item, userPrefs.getCountingStrategies());
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        countingSystem.setAdapter(adapter);
        countingSystem.setSelection(userPrefs.getSelectedCountingSystem());
    }

    private void setBettingStrategiesSpinner() {
        bettingPlan = (Spinner) findViewById(R.id.bettingStrategySpinner);
        ArrayAdapter<BettingPlan> adapter = new ArrayAdapter<BettingPlan>(this,
                R.layout.simple_spinner_item, userPrefs.getBettingStrategies());
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        bettingPlan.setAdapter(adapter);
        bettingPlan.setSelection(userPrefs.getSelectedBettingPlan());
    }

    private void setPlayersSettingsSpinner() {
        playersSettings = (Spinner) findViewById(R.id.playersSettingsSpinner);
        ArrayAdapter<PlayersSettings> adapter = new ArrayAdapter<PlayersSettings>(this,
                R.layout.simple_spinner_item, userPrefs.getPlayersSettings());
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        playersSettings.setAdapter(adapter);
        playersSettings.setSelection(userPrefs.getSelectedPlayersSettings());
    }

    private void setOnChange() {
        // All four listeners store only the position; the element behind it is looked up again
        // from userPrefs wherever it is needed.
        countingSystem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                userPrefs.setSelectedCountingSystem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        playingStrategy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                userPrefs.setSelectedPlayingStrategy(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        bettingPlan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                userPrefs.setSelectedBettingPlan(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        playersSettings.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                userPrefs.setSelectedPlayersSettings(position);
                // Besides the index, the selected entry's toString is stored, taken from the
                // adapter at the same position.
                userPrefs.setSelectedAdvancedSettings(((ArrayAdapter<PlayersSettings>) playersSettings.getAdapter()).getItem(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Request codes map to spinners in onActivityResult: 1 players settings, 2 playing strategy, 3
     * counting system, 4 betting plan.
     */
    public void showPlayersSettings(View view) {
        Intent intent = new Intent(BlackjackStrategiesActivity.this, SimulationProfileActivity.class);
        startActivityForResult(intent, 1);
    }

    public void showPlayingStrategies(View view){
        Intent intent = new Intent(BlackjackStrategiesActivity.this, PlayingStrategyActivity.class);
        startActivityForResult(intent, 2);
    }

    public void showCountingStrategies(View view){
        Intent intent = new Intent(BlackjackStrategiesActivity.this, CountingStrategyActivity.class);
        startActivityForResult(intent, 3);
    }

    public void showBettingStrategies(View view){
        Intent intent = new Intent(BlackjackStrategiesActivity.this, BettingPlanActivity.class);
        startActivityForResult(intent, 4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // See which child activity is calling us back.
        switch (requestCode) {
            // RESULT_CANCELED leaves the spinner unchanged. Any other code
            // redraws the list and reselects the stored index, which the child screen may have
            // changed.
            case 1:
                if (resultCode != RESULT_CANCELED) {
                    ArrayAdapter<PlayersSettings> ad = (ArrayAdapter<PlayersSettings>) playersSettings.getAdapter();
                    // The adapter is notified first, so the list is current when the stored index
                    // is applied to it.
                    ad.notifyDataSetChanged();
                    playersSettings.setSelection(userPrefs.getSelectedPlayersSettings());
                }
                break;

            case 2:
                if (resultCode != RESULT_CANCELED) {
                    ArrayAdapter<PlayingStrategy> ad = (ArrayAdapter<PlayingStrategy>) playingStrategy.getAdapter();
                    ad.notifyDataSetChanged();
                    playingStrategy.setSelection(userPrefs.getSelectedPlayingStrategy());
                }
                break;

            case 3:
                if (resultCode != RESULT_CANCELED) {
                    ArrayAdapter<CountingSystem> ad = (ArrayAdapter<CountingSystem>) countingSystem.getAdapter();
                    ad.notifyDataSetChanged();
                    countingSystem.setSelection(userPrefs.getSelectedCountingSystem());
                }
                break;

            case 4:
                if (resultCode != RESULT_CANCELED) {
                    ArrayAdapter<BettingPlan> ad = (ArrayAdapter<BettingPlan>) bettingPlan.getAdapter();
                    // Here the selection is set before the adapter is notified, the reverse of the
                    // other three cases.
                    bettingPlan.setSelection(userPrefs.getSelectedBettingPlan());
                    ad.notifyDataSetChanged();
                }
                break;
        }
    }
}
