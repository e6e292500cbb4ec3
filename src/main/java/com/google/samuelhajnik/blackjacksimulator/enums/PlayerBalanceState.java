package com.google.samuelhajnik.blackjacksimulator.enums;

/**
 * Only two states, so any balance above none counts as NOT_BUSTED.
 */
public enum PlayerBalanceState {

	// player has no money left
	BUSTED, 
	
	// player has money on balance
	NOT_BUSTED
}
