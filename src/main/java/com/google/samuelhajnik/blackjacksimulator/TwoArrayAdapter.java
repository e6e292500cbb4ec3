/*
 * Adapter for list rows built from two parallel string arrays: at each position, values gives the
 * row title and texts gives its body text. Each call inflates the given layout, which must contain
 * views with ids text and title.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

public class TwoArrayAdapter extends ArrayAdapter<String> 
{
    private Context context;
    private String[] values;
    private String[] texts;
    private int resourceId;

    public TwoArrayAdapter(Context context, int textViewResourceId, String[] objects, String[] texts) 
    {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.values = objects;
        this.resourceId = textViewResourceId;
        this.texts = texts;        
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row count comes from objects, so texts must be at least as long as values.
        View rowView = inflater.inflate(resourceId, parent, false);
        TextView text = (TextView) rowView.findViewById(R.id.text);
        
        text.setText(texts[position]);

        TextView title = (TextView) rowView.findViewById(R.id.title);
        title.setText(values[position]);        

        return rowView;
    }
}
