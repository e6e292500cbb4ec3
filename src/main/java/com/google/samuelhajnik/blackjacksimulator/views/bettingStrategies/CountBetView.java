/*
 * Builds one row of a count-to-bet table: a label for a count value next to the caller's EditText,
 * prefilled with that count's bet.
 */
package com.google.samuelhajnik.blackjacksimulator.views.bettingStrategies;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.samuelhajnik.blackjacksimulator.views.ExtendedTextView;

public class CountBetView extends LinearLayout {

    public CountBetView(Context context, EditText betET, int count, int bet) {
        super(context);

        // Counts 1 and 8 get less-or-equal and greater-or-equal signs and other counts an equals
        // sign, so count 8 gives the label "TC ≥ 8: ".
        String symbol = "TC = ";
        if (count == 1) symbol = "TC \u2264 ";
        if (count == 8) symbol = "TC \u2265 ";

        ExtendedTextView countTV = new ExtendedTextView(context, symbol + count + ": ");
        countTV.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        betET.setText(String.valueOf(bet));
        betET.setInputType(InputType.TYPE_CLASS_NUMBER);
        betET.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.addView(countTV);
        // betET becomes a child here, so it must not already have a parent, since addView rejects
        // such a view.
        this.addView(betET);
    }
}
