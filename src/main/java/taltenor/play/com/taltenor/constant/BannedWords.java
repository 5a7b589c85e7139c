/*
 * Holds the chat emoticon codes with their icons and the image of each card value, all as fixed
 * tables. The tables are matched by index: code i goes with ICONS[i], and card value v goes with
 * cardImages[v - 1]. So a card value of 1 shows card_1 and a value of 52 shows card_52.
 */
package taltenor.play.com.taltenor.constant;

import com.qkadoithuong.qka.R;

import java.util.Arrays;
import java.util.List;

/**
 * The chat emoticon codes with their icons, and the image of each card value.
 */
public final class BannedWords {
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException. The order must stay in step with ICONS: ":D" sits at index 2
     * and so pairs with emo_3.
     */
    private static final List<String> CODES = Arrays.asList(":)", ":(", ":D", ";)", ":P", ":O", "<3", ":*");

    /**
     * Icon of each code, in the order of getCodes().
     */
    public static final int[] ICONS = {R.drawable.emo_1, R.drawable.emo_2, R.drawable.emo_3, R.drawable.emo_4,
            R.drawable.emo_5, R.drawable.emo_6, R.drawable.emo_7, R.drawable.emo_8};

    /**
     * Image of card value v at index v - 1.
     */
    public static final int[] cardImages = {
            R.drawable.card_1, R.drawable.card_2, R.drawable.card_3, R.drawable.card_4, R.drawable.card_5, R.drawable.card_6,
            R.drawable.card_7, R.drawable.card_8, R.drawable.card_9, R.drawable.card_10, R.drawable.card_11, R.drawable.card_12,
            R.drawable.card_13, R.drawable.card_14, R.drawable.card_15, R.drawable.card_16, R.drawable.card_17, R.drawable.card_18,
            R.drawable.card_19, R.drawable.card_20, R.drawable.card_21, R.drawable.card_22, R.drawable.card_23, R.drawable.card_24,
            R.drawable.card_25, R.drawable.card_26, R.drawable.card_27, R.drawable.card_28, R.drawable.card_29, R.drawable.card_30,
            R.drawable.card_31, R.drawable.card_32, R.drawable.card_33, R.drawable.card_34, R.drawable.card_35, R.drawable.card_36,
            R.drawable.card_37, R.drawable.card_38, R.drawable.card_39, R.drawable.card_40, R.drawable.card_41, R.drawable.card_42,
            R.drawable.card_43, R.drawable.card_44, R.drawable.card_45, R.drawable.card_46, R.drawable.card_47, R.drawable.card_48,
            R.drawable.card_49, R.drawable.card_50, R.drawable.card_51, R.drawable.card_52};

    /**
     * Returns the one shared list rather than a copy, so a set() made through it changes the codes
     * that every caller sees.
     */
    public static List<String> getCodes() {
        return CODES;
    }
}
