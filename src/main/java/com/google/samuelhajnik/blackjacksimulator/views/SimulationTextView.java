/*
 * White or caller-coloured label with a black shadow of radius 3 centred under the glyphs. The
 * second and third constructors differ only by argument order: (String, int) takes a colour, and
 * (int, String) takes a text appearance.
 */
package com.google.samuelhajnik.blackjacksimulator.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class SimulationTextView extends TextView {

	public SimulationTextView(Context context,String text){
		super(context);
		setShadowLayer(3, 0, 0, Color.BLACK);
		setTextColor(Color.WHITE);
		this.setText(text);
	}

	public SimulationTextView(Context context,String text, int color){
		super(context);
		setShadowLayer(3, 0, 0, Color.BLACK);
		setTextColor(color);
		this.setText(text);
	}

	
	public SimulationTextView(Context context, int textAppearance, String text) {
		super(context);
		setShadowLayer(3, 0, 0, Color.BLACK);
		setTextAppearance(context,textAppearance);
		// Follows setTextAppearance so white replaces any colour the style sets.
		setTextColor(Color.WHITE);
		this.setText(text);
	}
	
}
