/*
 * Lays out cards in a centered row and animates each one from a screen location to its slot over
 * 300 ms. placeCards clears the old views and the caller's desk list, then fills that list with a
 * new Card for each value drawn, so the list mirrors what is shown. throwCards gives every card
 * the same start point.
 */
package taltenor.play.com.taltenor.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import taltenor.play.com.taltenor.constant.BannedWords;
import taltenor.play.com.taltenor.model.Card;
import taltenor.play.com.taltenor.model.CardSelect;

import java.util.ArrayList;

/**
 * The middle of the table: thrown cards fly here from where they were and become the cards on
 * the desk.
 */
public class CardDeskView extends FrameLayout {

    public CardDeskView(Context context) {
        super(context);
    }

    public CardDeskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Cards thrown by the player whose seat is at the given screen location.
     */
    public void throwCards(ArrayList<Card> desk, ArrayList<Card> cards, int cardWidth, int cardHeight, int[] from) {
        ArrayList<CardSelect> thrown = new ArrayList<>();
        for (Card card : cards) {
            thrown.add(new CardSelect(card.getCard(), from));
        }
        placeCards(desk, thrown, cardWidth, cardHeight);
    }

    /**
     * Cards each flying from its own screen location.
     */
    public void placeCards(ArrayList<Card> desk, ArrayList<CardSelect> cards, int cardWidth, int cardHeight) {
        // Clearing both first means the desk shows only the latest throw and never builds up.
        removeAllViews();
        desk.clear();
        int[] own = new int[2];
        getLocationOnScreen(own);
        // The cards overlap, each starting two thirds of a card width after the last. For example,
        // width 90 gives step 60, so 3 cards span 60*2+90 = 210 px, and on a 510 px desk left is
        // 150.
        int step = cardWidth * 2 / 3;
        int left = (getWidth() - step * (cards.size() - 1) - cardWidth) / 2;
        int top = (getHeight() - cardHeight) / 2;
        for (int i = 0; i < cards.size(); i++) {
            CardSelect card = cards.get(i);
            LayoutParams params = new LayoutParams(cardWidth, cardHeight);
            params.leftMargin = left + i * step;
            params.topMargin = top;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // Card values start at 1, so value 1 uses image index 0.
            view.setImageResource(BannedWords.cardImages[card.getCard() - 1]);
            view.setContentDescription(String.valueOf(card.getCard()));
            addView(view, params);
            // The start offset turns the screen location into this view's coordinates, minus the
            // card's margin. So each card begins where it was and slides to an offset of zero in
            // its slot.
            TranslateAnimation fly = new TranslateAnimation(card.getLocation()[0] - own[0] - params.leftMargin, 0,
                    card.getLocation()[1] - own[1] - params.topMargin, 0);
            fly.setDuration(300);
            view.startAnimation(fly);
            // New Card objects are stored rather than the CardSelect entries, so the desk list
            // holds values only.
            desk.add(new Card(card.getCard()));
        }
    }
}
