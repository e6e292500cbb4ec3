/*
 * Maps bet levels 1 to 8 to sizes from 5 up to 500, so the top level bets 100 times as much as
 * level 1, the widest spread among these plans.
 */
package com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies;

import java.util.HashMap;

public class VeryRiskyBettingPlan extends BettingPlan{
    public VeryRiskyBettingPlan() {
        this.name = "Very Risky";
        this.map = new HashMap<Integer, Integer>(){
            {
                put(1,5);
                put(2,25);
                put(3,50);
                put(4,100);
                put(5,150);
                put(6,200);
                put(7,300);
                put(8,500);
            }
        };
    }
}
