package com.google.samuelhajnik.blackjacksimulator.views.simulationResult;

import android.content.Context;
import android.graphics.Color;

import com.google.samuelhajnik.blackjacksimulator.views.ExtendedTextView;

/**
 * This class represents view of information about simulation players balance.
 * @see ExtendedTextView
 */
public class PlayerResultBalanceView extends ExtendedTextView {

	/**
	 * Constructor that sets balance result message and color based on profit.
	 * @param context activity context
	 * @param result info message
	 * @param win true if player was in profit
	 */
	public PlayerResultBalanceView(Context context, String result, boolean win) {
		super(context, result);
		// Any result that is not a profit, including breaking even, is shown in yellow rather than
		// green.
		if (win) {
			setTextColor(Color.GREEN);
		}
		else {
			setTextColor(Color.YELLOW);
		}
	}

}
