package com.google.samuelhajnik.blackjacksimulator.cards;

/**
 * Enumeration of standard four poker suit
 * 
 */
public enum Suit {
	/**
	 * Suit never affects value; Card.getValue reads only the rank.
	 */
	CLUBS, DIAMONDS, HEARTS, SPADES
}
