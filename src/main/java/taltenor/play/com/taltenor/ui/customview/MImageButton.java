/*
 * Image view that can carry a view animation named by the buttonAnimation attribute; the animation
 * is loaded and attached once while the view is being constructed.
 */
package taltenor.play.com.taltenor.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.qkadoithuong.qka.R;

public class MImageButton extends ImageView {
    private int animationId;
    private Animation animation;

    public MImageButton(Context context) {
        super(context);
        loadAttributes(null, 0);
    }

    public MImageButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(attributeSet, 0);
    }

    public MImageButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        loadAttributes(attributeSet, defStyleAttr);
    }

    private void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        // Reads this view's styleable set with the given default style attribute and no default
        // style resource, and recycles the array right after the one value is read.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable
                .MImageButton, defStyleAttr, 0);
        // The animation resource; 0 when absent.
        animationId = typedArray.getResourceId(R.styleable.MImageButton_buttonAnimation, 0);
        typedArray.recycle();
        // Without an animation resource the button has no animation.
        if (animationId != 0) {
            animation = AnimationUtils.loadAnimation(getContext(), animationId);
            // setAnimation attaches the animation to the view without calling startAnimation.
            setAnimation(animation);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public int getAnimationId() {
        return animationId;
    }

    /**
     * Only stores the id; the animation loaded at construction stays attached.
     */
    public void setAnimationId(int animationId) {
        this.animationId = animationId;
    }
}
