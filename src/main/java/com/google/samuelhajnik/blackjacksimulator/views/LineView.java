/*
 * Thin horizontal rule: a plain view filled light gray that spans the parent's width at two pixels
 * tall.
 */
package com.google.samuelhajnik.blackjacksimulator.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LineView extends View {
	//View for drawing line
	public LineView(Context context) {
		super(context);
		setBackgroundColor(0xFFCDCDCD);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,2));
	}
}
