/*
 * A plain subclass of the platform text view with only its two constructors; PlayerView and the
 * row layouts create it under this name.
 */
package taltenor.play.com.taltenor.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's text view.
 */
public class TextView extends android.widget.TextView {

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
