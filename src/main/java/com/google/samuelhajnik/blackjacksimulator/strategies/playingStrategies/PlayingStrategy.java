package com.google.samuelhajnik.blackjacksimulator.strategies.playingStrategies;

import com.google.samuelhajnik.blackjacksimulator.enums.PlayerOption;

import java.io.Serializable;

/**
 * A decision table: 28 rows of player hands (hard 8 or less to 17+, A2 to A9, pairs 2-2 to A-A,
 * as PlayingStrategyActivity labels them) by 10 dealer up cards (2 to 10, then A).
 */
public class PlayingStrategy implements Serializable {

    protected String name;
    protected PlayerOption[][] table;

    public PlayerOption[][] getTable() {
        return table;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int hashCode() {
        return (name == null) ? 0 : name.hashCode();
    }

    /**
     * Equality uses the name alone, as for betting plans and counting systems.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        PlayingStrategy other = (PlayingStrategy) obj;
        return name.equals(other.name);
    }
}
