/*
 * Shows the outcome of a finished blackjack simulation received as a serialized Game. It lists
 * each player's balance and statistics from the game's last round, and offers to repeat the
 * simulation or replay it step by step. A repeat plays a new copy of the game once for each game
 * in the count read from user preferences. Small counts run on the UI thread; larger ones run on a
 * worker thread behind a cancellable progress dialog. Both paths end at the handler, which
 * releases the screen and wake locks, puts the new game into the launching intent and restarts
 * this activity. The stop flag, wake lock and screen-on flag are shared by the worker, the cancel
 * listener, onStop and the handler.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.items.Game;
import com.google.samuelhajnik.blackjacksimulator.items.PlayerRoundInfo;
import com.google.samuelhajnik.blackjacksimulator.items.Round;
import com.google.samuelhajnik.blackjacksimulator.players.Player;
import com.google.samuelhajnik.blackjacksimulator.views.ExtendedTextView;
import com.google.samuelhajnik.blackjacksimulator.views.simulationResult.PlayerResultBalanceView;
import com.google.samuelhajnik.blackjacksimulator.views.simulationResult.PlayerResultView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.ProgressDialog;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.ListView;

public class SimulationResultActivity extends BaseActivity
{
    /**
     * Game shown on screen, read from the intent in onCreate; each repeat replaces it with a new
     * Game built from it, and the handler passes that new one on.
     */
    private Game game;
    /**
     * Games played per repeat, fixed at creation; above Constants.MAX_GAMES_FOR_PREVIEW the repeat
     * runs on a worker thread and the step-by-step view is refused.
     */
    private int numberOfGames;
    /**
     * When true, the summary shows the selected advanced profile instead of the first player's
     * strategies; it is also passed to every PlayerResultView.
     */
    private boolean customSettings;
    /**
     * Set only for worker-thread repeats; the worker keeps its own captured reference.
     */
    private ProgressDialog progressDialog;
    // The current run's own stop request, so a new run can't clear the request of an old one.
    private AtomicBoolean shouldStop = new AtomicBoolean();
    /**
     * Partial wake lock created in onCreate, acquired only for worker runs when discarding on exit
     * is off, and released by the cancel listener or the handler.
     */
    private PowerManager.WakeLock wakeLock;

    private Button repeatSimulationB;
    private Button viewSimulationB;
    /**
     * Casino surrender rule taken from the dealer, passed to each detailed player view.
     */
    private boolean surrender;
    /**
     * Launching intent, reused by the handler to restart this screen with the new game.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulation_result);        

        intent = getIntent();
        // The extra must be a Game with at least one round, because the last round feeds both info
        // sections below.
        game = (Game) intent.getSerializableExtra("game");        
        numberOfGames = userPrefs.getIntNumberOfShoes();
        customSettings = userPrefs.isUseAdvancedSettings();
        surrender = game.getDealer().getCasinoSettings().isSurrenderAllowed();
        
        setRepeatButton();
        setViewButton();        
        Round lastRound = game.getRounds().get(game.getRounds().size()-1);
        addShortInfo(lastRound);
        addDetailedInfo(lastRound);

        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        // Only created here; whether it is acquired is decided per repeat in the repeat button's
        // listener.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK , "wakeLock");
    }

    @Override
    protected void onResume()
    {
        // Both buttons are disabled when a repeat or a step-by-step view starts, so coming back to
        // this screen makes them usable again.
        repeatSimulationB.setEnabled(true);
        viewSimulationB.setEnabled(true);

        super.onResume();
    }

    @Override
    protected void onStop()
    {
        // When discarding is enabled (the default), the running background loop sees this flag
        // after its current shoe and quits without reloading. When discarding is disabled, the
        // simulation keeps running under the wake lock. A stopped run lets the screen sleep again.
        if(getDefaultSharedPreferences().getBoolean("discardWhenAppExits", true))
        {
            shouldStop.set(true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        super.onStop();
    }

    /**
     * Loads view simulation.
     */
    private void viewSimulation()
    {
        // SimulationActivity receives the current game through the same "game" extra this activity
        // reads.
        Intent simulationIntent = new Intent(SimulationResultActivity.this, SimulationActivity.class);
        simulationIntent.putExtra("game", game);
        startActivity(simulationIntent);
    }

    /**
     * Sets functionality for repeating simulation button.
     */
    private void setRepeatButton()
    {        
        repeatSimulationB = (Button) findViewById(R.id.repeat);        

        repeatSimulationB.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Disabling both buttons first keeps a second tap from starting another run or a
                // preview while this one is in progress.
                repeatSimulationB.setEnabled(false);
                viewSimulationB.setEnabled(false);
                // Each repeat plays on a new Game built from the current one, not on the one the
                // screen shows.
                game = new Game(game);

                // Small counts play synchronously on the UI thread, then the handler restarts the
                // screen with the result.
                if(numberOfGames <= Constants.MAX_GAMES_FOR_PREVIEW)
                {
                    for(int i = 0; i < numberOfGames; i++)
                    {
                        game.playGame();       
                    }

                    // The message carries no data; the handler ignores its contents.
                    handler.sendEmptyMessage(0);
                }
                else
                {
                    progressDialog = new ProgressDialog(view.getContext());
                    // Cancelling sets the stop flag, but the worker only checks it after its
                    // current playGame returns.
                    progressDialog.setCancelable(true);
                    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                    {
                        public void onCancel(DialogInterface dialog) 
                        {                                                                    
                            shouldStop.set(true);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            if (wakeLock.isHeld())
                            {
                                wakeLock.release();
                            }                                       
                            progressDialog.dismiss();
                            repeatSimulationB.setEnabled(true);
                            viewSimulationB.setEnabled(true);
                        }
                    });
                    progressDialog.setMessage(getString(R.string.simulating));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);                
                    progressDialog.setProgress(0);
                    // Progress advances once per game finished inside the worker's loop.
                    progressDialog.setMax(numberOfGames);
                    progressDialog.show();

                    // The screen stays on by default; the flag is cleared by the handler, the
                    // cancel listener or onStop.
                    if(getDefaultSharedPreferences().getBoolean("keepScreenOn", true))
                    {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                    // The wake lock is needed only when the run should continue after the app is
                    // left; otherwise onStop stops it.
                    if(!getDefaultSharedPreferences().getBoolean("discardWhenAppExits", true))
                    {
                        wakeLock.acquire();
                    }

                    // The worker keeps this run's own game, dialog and stop request, so a run
                    // started after a cancel is left alone by the old worker.
                    final Game runGame = game;
                    final ProgressDialog runDialog = progressDialog;
                    final AtomicBoolean stop = shouldStop = new AtomicBoolean();
                    new Thread(new Runnable(){
                        @Override
                        public void run()
                        {                            
                            // Plays count minus one games here and the last one after the loop.
                            // For example, with 100 games, 99 play here with their rounds cleared,
                            // and only the 100th keeps its rounds for the result screen.
                            for(int i = 0; i < numberOfGames-1; i++)
                            {       
                                runGame.playGame(); 
                                // Once no players are left in the game, the loop ends early; the
                                // final playGame below still runs once.
                                if(runGame.getPlayers().size() == 0)
                                    break;
                                // Only the final game's rounds are read by the result screen, so
                                // earlier rounds are dropped.
                                runGame.getRounds().clear();
                                runDialog.incrementProgressBy(1);
                                // Checked after each game, so a cancel or onStop takes effect
                                // between games.
                                if(stop.get())
                                {
                                    //exiting from simulation
                                    runDialog.dismiss();                        
                                    return;
                                }
                            }   
                            runGame.playGame();
                            
                            runDialog.dismiss();
                            // A run stopped during its final shoe does not reload either.
                            if(stop.get())
                            {
                                return;
                            }
                            // Vibration on completion is on unless the preference turns it off.
                            if(getDefaultSharedPreferences().getBoolean("vibrate", true))
                            {
                                Vibrator v = (Vibrator) (getSystemService(Context.VIBRATOR_SERVICE));
                                v.vibrate(Constants.VIBRATION_DURATION);
                            }
                            // Hands the finished game to the UI thread through the handler.
                            handler.sendEmptyMessage(0);                            
                        }
                    }).start();                   
                }
            }
        });
    }

    /**
     * Set functionality of view simulation button.
     */
    private void setViewButton()
    {        
        viewSimulationB = (Button) findViewById(R.id.showSimulation);
        // The button only looks disabled and stays clickable, so a tap can explain the limit.
        if(numberOfGames > Constants.MAX_GAMES_FOR_PREVIEW)
        {
            viewSimulationB.setBackgroundResource(org.holoeverywhere.R.drawable.btn_default_disabled_holo_dark);
            viewSimulationB.setTextColor(getResources().getColor(org.holoeverywhere.R.color.abs__bright_foreground_disabled_holo_dark));
        }
        viewSimulationB.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Above the limit, an info dialog is shown instead of opening the step-by-step
                // view.
                if(numberOfGames > Constants.MAX_GAMES_FOR_PREVIEW)
                {
                    new AlertDialog.Builder(SimulationResultActivity.this)
                    .setTitle(getString(R.string.info))
                    .setMessage(getString(R.string.onlyPossibleUpTo5Games))
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .show();
                }
                else
                {                
                    viewSimulationB.setEnabled(false);
                    repeatSimulationB.setEnabled(false);
                    viewSimulation();
                }
            }
        });
    }    

    /**
     * Adds short info to activity layout
     * @param lastRound
     */
    private void addShortInfo(Round lastRound)
    {     
        LinearLayout leftNames = (LinearLayout) findViewById(R.id.resultsLeftNames);
        LinearLayout leftBalance = (LinearLayout) findViewById(R.id.resultsLeftBalance);

        // Players still in the game get a bold name; the balance view is flagged only when the
        // balance is strictly above the initial one, so an equal balance counts as not above.
        for (PlayerRoundInfo pri : lastRound.getPlayerRoundInfos())
        {
            Player p = pri.getPlayer();
            ExtendedTextView etv = new ExtendedTextView(this, p.getName() + ": ");
            etv.setTypeface(null, Typeface.BOLD);
            leftNames.addView(etv);
            leftBalance.addView(new PlayerResultBalanceView(this, p.getBalance() + "", p.getInitialBalance() < p.getBalance()));
        }
        // Sorts the round's own list in place by Player's natural order, so addDetailedInfo,
        // called afterwards, lists busted players in the same order.
        Collections.sort(lastRound.getBustedPlayers());
        for(Player p : lastRound.getBustedPlayers())
        {
            // Busted players' names are not bold, which sets them apart from those still playing.
            leftNames.addView(new ExtendedTextView(this, p.getName() + ": "));
            leftBalance.addView(new PlayerResultBalanceView(this, p.getBalance() + "", p.getInitialBalance() < p.getBalance()));
        }

        LinearLayout right = (LinearLayout) findViewById(R.id.resultsRight);
        right.addView(new ExtendedTextView(this, getString(R.string.rounds) + " " + game.getNumberOfRounds()));

        // Without advanced settings, the summary describes the first remaining player, or the
        // first busted one if none remain; at least one of those lists must be non-empty.
        if(!customSettings)
        {
            Player p;
            if(game.getPlayers().size() != 0)
            {
                p = game.getPlayers().get(0);
            }
            else
            {
                p = game.getBustedPlayers().get(0);
            }
            right.addView(new ExtendedTextView(this, getString(R.string.strategy) + ": " + p.getPlayingStrategy().toString()));
            String s;
            if(p.isCountCards())
            {
                s = p.getCountingStrategy().toString();
            }
            else
            {
                s = getString(R.string.notCounting);
            }
            right.addView(new ExtendedTextView(this, getString(R.string.countingSystem) + ": " + s));

            // Counting players show their betting plan; others show their fixed default bet.
            if(p.isCountCards())
            {
                right.addView(new ExtendedTextView(this, getString(R.string.bettingPlan) + ": " + p.getBettingStrategy().toString()));
            }
            else
            {           
                right.addView(new ExtendedTextView(this, getString(R.string.bet) + ": " + p.getDefaultBet()));
            }
        }
        else
        {
            right.addView(new ExtendedTextView(this, getString(R.string.simulationProfile) + ": " + userPrefs.getSelectedAdvancedSettings()));
        }

    }

    /**
     * Adds detailed info to activity layout
     * @param lastRound
     */
    private void addDetailedInfo(Round lastRound)
    {
        ListView listView = (ListView) findViewById(R.id.detailsLV);

        // Order matters: players still in the game come first, then busted ones, matching the
        // boundary passed to the adapter.
        List<Player> players = new ArrayList<Player>();
        for (PlayerRoundInfo pri : lastRound.getPlayerRoundInfos())
        {
            players.add(pri.getPlayer());
        }
        players.addAll(lastRound.getBustedPlayers());

        listView.setAdapter(new ListViewAdapter(this, players, lastRound.getPlayerRoundInfos().size()));
        listView.setSelector(android.R.color.transparent);        
    }

    /**
     * Class represents array adapter for ListView of players
     */
    public class ListViewAdapter extends ArrayAdapter<Player> 
    {
        List<Player> players;
        /**
         * Positions below this index are players still in the game; the rest are busted.
         */
        int notBustedSize;
        Context context;

        public ListViewAdapter(Context context, List<Player> objects, int notBustedSize) 
        {
            super(context, android.R.layout.simple_list_item_1, objects);
            this.players = objects;
            this.notBustedSize = notBustedSize;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {
            Player p  = players.get(position);

            // Both branches build the same view, except that busted players also get the last
            // round they played; non-counting players show their bet in place of a betting plan.
            return 
                    position < (notBustedSize) ? 
                            new PlayerResultView(context, 
                                    p.getName(), 
                                    p.getInitialBalance(),
                                    p.getBalance(), 
                                    p.getMinBalance(),
                                    p.getMaxBalance(),
                                    p.getHandsTotal(),
                                    p.getWins(),
                                    p.getPushes(),
                                    p.getLosses(),
                                    p.getSurrenders(),
                                    p.getPlayingStrategy().toString(),
                                    p.isCountCards() ? p.getCountingStrategy().toString() : getString(R.string.notCounting),
                                    p.isCountCards() ? p.getBettingStrategy().toString() : p.getBet() + "",
                                    customSettings,
                                    surrender,
                                    p.isCountCards())
                            :
                            new PlayerResultView(context, 
                                    p.getName(), 
                                    p.getInitialBalance(),
                                    p.getBalance(), 
                                    p.getMinBalance(),
                                    p.getMaxBalance(),
                                    p.getHandsTotal(),
                                    p.getWins(),
                                    p.getPushes(),
                                    p.getLosses(),
                                    p.getSurrenders(),
                                    p.getPlayingStrategy().toString(),
                                    p.isCountCards() ? p.getCountingStrategy().toString() : getString(R.string.notCounting),
                                    p.isCountCards() ? p.getBettingStrategy().toString() : p.getBet() + "",
                                    p.getLastRoundPlayed(),
                                    customSettings,
                                    surrender,
                                    p.isCountCards());
        }
    }

    /**
     * Created at field initialization on the UI thread, so messages sent from the worker run
     * there.
     */
    private Handler handler = new Handler()
    {           
        @Override
        public void handleMessage(Message msg)
        {            
            // Both repeat paths end here; the isHeld check is needed because the wake lock is
            // acquired only for worker runs with discarding off.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (wakeLock.isHeld())
            {
                wakeLock.release();
            }           

            // Replacing the extra and then finishing and restarting makes onCreate rebuild every
            // view from the new game.
            intent.removeExtra("game");
            intent.putExtra("game", game);       
            SimulationResultActivity.this.finish();        
            startActivity(intent);
        }
    };
}
