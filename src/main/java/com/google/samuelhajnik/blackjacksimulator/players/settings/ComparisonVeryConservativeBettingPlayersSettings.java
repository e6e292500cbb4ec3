package com.google.samuelhajnik.blackjacksimulator.players.settings;

import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Players 1 to 3 each pass true last and differ only in counting constant. Player 0 is the lone
 * entry passing false.
 */
public class ComparisonVeryConservativeBettingPlayersSettings extends PlayersSettings{
    public ComparisonVeryConservativeBettingPlayersSettings() {
        name = "Comparison Very Conservative";
        List<Player> players = new ArrayList<>();
        // It uses the same counting constant as player 1, so the flag is the only difference
        // between them.
        players.add(new Player(0, 25000.0, 5, "Not counting", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.VERY_CONSERVATIVE_BETTING_STRATEGY, false));
        players.add(new Player(1, 25000.0, 5, "HiLo", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.VERY_CONSERVATIVE_BETTING_STRATEGY, true));
        players.add(new Player(2, 25000.0, 5,"Omega 2", Constants.BASIC_PLAYING_STRATEGY, Constants.OMEGA_2, Constants.VERY_CONSERVATIVE_BETTING_STRATEGY, true));
        players.add(new Player(3, 25000.0, 5,"Zen", Constants.BASIC_PLAYING_STRATEGY, Constants.ZEN_COUNT, Constants.VERY_CONSERVATIVE_BETTING_STRATEGY, true));
        this.players = players;
    }
}
