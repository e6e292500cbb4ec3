/*
 * A named counting system with an empty rank-to-points map that callers fill through getMap.
 */
package com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies;

import java.util.HashMap;

public class UserCountingStrategy extends CountingSystem{
    public UserCountingStrategy(String name) {
        this.name = name;
        this.map = new HashMap<>();
    }
}
