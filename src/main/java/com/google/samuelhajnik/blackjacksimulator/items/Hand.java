package com.google.samuelhajnik.blackjacksimulator.items;

import com.google.samuelhajnik.blackjacksimulator.cards.Card;
import com.google.samuelhajnik.blackjacksimulator.enums.MoveResult;
import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One finished hand of a round. It keeps its own copy of the cards, because the player's list is
 * reused for the next hand and cleared after the round.
 */
public class Hand implements Serializable {

	private List<Card> cards = new ArrayList<Card>();
	private int bet;
	private MoveResult result;
	private Player player;

	public Hand(List<Card> cards, int bet, MoveResult result, Player player) {
		this.cards.addAll(cards);
		this.bet = bet;
		this.result = result;
		this.player = player;
	}

	public List<Card> getCards() {
		return cards;
	}

	public int getBet() {
		return bet;
	}

	public MoveResult getResult() {
		return result;
	}

	public void setResult(MoveResult result) {
		this.result = result;
	}

	public Player getPlayer() {
		return player;
	}

	public int getCardsValue() {
		return Card.getCardsValue(cards);
	}
}
