/*
 * Holds one table's rules as protected fields that subclass constructors fill, with getters and
 * setters for editing. The blackjack payout is kept both as a ratio, blackjackPays1 to
 * blackjackPays2, and as a derived multiplier that includes the stake; toString returns only the
 * name.
 */
package com.google.samuelhajnik.blackjacksimulator.casinoSettings;

import com.google.samuelhajnik.blackjacksimulator.enums.GameType;

import java.io.Serializable;

public class CasinoSettings implements Serializable {

	protected String name;
	protected GameType gameType;
	protected int minBet;
	protected int maxBet;
	protected boolean surrenderAllowed;
	protected int numberOfSplits;
	protected boolean dealerHitsOnSoft17;
	/**
	 * Total return per unit bet on a blackjack, stake included; 3 to 2 gives 2.5.
	 */
	protected double blackjackPays;
	protected int blackjackPays1;
	protected int blackjackPays2;
	protected int numberOfDecks;

	@Override
	public String toString() {
		return name;
	}

	public GameType getGameType() {
		return gameType;
	}

	public int getMinBet() {
		return minBet;
	}

	public int getMaxBet() {
		return maxBet;
	}

	public boolean isSurrenderAllowed() {
		return surrenderAllowed;
	}

	public int getNumberOfSplits() {
		return numberOfSplits;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public void setMinBet(int minBet) {
		this.minBet = minBet;
	}

	public void setMaxBet(int maxBet) {
		this.maxBet = maxBet;
	}

	public void setSurrenderAllowed(boolean surrenderAllowed) {
		this.surrenderAllowed = surrenderAllowed;
	}

	public void setNumberOfSplits(int numberOfSplits) {
		this.numberOfSplits = numberOfSplits;
	}

	public boolean isDealerHitOnSoft17() {
		return dealerHitsOnSoft17;
	}

	public void setDealerHitOnSoft17(boolean dealerHitOnSoft17) {
		this.dealerHitsOnSoft17 = dealerHitOnSoft17;
	}

	public double getBlackjackPays() {
		return blackjackPays;
	}

	/**
	 * Recomputes the multiplier from the current ratio, so both ratio parts must be set first; 6
	 * to 5 gives 1 + 1.2 = 2.2, rounded to one decimal by scaling by 10 before Math.round.
	 */
	public void setBlackjackPays() {
		this.blackjackPays = Math.round((1d + ((double) blackjackPays1 / blackjackPays2)) * 10d) / 10d;
	}

	public int getBlackjackPays1() {
		return blackjackPays1;
	}

	public int getBlackjackPays2() {
		return blackjackPays2;
	}

	public void setBlackjackPays1(int blackjackPays1) {
		this.blackjackPays1 = blackjackPays1;
	}

	public void setBlackjackPays2(int blackjackPays2) {
		this.blackjackPays2 = blackjackPays2;
	}

	public int getNumberOfDecks() {
		return numberOfDecks;
	}

	public void setNumberOfDecks(int numberOfDecks) {
		this.numberOfDecks = numberOfDecks;
	}
}
