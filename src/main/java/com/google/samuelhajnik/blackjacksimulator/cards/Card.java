/*
 * Models a card as a rank and suit and offers static scoring over a list of cards: the best total,
 * whether a hand is soft, and whether it is a soft 17. Each helper finds aces by comparing a
 * card's value to ACE_BIG_VALUE, counts every ace past the first as 1, then decides only the last
 * ace.
 */
package com.google.samuelhajnik.blackjacksimulator.cards;

import static com.google.samuelhajnik.blackjacksimulator.items.Constants.ACE_BIG_VALUE;
import static com.google.samuelhajnik.blackjacksimulator.items.Constants.ACE_SMALL_VALUE;
import static com.google.samuelhajnik.blackjacksimulator.items.Constants.BLACKJACK_VALUE;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One single poker deck card. Immutable class.
 *
 */
public class Card implements Serializable {

	private Rank rank;
	private Suit suit;

	public Card(Rank rank, Suit suit) {
		this.rank = rank;
		this.suit = suit;
	}

	public int getValue() {
		return rank.getValue();
	}

	public Rank getRank() {
		return rank;
	}

	public Suit getSuit() {
		return suit;
	}

	/**
	 * Sums non-aces, adds 1 per extra ace, then counts the last ace as 11 unless that busts: A, A,
	 * 9 gives 9 + 1 + 11 = 21, while A, A, 9, 5 gives 15, and 15 + 11 exceeds 21, so the result is
	 * 16. An empty list returns 0.
	 */
	public static int getCardsValue(List<Card> cards) {
		int value = 0;
		List<Card> aces = new ArrayList<Card>();
		for (Card c : cards) {
			if (c.getValue() == ACE_BIG_VALUE) {
				aces.add(c);
			} else {
				value += c.getValue();
			}
		}
		if (aces.size() != 0) {
			if (aces.size() > 1) {
				value += aces.size() - 1;
			}
			if ((value + ACE_BIG_VALUE) > BLACKJACK_VALUE) {
				value += ACE_SMALL_VALUE;
			} else {
				value += ACE_BIG_VALUE;
			}
		}
		return value;
	}

	/**
	 * True only if an ace is present and the other cards, with extra aces as 1, sum to 6; A, 6
	 * sums 6.
	 */
	public static boolean isSoft17(List<Card> cards) {
		boolean result = false;
		int value = 0;
		int acesCount = 0;
		for (Card c : cards) {
			if (c.getValue() == ACE_BIG_VALUE) {
				acesCount++;
			} else {
				value += c.getValue();
			}
		}
		if (acesCount != 0) {
			if (acesCount > 1) {
				value += acesCount - 1;
			}
			// 6 plus the one ace as 11 makes 17.
			if (value == 6) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public String toString() {
		return "Card [rank=" + rank + ", suit=" + suit + "]";
	}

	public static boolean isSoftHand(List<Card> cards) {
		boolean result = false;
		int value = 0;
		int acesCount = 0;
		for (Card c : cards) {
			if (c.getValue() == ACE_BIG_VALUE) {
				acesCount++;
			} else {
				value += c.getValue();
			}
		}
		if (acesCount != 0) {
			// Soft means the last ace can count as 11 and keep the total at 20 or less: A, 9 gives
			// 9 and is soft, while A, 10 gives 10 and is not.
			if (value + (acesCount - 1) < 10) {
				result = true;
			}
		}
		return result;
	}
}
