package com.google.samuelhajnik.blackjacksimulator.views.simulationResult;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.samuelhajnik.blackjacksimulator.views.ExtendedTextView;

/**
 * This class represents view of simulation player results.
 * @see LinearLayout
 */
public class PlayerResultView extends LinearLayout {

    /**
     * Constructor that creates this view with info about simulation results for this player.
     * A unicode arrow symbol indicates the player result.
     * @param context activity context
     * @param name player name
     * @param initialBalance initial balance
     * @param finalBalance final balance
     * @param min minimum value
     * @param max maximum value
     * @param hands hands played
     * @param wins total wins
     * @param pushes total pushes
     * @param losses total loses
     * @param surrenders total surrenders
     * @param ps first strategy info
     * @param cs second strategy info
     * @param bp third strategy info
     * @param shouldDisplayStrategies if this player had custom settings
     * @param isPlaySurrender if this player used surrender rule
     * @param isCount if this player used counting rule
     */
    public PlayerResultView(Context context, String name, double initialBalance, double finalBalance, double min, double max, int hands, int wins, int pushes, int losses, int surrenders,
                            String ps, String cs, String bp, boolean shouldDisplayStrategies, boolean isPlaySurrender, boolean isCount) {
        super(context);

        // Vertical orientation makes each addView below a new row, so the order of the calls is
        // the order shown on screen.
        setOrientation(LinearLayout.VERTICAL);

        Resources res = context.getResources();

        //profit/loss unicode symbol
        String arrow = " \u2192 ";
        // Balances compare as strict doubles, so equal balances keep the flat arrow while any
        // difference, however small, tilts it: 100.0 to 100.5 shows " ↗ ".
        if (initialBalance < finalBalance) {
            arrow = " \u2197 ";
        } else if (initialBalance > finalBalance) {
            arrow = " \u2198 ";
        }

        // The player name is added first and in bold so it heads the block.
        ExtendedTextView playerName = new ExtendedTextView(context, name);
        playerName.setTypeface(Typeface.DEFAULT_BOLD);
        addView(playerName);
        // Doubles are joined with Java's default formatting, so a 100 to 150 run reads as the
        // label followed by "100.0 ↗ 150.0".
        addView(new ExtendedTextView(context, res.getString(R.string.balance) + " " + initialBalance + arrow + finalBalance));
        addView(new ExtendedTextView(context, res.getString(R.string.minimumMaximum) + " " + min + ", " + max));
        addView(new ExtendedTextView(context, res.getString(R.string.handsWins) + " " + hands + ", " + wins));
        // The surrender count is shown only when the surrender rule was used, and its label
        // changes to match.
        if (isPlaySurrender) {
            addView(new ExtendedTextView(context, res.getString(R.string.pushesLossesSurrenders) + " " + pushes + ", " + losses + ", " + surrenders));
        } else {
            addView(new ExtendedTextView(context, res.getString(R.string.pushesLosses) + " " + pushes + ", " + losses));
        }
        // When shouldDisplayStrategies is false, no strategy row is added and isCount has no
        // effect.
        if (shouldDisplayStrategies) {
            // Both branches show the same three values in the same order; only the label resource
            // depends on isCount.
            if (isCount) {
                addView(new ExtendedTextView(context, res.getString(R.string.strategiesInfo) + " " + ps + ", " + cs + ", " + bp));
            } else {
                addView(new ExtendedTextView(context, res.getString(R.string.strategiesInfoWithBet) + " " + ps + ", " + cs + ", " + bp));
            }
        }

    }

    /**
     * Constructor that creates this view with info about simulation results for this player.
     * A unicode arrow symbol indicates the player result.
     * This constructor provides adding TextView with number of round this player was last time playing in.
     * @param context activity context
     * @param name player name
     * @param initialBalance initial balance
     * @param finalBalance final balance
     * @param min minimum value
     * @param max maximum value
     * @param hands hands played
     * @param wins total wins
     * @param pushes total pushes
     * @param losses total loses
     * @param surrenders total surrenders
     * @param ps first strategy info
     * @param cs second strategy info
     * @param bp third strategy info
     * @param lastRoundPlayed number of last round played
     * @param shouldDisplayStrategies if this player had custom settings
     * @param isPlaySurrender if this player used surrender rule
     * @param isCount if this player used counting rule
     */

    public PlayerResultView(Context context, String name, double initialBalance, double finalBalance, double min, double max, int hands, int wins, int pushes, int losses, int surrenders,
                            String ps, String cs, String bp, int lastRoundPlayed, boolean shouldDisplayStrategies, boolean isPlaySurrender, boolean isCount) {
        // Delegating first lays out every common row, so the last-round row is always appended at
        // the bottom.
        this(context, name, initialBalance, finalBalance, min, max, hands, wins, pushes, losses, surrenders, ps, cs, bp, shouldDisplayStrategies, isPlaySurrender, isCount);
        Resources res = context.getResources();
        addView(new ExtendedTextView(context, res.getString(R.string.lastRoundPlayed) + " " + lastRoundPlayed));
    }

}
