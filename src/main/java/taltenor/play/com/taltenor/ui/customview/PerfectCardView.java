/*
 * Frame that reports a fixed card size taken from screen density, two thirds of 50 by 70
 * density-independent pixels.
 */
package taltenor.play.com.taltenor.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import taltenor.play.com.taltenor.screen.ScreenInfo;

public class PerfectCardView extends FrameLayout {
    /**
     * width and height of the view
     */
    private int cardWidth, cardHeight;
    /**
     * Static, so one value is shared by every instance; it stays 0 here.
     */
    private static int extraHeight = 0;
    private int extraWidth = 0;

    public PerfectCardView(Context context) {
        super(context);
        computeSize();
    }

    public PerfectCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        computeSize();
    }

    public PerfectCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        computeSize();
    }

    private void computeSize() {
        // The cast applies to the density before the multiply: density 2.75 becomes 2, giving a
        // width of 2 * 50 * 2 / 3 = 66 and a height of 280 / 3 = 93.
        cardWidth = (int) ScreenInfo.getInstance().getDensity() * 50 * 2 / 3;
        cardHeight = (int) ScreenInfo.getInstance().getDensity() * 70 * 2 / 3;
    }

    public int getMyHeight() {
        return cardHeight + extraHeight;
    }

    public int getMyWidth() {
        return extraWidth + cardWidth;
    }
}
