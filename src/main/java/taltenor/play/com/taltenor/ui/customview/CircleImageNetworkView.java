/*
 * Clips the normal drawing to a circle centered in the view, with a radius of half the shorter
 * side. A 100 by 60 view, for example, gets radius 30, and its sides are cut off.
 */
package taltenor.play.com.taltenor.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * A network image drawn inside the largest circle that fits the view.
 */
public class CircleImageNetworkView extends NetworkImageView {
    private final Path circle = new Path();

    public CircleImageNetworkView(Context context) {
        super(context);
    }

    public CircleImageNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so a size change is picked up.
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the circular clip from reaching any drawing after this view.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
