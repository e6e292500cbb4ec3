/*
 * Serializable holder for a user's simulation choices. It keeps plain flags, numbers, text and a
 * locale, each with a getter and setter, plus five lists of settings and strategies. The lists
 * have getters only and start empty, so callers add to them in place and the same list object
 * stays attached.
 */
package com.google.samuelhajnik.blackjacksimulator.items;

import com.google.samuelhajnik.blackjacksimulator.casinoSettings.CasinoSettings;
import com.google.samuelhajnik.blackjacksimulator.players.settings.PlayersSettings;
import com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies.BettingPlan;
import com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies.CountingSystem;
import com.google.samuelhajnik.blackjacksimulator.strategies.playingStrategies.PlayingStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserPreferences implements Serializable {

    /**
     * Both default to false until set.
     */
    private boolean useAdvancedSettings, cardsCounting;
    /**
     * Kept as text; nothing here parses or checks them, so callers must convert bankroll and bet
     * before using them as numbers.
     */
    private String bankroll, bet, selectedAdvancedSettings;
    /**
     * numberOfShoes and intNumberOfShoes are separate fields with separate accessors, and setting
     * one does not change the other.
     */
    private int numberOfShoes, intNumberOfShoes, numberOfSplits, numberOfPlayers;
    /**
     * Plain ints defaulting to 0; nothing here checks them against the sizes of the lists below.
     */
    private int selectedPlayersSettings, selectedPlayingStrategy, selectedCountingSystem, selectedBettingPlan;
    private int selectedCasinoSettings;
    /**
     * Created at construction and never replaced by this class, so the getters never return null.
     */
    private List<PlayersSettings> playersSettings = new ArrayList<>();
    private List<PlayingStrategy> playingStrategies = new ArrayList<>();
    private List<CountingSystem> countingSystems = new ArrayList<>();
    private List<BettingPlan> bettingPlans = new ArrayList<>();
    private List<CasinoSettings> casinoSettings = new ArrayList<>();
    /**
     * Stays null until setLocale is called.
     */
    private Locale locale;

    public List<PlayersSettings> getPlayersSettings() {
        return playersSettings;
    }

    public List<PlayingStrategy> getPlayingStrategies() {
        return playingStrategies;
    }

    /**
     * Returns the countingSystems list despite the method's name.
     */
    public List<CountingSystem> getCountingStrategies() {
        return countingSystems;
    }

    /**
     * Returns the bettingPlans list.
     */
    public List<BettingPlan> getBettingStrategies() {
        return bettingPlans;
    }

    public String getBankroll() {
        return bankroll;
    }

    /**
     * Stores the string as given, including null or empty text.
     */
    public void setBankroll(String bankroll) {
        this.bankroll = bankroll;
    }

    public String getBet() {
        return bet;
    }

    public void setBet(String bet) {
        this.bet = bet;
    }

    public int getNumberOfShoes() {
        return numberOfShoes;
    }

    public void setNumberOfShoes(int numberOfShoes) {
        this.numberOfShoes = numberOfShoes;
    }

    public int getNumberOfSplits() {
        return numberOfSplits;
    }

    public void setNumberOfSplits(int numberOfSplits) {
        this.numberOfSplits = numberOfSplits;
    }

    public int getNumberOfPlayers() {
        return numberOfPlayers;
    }

    public void setNumberOfPlayers(int numberOfPlayers) {
        this.numberOfPlayers = numberOfPlayers;
    }

    public boolean isUseAdvancedSettings() {
        return useAdvancedSettings;
    }

    public void setUseAdvancedSettings(boolean useAdvancedSettings) {
        this.useAdvancedSettings = useAdvancedSettings;
    }

    public int getSelectedPlayersSettings() {
        return selectedPlayersSettings;
    }

    public void setSelectedPlayersSettings(int selectedPlayersSettings) {
        this.selectedPlayersSettings = selectedPlayersSettings;
    }

    public int getSelectedPlayingStrategy() {
        return selectedPlayingStrategy;
    }

    public void setSelectedPlayingStrategy(int selectedPlayingStrategy) {
        this.selectedPlayingStrategy = selectedPlayingStrategy;
    }

    public int getSelectedCountingSystem() {
        return selectedCountingSystem;
    }

    public void setSelectedCountingSystem(int selectedCountingSystem) {
        this.selectedCountingSystem = selectedCountingSystem;
    }

    public int getSelectedBettingPlan() {
        return selectedBettingPlan;
    }

    public void setSelectedBettingPlan(int selectedBettingPlan) {
        this.selectedBettingPlan = selectedBettingPlan;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public int getIntNumberOfShoes() {
        return intNumberOfShoes;
    }

    public void setIntNumberOfShoes(int intNumberOfShoes) {
        this.intNumberOfShoes = intNumberOfShoes;
    }

    public int getSelectedCasinoSettings() {
        return selectedCasinoSettings;
    }

    public void setSelectedCasinoSettings(int selectedCasinoSettings) {
        this.selectedCasinoSettings = selectedCasinoSettings;
    }

    /**
     * Live list of casino settings; callers add entries directly.
     */
    public List<CasinoSettings> getCasinoSettings() {
        return casinoSettings;
    }

    public String getSelectedAdvancedSettings() {
        return selectedAdvancedSettings;
    }

    /**
     * Text value independent of the useAdvancedSettings flag, and setting one does not change the
     * other.
     */
    public void setSelectedAdvancedSettings(String selectedAdvancedSettings) {
        this.selectedAdvancedSettings = selectedAdvancedSettings;
    }

    public boolean isCardsCounting() {
        return cardsCounting;
    }

    /**
     * Stored as given; nothing in this class ties it to the countingSystems list.
     */
    public void setCardsCounting(boolean cardsCounting) {
        this.cardsCounting = cardsCounting;
    }
}
