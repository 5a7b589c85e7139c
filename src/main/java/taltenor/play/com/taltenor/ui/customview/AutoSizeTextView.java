/*
 * Keeps the text size set at construction as the upper bound. After each size or text change, it
 * measures the text with a copy of its paint. It steps the size down one pixel at a time until the
 * text fits the width inside the padding or reaches 8sp.
 */
package taltenor.play.com.taltenor.ui.customview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Shrinks its text, from the size it was given down to 8sp, until it fits its width.
 */
public class AutoSizeTextView extends TextView {
    private final float maxTextSize;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is read after super() so it picks up a size set by XML attributes.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    private void fitText(int width) {
        // maxTextSize is still 0 while the super constructor sets the first text.
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || maxTextSize == 0) {
            return;
        }
        float minSize = 8 * getResources().getDisplayMetrics().scaledDensity;
        // A copy is measured so the trial sizes never touch the view's own paint before the final
        // setTextSize.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // For example, a 40px start at scaled density 2.0 stops at 16px at the least, and each
        // pass costs one measure.
        while (size > minSize && paint.measureText(getText().toString()) > available) {
            size--;
            paint.setTextSize(size);
        }
        // The size is set in pixels because maxTextSize and minSize are both pixel values.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
