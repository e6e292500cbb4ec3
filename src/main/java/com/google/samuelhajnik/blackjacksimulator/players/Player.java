/*
 * Models a seated player who stakes money each round and plays hands against the dealer's face-up
 * card from a PlayingStrategy table, optionally sizing bets from a card count. A round runs
 * placeBet, which resets splits and fixes initialBet, then the dealer's deal, then play, which
 * appends each finished hand to hands with its MoveResult. The add*ToBalance methods later pay
 * out, and setBalance tracks the lowest and highest balance. cardsCount and cardsLeftInShoe feed
 * getTrueCount, which picks the BettingPlan entry. The constructor without a dealer needs
 * setDealer before a round.
 */
package com.google.samuelhajnik.blackjacksimulator.players;

import static com.google.samuelhajnik.blackjacksimulator.items.Constants.BLACKJACK_VALUE;
import static com.google.samuelhajnik.blackjacksimulator.items.Constants.CARDS_IN_DECK_DOUBLE;

import com.google.samuelhajnik.blackjacksimulator.cards.Card;
import com.google.samuelhajnik.blackjacksimulator.cards.Rank;
import com.google.samuelhajnik.blackjacksimulator.enums.MoveResult;
import com.google.samuelhajnik.blackjacksimulator.enums.PlayerBalanceState;
import com.google.samuelhajnik.blackjacksimulator.enums.PlayerOption;
import com.google.samuelhajnik.blackjacksimulator.items.Hand;
import com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies.BettingPlan;
import com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies.CountingSystem;
import com.google.samuelhajnik.blackjacksimulator.strategies.playingStrategies.PlayingStrategy;

import java.util.ArrayList;
import java.util.List;

public class Player extends AbstractPlayer implements Comparable<Player> {
    private int bet;
    private List<Hand> hands = new ArrayList<>();
    /**
     * initialBet is the stake fixed by placeBet, which play and split restore after a double
     * changes bet. splittedHands counts the splits made in the current round.
     */
    private int initialBet, splittedHands = 0;
    private int cardsCount = 0;
    /**
     * Stays 1000 until setCardsLeftInShoe is called, and getTrueCount derives the remaining deck
     * count from it.
     */
    private int cardsLeftInShoe = 1000;
    private int handsTotal = 0;
    private int wins = 0, losses = 0, pushes = 0, surrenders = 0;

    private Dealer dealer;
    private int lastRoundPlayed;
    private double minBalance, maxBalance, balance;
    private int playerPosition;
    private final double initialBalance;
    private final int defaultBet;
    private PlayingStrategy playingStrategy;
    private CountingSystem countingSystem;
    private BettingPlan bettingStrategy;

    private boolean countsCards;
    private boolean playing;

    /**
     * Copied from the dealer's CasinoSettings by the first constructor and by setDealer; the other
     * constructor leaves them at 0.
     */
    private int casinoMinBet;
    private int casinoMaxBet;

    public Player(int playerPosition, double initialBalance, int defaultBet, Dealer dealer, String name, PlayingStrategy playingStrategy,
                  CountingSystem countingStrategy, BettingPlan bettingStrategy, int lastRoundPlayed, boolean countsCards) {
        this.dealer = dealer;
        this.lastRoundPlayed = lastRoundPlayed;

        this.minBalance = initialBalance;
        this.maxBalance = initialBalance;
        this.balance = initialBalance;
        this.playerPosition = playerPosition;
        this.initialBalance = initialBalance;
        this.defaultBet = defaultBet;

        this.name = name;

        this.playingStrategy = playingStrategy;
        this.countingSystem = countingStrategy;
        this.bettingStrategy = bettingStrategy;

        this.countsCards = countsCards;

        this.casinoMinBet = dealer.getCasinoSettings().getMinBet();
        this.casinoMaxBet = dealer.getCasinoSettings().getMaxBet();
    }

    /**
     * Leaves dealer, the casino limits and lastRoundPlayed unset, so setDealer must run before
     * placeBet reads the limits or any hit draws a card.
     */
    public Player(int playerPosition, double initialBalance, int defaultBet, String name, PlayingStrategy playingStrategy,
                  CountingSystem countingStrategy, BettingPlan bettingStrategy, boolean countsCards) {

        this.playerPosition = playerPosition;

        this.initialBalance = initialBalance;
        this.minBalance = initialBalance;
        this.maxBalance = initialBalance;
        this.balance = initialBalance;
        this.defaultBet = defaultBet;

        this.name = name;

        this.playingStrategy = playingStrategy;
        this.countingSystem = countingStrategy;
        this.bettingStrategy = bettingStrategy;

        this.countsCards = countsCards;
    }

