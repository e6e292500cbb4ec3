/*
 * Scores ranks 2 to 6 as +1, 7 to 9 as 0, and tens, faces and aces as -1. The 13 values sum to
 * zero, with five ranks at plus one and five at minus one.
 */
package com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies;

import com.google.samuelhajnik.blackjacksimulator.cards.Rank;

import java.util.HashMap;

public class HiLo extends CountingSystem{
    public HiLo() {
        this.name = "Hi-Lo";
        this.map = new HashMap<Rank, Integer>(){
            {
                put(Rank.DEUCE,1);
                put(Rank.THREE,1);
                put(Rank.FOUR,1);
                put(Rank.FIVE,1);
                put(Rank.SIX,1);
                put(Rank.SEVEN,0);
                put(Rank.EIGHT,0);
                put(Rank.NINE,0);
                put(Rank.TEN,-1);
                put(Rank.JACK,-1);
                put(Rank.QUEEN,-1);
                put(Rank.KING,-1);
                put(Rank.ACE,-1);
            }
        };
    }
}
