/*
 * Builds and lays out the row of card images for a hand inside a FrameLayout, and lets the player
 * raise and lower cards to pick them. layoutCards is the entry point. It stores the hand and can
 * reorder it through getSortCard. It then spaces the cards along one row, creates one ImageView
 * per card and records each card's screen location in cardSelects. While chooseCard is on, click
 * listeners keep the picked cards in listCardSelect. highlightCards and showOverlay work out the
 * same spacing and use the topMargin field to place extra views over the row from the last
 * layoutCards call; showComboIcon adds a centred icon.
 */
package taltenor.play.com.taltenor.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.constant.BannedWords;
import taltenor.play.com.taltenor.model.Card;
import taltenor.play.com.taltenor.model.CardSelect;
import taltenor.play.com.taltenor.screen.ScreenInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * <p>
 * Define Custom View to show Cards in player's hand
 * </p>
 */
public class GroupFrameCardView extends FrameLayout {
    public int cardWidth = (int) getResources().getDimension(R.dimen.my_card_width);
    public int cardHeight = (int) getResources().getDimension(R.dimen.my_card_height);
    private ArrayList<Card> cards;
    /**
     * Step between the left edges of cards, 93% of a card width, so neighbouring cards overlap
     * slightly; layoutCards shrinks it further for long hands.
     */
    private int cardSpacing = (int) (cardWidth * 0.93);
    /**
     * Running x position during layout; after layoutCards it equals the hand size times the step,
     * which getMyWidth reads.
     */
    private int leftOffset = 0;
    /**
     * Cards the player has raised, in the order they were picked; each layoutCards starts it
     * empty.
     */
    ArrayList<CardSelect> listCardSelect = new ArrayList<>();
    /**
     * Top margin given to every card view in the row, set once in init as 15dp plus a sixth of
     * my_card_height2.
     */
    private int topMargin;
    private int screenWidth, screenHeight;
    private int rowWidth;
    /**
     * One entry per shown card, in shown order, with its value and screen location;
     * getCardLocation and highlightCards search it.
     */
    private ArrayList<CardSelect> cardSelects = new ArrayList<>();
    /**
     * Clicks on cards do nothing unless this is true; set through setIsChooseCard.
     */
    boolean chooseCard;
    ArrayList<ImageView> cardViews = new ArrayList<>();
    private int maxRowWidth;
    private int startX;
    /**
     * When true, layoutCards shows the hand in getSortCard order, while getCards still returns the
     * hand in the caller's order.
     */
    private boolean sortCard = false;
    private boolean fold = false;

    public GroupFrameCardView(Context context) {
        super(context);
        init();
    }