    public int getBet() {
        return bet;
    }

    public List<Hand> getHands() {
        return hands;
    }

    private void hit() {
        dealer.dealCard(this);
    }

    /**
     * A 21 reached here is recorded as NOT_LOSS instead of going to play, which would record any
     * 21 as BLACKJACK.
     */
    private void hitAndPlay(Card dealersFaceUpCard) {
        hit();
        if (value != BLACKJACK_VALUE)
            play(dealersFaceUpCard);
        else
            hands.add(new Hand(cards, bet, MoveResult.NOT_LOSS, this));
    }

    private void surrender() {
        hands.add(new Hand(cards, bet, MoveResult.SURRENDER, this));
    }

    /**
     * Charges the current bet again and doubles it before the single draw. For example, a bet of
     * 10 takes another 10 from the balance and the hand is recorded at 20.
     */
    private void doubleDown() {
        setBalance(balance - bet);
        bet += bet;
        hit();
        hands.add(new Hand(cards, bet, getMoveResult(), this));
    }

    private void split(Card dealersFaceUpCard) {
        splittedHands++;
        // With getNumberOfSplits() at 1, the first split makes splittedHands 1 and proceeds, since
        // 0 >= 1 is false. A resplit makes it 2 and stops, since 1 >= 1. At the limit a total of
        // 10 or less is hit and played on, and a higher total is recorded as it stands.
        if (splittedHands - 1 >= dealer.getCasinoSettings().getNumberOfSplits()) {
            if (value <= 10) {
                hitAndPlay(dealersFaceUpCard);
            }
            else
                hands.add(new Hand(cards, bet, MoveResult.NOT_LOSS, this));
        } else {
            // The second hand costs another initialBet, not the current bet.
            setBalance(balance - initialBet);


            // The second card is set aside for the second hand. Value is taken from it, which
            // equals the remaining card's value when the two are equal, as the pair rows of
            // getFirstIndexOfStrategy require.
            Card splittingCard = cards.remove(1);
            int tempValue = splittingCard.getValue();
            value = tempValue;

            // Split aces get exactly one card each and are recorded as NOT_LOSS without further
            // play.
            if (splittingCard.getRank() == Rank.ACE) {
                hit();
                hands.add(new Hand(cards, bet, MoveResult.NOT_LOSS, this));
            } else
                hitAndPlay(dealersFaceUpCard);


            // The second hand is rebuilt from the set-aside card, and bet goes back to initialBet
            // in case the first hand doubled.
            cards.clear();
            value = tempValue;
            bet = initialBet;
            cards.add(splittingCard);

            if (splittingCard.getRank() == Rank.ACE) {
                hit();
                hands.add(new Hand(cards, bet, MoveResult.NOT_LOSS, this));
            } else
                hitAndPlay(dealersFaceUpCard);

        }
    }

    public PlayerBalanceState placeBet() {
        // A new round starts here, so the split counter restarts.
        splittedHands = 0;
        bet = defaultBet;
        // Below the casino minimum the player sits out the round: playing becomes false, but the
        // state stays NOT_BUSTED.
        if (bet < casinoMinBet) {
            playing = false;
            return PlayerBalanceState.NOT_BUSTED;
        } else if (bet > casinoMaxBet) {
            bet = casinoMaxBet;
        }
        playing = true;
        // Affordability is judged on the default bet, capped at the maximum. A counting player's
        // bet is then recomputed and checked again.
        if (balance - bet >= 0) {
            if (!isCountCards()) {
                if(bet > casinoMaxBet)
                    bet = casinoMaxBet;
                setBalance(balance - bet);
            } else {
                // The true count picks the BettingPlan entry, clamped to keys 1 through 8: a true
                // count of 0 uses key 1, and 11 uses key 8.
                if (getTrueCount() < 1)
                    bet = bettingStrategy.getMap().get(1);
                else if (getTrueCount() > 8)
                    bet = bettingStrategy.getMap().get(8);
                else
                    bet = bettingStrategy.getMap().get(getTrueCount());

                if (bet > casinoMaxBet)
                    bet = casinoMaxBet;

                // If the count-sized bet exceeds the balance, the player goes all in with the
                // whole-unit part of it.
                if (balance - bet >= 0) {
                    setBalance(balance - bet);
                } else {
                    bet = (int) balance;

                    setBalance(0);
                }
            }
            // initialBet is what play and split fall back on for the rest of this round.
            initialBet = bet;
            return PlayerBalanceState.NOT_BUSTED;
        }
        else {
            // When the balance can't cover the bet but still covers the casino minimum, the player
            // goes all in with the balance cut to whole units; below the minimum the player busts.
            if (balance >= casinoMinBet) {
                // For example, with balance 7.5, minimum 5 and default bet 10, bet becomes 7 and
                // balance becomes 0.
                bet = (int) balance;
                setBalance(0);
                initialBet = bet;
                return PlayerBalanceState.NOT_BUSTED;
            } else
                return PlayerBalanceState.BUSTED;
        }
    }

