/*
 * Builds the home screen list and opens a screen for each tapped row. The package name picks the
 * content: the com.example package gets the homeTitles and homeTexts arrays with four icons. Any
 * other package gets the Free arrays with a fifth star icon, whose row opens the store page. Rows
 * map to screens by position, so the string arrays, the icon arrays and the switch must keep the
 * same order.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import org.holoeverywhere.app.ListFragment;
import org.holoeverywhere.widget.ListView;

public class FragmentHomeActivity extends ListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if ("com.example.blackjacksimulator".equals(getSupportActivity()
				.getPackageName())) {
			String[] values = getResources().getStringArray(R.array.homeTitles);
			String[] texts = getResources().getStringArray(R.array.homeTexts);

			// The icon array is parallel to the titles and texts; this branch passes four icons
			// and the other passes five.
			setListAdapter(new TwoArrayAdapterWithImage(getSupportActivity(), R.layout.list_view_with_image, values,
					texts, new int[] { R.drawable.play1, R.drawable.play1, R.drawable.list1, R.drawable.strategy_icon }));		
		}else{
			String[] values = getResources().getStringArray(R.array.homeTitlesFree);
			String[] texts = getResources().getStringArray(R.array.homeTextsFree);

			setListAdapter(new TwoArrayAdapterWithImage(getSupportActivity(), R.layout.list_view_with_image, values,
					texts, new int[] { R.drawable.play1, R.drawable.play1, R.drawable.list1, R.drawable.strategy_icon, R.drawable.star}));
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Positions 0 to 3 start activities, and position 4 only exists in the five-row list; any
		// other position goes straight to the super call.
		switch (position) {
		case 0:
			Intent intent = new Intent(getSupportActivity(), AdvancedSimulationActivity.class);
			startActivity(intent);
			break;

		case 1:
			intent = new Intent(getSupportActivity(), SimpleSimulationActivity.class);
			startActivity(intent);
			break;

		case 2:
			intent = new Intent(getSupportActivity(), CasinoRulesActivity.class);
			startActivity(intent);
			break;

		case 3:
			intent = new Intent(getSupportActivity(), BlackjackStrategiesActivity.class);
			startActivity(intent);
			break;
		case 4:
			// open the store page, falling back to the browser when no store app is installed
			try {
		        startActivity(new Intent(Intent.ACTION_VIEW, Uri
		                .parse("market://details?id=com.example.blackjacksimulator")));
		    } catch (ActivityNotFoundException ex) {
		        startActivity(new Intent(Intent.ACTION_VIEW,
		                Uri.parse("http://play.google.com/store/apps/details?id=com.example.blackjacksimulator")));
		    }
		}

		super.onListItemClick(l, v, position, id);
	}

}
