/*
 * Builds one row pairing a gray rank label with the caller's EditText, prefilled with that rank's
 * count value.
 */
package com.google.samuelhajnik.blackjacksimulator.views.countingStrategies;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.samuelhajnik.blackjacksimulator.views.ExtendedTextView;

public class RankCountView extends LinearLayout {

	public RankCountView(Context context, EditText countET, String rank, int count) {
		super(context);
		countET.setText(String.valueOf(count));
		countET.setRawInputType(Configuration.KEYBOARD_12KEY);
		countET.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// A fixed 60-pixel width gives every rank label the same size, so fields in stacked rows
		// start at the same position.
		ExtendedTextView rankTV = new ExtendedTextView(context, rank,android.R.style.TextAppearance_Medium);
		rankTV.setLayoutParams(new LayoutParams(60, LayoutParams.WRAP_CONTENT));
		rankTV.setGravity(Gravity.CENTER_HORIZONTAL);
		rankTV.setBackgroundColor(Color.GRAY);
		
		// The label comes first and the field fills the rest of the row. countET must have no
		// parent yet, because addView rejects a view that already has one.
		addView(rankTV);
		addView(countET);
	}
}