    public GroupFrameCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupFrameCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        screenWidth = ScreenInfo.getInstance().getScreenWidth();
        screenHeight = ScreenInfo.getInstance().getScreenHeight();
        topMargin = (int) (15.0 * ScreenInfo.getInstance().getDensity() + getResources().getDimension(R.dimen.my_card_height2) / 6.0f);
        // maxRowWidth leaves one xlarge_margin on each side of the screen width.
        maxRowWidth = screenWidth - (int) getResources().getDimension(R.dimen.xlarge_margin) * 2;
        if (cards != null) {
            layoutCards(cards, false);
        }
    }

    /**
     * Switches between the caller's order and the sorted order, then rebuilds the row from the
     * stored hand.
     */
    public void reorderCards() {
        setSortCard(!sortCard);
        layoutCards(getCards(), false);
    }

    /**
     * Returns the stored hand with values 14 to 26 first in ascending order, followed by all other
     * values ordered by (value - 1) % 12 and then by value; the stored list itself is not
     * reordered.
     */
    private ArrayList<Card> getSortCard() {
        ArrayList<Card> cardsFollow = new ArrayList<>();
        ArrayList<Card> cardsNoFollow = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getCard() <= 26 && cards.get(i).getCard() >= 14) {
                cardsFollow.add(cards.get(i));
            } else {
                cardsNoFollow.add(cards.get(i));
            }
        }
        // Sort khong cung chat
        Collections.sort(cardsNoFollow, new Comparator<Card>() {
            @Override
            public int compare(Card lhs, Card rhs) {
                // Orders by (value - 1) % 12 first: 2 gives 1 and 39 gives 2, so 2 comes first;
                // values with equal remainders, such as 1 and 13, fall back to plain value order.
                if ((lhs.getCard() - 1) % 12 > (rhs.getCard() - 1) % 12) {
                    return 1;
                } else if ((lhs.getCard() - 1) % 12 < (rhs.getCard() - 1) % 12) {
                    return -1;
                } else if (lhs.getCard() > rhs.getCard()) {
                    return 1;
                } else if (lhs.getCard() < rhs.getCard()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // Sort theo cung chat
        Collections.sort(cardsFollow, new Comparator<Card>() {
            @Override
            public int compare(Card lhs, Card rhs) {
                // Plain ascending order by value.
                if (lhs.getCard() > rhs.getCard()) {
                    return 1;
                } else if (lhs.getCard() < rhs.getCard()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // Cards in the 14 to 26 range come before all the others.
        ArrayList<Card> cardsShow = new ArrayList<>();
        for (int i = 0; i < cardsFollow.size(); i++) {
            cardsShow.add(cardsFollow.get(i));
        }
        for (int i = 0; i < cardsNoFollow.size(); i++) {
            cardsShow.add(cardsNoFollow.get(i));
        }
        return cardsShow;
    }

    /**
     * Stores the flag, and rebuilds the row from the stored hand only when folding; unfolding
     * leaves the current views as they are.
     */
    public void applyFold(boolean fold) {
        setIsFold(fold);
        if (isFold()) {
            layoutCards(getCards(), false);
        }
    }

    /**
     * <p>
     * layout position of cards
     * </p>
     */
    public void layoutCards(ArrayList<Card> cards, boolean hideCard) {
        // A null hand is treated as empty, which clears the row.
        if (cards == null) {
            cards = new ArrayList<Card>();
        }
        leftOffset = 0;
        // The hand is stored before sorting, so getCards keeps the caller's order while the views
        // follow the sorted copy.
        setCards(cards);
        if (sortCard) {
            cards = new ArrayList<>(getSortCard());
        }
        // rowWidth is the row at full spacing; startX centres that width on the screen and turns
        // each card's leftMargin into a screen x for cardSelects.
        rowWidth = (cards.size()) * (cardSpacing);
        startX = screenWidth / 2 - rowWidth / 2;
        float plus = cardSpacing;
        // A row wider than maxRowWidth shrinks the step by the integer-divided excess per card,
        // plus one: with step 93, 13 cards and maxRowWidth 1000, the row is 1209, so the step
        // becomes 93 - (209 / 13 + 1) = 76.
        if (rowWidth > maxRowWidth) {
            plus = cardSpacing - ((rowWidth - maxRowWidth) / cards.size() + 1);
        }
        cardSelects = new ArrayList<>();
        // Fresh lists drop the previous selection, and the old views stay on screen until the
        // posted swap removes them.
        listCardSelect = new ArrayList<>();
        cardViews.clear();
        cardViews = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            LayoutParams p = new LayoutParams(cardWidth, cardHeight);
            p.gravity = Gravity.BOTTOM;
            ImageView cardFront = new ImageView(getContext());
            p.leftMargin = leftOffset;
            p.topMargin = topMargin;
            if (cards.size() != 0) {
                // leftOffset is an int, so the compound add truncates the float step.
                leftOffset += plus;
            }
            cardFront.setLayoutParams(p);
            // Values above 0 index cardImages at value - 1; a value of 0 or less shows icon_card1
            // instead.
            cardFront.setImageResource(cards.get(i).getCard() > 0 ? BannedWords.cardImages[cards.get(i).getCard() - 1] : R.drawable.icon_card1);
            cardFront.setScaleType(ImageView.ScaleType.FIT_XY);
            // The value as text identifies the card to the click listener, which matches it
            // against listCardSelect.
            cardFront.setContentDescription(String.valueOf(cards.get(i).getCard()));
            // Hidden cards can later be shown in order through setVisibleView.
            if (hideCard) {
                cardFront.setVisibility(View.INVISIBLE);
            } else {
                cardFront.setVisibility(View.VISIBLE);
            }
            // The tag has the form left;y;false, and the click listener flips the last field to
            // track whether the card is raised.
            cardFront.setTag(p.leftMargin + ";" + (screenHeight - 50 - cardHeight) + ";false");
            cardViews.add(cardFront);
            int[] location = new int[2];
            // Screen position kept for getCardLocation: the row start plus the card's margin, and
            // a fixed y that is 50 pixels plus one card height above the bottom of the screen.
            location[0] = p.leftMargin + startX;
            location[1] = screenHeight - 50 - cardHeight;
            CardSelect cardSelect = new CardSelect(cards.get(i).getCard(), location);
            cardSelects.add(cardSelect);
        }
        // Set on OnClickListener for each card
        for (ImageView view : cardViews) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!chooseCard) {
                        return;
                    }
                    // A selected card is lowered back and its entry removed from listCardSelect.
                    // Locals, so the row's leftOffset and topMargin fields stay as layoutCards set
                    // them for getMyWidth, getMyHeight, highlightCards and showOverlay.
                    int leftOffset, topMargin;
                    if (v.getTag().toString().contains("true")) {
                        String[] temp = v.getTag().toString().split(";");
                        leftOffset = Integer.valueOf(temp[0]);
                        // Lowered position, 15dp below the fixed y stored in cardSelects.
                        topMargin = (int) (screenHeight - 50 - cardHeight + ScreenInfo.getInstance().getDensity() * 15);
                        v.setTag(leftOffset + ";" + topMargin + ";false");
                        CardSelect cardS = null;
                        // Removes the first picked entry with the same value; the tag keeps the
                        // left margin through each toggle.
                        for (int i = 0; i < listCardSelect.size(); i++) {
                            if (String.valueOf(listCardSelect.get(i).getCard()).equals(v.getContentDescription())) {
                                cardS = listCardSelect.get(i);
                                break;
                            }
                        }
                        if (cardS != null) {
                            listCardSelect.remove(cardS);
                        }
                    } else {
                        // Raised position, one card height plus xlarge_margin above the fixed y.
                        topMargin = (int) (screenHeight - 50 - 2 * cardHeight - getResources().getDimension(R.dimen.xlarge_margin));
                        v.setTag(v.getTag().toString().replace(";false", ";true"));
                        if (!listCardSelect.contains(String.valueOf(v.getContentDescription()))) {
                            // The picked entry stores the value together with this card's
                            // leftMargin and the raised top margin.
                            listCardSelect.add(new CardSelect(Integer.valueOf(v.getContentDescription().toString()), new int[]{Integer.valueOf(v.getTag().toString().split(";")[0]), topMargin}));
                        }
                    }
                    // Only the top margin changes, so the card moves straight up or down.
                    LayoutParams params = (LayoutParams) v.getLayoutParams();
                    params.topMargin = topMargin;
                    v.setLayoutParams(params);
                }

            });
        }
        // Replace the shown cards with the new card views
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The swap runs after layoutCards returns, through a new Handler that needs a
                // Looper on the calling thread. removeAllViews also drops any highlight, overlay
                // or combo icon views. The loop reads cardViews when it runs, so it adds the list
                // from the most recent layoutCards.
                removeAllViews();
                for (ImageView view : cardViews) {
                    addView(view);
                }
            }
        });
        invalidate();
    }

    /**
     * Shows cards 0..lastIndex, clamped to the last card; a negative lastIndex shows none. Pairs
     * with layoutCards(..., true).
     */
    public void setVisibleView(int lastIndex) {
        // This only makes views visible; cards past lastIndex keep their current visibility.
        if (cardViews != null && cardViews.size() > 0) {
            if (lastIndex > cardViews.size() - 1) {
                lastIndex = cardViews.size() - 1;
            }
            for (int i = 0; i <= lastIndex; i++) {
                cardViews.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * <p>
     * highlight card when they are found
     * </p>
     */
    public void highlightCards(final ArrayList<Card> cards) {
        // Works out the step the same way layoutCards does, from the stored hand's size, so each
        // highlight lines up with its card.
        rowWidth = (this.cards.size()) * (cardSpacing);
        float plus = cardSpacing;
        if (rowWidth > maxRowWidth) {
            plus = cardSpacing - ((rowWidth - maxRowWidth) / this.cards.size() + 1);
        }
        for (Card card : cards) {
            int index = -1;
            // Searched in the shown order, which cardSelects keeps even when sorting.
            for (int i = 0; i < cardSelects.size(); i++) {
                if (cardSelects.get(i).getCard() == card.getCard()) {
                    index = i;
                    break;
                }
            }
            // Cards that are not in the shown row are skipped.
            if (index < 0) {
                continue;
            }
            ImageView cardFront = new ImageView(getContext());
            // The highlight is 5 pixels wider and taller than a card.
            LayoutParams p = new LayoutParams(cardWidth + 5, cardHeight + 5);
            p.leftMargin = (int) (index * plus);
            p.topMargin = topMargin;
            p.gravity = Gravity.BOTTOM;
            cardFront.setLayoutParams(p);
            cardFront.setBackgroundResource(R.drawable.bg_card_select);
            cardFront.setScaleType(ImageView.ScaleType.FIT_XY);
            final int visibilityIndex = index;
            final ImageView cardFrontR = cardFront;
            post(new Runnable() {
                @Override
                public void run() {
                    // Inserted at the child position equal to the card's index, so it comes before
                    // the child at that position in drawing order instead of on top of everything.
                    addView(cardFrontR, visibilityIndex);
                }
            });
        }
    }

    /**
     * Adds one centred icon for a combo id: ids 53 to 60 each have their own drawable, and any
     * other id gets icon_mauthau; it is added last, so it draws above the cards.
     */
    public void showComboIcon(final int comboTypeId) {
        ImageView cardFront = new ImageView(getContext());
        LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER;
        cardFront.setLayoutParams(p);
        switch (comboTypeId) {
            case 53:
                cardFront.setBackgroundResource(R.drawable.icon_doi);
                break;
            case 54:
                cardFront.setBackgroundResource(R.drawable.icon_thu);
                break;
            case 55:
                cardFront.setBackgroundResource(R.drawable.icon_samco);
                break;
            case 56:
                cardFront.setBackgroundResource(R.drawable.icon_sanh);
                break;
            case 57:
                cardFront.setBackgroundResource(R.drawable.icon_thung);
                break;
            case 58:
                cardFront.setBackgroundResource(R.drawable.icon_culu);
                break;
            case 59:
                cardFront.setBackgroundResource(R.drawable.icon_tuqui);
                break;
            case 60:
                cardFront.setBackgroundResource(R.drawable.icon_thungphasanh);
                break;
            default:
                cardFront.setBackgroundResource(R.drawable.icon_mauthau);
                break;
        }
        cardFront.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final ImageView cardFrontR = cardFront;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                addView(cardFrontR);
            }
        });
    }

    /**
     * Adds a bg_overlay view at a row position, using the current step; it does nothing when the
     * frame has no children.
     */
    public void showOverlay(int index) {
        if (getChildCount() > 0) {
            rowWidth = (cards.size()) * (cardSpacing);
            float plus = cardSpacing;
            if (rowWidth > maxRowWidth) {
                plus = cardSpacing - ((rowWidth - maxRowWidth) / cards.size() + 1);
            }
            ImageView cardFront = new ImageView(getContext());
            LayoutParams p = new LayoutParams(cardWidth + 5, cardHeight + 5);
            p.leftMargin = (int) (plus * index);
            p.topMargin = topMargin;
            p.gravity = Gravity.BOTTOM;
            cardFront.setLayoutParams(p);
            cardFront.setBackgroundResource(R.drawable.bg_overlay);
            cardFront.setScaleType(ImageView.ScaleType.FIT_XY);
            // Uses the same tag form as the card views.
            cardFront.setTag(0 + ";" + 0 + ";false");
            final ImageView cardFrontR = cardFront;
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    addView(cardFrontR);
                }
            });
        }
    }

    public ArrayList<Card> getCards() {
        return cards;
    }

    public void setCards(ArrayList<Card> cards) {
        this.cards = cards;
    }

    /**
     * Card height plus a sixth of my_card_height2 plus topMargin, truncated to int at each step.
     */
    public int getMyHeight() {
        int height = cardHeight;
        height += getResources().getDimension(R.dimen.my_card_height2) / 6.0f;
        height += topMargin;
        return height;
    }

    public int getMyWidth() {
        // After layoutCards this is one step past the last card plus a card width; an empty hand
        // gives cardWidth.
        return leftOffset + cardWidth;
    }

    /**
     * The index is into getCards(); the location is that card's in the shown order. Returns
     * {0, 0} for an empty hand or a card whose value is 0; an index outside the hand throws.
     */
    public int[] getCardLocation(int index) {
        int[] location = {0, 0};
        if (cards.size() > 0) {
            if (cards.get(index).getCard() != 0) {
                for (CardSelect select : cardSelects) {
                    if (select.getCard() == cards.get(index).getCard()) {
                        return select.getLocation();
                    }
                }
            }
        }
        return location;
    }

    /**
     * This is the live list that the click listeners edit; layoutCards replaces it with a new
     * empty one.
     */
    public ArrayList<CardSelect> getListCardSelect() {
        return listCardSelect;
    }

    public void setListCardSelect(ArrayList<CardSelect> listCardSelect) {
        // The given list becomes the one that clicks add to and remove from, until the next
        // layoutCards.
        this.listCardSelect = listCardSelect;
    }

    public void setIsChooseCard(boolean isChoose) {
        this.chooseCard = isChoose;
    }

    public void setSortCard(boolean sortCard) {
        // Takes effect at the next layoutCards.
        this.sortCard = sortCard;
    }

    public boolean isFold() {
        return fold;
    }

    public void setIsFold(boolean fold) {
        // Only stores the flag; applyFold is what rebuilds the row.
        this.fold = fold;
    }
}
