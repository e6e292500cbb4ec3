/*
 * Builds a playing strategy from any name and table, keeping the given array itself rather than a
 * copy.
 */
package com.google.samuelhajnik.blackjacksimulator.strategies.playingStrategies;

import com.google.samuelhajnik.blackjacksimulator.enums.PlayerOption;

public class UserPlayingStrategy extends PlayingStrategy {
    public UserPlayingStrategy(String name, PlayerOption[][] table) {
        this.name = name;
        this.table = table;
    }
}
