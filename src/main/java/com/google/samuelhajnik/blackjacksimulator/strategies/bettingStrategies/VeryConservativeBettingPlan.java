/*
 * Maps bet levels 1 to 8 to sizes from 5 to 25, rising by 5 at each even level, so levels 2 and 3
 * both bet 10.
 */
package com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies;

import java.util.HashMap;

public class VeryConservativeBettingPlan extends BettingPlan{
    public VeryConservativeBettingPlan() {
        this.name = "Very Conservative";
        this.map = new HashMap<Integer, Integer>(){
            {
                put(1,5);
                put(2,10);
                put(3,10);
                put(4,15);
                put(5,15);
                put(6,20);
                put(7,20);
                put(8,25);
            }
        };
    }
}
