/*
 * Wraps a card value and converts between lists of cards and plain int arrays for Parcel writing.
 * Player and TienLenMatchInfo use these helpers to write hands and desk cards.
 */
package taltenor.play.com.taltenor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One card by its value 1..52.
 */
public class Card {
    private final int card;

    public Card(int card) {
        this.card = card;
    }

    public int getCard() {
        return card;
    }

    /**
     * Keeps the list order, so index i of the array is card i. An empty list gives an empty array.
     */
    static int[] toValues(List<Card> cards) {
        int[] values = new int[cards.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = cards.get(i).getCard();
        }
        return values;
    }

    /**
     * Builds a new list, one Card per value in array order. Values are taken as given.
     */
    static ArrayList<Card> fromValues(int[] values) {
        ArrayList<Card> cards = new ArrayList<>();
        for (int value : values) {
            cards.add(new Card(value));
        }
        return cards;
    }
}
