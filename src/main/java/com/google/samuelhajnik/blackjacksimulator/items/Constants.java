/*
 * Gathers app-wide values: hand limits, shoe sizes, menu labels, player defaults, and shared
 * strategy instances created once when the class loads.
 */
package com.google.samuelhajnik.blackjacksimulator.items;

import com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies.BettingPlan;
import com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies.ConservativeBettingPlan;
import com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies.RiskyBettingPlan;
import com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies.StandardBettingPlan;
import com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies.VeryConservativeBettingPlan;
import com.google.samuelhajnik.blackjacksimulator.strategies.bettingStrategies.VeryRiskyBettingPlan;
import com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies.CountingSystem;
import com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies.HiLo;
import com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies.Omega2;
import com.google.samuelhajnik.blackjacksimulator.strategies.countingStrategies.ZenCount;
import com.google.samuelhajnik.blackjacksimulator.strategies.playingStrategies.BasicStrategy;
import com.google.samuelhajnik.blackjacksimulator.strategies.playingStrategies.PlayingStrategy;

import java.util.Locale;

public class Constants {

	public static final int ACE_SMALL_VALUE = 1;
	/**
	 * Card also uses this value to recognize an ace, so aces must report 11.
	 */
	public static final int ACE_BIG_VALUE = 11;
	/**
	 * Card.getCardsValue counts the last ace as 1 whenever 11 would push the total past this.
	 */
	public static final int BLACKJACK_VALUE = 21;
	public static final int MIN_DEALER_VALUE = 17;

	/**
	 * Equals the six decks both presets use.
	 */
	public static final int NUMBER_OF_DECKS_MIN = 6;
	public static final int CARDS_IN_DECK = 52;
	/**
	 * Double twin of CARDS_IN_DECK so divisions by deck size keep fractions: 78 / 52 is 1 as ints
	 * but 1.5 with this.
	 */
	public static final double CARDS_IN_DECK_DOUBLE = 52D;
	
	public static final int CUT_OFF_CARDS = 100;

	public static final int VIBRATION_DURATION = 500;
	public static final String PREFS_NAME = "MyPrefsFile";

	/**
	 * Menu labels whose letters match the PlayerOption codes; the second array is the same list
	 * without Split.
	 */
	public static final String[] PLAYER_OPTIONS = { "Hit (H)", "Stand (S)",
			"Double down (D)", "Surrender (R)", "Split (P)" };
	public static final String[] PLAYER_OPTIONS_WITHOUT_SPLIT = { "Hit (H)",
			"Stand (S)", "Double down (D)", "Surrender (R)" };

	/**
	 * Rank labels from 2 up to ace, with ace last.
	 */
	public static final String[] RANKS = { "2", "3", "4", "5", "6", "7", "8",
			"9", "10", "J", "Q", "K", "A" };
	public static final String[] PLAYING_STRATEGY_NAMES = { "Basic" };
	public static final String[] COUNTING_STRATEGY_NAMES = { "Hi-Lo",
			"Omega 2", "Zen Count" };
	public static final String[] BETTING_STRATEGY_NAMES = {
			"Very Conservative", "Conservative", "Standard", "Risky",
			"Very Risky" };
	public static final String[] CASINO_SETTINGS_NAMES = { "U.S. standard",
			"EU standard" };
	public static final String[] PLAYERS_SETTINGS_NAMES = {
			"Comparison Very Conservative", "Comparison Conservative",
			"Comparison Standard", "Comparison Risky",
			"Comparison Very Risky" };

	public static final int MIN_BET = 5;
	/**
	 * Equals MIN_BET and the minimum bet of 5 in both presets.
	 */
	public static final int DEFAULT_PLAYERS_BET = 5;
	public static final int DEFAULT_PLAYERS_BALANCE = 25000;

	public static final String PACKAGE_NAME = "miriTix.com.example.blackjacksimulator";
	public static final String PACKAGE_NAME_FREE = "miriTix.com.example.blackjacksimulatorfree";

	public static final int MAX_GAMES_FOR_PREVIEW = 10;
	public static final int CARDS_WIDTH_IN_PX = 71;

	/**
	 * Single shared instances; every reference to these constants reaches the same object.
	 */
	public static final HiLo HI_LO = new HiLo();
	public static final Omega2 OMEGA_2 = new Omega2();
	public static final ZenCount ZEN_COUNT = new ZenCount();

	public static final PlayingStrategy BASIC_PLAYING_STRATEGY = new BasicStrategy();

	/**
	 * Points at the HI_LO object itself rather than creating another HiLo.
	 */
	public static final CountingSystem DEFAULT_COUNTING_STRATEGY = HI_LO;

	/**
	 * Each betting plan is likewise created once and shared by all code that reads these fields.
	 */
	public static final BettingPlan STANDARD_BETTING_STRATEGY = new StandardBettingPlan();
	public static final BettingPlan VERY_RISKY_BETTING_STRATEGY = new VeryRiskyBettingPlan();
	public static final BettingPlan RISKY_BETTING_STRATEGY = new RiskyBettingPlan();
	public static final BettingPlan CONSERVATIVE_BETTING_STRATEGY = new ConservativeBettingPlan();
	public static final BettingPlan VERY_CONSERVATIVE_BETTING_STRATEGY = new VeryConservativeBettingPlan();

	/**
	 * Locales built from bare language codes, with no country part.
	 */
	public static final Locale US_LOCALE = new Locale("us");
	public static final Locale SK_LOCALE = new Locale("sk");
}
