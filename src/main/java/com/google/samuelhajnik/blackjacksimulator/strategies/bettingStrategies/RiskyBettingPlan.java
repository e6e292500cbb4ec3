/*
 * Maps bet levels 1 to 8 to sizes from 5 up to 250, so level 8 bets 50 times as much as level 1.
 */
package com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies;

import java.util.HashMap;

public class RiskyBettingPlan extends BettingPlan{
    public RiskyBettingPlan() {
        this.name = "Risky";
        this.map = new HashMap<Integer, Integer>(){
            {
                put(1,5);
                put(2,15);
                put(3,30);
                put(4,50);
                put(5,100);
                put(6,150);
                put(7,200);
                put(8,250);
            }
        };
    }
}
