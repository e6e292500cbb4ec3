package com.google.samuelhajnik.blackjacksimulator.players.settings;

import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Every player shares 25000.0 and 5, so differences in results come only from the counting
 * constant or the final flag.
 */
public class ComparisonStandardPlayersSettings extends PlayersSettings{
    public ComparisonStandardPlayersSettings() {
        name = "Comparison Standard";
        List<Player> players = new ArrayList<>();
        // It keeps HI_LO despite its name, matching player 1 apart from the flag.
        players.add(new Player(0, 25000.0, 5, "Not counting", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.STANDARD_BETTING_STRATEGY, false));
        players.add(new Player(1, 25000.0, 5, "HiLo", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO, Constants.STANDARD_BETTING_STRATEGY, true));
        players.add(new Player(2, 25000.0, 5,"Omega 2", Constants.BASIC_PLAYING_STRATEGY, Constants.OMEGA_2, Constants.STANDARD_BETTING_STRATEGY, true));
        players.add(new Player(3, 25000.0, 5,"Zen", Constants.BASIC_PLAYING_STRATEGY, Constants.ZEN_COUNT, Constants.STANDARD_BETTING_STRATEGY, true));
        this.players = players;
    }
}
