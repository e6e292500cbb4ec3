package com.google.samuelhajnik.blackjacksimulator.cards;

/**
 * The thirteen ranks in the order of Constants.RANKS. Face cards count 10 and the ace 11; Card
 * finds aces by that value.
 */
public enum Rank {
	DEUCE(2), THREE(3), FOUR(4), FIVE(5), SIX(6), SEVEN(7), EIGHT(8), NINE(9), TEN(10), JACK(10), QUEEN(10), KING(10), ACE(11);

	private final int value;

	Rank(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
