/*
 * Lays out a flat array of views column by column. Each column is a vertical, horizontally centred
 * LinearLayout, and the columns sit side by side in this horizontal layout.
 */
package com.google.samuelhajnik.blackjacksimulator.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * View arranging items in columns
 */
public class VerticalTableView extends LinearLayout {
    private LinearLayout[] cols;

    public VerticalTableView(Context context, int rowsInt, int colsInt, View[] views, int width) {
        super(context);

        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        cols = new LinearLayout[colsInt];

        int lastIndex = views.length - 1;
        for (int r = 0; r < colsInt; r++) {
            //Create new layout for column
            cols[r] = new LinearLayout(context);
            cols[r].setOrientation(VERTICAL);
            cols[r].setGravity(Gravity.CENTER_HORIZONTAL);
            // Weight 1 gives every column an equal share of the width.
            cols[r].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));

            //Set layout for each item
            for (int c = 0; c < rowsInt; c++) {
                // Column-major index, where r counts columns and c counts rows: with 4 rows,
                // column 1 row 2 takes views[6].
                int pos = c + r * rowsInt;
                // A width of 0 makes each item fill its column.
                views[pos].setLayoutParams(new LayoutParams(width != 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                cols[r].addView(views[pos]);
                // Stops once the last view is placed, so the final column may be shorter.
                if (pos == lastIndex) break;
            }
            //Add every column
            this.addView(cols[r]);
        }
    }
}
