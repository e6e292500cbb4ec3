/*
 * Tests the blackjack engine in two layers. First, whole games through Game.playGame using the
 * four-player comparison profile. Then single rules on a Dealer and its Players sharing one
 * stacked Shoe. The helpers keep shared state in the fields: table builds a fresh shoe and dealer
 * and empties the seat list, seat binds a new player to the current dealer, and playRound runs
 * bet, deal and play in sequence. So table must run before seat, and every playRound discards the
 * previous table.
 */
package com.google.samuelhajnik.blackjacksimulator.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.samuelhajnik.blackjacksimulator.cards.Card;
import com.google.samuelhajnik.blackjacksimulator.cards.Deck;
import com.google.samuelhajnik.blackjacksimulator.cards.Rank;
import com.google.samuelhajnik.blackjacksimulator.cards.Shoe;
import com.google.samuelhajnik.blackjacksimulator.cards.Suit;
import com.google.samuelhajnik.blackjacksimulator.casinoSettings.CasinoSettings;
import com.google.samuelhajnik.blackjacksimulator.casinoSettings.EUStandardCasinoSettings;
import com.google.samuelhajnik.blackjacksimulator.casinoSettings.USStandardCasinoSettings;
import com.google.samuelhajnik.blackjacksimulator.casinoSettings.UserCasinoSettings;
import com.google.samuelhajnik.blackjacksimulator.enums.GameType;
import com.google.samuelhajnik.blackjacksimulator.enums.MoveResult;
import com.google.samuelhajnik.blackjacksimulator.enums.PlayerBalanceState;
import com.google.samuelhajnik.blackjacksimulator.players.Dealer;
import com.google.samuelhajnik.blackjacksimulator.players.Player;
import com.google.samuelhajnik.blackjacksimulator.players.settings.ComparisonStandardPlayersSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The engine: whole shoes through Game as the screens build it, then the rules it rests on, each
 * played on a shoe stacked in dealing order.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * The shoe receives this same list, so table clears it rather than replacing it, keeping one
     * list shared between the shoe and the deal.
     */
    private final List<Player> seated = new ArrayList<Player>();
    private Dealer dealer;
    private Shoe shoe;

    private static List<Card> cards(Rank... ranks) {
        List<Card> cards = new ArrayList<Card>();
        // All spades, because the suit does not matter for values or for the cards slipped into
        // the shoe.
        for (Rank r : ranks) cards.add(new Card(r, Suit.SPADES));
        return cards;
    }

    /** A table whose shoe deals the given ranks first to last. */
    private void table(CasinoSettings settings, Rank... ranks) {
        seated.clear();
        // A zero-deck shoe starts empty, so it holds only the stacked cards.
        shoe = new Shoe(0, seated);
        // Added in reverse because the shoe deals from the end of its list. For ACE, SIX, DEUCE
        // the list is [DEUCE, SIX, ACE], and ACE comes out first.
        for (int i = ranks.length - 1; i >= 0; i--) shoe.getCards().add(new Card(ranks[i], Suit.HEARTS));
        dealer = new Dealer(shoe, "Dealer", settings);
    }

    private Player seat(double balance, int bet, boolean counts) {
        // The position equals the seat index and the name is P plus that index, e.g. the first
        // seat is position 0 named P0.
        Player p = new Player(seated.size(), balance, bet, dealer, "P" + seated.size(), Constants.BASIC_PLAYING_STRATEGY,
                Constants.HI_LO, Constants.STANDARD_BETTING_STRATEGY, 0, counts);
        seated.add(p);
        return p;
    }

    /** Bets, deals and plays one player's turn as Game.playGame does. */
    private Player playRound(CasinoSettings settings, double balance, Rank... ranks) {
        // The single player gets the first two ranks and the dealer the next two, the first of
        // those face up. Later ranks are drawn in order as hits, splits or the dealer's draws.
        table(settings, ranks);
        Player p = seat(balance, 10, false);
        assertEquals(PlayerBalanceState.NOT_BUSTED, p.placeBet());
        dealer.dealCards(seated);
        p.play(dealer.getFaceUpCard());
        return p;
    }

    /**
     * Returns the money paid back on a settled hand, stake included: 2× for a win, the stake for a
     * push, half for a surrender, blackjackPays × bet for a blackjack, and 0 otherwise. A winning
     * 10 bet returns 20, a net of +10.
     */
    private static double returned(Hand hand, double blackjackPays) {
        switch (hand.getResult()) {
            case WIN: return 2 * hand.getBet();
            case PUSH: return hand.getBet();
            case BLACKJACK: return blackjackPays * hand.getBet();
            case SURRENDER: return hand.getBet() / 2.0;
            default: return 0;
        }
    }

    @Test
    public void playsShoesAndSettlesEveryHandAtTheRulesPayout() {
        for (CasinoSettings settings : Arrays.<CasinoSettings>asList(new USStandardCasinoSettings(),
                new UserCasinoSettings("6:5", GameType.NO_HOLE_GAME, 5, 1000, true, 3, true, 6, 5, 6))) {
            Game game = new Game(settings, settings.getNumberOfDecks(), new ComparisonStandardPlayersSettings().getPlayers());
            // Ten calls on the same game, which keeps adding rounds to the same players.
            for (int i = 0; i < 10; i++) game.playGame();

            assertEquals(game.getNumberOfRounds(), game.getRounds().size());
            assertTrue(game.getNumberOfRounds() > 50);
            double[] expected = new double[4];
            int blackjacks = 0;
            for (Round round : game.getRounds()) {
                assertTrue(round.getDealerCards().size() >= 2);
                assertEquals(4, round.getPlayerRoundInfos().size());
                for (PlayerRoundInfo pri : round.getPlayerRoundInfos()) {
                    for (Hand hand : pri.getHands()) {
                        // NOT_LOSS marks a hand still open, as after play in the rule tests, so
                        // every stored hand must have been settled.
                        assertTrue(hand.getResult() != MoveResult.NOT_LOSS);
                        if (hand.getResult() == MoveResult.BLACKJACK) blackjacks++;
                        // Sums each hand's net result by seat position, to rebuild each balance
                        // independently of the engine.
                        expected[pri.getPlayer().getPlayerPosition()] += returned(hand, settings.getBlackjackPays()) - hand.getBet();
                    }
                }
            }
            assertTrue(blackjacks > 0);
            for (Player p : game.getPlayers()) {
                // Only players still seated are checked, from their starting 25000; the 1e-6
                // tolerance absorbs fractional payouts such as 6:5.
                assertEquals(25000 + expected[p.getPlayerPosition()], p.getBalance(), 1e-6);
                // Every hand falls into exactly one of the four tallies.
                assertEquals(p.getWins() + p.getLosses() + p.getPushes() + p.getSurrenders(), p.getHandsTotal());
            }
        }
    }

    @Test
    public void cardValuesAndSoftHands() {
        // One ace counts 11 while the total stays at or below 21: A+A+9 = 11+1+9 = 21, but A+K+5
        // counts the ace as 1 to make 16.
        assertEquals(21, Card.getCardsValue(cards(Rank.ACE, Rank.ACE, Rank.NINE)));
        assertEquals(16, Card.getCardsValue(cards(Rank.ACE, Rank.KING, Rank.FIVE)));
        assertEquals(20, Card.getCardsValue(cards(Rank.QUEEN, Rank.JACK)));
        assertTrue(Card.isSoftHand(cards(Rank.ACE, Rank.FIVE, Rank.THREE)));
        // A+K+5 is hard because its ace can only count as 1; A+5+3 is a soft 19.
        assertFalse(Card.isSoftHand(cards(Rank.ACE, Rank.KING, Rank.FIVE)));
        assertFalse(Card.isSoftHand(cards(Rank.TEN, Rank.SEVEN)));
        assertTrue(Card.isSoft17(cards(Rank.ACE, Rank.ACE, Rank.FIVE)));
        // A+6+K totals 17, but the ace counts as 1, so it is not a soft 17.
        assertFalse(Card.isSoft17(cards(Rank.ACE, Rank.SIX, Rank.KING)));
        assertEquals(52, new Deck().getCards().size());
        assertEquals(6 * 52, new Shoe(6, seated).getCards().size());
    }

    @Test
    public void shuffleMakesEveryOrderEquallyLikely() {
        Map<String, Integer> orders = new HashMap<String, Integer>();
        // 60000 shuffles of three cards give six possible orders at about 10000 each. The standard
        // deviation is about 91, so the 600 tolerance is roughly 6.5 of them.
        for (int i = 0; i < 60000; i++) {
            Shoe three = new Shoe(0, seated);
            three.getCards().addAll(cards(Rank.DEUCE, Rank.THREE, Rank.FOUR));
            three.shuffle();
            String order = three.getCards().toString();
            orders.put(order, orders.containsKey(order) ? orders.get(order) + 1 : 1);
        }
        assertEquals(6, orders.size());
        for (int count : orders.values()) assertEquals(10000, count, 600);
    }

    @Test
    public void dealerDrawsOnSoft17OnlyWhereTheRulesSay() {
        CasinoSettings hits = new USStandardCasinoSettings();
        hits.setDealerHitOnSoft17(true);
        table(hits, Rank.ACE, Rank.SIX, Rank.DEUCE);
        dealer.dealCards(seated);
        // A soft 17 draws the DEUCE and stands on 19; a total that does not bust reports NOT_LOSS.
        assertEquals(MoveResult.NOT_LOSS, dealer.makeMove());
        assertEquals(19, dealer.getValue());

        table(new USStandardCasinoSettings(), Rank.ACE, Rank.SIX, Rank.DEUCE);
        dealer.dealCards(seated);
        dealer.makeMove();
        assertEquals(17, dealer.getValue());
        // Standing on soft 17 leaves the dealer with only the two dealt cards.
        assertEquals(2, dealer.getCards().size());

        // A hard 17 holding an ace stands even where soft 17 draws.
        table(hits, Rank.ACE, Rank.SIX, Rank.KING, Rank.DEUCE);
        dealer.dealCards(seated);
        dealer.makeMove();
        assertEquals(17, dealer.getValue());
        assertEquals(3, dealer.getCards().size());

        // Without a hole card the second card comes after the players, then the dealer busts.
        table(new EUStandardCasinoSettings(), Rank.TEN);
        dealer.dealCards(seated);
        // Only one card is dealt before the players act.
        assertEquals(1, dealer.getCards().size());
        // Inserted at the front, which is dealt last: SIX comes next for 16, then KING gives 26, a
        // bust.
        shoe.getCards().addAll(0, cards(Rank.KING, Rank.SIX));
        dealer.receiveSecondCard();
        assertEquals(MoveResult.LOSS, dealer.makeMove());
    }

    @Test
    public void blackjackIsTwoCards21AndPaysByTheRules() {
        // Player A+K against dealer TEN up with SEVEN in the hole.
        Player p = playRound(new USStandardCasinoSettings(), 1000, Rank.ACE, Rank.KING, Rank.TEN, Rank.SEVEN);
        assertEquals(MoveResult.BLACKJACK, p.getHands().get(0).getResult());
        p.addBlackjackBetToBalance(10);
        // 1000 − 10 staked + 25 returned = 1015, i.e. the stake plus 3:2.
        assertEquals(1015, p.getBalance(), 0);

        // A split ace that draws a ten is 21, not a blackjack.
        p = playRound(new USStandardCasinoSettings(), 1000, Rank.ACE, Rank.ACE, Rank.SIX, Rank.TEN, Rank.KING, Rank.NINE);
        assertEquals(2, p.getHands().size());
        assertEquals(MoveResult.NOT_LOSS, p.getHands().get(0).getResult());
        assertEquals(21, p.getHands().get(0).getCardsValue());
    }

    @Test
    public void surrenderTakesHalfWhereAllowedElseHits() {
        // Player 10+6 = 16 against a dealer TEN.
        Player p = playRound(new USStandardCasinoSettings(), 1000, Rank.TEN, Rank.SIX, Rank.TEN, Rank.SEVEN);
        assertEquals(MoveResult.SURRENDER, p.getHands().get(0).getResult());
        p.addSurrenderBetToBalance(10);
        // 1000 − 10 staked + 5 back = 995.
        assertEquals(995, p.getBalance(), 0);

        CasinoSettings noSurrender = new USStandardCasinoSettings();
        noSurrender.setSurrenderAllowed(false);
        // Without surrender, 16 takes one card (the DEUCE, making 18) and the hand is left open.
        p = playRound(noSurrender, 1000, Rank.TEN, Rank.SIX, Rank.TEN, Rank.SEVEN, Rank.DEUCE);
        assertEquals(3, p.getHands().get(0).getCards().size());
        assertEquals(MoveResult.NOT_LOSS, p.getHands().get(0).getResult());
    }

    @Test
    public void splitPaysASecondStakeAndKeepsToTheCasinoLimit() {
        // 8,8 against SIX; the first hand draws TEN and the second KING, each making 18.
        Player p = playRound(new USStandardCasinoSettings(), 1000, Rank.EIGHT, Rank.EIGHT, Rank.SIX, Rank.TEN, Rank.TEN, Rank.KING);
        assertEquals(2, p.getHands().size());
        // 1000 − 10 for the bet − 10 for the second stake = 980.
        assertEquals(980, p.getBalance(), 0);
        assertEquals(2, p.getHands().get(1).getCards().size());
        assertEquals(18, p.getHands().get(1).getCardsValue());

        // One split allowed: the first hand's new pair of eights is not split again.
        CasinoSettings oneSplit = new USStandardCasinoSettings();
        oneSplit.setNumberOfSplits(1);
        // The first hand draws another EIGHT for 16, which stands against the 6; the second draws
        // TEN.
        p = playRound(oneSplit, 1000, Rank.EIGHT, Rank.EIGHT, Rank.SIX, Rank.TEN, Rank.EIGHT, Rank.TEN);
        assertEquals(2, p.getHands().size());
        assertEquals(16, p.getHands().get(0).getCardsValue());
        assertEquals(980, p.getBalance(), 0);
    }

    @Test
    public void doubleDownDoublesTheBetForOneCardOnlyOnTwoCards() {
        // 6+5 = 11 against SIX doubles and draws only the DEUCE, for 13.
        Player p = playRound(new USStandardCasinoSettings(), 1000, Rank.SIX, Rank.FIVE, Rank.SIX, Rank.TEN, Rank.DEUCE);
        assertEquals(1, p.getHands().size());
        assertEquals(20, p.getHands().get(0).getBet());
        assertEquals(3, p.getHands().get(0).getCards().size());
        assertEquals(980, p.getBalance(), 0);

        // Soft 13 against a 5 doubles; with no money for a second stake it hits instead.
        p = playRound(new USStandardCasinoSettings(), 10, Rank.ACE, Rank.DEUCE, Rank.FIVE, Rank.TEN, Rank.NINE);
        assertEquals(10, p.getHands().get(0).getBet());
        // The balance is 0 after the 10 bet, so no double; the hit on the NINE makes A+2+9 = 12
        // with the ace as 1.
        assertEquals(12, p.getHands().get(0).getCardsValue());
    }

    @Test
    public void trueCountPicksTheBetLevel() {
        table(new USStandardCasinoSettings());
        Player p = seat(1000, 5, true);
        // With 60 cards left, a running count of 7 gives a true count of 3 and a bet of 25 on the
        // base of 5.
        p.setCardsLeftInShoe(60);
        p.setCardsCount(7);
        p.placeBet();
        assertEquals(3, p.getTrueCount());
        assertEquals(25, p.getBet());
        p.setCardsCount(-7);
        p.placeBet();
        // A negative count falls back to the base bet of 5.
        assertEquals(5, p.getBet());
        p.setCardsCount(40);
        p.placeBet();
        assertEquals(150, p.getBet());

        // Cards dealt face up count at once; the hole card only after the players have acted.
        table(new USStandardCasinoSettings(), Rank.DEUCE, Rank.THREE, Rank.FOUR, Rank.KING);
        p = seat(1000, 5, true);
        p.placeBet();
        dealer.dealCards(seated);
        // Hi-Lo: player DEUCE and THREE plus the dealer's FOUR face up give +3. The KING in the
        // hole is counted later and brings it to 2.
        assertEquals(3, p.getCardsCount());
        p.countCard(dealer.getFaceDownCard());
        assertEquals(2, p.getCardsCount());

        // Without a hole card the dealer's second card is counted once, after the players.
        table(new EUStandardCasinoSettings(), Rank.DEUCE, Rank.THREE, Rank.FOUR, Rank.KING);
        p = seat(1000, 5, true);
        p.placeBet();
        dealer.dealCards(seated);
        dealer.receiveSecondCard();
        // The second card, dealt after the players, is not yet counted, so the count is still +3.
        assertEquals(3, p.getCardsCount());
    }

    @Test
    public void playersWhoCanNoLongerBetBustOut() {
        table(new USStandardCasinoSettings());
        Player p = seat(7, 10, false);
        assertEquals(PlayerBalanceState.NOT_BUSTED, p.placeBet());
        // A balance of 7 below the bet of 10 stakes all 7; the next bet finds 0 and busts.
        assertEquals(7, p.getBet());
        assertEquals(0, p.getBalance(), 0);
        assertEquals(PlayerBalanceState.BUSTED, p.placeBet());

        List<Player> players = new ArrayList<Player>();
        players.add(new Player(0, 100, 100, "All in", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO,
                Constants.STANDARD_BETTING_STRATEGY, false));
        Game game = new Game(new USStandardCasinoSettings(), 6, players);
        // Stops early once the only player has left the table, with 20 games as the upper bound.
        for (int i = 0; i < 20 && game.getPlayers().size() > 0; i++) game.playGame();
        assertEquals(0, game.getPlayers().size());
        Player busted = game.getBustedPlayers().get(0);
        // The busted player records the game's final round as his last, and that round lists him
        // as busted.
        assertEquals(game.getNumberOfRounds(), busted.getLastRoundPlayed());
        assertEquals(busted, game.getRounds().get(game.getRounds().size() - 1).getBustedPlayers().get(0));
        // Copying the game restores each player's starting 100.
        assertEquals(100, new Game(game).getPlayers().get(0).getBalance(), 0);

        // A player seated before the dealer takes the casino limits when the dealer comes.
        Player late = new Player(0, 1000, 10, "Late", Constants.BASIC_PLAYING_STRATEGY, Constants.HI_LO,
                Constants.STANDARD_BETTING_STRATEGY, false);
        late.setDealer(dealer);
        assertEquals(PlayerBalanceState.NOT_BUSTED, late.placeBet());
        assertEquals(10, late.getBet());
    }
}
