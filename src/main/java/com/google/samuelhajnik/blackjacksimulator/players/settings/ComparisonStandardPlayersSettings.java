package com.google.samuelhajnik.blackjacksimulator.players.settings;

import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Every player shares the default bankroll and bet, so differences in results come only from the
 * counting system or from not counting.
 */
public class ComparisonStandardPlayersSettings extends PlayersSettings{
    public ComparisonStandardPlayersSettings() {
        name = "Comparison Standard";
        List<Player> players = new ArrayList<>();
        // It keeps HI_LO although it does not count, matching player 1 apart from counting.
        players.add(new Player(0, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "Not counting", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.STANDARD_BETTING_STRATEGY, false));
        players.add(new Player(1, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "HiLo", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.STANDARD_BETTING_STRATEGY, true));
        players.add(new Player(2, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "Omega 2", Constants.BASIC_PLAYING_STRATEGY, Constants.OMEGA_2, Constants.STANDARD_BETTING_STRATEGY, true));
        players.add(new Player(3, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "Zen", Constants.BASIC_PLAYING_STRATEGY, Constants.ZEN_COUNT, Constants.STANDARD_BETTING_STRATEGY, true));
        this.players = players;
    }
}
