/*
 * Possible outcomes recorded for a hand, including surrender and push.
 */
package com.google.samuelhajnik.blackjacksimulator.enums;

public enum MoveResult {
	LOSS, BLACKJACK, NOT_LOSS, SURRENDER, WIN, PUSH
}
