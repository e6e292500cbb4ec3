/*
 * Text label drawn in black over the divider drawable, with an optional text appearance style.
 */
package com.google.samuelhajnik.blackjacksimulator.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

public class DividerView extends TextView {

	public DividerView(Context context,String text){
		super(context);
		setText(text);
		setTextColor(Color.BLACK);
		setBackgroundResource(R.drawable.divider);
	}

	public DividerView(Context context,String text, int textAppearance) {
		super(context);
		setText(text);
		setTextAppearance(context,textAppearance);
		// Set after the appearance so black replaces any text color the style carries.
		setTextColor(Color.BLACK);
		setBackgroundResource(R.drawable.divider);
	}
	
	

}
