package com.google.samuelhajnik.blackjacksimulator.players.settings;

import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Four players with the same bankroll and conservative betting constant who differ only in
 * counting constant, so the results compare counting systems.
 */
public class ComparisonConservativeBettingPlayersSettings extends PlayersSettings{
    public ComparisonConservativeBettingPlayersSettings() {
        name = "Comparison Conservative";
        List<Player> players = new ArrayList<>();
        // This is the only entry passing false last, yet it still takes a counting constant.
        players.add(new Player(0, 25000.0, 5, "Not counting", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.CONSERVATIVE_BETTING_STRATEGY, false));
        players.add(new Player(1, 25000.0, 5, "HiLo", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.CONSERVATIVE_BETTING_STRATEGY, true));
        players.add(new Player(2, 25000.0, 5,"Omega 2", Constants.BASIC_PLAYING_STRATEGY, Constants.OMEGA_2, Constants.CONSERVATIVE_BETTING_STRATEGY, true));
        players.add(new Player(3, 25000.0, 5,"Zen", Constants.BASIC_PLAYING_STRATEGY, Constants.ZEN_COUNT, Constants.CONSERVATIVE_BETTING_STRATEGY, true));
        this.players = players;
    }
}
