package com.google.samuelhajnik.blackjacksimulator;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.samuelhajnik.blackjacksimulator.items.Game;

import org.holoeverywhere.app.Fragment;

/**
 * Responsible for display simulated game
 */
public class SimulationActivity extends BaseActivity {

	private ViewPager viewPager;
	private Game game;
	private int margin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simulation);

		// The adapter counts the rounds of this game, so it is read first.
		game = (Game) getIntent().getSerializableExtra("game");
		// Get the ViewPager and set it's PagerAdapter so that it can display items
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ViewPagerAdapter());
		viewPager.setOffscreenPageLimit(2);

		// One fifth of the card image's width, so a 100 px wide card gives a 20 px margin. Every
		// round page gets this value.
		margin = getResources().getDrawable(R.drawable.diamonds_ace).getIntrinsicWidth() / 5;
	}

	// load the previous page of ViewPager
	public void previousPage(View view) {
		// ViewPager keeps the index in range, so this does nothing on the first page.
		viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
	}

	// load the next page of ViewPager
	public void nextPage(View view) {
		viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
	}

	// creates Fragments for each Round of a game
	private class ViewPagerAdapter extends FragmentPagerAdapter {

		public ViewPagerAdapter() {
			super(getSupportFragmentManager());
		}

		@Override
		public int getCount() {
			return game.getRounds().size();
		}

		@Override
		public Fragment getItem(int position) {
			// Round numbers start at 1, so position 0 shows round 1.
			return new FragmentSimulationActivity(game.getRounds().get(position), margin, position + 1);
		}
	}

}
