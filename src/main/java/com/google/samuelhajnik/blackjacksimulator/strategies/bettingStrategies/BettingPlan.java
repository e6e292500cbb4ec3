/*
 * Base for betting plans: a map from bet level to bet size, plus a display name. Subclasses fill
 * in both from their constructors. toString returns the name, and hashCode and equals compare only
 * the name, so two plans with the same name but different maps count as equal.
 */
package com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies;

import java.io.Serializable;
import java.util.Map;

public class BettingPlan implements Serializable {
    /**
     * Map for betting, key is bet level, value is bet size for that level.
     */
    protected Map<Integer, Integer> map;
    protected String name;

    public Map<Integer, Integer> getMap() {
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
        BettingPlan other = (BettingPlan) obj;
        if (!name.equals(other.name))
            return false;
        return true;
    }

    public void setName(String name) {
        this.name = name;
    }
}
