/*
 * Collects simulation settings into preferences and runs a blackjack simulation, then shows the
 * results in SimulationResultActivity. Each spinner, checkbox and text field writes its value to
 * userPrefs as soon as it changes, and simulate builds the players and the Game from those
 * preferences, not from the widgets. Short runs play on the UI thread. Longer ones play on a
 * worker thread behind a progress dialog and can be stopped through the run's stop flag, either by
 * cancelling the dialog or in onStop. Both paths end by messaging handler, which on the UI thread
 * undoes the keep-awake settings and opens the results.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.items.Game;
import com.google.samuelhajnik.blackjacksimulator.players.Player;
import com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies.BettingPlan;
import com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies.CountingSystem;
import com.google.samuelhajnik.blackjacksimulator.strategies.playingStrategies.PlayingStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.holoeverywhere.ArrayAdapter;
import org.holoeverywhere.app.ProgressDialog;
import org.holoeverywhere.widget.AdapterView;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.CheckBox;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.Spinner;
import org.holoeverywhere.widget.Toast;

public class SimpleSimulationActivity extends BaseActivity {
    private Spinner numberOfShoes,numberOfPlayers,playingStrategy,countingSystem,bettingPlan;
    private CheckBox cardsCounting;
    private EditText bankroll,bet;
    private ProgressDialog progressDialog;
    /**
     * The current run's stop request, set from the UI thread and read by that run's worker between
     * shoes. Each run gets its own, so a new run can't clear the request of an old one.
     */
    private AtomicBoolean shouldStop = new AtomicBoolean();

    /**
     * Game of the latest run; handler passes this field, not a per-run copy, to the results
     * screen.
     */
    private Game game;
    private Button simulationButton;
    /**
     * Partial wake lock that keeps the CPU running during a background run; it is acquired in
     * simulate and released by handler or by the dialog's cancel listener.
     */
    private PowerManager.WakeLock wakeLock;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_simulation);

        setGamesSpinner();
        setPlayersSpinner();
        setPlayingStrategiesSpinner();
        setCountingStrategiesSpinner();
        setBettingStrategiesSpinner();
        bankroll=(EditText)findViewById(R.id.bankroll);
        bankroll.setText(userPrefs.getBankroll());
        bet=(EditText)findViewById(R.id.bet);
        bet.setText(userPrefs.getBet());
        // While counting, the bet comes from the betting plan, so the field shows a label and is
        // locked. The length filter is set before the text because TextView applies input filters
        // to setText too, and a five-character limit would cut the label.
        if(userPrefs.isCardsCounting()){
            bet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            bet.setText(getString(R.string.bettingPlanUsed));
            bet.setEnabled(false);
        }else{
            bet.setEnabled(true);
            bet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            bet.setText(userPrefs.getBet());
        }
        cardsCounting=(CheckBox)findViewById(R.id.cardsCounting);
        // The checkbox is set before setOnChange adds its listener, so this initial value does not
        // write preferences or reset the bet field again.
        cardsCounting.setChecked(userPrefs.isCardsCounting());
        setOnChange();
        wakeLock =((PowerManager)getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeLock");

        simulationButton=(Button)findViewById(R.id.simulationButton);
    }

    @Override
    protected void onResume() {
        // Re-enables the button that simulate disables, so a new run can start after returning to
        // this screen.
        simulationButton.setEnabled(true);
        super.onResume();
    }

    @Override
    protected void onStop() {
        // With the default setting, leaving the screen asks a running simulation to stop after its
        // current shoe, and the screen may sleep again.
        if(getDefaultSharedPreferences().getBoolean("discardWhenAppExits", true)){
            shouldStop.set(true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        super.onStop();
    }

    private void setGamesSpinner(){
        numberOfShoes=(Spinner)findViewById(R.id.gamesSpinner);
        ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(this, R.array.gamesNumbersArray,R.layout.spinner_textview);
        adapter.setDropDownViewResource(R.layout.spinnerdropdown_textview);
        numberOfShoes.setAdapter(adapter);
        // Preferences keep the spinner position, not the number shown in it.
        numberOfShoes.setSelection(userPrefs.getNumberOfShoes());
    }

    private void setPlayersSpinner(){
        numberOfPlayers=(Spinner)findViewById(R.id.playersSpinner);
        ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(this, R.array.playersNumbersArray,R.layout.spinner_textview);
        adapter.setDropDownViewResource(R.layout.spinnerdropdown_textview);
        numberOfPlayers.setAdapter(adapter);
        numberOfPlayers.setSelection(userPrefs.getNumberOfPlayers());
    }

    private void setPlayingStrategiesSpinner(){
        playingStrategy=(Spinner)findViewById(R.id.strategySpinner);
            ArrayAdapter<PlayingStrategy> adapter=new ArrayAdapter<PlayingStrategy>(this, R.layout.simple_spinner_item,
                userPrefs.getPlayingStrategies());
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        playingStrategy.setAdapter(adapter);
        playingStrategy.setSelection(userPrefs.getSelectedPlayingStrategy());
    }

    private void setCountingStrategiesSpinner(){
        countingSystem=(Spinner)findViewById(R.id.countingStrategySpinner);
            ArrayAdapter<CountingSystem> adapter=new ArrayAdapter<CountingSystem>(this, R.layout.simple_spinner_item,
                userPrefs.getCountingStrategies());
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        countingSystem.setAdapter(adapter);
        countingSystem.setSelection(userPrefs.getSelectedCountingSystem());
    }

    private void setBettingStrategiesSpinner(){
        bettingPlan=(Spinner)findViewById(R.id.bettingStrategySpinner);
        ArrayAdapter<BettingPlan> adapter=new ArrayAdapter<BettingPlan>(this, R.layout.simple_spinner_item,
                userPrefs.getBettingStrategies());
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        bettingPlan.setAdapter(adapter);
        bettingPlan.setSelection(userPrefs.getSelectedBettingPlan());
    }

    public Spinner getNumberOfPlayers() {
        return numberOfPlayers;
    }

    public Spinner getCountingSystem() {
        return countingSystem;
    }

    public Spinner getPlayingStrategy() {
        return playingStrategy;
    }

    public Spinner getBettingPlan() {
        return bettingPlan;
    }

    public EditText getBankroll() {
        return bankroll;
    }

    public EditText getBet() {
        return bet;
    }

    private void setOnChange(){
        numberOfShoes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores both the position, used to restore the spinner, and the number in the
                // item text, which simulate reads as the shoe count; the item text must parse as
                // an integer.
                userPrefs.setNumberOfShoes(position);
                @SuppressWarnings("unchecked")
                int number=Integer.parseInt((String)((ArrayAdapter<CharSequence>)numberOfShoes.getAdapter()).getItem(position));
                userPrefs.setIntNumberOfShoes(number);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        numberOfPlayers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is stored; simulate adds one to it, so position 0 means one
                // player.
                userPrefs.setNumberOfPlayers(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        cardsCounting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
                userPrefs.setCardsCounting(isChecked);
                // Repeats the setup from onCreate; unchecking refills the field from the stored
                // bet.
                if(isChecked){
                    bet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                    bet.setText(getString(R.string.bettingPlanUsed));
                    bet.setEnabled(false);
                }else{
                    bet.setEnabled(true);
                    bet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    bet.setText(userPrefs.getBet());
                }
            }
        });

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
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                userPrefs.setSelectedPlayingStrategy(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        bettingPlan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                userPrefs.setSelectedBettingPlan(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        bankroll.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
            public void onTextChanged(CharSequence s, int start,int before, int count) {
                // Every edit is stored at once, even an empty field, which simulate then rejects.
                userPrefs.setBankroll(s.toString());
            }
        });

        bet.addTextChangedListener(new TextWatcher(){

            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
            public void onTextChanged(CharSequence s, int start,int before, int count) {
                // Only text of at most five characters, the limit of the editable field, becomes
                // the bet; longer text, which the 50-character filter allows while counting, is
                // not stored.
                if(s.length()<=5)
                userPrefs.setBet(s.toString());
            }
        });
    }

    /**
     * Request codes 1 to 3 from these three methods tell onActivityResult which spinner to
     * refresh.
     */
    public void showPlayingStrategies(View view){
        Intent intent=new Intent(this,PlayingStrategyActivity.class);
        startActivityForResult(intent,1);
    }

    public void showCountingStrategies(View view){
        Intent intent=new Intent(this,CountingStrategyActivity.class);
        startActivityForResult(intent,2);
    }

    public void showBettingStrategies(View view){
        Intent intent=new Intent(this,BettingPlanActivity.class);
        startActivityForResult(intent,3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For any result other than RESULT_CANCELED, the matching adapter is told its list may
        // have changed, so the spinner shows added, renamed or removed entries.
        if(resultCode!=RESULT_CANCELED)
            switch(requestCode){
                case 1:
                    ArrayAdapter<PlayingStrategy> ad1=(ArrayAdapter<PlayingStrategy>)playingStrategy.getAdapter();
                    ad1.notifyDataSetChanged();
                    break;
                case 2:
                    ArrayAdapter<CountingSystem> ad2=(ArrayAdapter<CountingSystem>)countingSystem.getAdapter();
                    ad2.notifyDataSetChanged();
                    break;
                case 3:
                    ArrayAdapter<BettingPlan> ad3=(ArrayAdapter<BettingPlan>)bettingPlan.getAdapter();
                    ad3.notifyDataSetChanged();
                    break;
                default:

                    break;
            }
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Runs on the UI thread, which created the handler, after either run path ends. isHeld
            // guards the release because simulate acquires the wake lock under only one setting.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (wakeLock.isHeld()) wakeLock.release();
            Intent intent=new Intent(SimpleSimulationActivity.this,SimulationResultActivity.class);
            // The game goes to the results screen as an extra, together with the rounds it still
            // holds.
            intent.putExtra("game", game);
            startActivity(intent);
        }
    };

    public void simulate(View view){
        // Both stored strings must be non-empty and must also parse as numbers: the bankroll as a
        // double, the bet as an int.
        if(!"".equals(userPrefs.getBankroll()) && !"".equals(userPrefs.getBet())){
            simulationButton.setEnabled(false);
            userPrefs.setUseAdvancedSettings(false);
            List<Player> players=new ArrayList<Player>();
            // The loop runs the stored position plus one times; for position 2 it makes three
            // players with ids 0 to 2, labelled 1 to 3, all with the same bankroll, bet and
            // selected strategies.
            for(int i=0;i<userPrefs.getNumberOfPlayers()+1;i++)
                players.add(new Player(i, Double.parseDouble(userPrefs.getBankroll()),Integer.parseInt(userPrefs.getBet()),getString(R.string.player_)+(i+1),
                        userPrefs.getPlayingStrategies().get(userPrefs.getSelectedPlayingStrategy()),
                        userPrefs.getCountingStrategies().get(userPrefs.getSelectedCountingSystem()),
                        userPrefs.getBettingStrategies().get(userPrefs.getSelectedBettingPlan()),
                        userPrefs.isCardsCounting()));

            // Rules and deck count both come from the selected casino settings.
            game=new Game(userPrefs.getCasinoSettings().get(userPrefs.getSelectedCasinoSettings()),userPrefs.getCasinoSettings().get(userPrefs.getSelectedCasinoSettings()).getNumberOfDecks(), players);

            final int numberOfGamesInt=userPrefs.getIntNumberOfShoes();

            // Runs above the preview limit go to a worker thread with a progress dialog; smaller
            // ones run directly.
            if(numberOfGamesInt>Constants.MAX_GAMES_FOR_PREVIEW){
                progressDialog=new ProgressDialog(this);
                progressDialog.setCancelable(true);
                // Cancelling restores the idle state at once and sets the stop flag; the worker
                // then ends after its current shoe without opening results.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        if (wakeLock.isHeld()) wakeLock.release();
                        shouldStop.set(true);
                        progressDialog.dismiss();
                        simulationButton.setEnabled(true);
                    }
                });
                progressDialog.setMessage(getString(R.string.simulating));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setProgress(0);
                // The maximum is the shoe count; the worker advances it once for each shoe except
                // the last.
                progressDialog.setMax(numberOfGamesInt);
                progressDialog.show();

                if(getDefaultSharedPreferences().getBoolean("keepScreenOn",true))
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // The wake lock is taken only when onStop leaves the run going, since only then
                // can the worker keep running after the screen is left or turned off.
                if(!getDefaultSharedPreferences().getBoolean("discardWhenAppExits", true))
                    wakeLock.acquire();

                // The worker keeps this run's own game, dialog and stop request, so a run started
                // after a cancel is left alone by the old worker.
                final Game runGame=game;
                final ProgressDialog runDialog=progressDialog;
                final AtomicBoolean stop=shouldStop=new AtomicBoolean();
                new Thread(new Runnable(){

                    @Override
                    public void run() {
                        // Rounds are cleared after each of the first n-1 shoes, so only the last
                        // shoe keeps its rounds for the results; with 1000 shoes, 999 are cleared
                        // and the 1000th is kept.
                        for (int i = 0; i < numberOfGamesInt-1; i++) {
                            runGame.playGame();
                            // Leaves the loop once the game holds no players; the final playGame
                            // below still runs.
                            if(runGame.getPlayers().size()==0)break;
                            runGame.getRounds().clear();
                            runDialog.incrementProgressBy(1);
                            // The flag is checked only after a whole shoe, so a stop request takes
                            // effect between shoes, and a stopped run opens no results.
                            if(stop.get()){
                                runDialog.dismiss();
                                return;
                            }
                        }
                        runGame.playGame();

                        runDialog.dismiss();
                        // A run stopped during its final shoe opens no results either.
                        if(stop.get())return;

                        // Vibration on finish is on unless the setting is turned off.
                        if(getDefaultSharedPreferences().getBoolean("vibrate", true)){
                            Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            v.vibrate(Constants.VIBRATION_DURATION);
                        }
                        // Hands the finish to handler, which changes the window flags and starts
                        // the results screen on the UI thread.
                        handler.sendEmptyMessage(0);
                    }
                }).start();
            }else{
                // Short runs block the UI thread with no dialog or stop check, and their rounds
                // are never cleared, so every shoe's rounds reach the results.
                for (int i = 0; i < numberOfGamesInt; i++)
                    game.playGame();
                handler.sendEmptyMessage(0);
            }
        }else{
            // Shown when the bankroll or the bet is empty; nothing is simulated.
            Toast.makeText(getApplicationContext(), getString(R.string.emptyTextField), Toast.LENGTH_LONG).show();
        }
    }
}
