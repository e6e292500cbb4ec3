package com.google.samuelhajnik.blackjacksimulator.players.settings;

import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Players 1 to 3 count cards and differ only in counting system. Player 0 is the only one who
 * does not count.
 */
public class ComparisonVeryConservativeBettingPlayersSettings extends PlayersSettings{
    public ComparisonVeryConservativeBettingPlayersSettings() {
        name = "Comparison Very Conservative";
        List<Player> players = new ArrayList<>();
        // It uses the same counting system as player 1, so counting is the only difference
        // between them.
        players.add(new Player(0, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "Not counting", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.VERY_CONSERVATIVE_BETTING_STRATEGY, false));
        players.add(new Player(1, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "HiLo", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.VERY_CONSERVATIVE_BETTING_STRATEGY, true));
        players.add(new Player(2, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "Omega 2", Constants.BASIC_PLAYING_STRATEGY, Constants.OMEGA_2, Constants.VERY_CONSERVATIVE_BETTING_STRATEGY, true));
        players.add(new Player(3, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "Zen", Constants.BASIC_PLAYING_STRATEGY, Constants.ZEN_COUNT, Constants.VERY_CONSERVATIVE_BETTING_STRATEGY, true));
        this.players = players;
    }
}
