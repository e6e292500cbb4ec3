/*
 * Fills a playing-strategy table with fixed basic-strategy moves and names it Basic, the name
 * PlayingStrategy uses for equality and hashing.
 */
package com.google.samuelhajnik.blackjacksimulator.strategies.playingStrategies;

import static com.google.samuelhajnik.blackjacksimulator.enums.PlayerOption.DOUBLE_DOWN;
import static com.google.samuelhajnik.blackjacksimulator.enums.PlayerOption.HIT;
import static com.google.samuelhajnik.blackjacksimulator.enums.PlayerOption.SPLIT;
import static com.google.samuelhajnik.blackjacksimulator.enums.PlayerOption.STAND;
import static com.google.samuelhajnik.blackjacksimulator.enums.PlayerOption.SURRENDER;

import com.google.samuelhajnik.blackjacksimulator.enums.PlayerOption;

/**
 * Multi-deck basic strategy, dealer standing on soft 17, late surrender. Rows: hard 8 or less to
 * 17+, soft A2 to A9, pairs 2-2 to A-A; columns: dealer 2 to 10, then A.
 */
public class BasicStrategy extends PlayingStrategy {

    /**
     * One-letter aliases keep each row to ten short entries, so a row reads straight across the
     * dealer's cards 2 through A.
     */
    private static final PlayerOption H = HIT, S = STAND, D = DOUBLE_DOWN, P = SPLIT, R = SURRENDER;

    public BasicStrategy() {
        this.name = "Basic";
        // Row index follows the class comment: 0 is hard 8 or less, 8 is hard 16, 9 is 17 or more,
        // 10 to 17 are A2 to A9, and 18 to 27 are the pairs. For hard 16, row 8, the columns give
        // stand against 2 to 6, hit against 7 and 8, and surrender against 9, 10 and A. Row 21,
        // the 5-5 pair, doubles like hard 10 instead of splitting.
        this.table = new PlayerOption[][] {
                { H, H, H, H, H, H, H, H, H, H },
                { H, D, D, D, D, H, H, H, H, H },
                { D, D, D, D, D, D, D, D, H, H },
                { D, D, D, D, D, D, D, D, D, H },
                { H, H, S, S, S, H, H, H, H, H },
                { S, S, S, S, S, H, H, H, H, H },
                { S, S, S, S, S, H, H, H, H, H },
                { S, S, S, S, S, H, H, H, R, H },
                { S, S, S, S, S, H, H, R, R, R },
                { S, S, S, S, S, S, S, S, S, S },
                { H, H, H, D, D, H, H, H, H, H },
                { H, H, H, D, D, H, H, H, H, H },
                { H, H, D, D, D, H, H, H, H, H },
                { H, H, D, D, D, H, H, H, H, H },
                { H, D, D, D, D, H, H, H, H, H },
                { S, D, D, D, D, S, S, H, H, H },
                { S, S, S, S, S, S, S, S, S, S },
                { S, S, S, S, S, S, S, S, S, S },
                { P, P, P, P, P, P, H, H, H, H },
                { P, P, P, P, P, P, H, H, H, H },
                { H, H, H, P, P, H, H, H, H, H },
                { D, D, D, D, D, D, D, D, H, H },
                { P, P, P, P, P, H, H, H, H, H },
                { P, P, P, P, P, P, H, H, H, H },
                { P, P, P, P, P, P, P, P, P, P },
                { P, P, P, P, P, S, P, P, S, S },
                { S, S, S, S, S, S, S, S, S, S },
                { P, P, P, P, P, P, P, P, P, P }
        };
    }
}
