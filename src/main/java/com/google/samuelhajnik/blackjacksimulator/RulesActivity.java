package com.google.samuelhajnik.blackjacksimulator;

import android.os.Bundle;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

/**
 * Shows the rules of blackjack as the simulator plays them.
 */
public class RulesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rules);
	}
}
