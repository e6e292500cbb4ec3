/*
 * Hosts the app's start screen: four pages (home, change log, permissions, contact) shown in a
 * ViewPager and mirrored by action-bar tabs. onCreate first loads the user preferences, stored as
 * JSON under Constants.PREFS_NAME and parsed with Gson, and applies their locale before any page
 * is built. The inner TabsAdapter keeps the tabs and the pager in step in both directions. The
 * locale seen at onPause is compared in onResume, and the activity restarts itself when another
 * screen has changed it.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.actionbarsherlock.app.ActionBar;
import com.google.gson.Gson;
import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.items.UserPreferences;

import java.util.Locale;

import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.Toast;

public class MainActivity extends BaseActivity {

	private FragmentChangeLogActivity frChangeLog;
	private FragmentHomeActivity frHome;
	private FragmentPermissionsActivity frPermissions;
	private FragmentContactActivity frContact;
	private Locale currentLocale;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Sets a 32-bit RGBA window pixel format once the window is attached.
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Must come before every read of userPrefs below, since this call is what fills that
		// field.
		setUserPrefs();
		changeLocale(userPrefs.getLocale());

		frChangeLog = new FragmentChangeLogActivity();
		frHome = new FragmentHomeActivity();
		frPermissions = new FragmentPermissionsActivity();
		frContact = new FragmentContactActivity();

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setTitle(R.string.app_name);

		// The adapter copies frHome and the other fragments into its array when it is constructed,
		// so all four must exist before this line.
		TabsAdapter tabsAdapter = new TabsAdapter(viewPager);
		tabsAdapter.addTab(actionBar.newTab().setText(getString(R.string.home)));
		tabsAdapter.addTab(actionBar.newTab().setText(getString(R.string.changeLog)));
		tabsAdapter.addTab(actionBar.newTab().setText(getString(R.string.permissions)));
		tabsAdapter.addTab(actionBar.newTab().setText(getString(R.string.contact)));
		// Recorded so onResume can detect a locale change made while this activity was in the
		// background.
		currentLocale=userPrefs.getLocale();
		if (savedInstanceState != null) {
			// Restores the tab stored under "tab" by onSaveInstanceState, with 0, the home tab, as
			// the default.
			actionBar.setSelectedNavigationItem(savedInstanceState.getInt("tab", 0));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("tab", getSupportActionBar().getSelectedNavigationIndex());
	}
	
	@Override
	protected void onPause() {
		currentLocale=userPrefs.getLocale();
		super.onPause();
	}
	
	// restart the activity when the locale was changed elsewhere
	@Override
	protected void onResume() {
		// Display names are compared rather than Locale objects; on a mismatch the activity
		// finishes and restarts with its own intent, so onCreate applies the new locale again.
		if(!userPrefs.getLocale().getDisplayName().equals(currentLocale.getDisplayName())){
			finish();
			startActivity(getIntent());
		}
		super.onResume();

	}
	
	private void setUserPrefs() {
		SharedPreferences settings = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);
		// A missing key yields the default empty string, which leads to creating and persisting
		// fresh preferences.
		String prefs = settings.getString("userPrefs", "");
		if (prefs.equals("")) {
			createUserPrefs();
			persistUserPrefs();
		} else {
			userPrefs = new Gson().fromJson(prefs, UserPreferences.class);
		}
	}

	public void sendEmail(View view) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@contact.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, "Query");
		// The catch shows a toast when starting the chooser throws ActivityNotFoundException.
		try {
			startActivity(Intent.createChooser(intent, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(MainActivity.this, getString(R.string.noEmailClients), Toast.LENGTH_SHORT).show();
		}
	}

	private class TabsAdapter extends FragmentPagerAdapter implements ActionBar.TabListener,
			ViewPager.OnPageChangeListener {
		/**
		 * Built from the outer fields at construction, in the same order the tabs are added, so a
		 * tab's position and its page index match.
		 */
		private Fragment[] fragments = { frHome, frChangeLog, frPermissions, frContact };
		private final ActionBar actionBar;
		private final ViewPager viewPager;

		public TabsAdapter(ViewPager pager) {
			super(getSupportFragmentManager());
			actionBar = getSupportActionBar();
			viewPager = pager;
			viewPager.setAdapter(this);
			viewPager.setOnPageChangeListener(this);
			// A limit of 3 with four pages keeps every page alive while any one of them is shown.
			viewPager.setOffscreenPageLimit(3);
		}

		public void addTab(ActionBar.Tab tab) {
			tab.setTabListener(this);
			actionBar.addTab(tab);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return fragments.length;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Pager swipes select the matching tab, and onTabSelected moves the pager on tab taps;
		 * together the two keep tabs and pages in step.
		 */
		public void onPageSelected(int position) {
			actionBar.setSelectedNavigationItem(position);
		}

		public void onPageScrollStateChanged(int state) {

		}

		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			viewPager.setCurrentItem(tab.getPosition());
		}

		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

		}

		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

		}
	}

}
