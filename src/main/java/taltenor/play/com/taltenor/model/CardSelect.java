package taltenor.play.com.taltenor.model;

/**
 * A card value with the screen location it is shown at.
 */
public class CardSelect {
    private final int card;
    private final int[] location;

    public CardSelect(int card, int[] location) {
        this.card = card;
        this.location = location;
    }

    public int getCard() {
        return card;
    }

    public int[] getLocation() {
        return location;
    }
}
