/*
 * Builds a fixed line-up of four players who share the default bankroll and bet, basic playing
 * strategy and the very risky betting plan. Player 0 does not count, while players 1 to 3 count
 * with Hi-Lo, Omega 2 and Zen. The constructor sets the name and players fields inherited from
 * PlayersSettings.
 */
package com.google.samuelhajnik.blackjacksimulator.players.settings;

import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Keep bankroll and bet identical here and in the sibling comparison classes, or results stop being
 * comparable across betting plans.
 */
public class ComparisonVeryRiskyBettingPlayersSettings extends PlayersSettings{
    public ComparisonVeryRiskyBettingPlayersSettings() {
        name = "Comparison Very Risky";
        List<Player> players = new ArrayList<>();
        // Positions run 0 to 3 in list order.
        players.add(new Player(0, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "Not counting", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.VERY_RISKY_BETTING_STRATEGY, false));
        // Player 1 has the same counting system as player 0, so the counting flag is the only
        // difference between them.
        players.add(new Player(1, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "HiLo", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.VERY_RISKY_BETTING_STRATEGY, true));
        players.add(new Player(2, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "Omega 2", Constants.BASIC_PLAYING_STRATEGY, Constants.OMEGA_2, Constants.VERY_RISKY_BETTING_STRATEGY, true));
        players.add(new Player(3, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "Zen", Constants.BASIC_PLAYING_STRATEGY, Constants.ZEN_COUNT, Constants.VERY_RISKY_BETTING_STRATEGY, true));
        // The assignment swaps in this new list in place of the inherited one; UserPlayersSettings
        // appends to the inherited list instead.
        this.players = players;
    }
}
