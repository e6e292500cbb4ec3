/*
 * Holds the cards of several decks in one list and deals from its end, so shuffle is expected
 * before dealing. getCard tells every player how many cards are left and lets counting players
 * count the card, while getFaceDownCard skips the players; both add the card's Hi-Lo weight to a
 * running count.
 */
package com.google.samuelhajnik.blackjacksimulator.cards;

import com.google.samuelhajnik.blackjacksimulator.players.Player;
import com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies.CountingSystem;
import com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies.HiLo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Shoe implements Serializable {

	private List<Card> cards = new ArrayList<Card>();
	private CountingSystem hiLo = new HiLo();
	private int hiLoCount;
	private List<Player> players;

	public Shoe(int numberOfDecks, List<Player> players) {
		for (int i = 0; i < numberOfDecks; i++) {
			cards.addAll(new Deck().getCards());
		}
		this.players = players;
	}

	/**
	 * Each position swaps with a random index drawn from itself to the end of the shoe, so every
	 * order is equally likely.
	 */
	public void shuffle() {
		Random gen = new Random();
		int numOfCards = cards.size();
		int r;
		for (int i = 0; i < numOfCards; i++) {
			r = i + gen.nextInt(numOfCards - i);
			Collections.swap(cards, i, r);
		}
	}

	public Card getCard() {
		// Removing the last element avoids shifting the list; on an empty shoe ArrayList throws
		// IndexOutOfBoundsException.
		Card c = cards.remove(cards.size() - 1);
		for (Player p : players) {
			if (p.isCountCards()) {
				p.countCard(c);
			}
			// Set after the removal, so it counts only undealt cards.
			p.setCardsLeftInShoe(cards.size());
		}
		hiLoCount += hiLo.getMap().get(c.getRank());
		return c;
	}

	public Card getFaceDownCard() {
		Card c = cards.remove(cards.size() - 1);
		hiLoCount += hiLo.getMap().get(c.getRank());
		return c;
	}

	public List<Card> getCards() {
		return cards;
	}

	public int getHiLoCount() {
		return hiLoCount;
	}
}
