/*
 * Holds one player's round record, filled once by its constructor and read through getters, with
 * no setters.
 */
package com.google.samuelhajnik.blackjacksimulator.items;

import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of a player's hands, bet and balance taken during a round.
 */

public class PlayerRoundInfo implements Serializable {

    private Player player;
    private List<Hand> hands = new ArrayList<>();
    private int bet;
    private double balance;

    public PlayerRoundInfo(List<Hand> hands, Player player) {
        // Copies the hand references into its own list, so later changes to the player's hand list
        // leave this one unchanged; bet and balance are copied as values.
        this.hands.addAll(hands);
        this.balance = player.getBalance();
        this.bet = player.getBet();
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public List<Hand> getHands() {
        return hands;
    }

    public int getBet() {
        return bet;
    }

    public double getBalance() {
        return balance;
    }
}
