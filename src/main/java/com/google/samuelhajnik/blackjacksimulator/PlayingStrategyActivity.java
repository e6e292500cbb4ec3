/*
 * Shows the selected playing strategy as an editable grid of cells and writes edits back to the
 * stored strategy list. onCreate fills a 29-by-11 cell array from the strategy's table and hands
 * it to a TableView. saveChanges copies the cell texts into the current strategy, createNew copies
 * them into a new one, and delete removes the current one. All three then save preferences and
 * close the screen.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.samuelhajnik.blackjacksimulator.enums.PlayerOption;
import com.google.samuelhajnik.blackjacksimulator.items.Constants;
import com.google.samuelhajnik.blackjacksimulator.strategies.playingStrategies.PlayingStrategy;
import com.google.samuelhajnik.blackjacksimulator.strategies.playingStrategies.UserPlayingStrategy;
import com.google.samuelhajnik.blackjacksimulator.views.ExtendedTextView;
import com.google.samuelhajnik.blackjacksimulator.views.TableView;
import com.google.samuelhajnik.blackjacksimulator.views.playingStrategies.ClickableTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.Toast;

public class PlayingStrategyActivity extends BaseActivity {
	
	private PlayingStrategy playingStrategy;
	/**
	 * 319 cells, 29 rows of 11: a header row, then one row per hand in combinationsColumn, each
	 * with a label cell and ten dealer columns.
	 */
	private ExtendedTextView[] views=new ExtendedTextView[319];
	/**
	 * 28 row labels in table order: hard totals at indexes 0 to 9, soft hands 10 to 17, pairs 18
	 * to 27.
	 */
	private String[] combinationsColumn={"\u22648","9","10","11","12","13","14","15","16","17+","A2","A3","A4","A5","A6","A7","A8","A9","2-2","3-3","4-4",
			"5-5","6-6","7-7","8-8","9-9","T-T","A-A"};
	private EditText nameOfSettings;
	private Button save,delete,newB;
	/**
	 * Names of all stored strategies, collected once here and used to reject duplicate names.
	 */
	private List<String> settingsNames=new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playing_strategy);

        for (PlayingStrategy strategy : userPrefs.getPlayingStrategies()) {
            settingsNames.add(strategy.toString());
        }
		playingStrategy=userPrefs.getPlayingStrategies().get(userPrefs.getSelectedPlayingStrategy());
		nameOfSettings=(EditText)findViewById(R.id.nameOfSettings);
		nameOfSettings.append(playingStrategy.toString());
		// Header row: an empty corner cell, up-cards 2 to 10 in cells 1 to 9, and the ace in cell
		// 10.
		views[0]=new ExtendedTextView(this, "",android.R.style.TextAppearance_Medium);
		for(int i=1;i<10;i++){
			views[i]= new ExtendedTextView(this, i+1+"",android.R.style.TextAppearance_Medium);
			views[i].setGravity(Gravity.CENTER_HORIZONTAL);
			views[i].setBackgroundColor(Color.DKGRAY);
		}
		views[10]= new ExtendedTextView(this, "A",android.R.style.TextAppearance_Medium);
		views[10].setGravity(Gravity.CENTER_HORIZONTAL);
		views[10].setBackgroundColor(Color.DKGRAY);
		// The first cell of each row labels the player's hand
		for(int i=0;i<308;i++){
			// i walks the 28 hand rows, offset by 11 past the header; for example i=23 gives row 2
			// (hand "10"), column 23%11-1=0 (dealer 2) and cell 34.
			if(i%11==0){
				views[i+11]= new ExtendedTextView(this, combinationsColumn[i/11],android.R.style.TextAppearance_Medium);
				views[i+11].setGravity(Gravity.CENTER_HORIZONTAL);
				views[i+11].setBackgroundColor(Color.DKGRAY);
			}else{
				PlayerOption p=playingStrategy.getTable()[i/11][i%11-1];
				// Pair rows also offer splitting
				if(i>(11*18)){
					// Row 18 starts at i=198, a label cell, so i>198 picks exactly the cells of
					// rows 18 to 27.
					views[i+11]= new ClickableTextView(this, p.toString(),p.getColor(),Constants.PLAYER_OPTIONS);
				}else{
					views[i+11]= new ClickableTextView(this, p.toString(),p.getColor(),Constants.PLAYER_OPTIONS_WITHOUT_SPLIT);
				}
			}
		}
		TableView table=new TableView(this, 29, 11, views, 60);
		HorizontalScrollView sv=(HorizontalScrollView)this.findViewById(R.id.HScrollView);
		sv.addView(table);

		save=(Button)this.findViewById(R.id.saveChanges);
		delete=(Button)this.findViewById(R.id.delete);
		newB=(Button)this.findViewById(R.id.createNew);
		// Built-in strategies can be viewed and copied but not saved over or deleted.
		if(Arrays.asList(Constants.PLAYING_STRATEGY_NAMES).contains(playingStrategy.toString())){
            save.setEnabled(false);
            delete.setEnabled(false);
		}
		// In the free package nothing can be stored; other packages hide the buy button instead.
		if("miriTix.com.google.samuelhajnik.blackjacksimulatorfree".equals(getPackageName())){
            save.setEnabled(false);
            delete.setEnabled(false);
            newB.setEnabled(false);
		}else{
			findViewById(R.id.buyFullVersion).setVisibility(View.GONE);
		}
	}
	
	/**
	 * A name already stored is accepted only if it is this strategy's own, so renaming onto
	 * another strategy's name is refused; the table is overwritten in place.
	 */
	public void saveChanges(View view){
		if(isInvalid()){
			Toast.makeText(getApplicationContext(), getString(R.string.emptyTextField), Toast.LENGTH_LONG).show();
		}else{
			if(!settingsNames.contains(nameOfSettings.getText().toString()) || 
					nameOfSettings.getText().toString().equals(playingStrategy.toString())){				
				for(int i=0;i<308;i++){
					if(i%11!=0){
						PlayerOption p;
						String s=views[i+11].getText().toString();
						// Any cell text other than H, S, D or P maps to surrender.
						if("H".equals(s))p=PlayerOption.HIT;
						else if("S".equals(s))p=PlayerOption.STAND;
						else if("D".equals(s))p=PlayerOption.DOUBLE_DOWN;
						else if("P".equals(s))p=PlayerOption.SPLIT;
						else p=PlayerOption.SURRENDER;
						playingStrategy.getTable()[i/11][i%11-1]=p;
					}	
				}
				playingStrategy.setName(nameOfSettings.getText().toString());
				savePreferencesAndFinish();
			}else{
				Toast.makeText(getApplicationContext(), getString(R.string.nameAlreadyExists), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * After removal, index 0 is selected, which is whichever strategy is now first.
	 */
	public void delete(View view){
		userPrefs.getPlayingStrategies().remove(playingStrategy);
		userPrefs.setSelectedPlayingStrategy(0);
		savePreferencesAndFinish();
	}
	
	/**
	 * Unlike saveChanges, every stored name is refused, even the current one, and the grid goes
	 * into a fresh 28-by-10 table, so the current strategy stays unchanged.
	 */
	public void createNew(View view){		
		if(isInvalid()){
			Toast.makeText(getApplicationContext(), getString(R.string.emptyTextField), Toast.LENGTH_LONG).show();
		}else{
			if(!settingsNames.contains(nameOfSettings.getText().toString())){
				PlayerOption[][] newTable=new PlayerOption[28][10];
				for(int i=0;i<308;i++){
					if(i%11!=0){
						PlayerOption p;
						String s=views[i+11].getText().toString();
						if("H".equals(s))p=PlayerOption.HIT;
						else if("S".equals(s))p=PlayerOption.STAND;
						else if("D".equals(s))p=PlayerOption.DOUBLE_DOWN;
						else if("P".equals(s))p=PlayerOption.SPLIT;
						else p=PlayerOption.SURRENDER;
						newTable[i/11][i%11-1]=p;
					}
				}
				UserPlayingStrategy ups=new UserPlayingStrategy(nameOfSettings.getText().toString(),newTable);
				// Inserting at the front makes index 0 select the new strategy.
				userPrefs.getPlayingStrategies().add(0, ups);
				userPrefs.setSelectedPlayingStrategy(0);
				savePreferencesAndFinish();
			}else{
				Toast.makeText(getApplicationContext(), "Name already exists.", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Only an empty name is invalid; a name made of spaces passes.
	 */
	private boolean isInvalid(){
		return("".equals(nameOfSettings.getText().toString()));
	}
	}
