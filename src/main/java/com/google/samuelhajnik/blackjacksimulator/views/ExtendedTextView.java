/*
 * Plain TextView built in code with its text set and, optionally, a text appearance style applied.
 */
package com.google.samuelhajnik.blackjacksimulator.views;

import android.content.Context;
import android.widget.TextView;

public class ExtendedTextView extends TextView {

	public ExtendedTextView(Context context,String text){
		super(context);
		setText(text);
	}
	
	public ExtendedTextView(Context context,String text,int style){
		super(context);
		setText(text);
		setTextAppearance(context, style);
	}
	
	
}
