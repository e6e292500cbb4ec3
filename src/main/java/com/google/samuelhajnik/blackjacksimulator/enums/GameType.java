/*
 * Two dealer deal styles, each overriding toString to give a readable label for display.
 */
package com.google.samuelhajnik.blackjacksimulator.enums;

public enum GameType {

	HOLE_GAME {
		@Override
		public String toString() {
			return "Hole card game";
		}
	},
	NO_HOLE_GAME {
		@Override
		public String toString() {
			return "No hole card game";
		}
	};
}