    /**
     * Call this after placeBet and the deal. bet is reset to initialBet, and the loop re-reads the
     * strategy table after each card until the hand stands, busts, doubles, splits or surrenders;
     * each path adds one or more Hand entries.
     */
    public void play(Card dealersFaceUpCard) {

        bet = initialBet;
        if (value != BLACKJACK_VALUE) {
            playLabel:
            while (true) {
                // Rows come from getFirstIndexOfStrategy and columns from the dealer's up card
                // value minus 2, so a 2 maps to column 0.
                PlayerOption decision = playingStrategy.getTable()[getFirstIndexOfStrategy()][dealersFaceUpCard.getValue() - 2];
                switch (decision) {
                    case HIT:
                        hit();
                        if (value > BLACKJACK_VALUE) {
                            hands.add(new Hand(cards, bet, getMoveResult(), this));
                            break playLabel;
                        }
                        break;
                    case STAND:
                        hands.add(new Hand(cards, bet, getMoveResult(), this));
                        break playLabel;
                    case DOUBLE_DOWN:
                        // Doubling needs exactly two cards, a balance that covers another bet, and
                        // a doubled bet within the casino maximum. Otherwise the move falls back
                        // to a hit.
                        if (cards.size() == 2 && !(balance - bet < 0) && (bet * 2 <= dealer.getCasinoSettings().getMaxBet())) {
                            doubleDown();
                            break playLabel;
                        } else {
                            hit();
                            if (value > BLACKJACK_VALUE) {
                                hands.add(new Hand(cards, bet, getMoveResult(), this));
                                break playLabel;
                            }
                        }
                        break;
                    case SPLIT:
                        // A split the balance can't cover is played as a hit instead.
                        if (balance - bet < 0) {
                            hit();
                            if (value > BLACKJACK_VALUE) {
                                hands.add(new Hand(cards, bet, getMoveResult(), this));
                                break playLabel;
                            }
                        } else {
                            split(dealersFaceUpCard);
                            break playLabel;
                        }
                        break;
                    case SURRENDER:
                        if (cards.size() == 2) {
                            // Surrender needs exactly two cards, the rule enabled and no dealer
                            // blackjack; every other case is played as a hit.
                            if (dealer.getCasinoSettings().isSurrenderAllowed() && !dealer.hasBlackjack()) {
                                surrender();
                                break playLabel;
                            } else {
                                hit();
                                if (value > BLACKJACK_VALUE) {
                                    hands.add(new Hand(cards, bet, getMoveResult(), this));
                                    break playLabel;
                                }
                            }
                        } else {
                            hit();
                            if (value > BLACKJACK_VALUE) {
                                hands.add(new Hand(cards, bet, getMoveResult(), this));
                                break playLabel;
                            }
                        }
                        break;
                }
            }
        } else
            hands.add(new Hand(cards, bet, MoveResult.BLACKJACK, this));
    }

    /**
     * Maps the hand to a table row. Equal-valued first two cards use card value plus 16, so a pair
     * of 8s gives 24. Soft hands use value minus 3, so soft 18 gives 15. Hard totals up to 8 use
     * row 0, totals 9 to 16 use value minus 8 (12 gives 4), and 17 or more use row 9. The pair
     * test runs before the soft test, and at least two cards are required.
     */
    private int getFirstIndexOfStrategy() {
        int firstIndex = 0;

        Card c1 = cards.get(0);
        Card c2 = cards.get(1);

        //          SPLITS
        if (cards.size() == 2 && c1.getValue() == c2.getValue())
            firstIndex = c1.getValue() + 16;
            // SOFT HANDS CHECK
        else if (Card.isSoftHand(cards))
            firstIndex = value - 3;
            // HARD HANDS CHECK
        else if (value <= 8)
            firstIndex = 0;
        else if (value > 8 && value < 17)
            firstIndex = value - 8;
        else if (value >= 17)
            firstIndex = 9;

        return firstIndex;
    }

