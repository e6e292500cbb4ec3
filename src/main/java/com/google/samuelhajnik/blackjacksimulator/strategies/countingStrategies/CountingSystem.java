/*
 * Base for card-counting systems: a map giving a point value to each rank, plus a display name.
 * Subclasses fill in both from their constructors. toString returns the name, and hashCode and
 * equals use only the name, so systems are told apart by name and not by their point values.
 */
package com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies;

import com.google.samuelhajnik.blackjacksimulator.cards.Rank;

import java.io.Serializable;
import java.util.Map;

public class CountingSystem implements Serializable {
    /**
     * Map for counting cards, key is rank from 2 to A, value is number of points for rank.
     */
    protected Map<Rank, Integer> map;
    protected String name;

    public Map<Rank, Integer> getMap() {
        return map;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        CountingSystem other = (CountingSystem) obj;
        if (!name.equals(other.name))
            return false;
        return true;
    }

    public void setName(String name) {
        this.name = name;
    }
}
