/*
 * Drives the simulation screens under Robolectric with helpers from ScreenTest, and checks the
 * Game each screen hands on in the intent it starts. A simple or advanced run is set up through
 * spinners and fields and launched with the simulation button. The Game is then read back from the
 * started intent. Long runs also go through a progress dialog, the keep-screen-on window flag, a
 * wake lock and the vibrator. The results screen and the round viewer are opened with that same
 * intent, so these tests chain screens in a fixed order: configure, run, read the started intent,
 * then start the next screen.
 */
package com.google.samuelhajnik.blackjacksimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.samuelhajnik.blackjacksimulator.casinoSettings.USStandardCasinoSettings;
import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.items.Game;
import com.google.samuelhajnik.blackjacksimulator.items.Hand;
import com.google.samuelhajnik.blackjacksimulator.items.PlayerRoundInfo;
import com.google.samuelhajnik.blackjacksimulator.items.Round;
import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.app.ProgressDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

public class SimulationTest extends ScreenTest {

    /**
     * Picks the seventh game entry, which the preferences then hold as 20 shoes, and calls
     * performClick directly rather than click. The method therefore returns with the run still
     * pending; callers finish it with startedLater or idle, or cancel its dialog.
     */
    private SimpleSimulationActivity longRun() {
        SimpleSimulationActivity screen = start(SimpleSimulationActivity.class);
        select(screen, R.id.gamesSpinner, 6);
        assertEquals(20, prefs().getIntNumberOfShoes());
        // The worker hands the results back through the main looper, which waits for the test.
        screen.findViewById(R.id.simulationButton).performClick();
        return screen;
    }

