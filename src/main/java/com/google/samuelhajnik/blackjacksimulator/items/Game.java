/*
 * Runs one simulated blackjack session over a single shoe and records every round. Both
 * constructors build fresh Player objects bound to a new Dealer: one takes a list of players, the
 * other takes a finished game so it can be replayed with the same seats and starting balances.
 * playGame repeats rounds until the shoe shrinks to the cut-off. In each round players bet, and
 * anyone who cannot bet moves to bustedPlayers; then the dealer deals, active players act, the
 * dealer finishes and every hand not already lost is settled against the dealer's outcome. Each
 * round's snapshots, dealer cards, cards left and hi-lo count go into rounds, which the getters
 * expose as live lists.
 */
package com.google.samuelhajnik.blackjacksimulator.items;

import com.google.samuelhajnik.blackjacksimulator.cards.Shoe;
import com.google.samuelhajnik.blackjacksimulator.casinoSettings.CasinoSettings;
import com.google.samuelhajnik.blackjacksimulator.enums.GameType;
import com.google.samuelhajnik.blackjacksimulator.enums.MoveResult;
import com.google.samuelhajnik.blackjacksimulator.enums.PlayerBalanceState;
import com.google.samuelhajnik.blackjacksimulator.players.Dealer;
import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Game implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Gets one entry per round played, including a final entry that holds only busted players when
     * nobody can bet any more.
     */
    private List<Round> rounds = new ArrayList<>();
    private Shoe shoe;
    private int numberOfDecks;
    private int numberOfRounds;
    private int cutOffCard;
    private List<Player> players = new ArrayList<>();
    /**
     * Grows across rounds and is never emptied, so the copy each Round receives holds every player
     * busted up to that round.
     */
    private List<Player> bustedPlayers = new ArrayList<>();
    private Dealer dealer;

    public Game(CasinoSettings casinoSettings, int numberOfDecks, List<Player> players) {
        this.numberOfDecks = numberOfDecks;
        // The shoe field is still unset at this point; playGame attaches the real shoe with
        // dealer.setShoe before any dealing.
        dealer = new Dealer(shoe, "Dealer", casinoSettings);
        for (Player p : players){
            // Each player is rebuilt around this game's dealer with their current balance, so
            // balance changes during play land on the new objects and not on the list passed in.
            this.players.add(new Player(p.getPlayerPosition(), p.getBalance(), p.getDefaultBet(), dealer,
                    p.getName(), p.getPlayingStrategy(), p.getCountingStrategy(), p.getBettingStrategy(),
                    0, p.isCountCards()));
        }
        // Rounds keep starting while the shoe holds more cards than this; integer division gives a
        // quarter of the full shoe, rounded down, e.g. a 312-card shoe gives 78.
        cutOffCard = (numberOfDecks * Constants.CARDS_IN_DECK) / 4;
    }

    public Game(Game oldGame) {
        this.numberOfDecks = oldGame.getNumberOfDecks();
        dealer = new Dealer(shoe, "Dealer", oldGame.getDealer().getCasinoSettings());
        for (Player p : oldGame.getPlayers()) {
            // Uses the initial balance rather than the current one, so a replay starts every
            // player where the old game began.
            this.players.add(new Player(p.getPlayerPosition(), p.getInitialBalance(), p.getDefaultBet(), dealer,
                    p.getName(), p.getPlayingStrategy(), p.getCountingStrategy(), p.getBettingStrategy(),
                    0, p.isCountCards()));
        }
        // An old game with no rounds has no busted players to restore.
        if (oldGame.getRounds().size() != 0){
            // The last round's busted list is cumulative, so it holds every player who dropped
            // out, with the round they stopped; adding them to the survivors rebuilds the full
            // table.
            for (Player p : oldGame.getRounds().get(oldGame.getRounds().size()-1).getBustedPlayers()){
                this.players.add(new Player(p.getPlayerPosition(), p.getInitialBalance(), p.getDefaultBet(), dealer,
                        p.getName(), p.getPlayingStrategy(), p.getCountingStrategy(), p.getBettingStrategy(),
                        p.getLastRoundPlayed(), p.isCountCards()));
            }
        }
        // Busted players were appended after the survivors, so sorting restores Player's natural
        // ordering across the merged list.
        Collections.sort(this.players);
        cutOffCard = (numberOfDecks * Constants.CARDS_IN_DECK) / 4;
    }

    public void playGame() {
        // With no players nothing runs and rounds stays empty.
        if (players.size() != 0) {
            shoe = new Shoe(numberOfDecks, players);
            for (Player player : players) {
                // A new shoe has just been built, so every player's running count starts again
                // from zero.
                player.setCardsCount(0);
            }
            dealer.setShoe(shoe);
            dealer.shuffle();
            while (shoe.getCards().size() > cutOffCard) {
                Round round = new Round();
                List<Hand> notBustedHands = new ArrayList<>();
                numberOfRounds++;
                //check if someone is busted and remove them from their positions
                Iterator<Player> iterator = players.iterator();
                while (iterator.hasNext()) {
                    Player p = iterator.next();
                    if (p.placeBet() == PlayerBalanceState.BUSTED) {
                        iterator.remove();
                        bustedPlayers.add(p);
                        // numberOfRounds was already incremented, so this stores the 1-based
                        // number of the round in which the player could not bet.
                        p.setLastRoundPlayed(numberOfRounds);
                    }
                }
                round.getBustedPlayers().addAll(bustedPlayers);
                //if all players are bankrupt, game over
                if (players.size() == 0) {
                    // The final round is still stored so that its busted list, now every player,
                    // stays available, e.g. to the copy constructor.
                    rounds.add(round);
                    return;
                }
                //dealer deals cards to everyone
                dealer.dealCards(players);
                //players still playing play their hands, the others are only recorded
                for (Player p : players) {
                    // Players who are seated but not playing this round get a snapshot only; none
                    // of their hands are counted or settled.
                    if (!p.isPlaying()) {
                        round.add(new PlayerRoundInfo(p.getHands(), p));
                    } else {
                        p.play(dealer.getFaceUpCard());
                        // The snapshot is taken before settlement, so the balance it copies
                        // excludes this round's payouts.
                        round.add(new PlayerRoundInfo(p.getHands(), p));
                        p.increaseHandsTotal(p.getHands().size());
                        for (Hand hand : p.getHands()) {
                            // Hands already marked LOSS while playing are counted now and left out
                            // of settlement, so the dealer's outcome can neither pay nor count
                            // them again.
                            if (hand.getResult() == MoveResult.LOSS) {
                                p.incrementLosses();
                            } else {
                                notBustedHands.add(hand);
                            }
                        }
                    }
                }
                // In a no-hole game the dealer takes the second card only after every player has
                // acted.
                if (dealer.getCasinoSettings().getGameType() == GameType.NO_HOLE_GAME) {
                    dealer.receiveSecondCard();
                }
                for (Player p : players) {
                    if (p.isCountCards()) {
                        // Counters add the face-down card only now, after all player decisions, so
                        // it never affects how they played this round.
                        p.countCard(dealer.getFaceDownCard());
                    }
                }
                //dealer plays
                if (dealer.makeMove() == MoveResult.LOSS) {
                    for (Hand hand : notBustedHands) {
                        Player p = hand.getPlayer();
                        switch (hand.getResult()) {
                            case BLACKJACK:
                                p.addBlackjackBetToBalance(hand.getBet());
                                p.incrementWins();
                                break;
                            case NOT_LOSS:
                                p.addWinBetToBalance(hand.getBet());
                                p.incrementWins();
                                hand.setResult(MoveResult.WIN);
                                break;
                            // A surrendered hand gets the surrender refund even when the dealer
                            // loses.
                            case SURRENDER:
                                p.addSurrenderBetToBalance(hand.getBet());
                                p.incrementSurrenders();
                                break;
                            default:
                                break;
                        }
                    }
                } else if (dealer.getMoveResult() == MoveResult.BLACKJACK) {
                    for (Hand hand : notBustedHands) {
                        Player p = hand.getPlayer();
                        switch (hand.getResult()) {
                            case BLACKJACK:
                                p.addBetToBalance(hand.getBet());
                                p.incrementPushes();
                                hand.setResult(MoveResult.PUSH);
                                break;
                            case NOT_LOSS:
                                p.incrementLosses();
                                hand.setResult(MoveResult.LOSS);
                                break;
                            case SURRENDER:
                                p.incrementLosses();
                                hand.setResult(MoveResult.LOSS);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // With no special dealer outcome, surrender and blackjack settle as they do
                    // when the dealer loses, and any other hand compares totals: 19 against 18
                    // wins, 18 against 18 pushes, 17 against 18 loses.
                    for (Hand hand : notBustedHands) {
                        Player p = hand.getPlayer();
                        if (hand.getResult() == MoveResult.SURRENDER) {
                            p.addSurrenderBetToBalance(hand.getBet());
                            p.incrementSurrenders();
                        } else if (hand.getResult() == MoveResult.BLACKJACK) {
                            p.addBlackjackBetToBalance(hand.getBet());
                            p.incrementWins();
                        } else if (hand.getCardsValue() > dealer.getValue()) {
                            p.addWinBetToBalance(hand.getBet());
                            p.incrementWins();
                            hand.setResult(MoveResult.WIN);
                        } else if (hand.getCardsValue() == dealer.getValue()) {
                            p.addBetToBalance(hand.getBet());
                            p.incrementPushes();
                            hand.setResult(MoveResult.PUSH);
                        } else {
                            p.incrementLosses();
                            hand.setResult(MoveResult.LOSS);
                        }
                    }
                }
                round.setDealerCards(dealer.getCards());
                round.setNumberOfCardsLeftInDeck(shoe.getCards().size());
                round.setTotalCardsCount(shoe.getHiLoCount());
                rounds.add(round);
                // Runs last, so every recording step above sees this round's cards before they are
                // collected.
                dealer.takePlayersCards(players);
            }
        }
    }

    /**
     * Returns the live list, so changes made by a caller affect this game.
     */
    public List<Round> getRounds() {
        return rounds;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public int getNumberOfDecks() {
        return numberOfDecks;
    }

    public Dealer getDealer() {
        return dealer;
    }

    public int getNumberOfRounds() {
        return numberOfRounds;
    }

    public List<Player> getBustedPlayers() {
        return bustedPlayers;
    }

}
