/*
 * A named plan with an empty level-to-size map that callers fill through getMap.
 */
package com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies;

import java.util.HashMap;

public class UserBettingPlan extends BettingPlan {
    public UserBettingPlan(String name) {
        this.name = name;
        this.map = new HashMap<>();
    }
}
