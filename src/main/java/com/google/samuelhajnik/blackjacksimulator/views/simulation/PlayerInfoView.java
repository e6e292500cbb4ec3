package com.google.samuelhajnik.blackjacksimulator.views.simulation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.samuelhajnik.blackjacksimulator.cards.Card;
import com.google.samuelhajnik.blackjacksimulator.enums.MoveResult;
import com.google.samuelhajnik.blackjacksimulator.items.Hand;
import com.google.samuelhajnik.blackjacksimulator.items.PlayerRoundInfo;
import com.google.samuelhajnik.blackjacksimulator.views.SimulationTextView;

import java.util.List;

import org.holoeverywhere.widget.LinearLayout;

/**
 * Shows one player's name and balance, then up to two rows of hands. The first two hands go in one
 * row and any further hands in a second.
 */
public class PlayerInfoView extends LinearLayout {
    private LinearLayout firstRow, secondRow;
    private SimulationTextView playerInfo;
    private String packageName;
    private int margin;

    /**
     * margin is the pixel offset between overlapping cards. packageName is where card drawables
     * are looked up by name.
     */
    public PlayerInfoView(Context context, PlayerRoundInfo pri, String packageName, int margin) {
        super(context);
        this.packageName = packageName;
        setOrientation(LinearLayout.VERTICAL);
        this.margin = margin;

        //Add name of player and his balance
        playerInfo = new SimulationTextView(context, pri.getPlayer().getName() + ": " + pri.getBalance());
        addView(playerInfo);

        //Set layout params for every views in this view
        setLayoutParams(context);

        //Add two hands to first row
        int endIndex = pri.getHands().size();
        // The first row holds at most two hands. The second loop starts at index 2 so no hand is
        // shown twice.
        if (endIndex > 2) endIndex = 2;
        Hand hand;
        for (int h = 0; h < endIndex; h++) {
            //Create image view for every card in hand
            hand = pri.getHands().get(h);
            firstRow.addView(getCards(context, hand.getCards()));

            //Append result after it
            SimulationTextView resultTV = new SimulationTextView(context, " " + hand.getResult() + " " + hand.getCardsValue());

            //Set color of result text view
            if (hand.getResult() == MoveResult.WIN)
                resultTV.setTextColor(Color.GREEN);
            else if (hand.getResult() == MoveResult.LOSS) {
                resultTV.setTextColor(Color.RED);
            } else if (hand.getResult() == MoveResult.BLACKJACK) {
                resultTV.setTextColor(Color.YELLOW);
            } else {
                // Any result other than win, loss or blackjack shows gray.
                resultTV.setTextColor(Color.GRAY);
            }

            //Create layout for result views
            LinearLayout result = new LinearLayout(context);
            android.widget.LinearLayout.LayoutParams paramsC =
                    new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // A right margin of 10 keeps this block apart from the next hand's cards.
            paramsC.setMargins(0, 0, 10, 0);
            result.setLayoutParams(paramsC);
            result.setOrientation(VERTICAL);
            //Add result text view to result layout
            result.addView(resultTV);

            //Bet of concrete hand
            SimulationTextView bet = new SimulationTextView(context, "Bet: " + hand.getBet());
            android.widget.LinearLayout.LayoutParams paramsB =
                    new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            paramsB.setMargins(5, 0, 0, 0);
            bet.setLayoutParams(paramsB);
            //Add bet to result layout
            result.addView(bet);

            //Add layout next to cards to first row
            firstRow.addView(result);
        }

        //Add hands to second row
        for (int h = 2; h < pri.getHands().size(); h++) {
            //Create image view for every card in hand
            hand = pri.getHands().get(h);
            // Third and later hands get the same layout as the first row, placed in secondRow.
            secondRow.addView(getCards(context, hand.getCards()));

            //Append result after it
            SimulationTextView resultTV = new SimulationTextView(context, " " + hand.getResult() + " " + hand.getCardsValue());

            //Set color of result text view
            if (hand.getResult() == MoveResult.WIN)
                resultTV.setTextColor(Color.GREEN);
            else if (hand.getResult() == MoveResult.LOSS)
                resultTV.setTextColor(Color.RED);
            else if (hand.getResult() == MoveResult.BLACKJACK)
                resultTV.setTextColor(Color.YELLOW);
            else resultTV.setTextColor(Color.GRAY);

            //Create layout for result views
            LinearLayout result = new LinearLayout(context);
            android.widget.LinearLayout.LayoutParams paramsC =
                    new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            paramsC.setMargins(0, 0, 10, 0);
            result.setLayoutParams(paramsC);
            result.setOrientation(VERTICAL);
            //Add result text view to result layout
            result.addView(resultTV);

            //Bet of concrete hand
            SimulationTextView bet = new SimulationTextView(context, "Bet: " + hand.getBet());
            android.widget.LinearLayout.LayoutParams paramsB =
                    new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            paramsB.setMargins(5, 0, 0, 0);
            bet.setLayoutParams(paramsB);
            //Add bet to result layout
            result.addView(bet);

            //Add layout next to cards to second row
            secondRow.addView(result);
        }

        //Add row with hands
        this.addView(firstRow);

        //Add second row with hands if is not empty
        if (secondRow.getChildCount() != 0) this.addView(secondRow);
    }

    /**
     * Cards share one RelativeLayout, each shifted right by margin times its index, so later cards
     * overlap and draw over earlier ones. With margin 20 the third card starts at 40 px. An empty
     * list gives an empty layout.
     */
    private View getCards(Context context, List<Card> cards) {
        RelativeLayout rl = new RelativeLayout(context);
        for (int i = 0; i < cards.size(); i++) {
            ImageView imView = new ImageView(context);
            imView.setImageResource(getResourceId(cards.get(i)));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin * i;
            rl.addView(imView, params);
        }
        return rl;
    }

    private int getResourceId(Card c) {
        // The drawable name is the suit and rank text in lower case, joined by an underscore. For
        // example, "Spades" and "King" give spades_king. getIdentifier returns 0 when no such
        // drawable exists.
        return getResources().getIdentifier(c.getSuit().toString().toLowerCase() + "_" + c.getRank().toString().toLowerCase(),
                "drawable",
                packageName);
    }

    private void setLayoutParams(Context context) {
        firstRow = new LinearLayout(context);
        secondRow = new LinearLayout(context);
        // Both rows share this one params object, so a change to it affects both.
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 5, 10, 10);

        firstRow.setLayoutParams(params);
        secondRow.setLayoutParams(params);

        android.widget.LinearLayout.LayoutParams paramsD = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsD.setMargins(5, 5, 5, 0);
        playerInfo.setLayoutParams(paramsD);
    }
}
