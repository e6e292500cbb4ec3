/*
 * Adapter for list rows built from three parallel arrays: at each position, values gives the
 * title, texts gives the body text and imageIds gives a drawable resource for the image. The given
 * layout must contain views with ids text, title and image.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

public class TwoArrayAdapterWithImage extends ArrayAdapter<String> 
{
    private Context context;
    private String[] values;
    private String[] texts;
    private int[] imageIds;
    private int resourceId;

    public TwoArrayAdapterWithImage(Context context, int textViewResourceId, String[] objects, String[] texts, int[] imageIds) 
    {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.values = objects;
        this.resourceId = textViewResourceId;
        this.texts = texts;
        this.imageIds = imageIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row count comes from objects, so texts and imageIds must each be at least as long as
        // values.
        View rowView = inflater.inflate(resourceId, parent, false);
        TextView text = (TextView) rowView.findViewById(R.id.text);
        
        text.setText(texts[position]);

        TextView title = (TextView) rowView.findViewById(R.id.title);
        title.setText(values[position]);        

        ImageView imageView = (ImageView) rowView.findViewById(R.id.image);
        imageView.setImageResource(imageIds[position]);

        return rowView;
    }
}
