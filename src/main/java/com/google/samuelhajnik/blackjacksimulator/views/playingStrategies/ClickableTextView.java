package com.google.samuelhajnik.blackjacksimulator.views.playingStrategies;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.google.samuelhajnik.blackjacksimulator.enums.PlayerOption;
import com.google.samuelhajnik.blackjacksimulator.views.ExtendedTextView;

import org.holoeverywhere.app.AlertDialog;

/**
 * One cell of the playing strategy grid: the option's letter on its colour. A click offers the
 * options, written as "Hit (H)", and the cell takes the chosen letter and colour.
 */
public class ClickableTextView extends ExtendedTextView {

	public ClickableTextView(Context context, String text, int color, final String[] options) {
		super(context, text, android.R.style.TextAppearance_Medium);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundColor(color);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(getContext()).setItems(options, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String option = options[which];
						String letter = option.substring(option.indexOf('(') + 1, option.indexOf(')'));
						for (PlayerOption p : PlayerOption.values()) {
							if (p.toString().equals(letter)) {
								setText(letter);
								setBackgroundColor(p.getColor());
							}
						}
					}
				}).show();
			}
		});
	}
}
