/*
 * Runs the house side of a round: it shuffles and draws from the shared Shoe, deals two cards to
 * each Player that is playing, and takes its own cards according to the casino's game type. In a
 * hole game both dealer cards arrive in dealCards. Otherwise only the face-up card does, and
 * receiveSecondCard must be called later for the other one. makeMove then draws until the house
 * rule is met, and takePlayersCards clears each listed player's cards, value and hands for the
 * next round.
 */
package com.google.samuelhajnik.blackjacksimulator.players;

import static com.google.samuelhajnik.blackjacksimulator.items.Constants.BLACKJACK_VALUE;
import static com.google.samuelhajnik.blackjacksimulator.items.Constants.MIN_DEALER_VALUE;

import com.google.samuelhajnik.blackjacksimulator.cards.Card;
import com.google.samuelhajnik.blackjacksimulator.cards.Shoe;
import com.google.samuelhajnik.blackjacksimulator.casinoSettings.CasinoSettings;
import com.google.samuelhajnik.blackjacksimulator.enums.GameType;
import com.google.samuelhajnik.blackjacksimulator.enums.MoveResult;

import java.util.List;

public class Dealer extends AbstractPlayer{

    private Card faceDownCard;
    private Card faceUpCard;
    private Shoe shoe;
    private CasinoSettings casinoSettings;

    public Dealer(Shoe shoe, String name, CasinoSettings casinoSettings) {
        this.shoe = shoe;
        this.name = name;
        this.casinoSettings = casinoSettings;
    }

    public void shuffle() {
        shoe.shuffle();
    }

    public void dealCards(List<Player> players) {
        for (Player p : players) {
            if (p.isPlaying()) {
                for (int i = 0; i < 2; i++) {
                    Card c = shoe.getCard();
                    p.getCards().add(c);
                    // The opening value is a plain sum of the two card values, while dealCard
                    // below recomputes the whole hand through Card.getCardsValue.
                    p.setValue(p.getValue() + c.getValue());
                }
            }
        }
        // Any game type other than HOLE_GAME gives the dealer only the face-up card at this point.
        if (casinoSettings.getGameType() == GameType.HOLE_GAME
        )
            receiveCards(shoe.getCard(), shoe.getFaceDownCard());
        else
            receiveFirstCard(shoe.getCard());

    }

    public void dealCard(Player p) {
        p.getCards().add(shoe.getCard());
        p.setValue(Card.getCardsValue(p.getCards()));
    }

    public void receiveCards(Card faceUpCard, Card faceDownCard) {
        // Clearing first drops the previous round's cards, so the dealer's hand always starts from
        // exactly these two.
        cards.clear();
        cards.add(faceUpCard);
        cards.add(faceDownCard);
        value = faceUpCard.getValue() + faceDownCard.getValue();

        this.faceUpCard = faceUpCard;
        this.faceDownCard = faceDownCard;
    }

    private void receiveFirstCard(Card firstCard) {
        cards.clear();
        cards.add(firstCard);
        value = firstCard.getValue();
        this.faceUpCard = firstCard;
    }

    public void receiveSecondCard() {
        // Dealt face down like the hole card: Game lets the counting players count it once.
        Card secondCard = shoe.getFaceDownCard();
        cards.add(secondCard);
        value += secondCard.getValue();
        this.faceDownCard = secondCard;
    }

    public Card getFaceUpCard() {
        return faceUpCard;
    }

    public Card getFaceDownCard() {
        return faceDownCard;
    }

    /**
     * Draws until value reaches MIN_DEALER_VALUE. With hit on soft 17 enabled it also keeps
     * drawing while Card.isSoft17 holds, so a soft 17 takes another card where it would otherwise
     * stand.
     */
    public MoveResult makeMove() {
        // Value is recomputed from the cards first, because the sums built while receiving cards
        // are plain additions and not Card.getCardsValue results.
        value = Card.getCardsValue(cards);
        if (casinoSettings.isDealerHitOnSoft17()) {
            while (value < MIN_DEALER_VALUE || Card.isSoft17(cards)) {
                Card c = shoe.getCard();
                cards.add(c);
                value = Card.getCardsValue(cards);
            }
        } else {
            while (value < MIN_DEALER_VALUE) {
                Card c = shoe.getCard();
                cards.add(c);
                value = Card.getCardsValue(cards);
            }
        }
        return getMoveResult();
    }

    /**
     * Resets every listed player's cards, value and hands, whether or not that player took part in
     * the round.
     */
    public void takePlayersCards(List<Player> players) {
        for (Player p : players) {
            p.cards.clear();
            p.value = 0;
            p.getHands().clear();
        }
    }

    public void setShoe(Shoe shoe) {
        this.shoe = shoe;
    }

    public CasinoSettings getCasinoSettings() {
        return casinoSettings;
    }

    /**
     * Only a two-card 21 counts, so a 21 reached by drawing returns false.
     */
    public boolean hasBlackjack() {
        return (value == BLACKJACK_VALUE && cards.size() == 2);
    }
}
