/*
 * Maps bet levels 1 to 8 to sizes 5 and 15, then to 25 at level 3, rising by 25 at each level up
 * to 150 at level 8.
 */
package com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies;

import java.util.HashMap;

public class StandardBettingPlan extends BettingPlan{
    public StandardBettingPlan() {
        this.name = "Standard";
        this.map = new HashMap<Integer, Integer>(){
            {
                put(1,5);
                put(2,15);
                put(3,25);
                put(4,50);
                put(5,75);
                put(6,100);
                put(7,125);
                put(8,150);
            }
        };
    }
}
