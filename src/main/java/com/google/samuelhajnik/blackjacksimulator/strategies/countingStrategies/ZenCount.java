/*
 * Matches Omega 2 except that 9 scores 0 and aces score -1. The 13 values still sum to zero: +9
 * from 2 to 7, against -8 for tens and faces and -1 for aces.
 */
package com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies;

import com.google.samuelhajnik.blackjacksimulator.cards.Rank;

import java.util.HashMap;

public class ZenCount extends CountingSystem{
    public ZenCount() {
        this.name = "Zen Count";
        this.map = new HashMap<Rank, Integer>(){
            {
                put(Rank.DEUCE,1);
                put(Rank.THREE,1);
                put(Rank.FOUR,2);
                put(Rank.FIVE,2);
                put(Rank.SIX,2);
                put(Rank.SEVEN,1);
                put(Rank.EIGHT,0);
                put(Rank.NINE,0);
                put(Rank.TEN,-2);
                put(Rank.JACK,-2);
                put(Rank.QUEEN,-2);
                put(Rank.KING,-2);
                put(Rank.ACE,-1);
            }
        };
    }
}
