/*
 * Lays out a flat array of views row by row. Each row is a horizontal LinearLayout, the rows stack
 * vertically in this view, and views fill each row left to right.
 */
package com.google.samuelhajnik.blackjacksimulator.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * View arranging items in rows
 */
public class TableView extends LinearLayout {

    private LinearLayout[] rows;

    public TableView(Context context, int rowsInt, int colsInt, View[] views, int width) {
        super(context);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        //Set rows
        rows = new LinearLayout[rowsInt];

        int lastIndex = views.length - 1;
        for (int r = 0; r < rowsInt; r++) {
            //Create new layout for row
            rows[r] = new LinearLayout(context);
            rows[r].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            //Set layout for each item
            for (int c = 0; c < colsInt; c++) {
                // Row-major index: with 3 columns, row 1 column 2 takes views[5].
                int pos = c + r * colsInt;
                // Weight 1 splits the row's spare width equally among its items, and a width of 0
                // means wrap content.
                views[pos].setLayoutParams(new LayoutParams(width != 0 ? width : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
                rows[r].addView(views[pos]);
                // Stops filling once the last view is placed, so the final row may hold fewer than
                // colsInt views.
                if (pos == lastIndex) break;
            }
            //Add every row
            this.addView(rows[r]);
        }
    }
}
