/*
 * Robolectric tests of the free edition's editor screens: casino rules, strategy choices, the
 * playing, counting and betting editors, and the simulation profile editor. Each test picks
 * spinner entries, checks what the editor shows, and where it matters runs a simple simulation to
 * see the choice reach the game, or pauses the screen and reads back the JSON it stored in shared
 * preferences.
 */
package com.google.samuelhajnik.blackjacksimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.gson.Gson;
import com.google.samuelhajnik.blackjacksimulator.casinoSettings.UserCasinoSettings;
import com.google.samuelhajnik.blackjacksimulator.enums.GameType;
import com.google.samuelhajnik.blackjacksimulator.items.Game;
import com.google.samuelhajnik.blackjacksimulator.items.UserPreferences;
import com.google.samuelhajnik.blackjacksimulator.players.Player;

import org.holoeverywhere.widget.Spinner;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class EditorsTest extends ScreenTest {

    /** The free edition: no editor saves, deletes or creates, and the notice says so. */
    private static void assertFreeEdition(Activity editor) {
        assertFalse(editor.findViewById(R.id.saveChanges).isEnabled());
        assertFalse(editor.findViewById(R.id.delete).isEnabled());
        assertFalse(editor.findViewById(R.id.createNew).isEnabled());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.buyFullVersion).getVisibility());
    }

    /**
     * Returns the adapter item behind the spinner's selection, which may be an enum, a string or a
     * settings object, so callers compare accordingly.
     */
    private static Object selected(Activity activity, int spinnerId) {
        return ((Spinner) activity.findViewById(spinnerId)).getSelectedItem();
    }

    /**
     * Runs one simple simulation and returns its Game; started() asserts right after the click, so
     * this expects the result screen to start without waiting on another thread.
     */
    private static Game simulate() {
        SimpleSimulationActivity screen = start(SimpleSimulationActivity.class);
        click(screen, R.id.simulationButton);
        return game(started(screen));
    }

    @Test
    public void casinoRulesShowTheChosenSetWhichTheSimulationsPlayBy() {
        // Built through a controller rather than start() so the test can pause the screen later
        // and make it write its preferences.
        ActivityController<CasinoRulesActivity> controller = Robolectric.buildActivity(CasinoRulesActivity.class).setup();
        CasinoRulesActivity rules = controller.get();
        assertFreeEdition(rules);
        // Position 1 is the EU standard set: no hole card, three splits, six decks, a 1000 maximum
        // bet, surrender allowed, dealer standing on soft 17 and blackjack paying 3:2.
        select(rules, R.id.casinoRulesSpinner, 1);
        assertEquals("EU standard", text(rules, R.id.nameOfSettings));
        assertEquals(GameType.NO_HOLE_GAME, selected(rules, R.id.gameTypeSpinner));
        assertEquals("3", selected(rules, R.id.splitsSpinner));
        assertEquals("6", selected(rules, R.id.decksSpinner));
        assertEquals("1000", text(rules, R.id.maxBet));
        assertTrue(((CheckBox) rules.findViewById(R.id.surrenderAllowedCheckBox)).isChecked());
        assertFalse(((CheckBox) rules.findViewById(R.id.dealerHitsOnSoft17)).isChecked());
        assertEquals("3:2", text(rules, R.id.blackjackPays1) + ":" + text(rules, R.id.blackjackPays2));
        // Pausing stores the preferences as JSON under userPrefs in MyPrefsFile; decoding it shows
        // the chosen index, 1, was saved.
        controller.pause();
        String json = rules.getSharedPreferences("MyPrefsFile", 0).getString("userPrefs", "");
        assertEquals(1, new Gson().fromJson(json, UserPreferences.class).getSelectedCasinoSettings());

        // The simple simulation's dealer carries the selected set, and selecting position 0 on a
        // fresh screen switches the next game back to a hole game.
        assertEquals("EU standard", simulate().getDealer().getCasinoSettings().toString());
        select(start(CasinoRulesActivity.class), R.id.casinoRulesSpinner, 0);
        assertEquals(GameType.HOLE_GAME, simulate().getDealer().getCasinoSettings().getGameType());

        // A set of the user's own is no more editable in the free edition.
        prefs().getCasinoSettings().add(new UserCasinoSettings("Own", GameType.HOLE_GAME, 5, 1000, true, 3, true, 3, 2, 6));
        // A new screen is started so its spinner lists the set just added to the preferences,
        // which lands at position 2.
        rules = start(CasinoRulesActivity.class);
        select(rules, R.id.casinoRulesSpinner, 2);
        assertEquals("Own", text(rules, R.id.nameOfSettings));
        assertFreeEdition(rules);
    }

    @Test
    public void strategiesKeepEachChoiceForTheSimulationsAndOpenTheEditors() {
        BlackjackStrategiesActivity strategies = start(BlackjackStrategiesActivity.class);
        // Positions 2, 1 and 3 pick Zen Count, Risky and the Comparison Conservative profile, as
        // the checks below read back.
        select(strategies, R.id.countingStrategySpinner, 2);
        select(strategies, R.id.bettingStrategySpinner, 1);
        select(strategies, R.id.playersSettingsSpinner, 3);
        // The simple simulation's first player gets the counting and betting choices; the profile
        // choice shows instead on the advanced screen.
        Player player = simulate().getPlayers().get(0);
        assertEquals("Zen Count", player.getCountingStrategy().toString());
        assertEquals("Risky", player.getBettingStrategy().toString());
        AdvancedSimulationActivity advanced = start(AdvancedSimulationActivity.class);
        assertEquals("Comparison Conservative", selected(advanced, R.id.playersSettingsSpinner).toString());

        Class<?>[] editors = { PlayingStrategyActivity.class, CountingStrategyActivity.class, BettingPlanActivity.class,
                SimulationProfileActivity.class };
        // Each Edit button is found by its text in screen order, so the i-th one must open the
        // i-th editor listed; started() consumes one intent per click.
        for (int i = 0; i < editors.length; i++) {
            clickText(strategies, strategies.getString(R.string.edit), i);
            assertEquals(editors[i].getName(), started(strategies).getComponent().getClassName());
        }
    }

    @Test
    public void playingStrategyEditorShowsTheGridAndACellTakesTheChosenOption() {
        PlayingStrategyActivity editor = start(PlayingStrategyActivity.class);
        assertFreeEdition(editor);
        assertEquals("Basic", text(editor, R.id.nameOfSettings));
        // The grid is the first child of the horizontal scroll view: one header row plus the 28
        // strategy rows, each row a label then ten dealer columns.
        ViewGroup grid = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.HScrollView)).getChildAt(0);
        assertEquals(29, grid.getChildCount());
        assertEquals("A", ((TextView) ((ViewGroup) grid.getChildAt(0)).getChildAt(10)).getText().toString());
        // Child 9 is hard 16, strategy row 8 after the header, and its child 10 is the dealer-ace
        // column, where basic strategy surrenders.
        ViewGroup hard16 = (ViewGroup) grid.getChildAt(9);
        assertEquals("16", ((TextView) hard16.getChildAt(0)).getText().toString());
        TextView cell = (TextView) hard16.getChildAt(10);
        assertEquals("R", cell.getText().toString());

        // A hard-hand cell offers four options; item 1 sets the cell to S on gray, read from the
        // cell's ColorDrawable background.
        cell.performClick();
        ListView options = dialog().getListView();
        assertEquals(4, options.getAdapter().getCount());
        options.performItemClick(null, 1, 1);
        assertEquals("S", cell.getText().toString());
        assertEquals(Color.GRAY, ((ColorDrawable) cell.getBackground()).getColor());

        // Child 28 is the A-A row; its first dealer column holds P, and pair cells offer a fifth
        // option, with item 0 turning the cell to H on red.
        TextView pairCell = (TextView) ((ViewGroup) grid.getChildAt(28)).getChildAt(1);
        assertEquals("P", pairCell.getText().toString());
        pairCell.performClick();
        assertEquals(5, dialog().getListView().getAdapter().getCount());
        dialog().getListView().performItemClick(null, 0, 0);
        assertEquals("H", pairCell.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) pairCell.getBackground()).getColor());
    }

    @Test
    public void countingAndBettingEditorsShowTheSelectedSystemAndPlan() {
        BlackjackStrategiesActivity strategies = start(BlackjackStrategiesActivity.class);
        // Counting position 1 and betting position 0 are Omega 2 and Very Risky, which each editor
        // must then open on.
        select(strategies, R.id.countingStrategySpinner, 1);
        select(strategies, R.id.bettingStrategySpinner, 0);

        CountingStrategyActivity counting = start(CountingStrategyActivity.class);
        assertFreeEdition(counting);
        assertEquals("Omega 2", text(counting, R.id.nameOfSettings));
        // The table texts alternate card and count, so 2 counts +1, 4 counts +2, 10 through K
        // count -2 and the ace 0.
        assertTrue(texts(counting.findViewById(R.id.tableWrapper)).startsWith("2\n1\n3\n1\n4\n2\n"));
        assertTrue(texts(counting.findViewById(R.id.tableWrapper)).endsWith("9\n-1\n10\n-2\nJ\n-2\nQ\n-2\nK\n-2\nA\n0\n"));

        BettingPlanActivity betting = start(BettingPlanActivity.class);
        assertFreeEdition(betting);
        assertEquals("Very Risky", text(betting, R.id.nameOfSettings));
        // Each level shows its TC label and then its bet, from 5 at TC ≤ 1 up to 500 at TC ≥ 8;
        // the escapes are the ≤ and ≥ signs.
        assertEquals("TC \u2264 1: \n5\nTC = 2: \n25\nTC = 3: \n50\nTC = 4: \n100\nTC = 5: \n150\nTC = 6: \n200\nTC = 7: \n300\nTC \u2265 8: \n500\n",
                texts(betting.findViewById(R.id.tableWrapper)));
    }

    @Test
    public void profileEditorShowsPlayersAddsAndDeletesThemUntilTheLastThenRestoresThem() {
        // The controller is kept for the pause at the end; idle() lets posted spinner work finish
        // before the screen is read.
        ActivityController<SimulationProfileActivity> controller = Robolectric.buildActivity(SimulationProfileActivity.class).setup();
        SimulationProfileActivity editor = controller.get();
        idle();
        assertFreeEdition(editor);
        assertEquals("Comparison Standard", text(editor, R.id.nameOfSettings));
        // Position 2 of the Comparison Standard profile is the Omega 2 player, whose bet field
        // shows the betting-plan text rather than an amount.
        select(editor, R.id.playerSpinner, 2);
        assertEquals("Omega 2", text(editor, R.id.name));
        assertEquals("25000.0", text(editor, R.id.bankroll));
        assertEquals(editor.getString(R.string.bettingPlanUsed), text(editor, R.id.bet));
        assertEquals("Omega 2", selected(editor, R.id.playerCountingStrategySpinner).toString());
        assertEquals("Standard", selected(editor, R.id.playerBettingStrategySpinner).toString());
        assertTrue(((CheckBox) editor.findViewById(R.id.cardsCounting)).isChecked());

        // The rename is only typed into the field; after the add switches players, Omega Two is
        // found at position 3, so the edit was kept and the newcomer went in ahead of it.
        setText(editor, R.id.name, "Omega Two");
        clickText(editor, editor.getString(R.string.addPlayer));
        // The add dialog's input is found by walking its decor view for the first EditText.
        findEditText(dialog().getWindow().getDecorView()).setText("Newcomer");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(5, ((Spinner) editor.findViewById(R.id.playerSpinner)).getCount());
        assertEquals("Newcomer", text(editor, R.id.name));
        select(editor, R.id.playerSpinner, 3);
        assertEquals("Omega Two", text(editor, R.id.name));

        // Deletes from five players down to one: each confirmation names the shown player, and
        // each yes drops the spinner count by one.
        for (int left = 5; left > 1; left--) {
            clickText(editor, editor.getString(R.string.deletePlayer));
            assertTrue(texts(dialog().getWindow().getDecorView()).contains("Delete " + text(editor, R.id.name) + "?"));
            answer(DialogInterface.BUTTON_POSITIVE);
            assertEquals(left - 1, ((Spinner) editor.findViewById(R.id.playerSpinner)).getCount());
        }
        // With one player left the delete is refused with a toast instead of a dialog.
        clickText(editor, editor.getString(R.string.deletePlayer));
        assertEquals(editor.getString(R.string.cannotDeleteLastPlayer), toast());

        // After pausing, the stored profile selection is still 2 and its player list still holds
        // four, so the adds and deletes were not kept.
        controller.pause();
        assertEquals(2, prefs().getSelectedPlayersSettings());
        assertEquals(4, prefs().getPlayersSettings().get(prefs().getSelectedPlayersSettings()).getPlayers().size());
    }

    /**
     * Depth-first search returning the first EditText in the tree, or null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
