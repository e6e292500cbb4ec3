package com.google.samuelhajnik.blackjacksimulator.players;

import static com.google.samuelhajnik.blackjacksimulator.items.Constants.BLACKJACK_VALUE;

import com.google.samuelhajnik.blackjacksimulator.cards.Card;
import com.google.samuelhajnik.blackjacksimulator.enums.MoveResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cards, value and name shared by the players and the dealer.
 */
public abstract class AbstractPlayer implements Serializable {

	protected List<Card> cards = new ArrayList<Card>();
	protected int value;
	protected String name;

	public List<Card> getCards() {
		return cards;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	/**
	 * Over 21 loses, 21 with two cards is a blackjack, anything else is still in play.
	 */
	public MoveResult getMoveResult() {
		if (value > BLACKJACK_VALUE)
			return MoveResult.LOSS;
		if (value == BLACKJACK_VALUE && cards.size() == 2)
			return MoveResult.BLACKJACK;
		return MoveResult.NOT_LOSS;
	}

	@Override
	public String toString() {
		return name;
	}
}
