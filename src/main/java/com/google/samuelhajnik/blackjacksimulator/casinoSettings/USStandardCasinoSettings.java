/*
 * Preset that matches the EU one except that the dealer plays a hole card game; blackjack pays 3
 * to 2, stored as 2.5.
 */
package com.google.samuelhajnik.blackjacksimulator.casinoSettings;

import com.google.samuelhajnik.blackjacksimulator.enums.GameType;

public class USStandardCasinoSettings extends CasinoSettings {

	public USStandardCasinoSettings() {
		name = "U.S. standard";
		gameType = GameType.HOLE_GAME;
		minBet = 5;
		maxBet = 1000;
		numberOfSplits = 3;
		surrenderAllowed = true;
		dealerHitsOnSoft17 = false;
		blackjackPays = 2.5;
		blackjackPays1 = 3;
		blackjackPays2 = 2;
		numberOfDecks = 6;
	}

}
