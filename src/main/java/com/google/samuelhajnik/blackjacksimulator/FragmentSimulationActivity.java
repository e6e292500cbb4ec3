/*
 * Shows one simulated round as a scrollable page. A header gives the round number and the cards
 * left, followed by the dealer's cards and total, then a separator and a PlayerInfoView for each
 * player. The round, card overlap margin and round number travel in the fragment's arguments
 * Bundle, so they survive when the framework recreates the page through the no-argument
 * constructor. onCreateView reads them back before building any view, and getCards depends on
 * margin being set there.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import com.google.samuelhajnik.blackjacksimulator.cards.Card;
import com.google.samuelhajnik.blackjacksimulator.items.Round;
import com.google.samuelhajnik.blackjacksimulator.views.DividerView;
import com.google.samuelhajnik.blackjacksimulator.views.LineView;
import com.google.samuelhajnik.blackjacksimulator.views.SimulationTextView;
import com.google.samuelhajnik.blackjacksimulator.views.simulation.PlayerInfoView;

import java.util.List;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.LinearLayout;

public class FragmentSimulationActivity extends Fragment {

	private Round round;
	private int margin;
	private int roundNumber;
	
	// The framework recreates the page with this one, from the arguments.
	public FragmentSimulationActivity() {
		super();
	}

	public FragmentSimulationActivity(Round round, int margin,int roundNumber) {
		super();
		Bundle args=new Bundle();
		// putSerializable requires Round to implement Serializable.
		args.putSerializable("round", round);
		args.putInt("margin", margin);
		args.putInt("roundNumber", roundNumber);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fields are reloaded from the arguments on every view creation, so a recreated page
		// shows the same round.
		round=(Round) getArguments().getSerializable("round");
		margin=getArguments().getInt("margin");
		roundNumber=getArguments().getInt("roundNumber");
		TableLayout tl=new TableLayout(getSupportActivity());
		tl.addView(getDealerRow(round.getDealerCards()));
		
		for (int j=0;j<round.getPlayerRoundInfos().size();j++){			
				tl.addView(new LineView(getSupportActivity()));					
				tl.addView(new PlayerInfoView(getSupportActivity(),round.getPlayerRoundInfos().get(j),getSupportActivity().getPackageName(),margin));			
		}			
		ScrollView sv=new ScrollView(getSupportActivity());
		sv.setVerticalScrollBarEnabled(false);
		LinearLayout llv=new LinearLayout(getSupportActivity());
		llv.setOrientation(LinearLayout.VERTICAL);
		// simulationHeader is formatted with the round number, the cards left in the deck and the
		// total cards, in that order, so its placeholders must follow it.
		llv.addView(new DividerView(getSupportActivity(), String.format(getString(R.string.simulationHeader),roundNumber,round.getNumberOfCardsLeftInDeck(),round.getTotalCardsCount())));	
		// Only the table scrolls; the header sits above the ScrollView and stays in place.
		sv.addView(tl);			
		llv.addView(sv);
		return llv;
	}

	// support-v4 r7 fails to save a page hidden by the pager whose state is empty, so the page
	// always saves its round number.
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("roundNumber", roundNumber);
	}
	

	private LinearLayout getDealerRow(List<Card> cards){
		LinearLayout dealerLL=new LinearLayout(getSupportActivity());
		dealerLL.setOrientation(LinearLayout.VERTICAL);
		// The label joins the dealer string with the total that Card.getCardsValue computes over
		// all the dealer's cards.
		SimulationTextView stv=new SimulationTextView(getSupportActivity(), getString(R.string.dealer)+", "+Card.getCardsValue(cards));	
		android.widget.LinearLayout.LayoutParams paramsD= new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsD.setMargins(5, 5, 5, 0);
		stv.setLayoutParams(paramsD);
		dealerLL.addView(stv);
		LinearLayout ll=new LinearLayout(getSupportActivity());
		ll.addView(getCards(getSupportActivity(), cards));
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 5, 10, 10);

		ll.setLayoutParams(params);		
		dealerLL.addView(ll);	
		return dealerLL;
	}

	
	// cards are stacked, each shifted right by the margin
	private View getCards(Context context, List<Card> cards) {
		RelativeLayout rl = new RelativeLayout(context);
		for (int i = 0; i < cards.size(); i++) {
			ImageView imView = new ImageView(context);
			imView.setImageResource(getResourceId(cards.get(i)));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Each card is offset by margin times its index, so later cards overlap earlier ones:
			// with margin 20, three cards start at 0, 20 and 40 pixels.
			params.leftMargin = margin * i;
			rl.addView(imView, params);
		}
		return rl;
	}

	// drawables are named "<suit>_<rank>" in lower case
	private int getResourceId(Card c){
		// getIdentifier returns 0 when no drawable has that name.
		return getResources().getIdentifier(c.getSuit().toString().toLowerCase()+"_"+c.getRank().toString().toLowerCase(), "drawable", getSupportActivity().getPackageName());
	}
}
