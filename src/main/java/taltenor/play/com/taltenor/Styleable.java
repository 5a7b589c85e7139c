package taltenor.play.com.taltenor;

import com.qkadoithuong.qka.R;

/**
 * Attribute sets of the custom views.
 */
public final class Styleable {
    /**
     * One attribute: the button's animation.
     */
    public static final int[] MImageButton = R.styleable.MImageButton;
}