    public void addBetToBalance(double bet) {
        setBalance(balance + bet);
    }

    /**
     * A win returns the stake plus an equal amount, so a bet of 10 adds 20. addBetToBalance
     * returns only the stake, and addSurrenderBetToBalance returns half of it.
     */
    public void addWinBetToBalance(double bet) {
        setBalance(balance + 2 * bet);
    }

    public void addBlackjackBetToBalance(double bet) {
        // The casino's blackjack multiplier is applied to the bet alone.
        setBalance(balance + dealer.getCasinoSettings().getBlackjackPays() * bet);
    }

    public void addSurrenderBetToBalance(double bet) {
        setBalance(balance + bet / 2);
    }

    public double getBalance() {
        return balance;
    }

    /**
     * Every balance change in this class goes through here, including the stakes taken by
     * placeBet, so minBalance and maxBalance see each intermediate value.
     */
    public void setBalance(double balance) {
        this.balance = balance;
        if (balance < minBalance)
            minBalance = balance;
        if (balance > maxBalance)
            maxBalance = balance;
    }

    public double getMinBalance() {
        return minBalance;
    }

    public double getMaxBalance() {
        return maxBalance;
    }

    /**
     * Adds the CountingSystem weight for the card's rank to the running count.
     */
    public void countCard(Card card) {
        cardsCount += countingSystem.getMap().get(card.getRank());
    }

    /**
     * Remaining decks are rounded up, so a partial deck counts as a whole one, and the quotient is
     * truncated toward zero: a running count of -5 over 2 decks gives -2. With no cards left the
     * divisor is 0.0, so a positive count casts to Integer.MAX_VALUE, a negative one to
     * Integer.MIN_VALUE, and zero to 0.
     */
    public int getTrueCount() {
        double numberOfDecksRemaining = Math.ceil(cardsLeftInShoe / CARDS_IN_DECK_DOUBLE);
        return (int) (getCardsCount() / numberOfDecksRemaining);
    }

    public int getCardsCount() {
        return cardsCount;
    }

    public int getCardsLeftInShoe() {
        return cardsLeftInShoe;
    }

    public void setCardsLeftInShoe(int cardsLeftInShoe) {
        this.cardsLeftInShoe = cardsLeftInShoe;
    }

    public PlayingStrategy getPlayingStrategy() {
        return playingStrategy;
    }

    public CountingSystem getCountingStrategy() {
        return countingSystem;
    }

    public BettingPlan getBettingStrategy() {
        return bettingStrategy;
    }

    public void setDealer(Dealer dealer) {
        this.dealer = dealer;
        this.casinoMinBet = dealer.getCasinoSettings().getMinBet();
        this.casinoMaxBet = dealer.getCasinoSettings().getMaxBet();
    }

    public boolean isCountCards() {
        return countsCards;
    }

    public double getInitialBalance() {
        return initialBalance;
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }

    public int getPushes() {
        return pushes;
    }

    public int getSurrenders() {
        return surrenders;
    }

    public void incrementLosses() {
        losses++;
    }

    public void incrementPushes() {
        pushes++;
    }

    public void incrementWins() {
        wins++;
    }

    public void incrementSurrenders() {
        surrenders++;
    }

    public int getDefaultBet() {
        return defaultBet;
    }

    public int getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(int playerPosition) {
        this.playerPosition = playerPosition;
    }

    public int getLastRoundPlayed() {
        return lastRoundPlayed;
    }

    public void setLastRoundPlayed(int lastRoundPlayed) {
        this.lastRoundPlayed = lastRoundPlayed;
    }

    public int getHandsTotal() {
        return handsTotal;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Adds the given amount rather than incrementing by one.
     */
    public void increaseHandsTotal(int handsTotal) {
        this.handsTotal += handsTotal;
    }

    /**
     * Orders players by ascending position. It never returns 0, so equal positions give -1.
     */
    @Override
    public int compareTo(Player other) {
        if (playerPosition > other.getPlayerPosition())
            return 1;
        else
            return -1;
    }

    public void setCardsCount(int cardsCount) {
        this.cardsCount = cardsCount;
    }
}
