/*
 * Scores ranks from +2 for 4, 5 and 6 down to -2 for tens and faces, with aces at 0. The 13 values
 * sum to zero: 1+1+2+2+2+1 = 9 from 2 to 7, against -1 for 9 and -8 for tens and faces.
 */
package com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies;

import com.google.samuelhajnik.blackjacksimulator.cards.Rank;

import java.util.HashMap;

public class Omega2 extends CountingSystem{
    public Omega2() {
        this.name = "Omega 2";
        this.map = new HashMap<Rank, Integer>(){
            {
                put(Rank.DEUCE,1);
                put(Rank.THREE,1);
                put(Rank.FOUR,2);
                put(Rank.FIVE,2);
                put(Rank.SIX,2);
                put(Rank.SEVEN,1);
                put(Rank.EIGHT,0);
                put(Rank.NINE,-1);
                put(Rank.TEN,-2);
                put(Rank.JACK,-2);
                put(Rank.QUEEN,-2);
                put(Rank.KING,-2);
                put(Rank.ACE,0);
            }
        };
    }
}
