/*
 * Preset rules for a no hole card game: six decks, bets from 5 to 1000, three splits, surrender
 * allowed, dealer stands on soft 17, blackjack pays 3 to 2.
 */
package com.google.samuelhajnik.blackjacksimulator.casinoSettings;

import com.google.samuelhajnik.blackjacksimulator.enums.GameType;

public class EUStandardCasinoSettings extends CasinoSettings {

	public EUStandardCasinoSettings() {
		name = "EU standard";
		gameType = GameType.NO_HOLE_GAME;
		minBet = 5;
		maxBet = 1000;
		numberOfSplits = 3;
		surrenderAllowed = true;
		dealerHitsOnSoft17 = false;
		// Matches what setBlackjackPays computes from 3 and 2.
		blackjackPays = 2.5;
		blackjackPays1 = 3;
		blackjackPays2 = 2;
		numberOfDecks = 6;
	}

}
