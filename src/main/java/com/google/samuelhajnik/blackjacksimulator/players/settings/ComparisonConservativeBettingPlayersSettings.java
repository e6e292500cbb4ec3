package com.google.samuelhajnik.blackjacksimulator.players.settings;

import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Four players with the same bankroll and the conservative betting plan who differ only in
 * counting system, so the results compare counting systems.
 */
public class ComparisonConservativeBettingPlayersSettings extends PlayersSettings{
    public ComparisonConservativeBettingPlayersSettings() {
        name = "Comparison Conservative";
        List<Player> players = new ArrayList<>();
        // The only player who does not count cards, yet it still gets a counting system.
        players.add(new Player(0, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "Not counting", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.CONSERVATIVE_BETTING_STRATEGY, false));
        players.add(new Player(1, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "HiLo", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.CONSERVATIVE_BETTING_STRATEGY, true));
        players.add(new Player(2, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "Omega 2", Constants.BASIC_PLAYING_STRATEGY, Constants.OMEGA_2, Constants.CONSERVATIVE_BETTING_STRATEGY, true));
        players.add(new Player(3, Constants.DEFAULT_PLAYERS_BALANCE, Constants.DEFAULT_PLAYERS_BET, "Zen", Constants.BASIC_PLAYING_STRATEGY, Constants.ZEN_COUNT, Constants.CONSERVATIVE_BETTING_STRATEGY, true));
        this.players = players;
    }
}
