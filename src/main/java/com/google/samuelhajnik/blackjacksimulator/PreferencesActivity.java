/*
 * Shows the app's settings screen, with every entry defined by the preferences XML resource.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.os.Bundle;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import org.holoeverywhere.preference.PreferenceActivity;

/**
 * The switches read through getDefaultSharedPreferences(): keepScreenOn, discardWhenAppExits and
 * vibrate.
 */
public class PreferencesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so the activity exists before its preference hierarchy is
		// built from XML.
		addPreferencesFromResource(R.xml.preferences);
	}
}
