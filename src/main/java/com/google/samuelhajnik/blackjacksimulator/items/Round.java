/*
 * Collects one round's results: Game adds one PlayerRoundInfo per seated player, fills
 * bustedPlayers through its getter, and sets the dealer cards, cards left and count at the end of
 * the round.
 */
package com.google.samuelhajnik.blackjacksimulator.items;

import com.google.samuelhajnik.blackjacksimulator.cards.Card;
import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class holding information about everything that happened in a single round.
 */

public class Round implements Serializable {

    private List<PlayerRoundInfo> playerRounds = new ArrayList<>();
    private List<Player> bustedPlayers = new ArrayList<>();
    private List<Card> dealerCards = new ArrayList<>();
    private int numberOfCardsLeftInDeck, totalCardsCount;

    public void add(PlayerRoundInfo playerRoundInfo) {
        playerRounds.add(playerRoundInfo);
    }

    /**
     * Appends rather than replaces, so a second call keeps both lists; copying into its own list
     * means later changes to the dealer's list leave this one intact.
     */
    public void setDealerCards(List<Card> dealerCards) {
        this.dealerCards.addAll(dealerCards);
    }


    public List<PlayerRoundInfo> getPlayerRoundInfos() {
        return playerRounds;
    }


    public List<Card> getDealerCards() {
        return dealerCards;
    }

    public int getNumberOfCardsLeftInDeck() {
        return numberOfCardsLeftInDeck;
    }

    public void setNumberOfCardsLeftInDeck(int numberOfCardsLeftInDeck) {
        this.numberOfCardsLeftInDeck = numberOfCardsLeftInDeck;
    }

    public int getTotalCardsCount() {
        return totalCardsCount;
    }

    public void setTotalCardsCount(int totalCardsCount) {
        this.totalCardsCount = totalCardsCount;
    }

    /**
     * Returns the live list; there is no setter, so callers fill it in place.
     */
    public List<Player> getBustedPlayers() {
        return bustedPlayers;
    }
}
