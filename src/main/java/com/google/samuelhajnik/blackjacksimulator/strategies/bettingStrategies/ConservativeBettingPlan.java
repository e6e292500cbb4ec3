package com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies;

import java.util.HashMap;

/**
 * Bets run from 5 to 50 over levels 1 to 8, a 10x spread, between the Very Conservative and
 * Standard plans.
 */
public class ConservativeBettingPlan extends BettingPlan{
    public ConservativeBettingPlan() {
        this.name = "Conservative";
        this.map = new HashMap<Integer, Integer>(){
            {
                put(1,5);
                put(2,10);
                put(3,15);
                put(4,20);
                put(5,25);
                put(6,30);
                put(7,40);
                put(8,50);
            }
        };
    }
}
