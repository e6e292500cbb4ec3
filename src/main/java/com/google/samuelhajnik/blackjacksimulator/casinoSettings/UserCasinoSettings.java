/*
 * Builds settings from values a caller supplies and derives the payout multiplier from the given
 * ratio.
 */
package com.google.samuelhajnik.blackjacksimulator.casinoSettings;

import com.google.samuelhajnik.blackjacksimulator.enums.GameType;

public class UserCasinoSettings extends CasinoSettings {

	public UserCasinoSettings(String name, GameType gameType, int minBet, int maxBet, boolean surrenderAllowed,
			int numberOfSplits, boolean dealerHitsOnSoft17, int blackjackPays1, int blackjackPays2, int numberOfDecks) {
		this.name = name;
		this.gameType = gameType;
		this.minBet = minBet;
		this.maxBet = maxBet;
		this.surrenderAllowed = surrenderAllowed;
		this.numberOfSplits = numberOfSplits;
		this.dealerHitsOnSoft17 = dealerHitsOnSoft17;
		// Same formula as setBlackjackPays, so the multiplier matches the ratio from the start; 3
		// and 2 give 2.5. It reads the parameters, so assigning the ratio fields afterwards
		// changes nothing.
		this.blackjackPays = Math.round((1d + ((double) blackjackPays1 / blackjackPays2)) * 10d) / 10d;
		this.blackjackPays1 = blackjackPays1;
		this.blackjackPays2 = blackjackPays2;
		this.numberOfDecks = numberOfDecks;
	}

}
