package com.google.samuelhajnik.blackjacksimulator.cards;

import java.util.ArrayList;
import java.util.List;

/**
 * One standard deck: every rank of every suit, 52 cards.
 */
public class Deck {

	private List<Card> cards = new ArrayList<Card>();

	public Deck() {
		for (Suit suit : Suit.values()) {
			for (Rank rank : Rank.values()) {
				cards.add(new Card(rank, suit));
			}
		}
	}

	public List<Card> getCards() {
		return cards;
	}
}