    /**
     * Taken from the application so that its shadow can report the length of the last vibration
     * requested by any screen.
     */
    private static Vibrator vibrator() {
        return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Test
    public void simpleSimulationOpensTheResultsOfTheChosenGame() {
        SimpleSimulationActivity screen = start(SimpleSimulationActivity.class);
        select(screen, R.id.gamesSpinner, 0);
        select(screen, R.id.playersSpinner, 0);
        // Counting entry 1 is the one later read back as "Omega 2" on the seated player.
        select(screen, R.id.countingStrategySpinner, 1);
        select(screen, R.id.bettingStrategySpinner, 0);
        setText(screen, R.id.bankroll, "1000");
        ((CheckBox) screen.findViewById(R.id.cardsCounting)).setChecked(true);
        assertEquals(screen.getString(R.string.bettingPlanUsed), text(screen, R.id.bet));
        assertFalse(screen.findViewById(R.id.bet).isEnabled());
        click(screen, R.id.simulationButton);

        Game game = game(started(screen));
        // A player whose bankroll ran out moves from getPlayers to getBustedPlayers, so both lists
        // are joined to find the single seated player whatever the run did to his money.
        List<Player> players = new ArrayList<Player>(game.getPlayers());
        players.addAll(game.getBustedPlayers());
        assertEquals(1, players.size());
        assertEquals(1000, players.get(0).getInitialBalance(), 0);
        assertTrue(players.get(0).isCountCards());
        assertEquals("Omega 2", players.get(0).getCountingStrategy().toString());
        assertEquals("Very Risky", players.get(0).getBettingStrategy().toString());
        assertTrue(game.getRounds().size() > 10);

        // An empty bankroll field stops the run with a toast instead of starting the results
        // screen.
        setText(screen, R.id.bankroll, "");
        click(screen, R.id.simulationButton);
        assertEquals(screen.getString(R.string.emptyTextField), toast());
    }

    @Test
    public void longSimulationRunsBehindACancelableProgressDialogThenVibrates() throws Exception {
        SimpleSimulationActivity screen = longRun();
        // This is the dialog shown by the pending click in longRun; its maximum of 20 matches the
        // shoe count chosen there.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(progress).isCancelable());
        assertEquals(20, progress.getMax());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        Game game = game(startedLater(screen));
        // The game counts more rounds than it stores, so a long run keeps only part of its round
        // records.
        assertTrue(game.getNumberOfRounds() > game.getRounds().size());
        // Finishing the run vibrates for 500 ms and clears the keep-screen-on flag that was set
        // while it ran.
        assertEquals(500, shadowOf(vibrator()).getMilliseconds());
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        screen = longRun();
        // While a run is in progress the button is disabled; cancelling the dialog and idling
        // re-enables it.
        assertFalse(screen.findViewById(R.id.simulationButton).isEnabled());
        ((ProgressDialog) ShadowDialog.getLatestDialog()).cancel();
        idle();
        assertTrue(screen.findViewById(R.id.simulationButton).isEnabled());
    }

    @Test
    public void preferencesSwitchedOffAreReadAsOffByTheSimulationScreens() throws Exception {
        PreferencesActivity preferences = start(PreferencesActivity.class);
        ListView list = (ListView) preferences.findViewById(android.R.id.list);
        // Clicks the first three preference rows, idling after each so every click is handled
        // before the next.
        for (int i = 0; i < 3; i++) {
            list.performItemClick(list.getChildAt(i), i, i);
            idle();
        }
        SimpleSimulationActivity screen = longRun();
        // With these rows switched off, the run neither vibrates nor sets the window flag, but it
        // holds a wake lock until the results are started.
        assertFalse(screen.getDefaultSharedPreferences().getBoolean("vibrate", true));
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        startedLater(screen);
        assertEquals(0, shadowOf(vibrator()).getMilliseconds());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void advancedSimulationRunsTheChosenProfileAndOpensItsEditor() {
        // Built through a controller rather than start, so the test can later pause and stop the
        // activity.
        ActivityController<AdvancedSimulationActivity> controller = Robolectric.buildActivity(AdvancedSimulationActivity.class).setup();
        AdvancedSimulationActivity screen = controller.get();
        idle();
        select(screen, R.id.playersSettingsSpinner, 0);
        select(screen, R.id.gamesSpinner, 0);
        click(screen, R.id.simulationButton);
        Game game = game(started(screen));
        // Profile entry 0 seats four players and is stored under its name as the selected advanced
        // settings.
        assertEquals(4, game.getPlayers().size() + game.getBustedPlayers().size());
        assertEquals("Very Risky", game.getPlayers().get(0).getBettingStrategy().toString());
        assertEquals("Comparison Very Risky", prefs().getSelectedAdvancedSettings());

        clickText(screen, screen.getString(R.string.edit));
        assertEquals(SimulationProfileActivity.class.getName(), started(screen).getComponent().getClassName());

        // Leaving the screen stops a long run, and the screen may sleep again.
        select(screen, R.id.gamesSpinner, 10);
        // Game entry 10 is long enough to set the keep-screen-on flag, and the direct click leaves
        // that run pending until the activity is paused and stopped.
        screen.findViewById(R.id.simulationButton).performClick();
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        controller.pause().stop();
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void resultsListPlayersThenBustedOnesAndRepeatPlaysFromTheStart() {
        List<Player> players = new ArrayList<Player>();
        // Rich starts with 25000 at a bet of 5. Broke starts with 4, below his bet, so he stakes
        // what he has and ends among the busted players.
        players.add(new Player(0, 25000, 5, "Rich", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO,
                Constants.STANDARD_BETTING_STRATEGY, false));
        players.add(new Player(1, 4, 5, "Broke", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO,
                Constants.STANDARD_BETTING_STRATEGY, false));
        Game game = new Game(new USStandardCasinoSettings(), 6, players);
        game.playGame();
        prefs().setIntNumberOfShoes(1);
        SimulationResultActivity results = start(SimulationResultActivity.class, new Intent().putExtra("game", game));

        Player rich = game.getPlayers().get(0);
        String names = texts(results.findViewById(R.id.resultsLeftNames));
        // Names list seated players first, then busted ones, each followed by ": " and a newline.
        assertEquals("Rich: \nBroke: \n", names);
        TextView balance = (TextView) ((LinearLayout) results.findViewById(R.id.resultsLeftBalance)).getChildAt(0);
        assertEquals(rich.getBalance() + "", balance.getText().toString());
        // Green only when the balance is above the starting 25000; an unchanged 25000 or a loss
        // shows yellow.
        assertEquals(rich.getBalance() > 25000 ? Color.GREEN : Color.YELLOW, balance.getCurrentTextColor());
        // The right column describes the first player: rounds played, playing strategy, counting
        // system and bet.
        assertEquals("Rounds: " + game.getNumberOfRounds() + "\nStrategy: Basic\nCounting system: not counting\nBet: 5\n",
                texts(results.findViewById(R.id.resultsRight)));
        ListView details = (ListView) results.findViewById(R.id.detailsLV);
        // One detail row per player; row 1 is Broke, who left after round 1.
        assertEquals(2, details.getAdapter().getCount());
        assertTrue(texts(details.getAdapter().getView(1, null, details)).contains("Last round played: 1"));

        // Repeat closes the results and plays a new game with the same players, rebuilt from their
        // starting balances: Broke starts again with 4.
        click(results, R.id.repeat);
        assertTrue(results.isFinishing());
        Game again = game(started(results));
        assertEquals(2, again.getPlayers().size() + again.getBustedPlayers().size());
        assertEquals(4, again.getBustedPlayers().get(0).getInitialBalance(), 0);
        assertTrue(again.getRounds().size() > 0);
    }

    @Test
    public void viewOpensTheRoundViewerUpToTenShoesElseExplains() {
        SimpleSimulationActivity screen = start(SimpleSimulationActivity.class);
        click(screen, R.id.simulationButton);
        Intent intent = started(screen);
        // The same intent opens the results twice, so only the stored shoe count differs between
        // the two checks.
        SimulationResultActivity results = start(SimulationResultActivity.class, intent);
        click(results, R.id.showSimulation);
        assertEquals(SimulationActivity.class.getName(), started(results).getComponent().getClassName());

        prefs().setIntNumberOfShoes(20);
        results = start(SimulationResultActivity.class, intent);
        click(results, R.id.showSimulation);
        // With 20 shoes stored, no viewer starts and a dialog shows the limit message instead.
        assertEquals(null, shadowOf(results).getNextStartedActivity());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(results.getString(R.string.onlyPossibleUpTo5Games)));
    }

    @Test
    public void roundViewerShowsAPagePerRoundWithTheDealerAndEachHand() {
        SimpleSimulationActivity screen = start(SimpleSimulationActivity.class);
        select(screen, R.id.gamesSpinner, 0);
        click(screen, R.id.simulationButton);
        Intent intent = started(screen);
        Game game = game(intent);
        // A controller is kept so the viewer can be recreated at the end of the test.
        ActivityController<SimulationActivity> controller = Robolectric.buildActivity(SimulationActivity.class, intent).setup();
        SimulationActivity viewer = controller.get();
        idle();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        // The pager has one page per stored round.
        assertEquals(game.getRounds().size(), pager.getAdapter().getCount());

        Round round = game.getRounds().get(0);
        String page = texts(pager.getChildAt(0));
        // Each page opens with the round number, the cards left, the count, and the dealer's
        // total.
        assertTrue(page.startsWith(String.format("Round 1, cards left %d, count %d\nDealer, %d\n",
                round.getNumberOfCardsLeftInDeck(), round.getTotalCardsCount(),
                com.google.samuelhajnik.blackjacksimulator.cards.Card.getCardsValue(round.getDealerCards()))));
        for (PlayerRoundInfo pri : round.getPlayerRoundInfos()) {
            // Each player line reads name, ": ", balance; each hand line reads " result value"
            // followed by its bet line.
            assertTrue(page.contains(pri.getPlayer().getName() + ": " + pri.getBalance() + "\n"));
            for (Hand hand : pri.getHands())
                assertTrue(page.contains(" " + hand.getResult() + " " + hand.getCardsValue() + "\nBet: " + hand.getBet() + "\n"));
        }

        // Next and previous each move the pager by exactly one page.
        clickText(viewer, viewer.getString(R.string.next));
        assertEquals(1, pager.getCurrentItem());
        clickText(viewer, viewer.getString(R.string.previous));
        assertEquals(0, pager.getCurrentItem());

        // Turned, the screen rebuilds the same pages.
        controller.recreate();
        idle();
        pager = (ViewPager) controller.get().findViewById(R.id.pager);
        assertEquals(page, texts(pager.getChildAt(0)));
    }
}
