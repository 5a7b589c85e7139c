/*
 * Draws a rotating spinner background over the normal image. When the current index is 0 or more,
 * onDraw paints br_spin_bg, scaled to the view's height and cached as a bitmap, and turns it by a
 * step that follows the index. Callers drive the rotation with setCurrentIndex, which schedules a
 * redraw.
 */
package taltenor.play.com.taltenor.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.app.GameApplication;

public class IconicsImageView extends ImageView {
    /**
     * Spin step; a negative value means no spinner is drawn, and init starts it at -1.
     */
    private int currentIndex;
    private Drawable spinDrawable;
    /**
     * Built from the measured height on the first spinner draw and reused after that, so later
     * size changes do not rescale it.
     */
    private Bitmap cachedBitmap;
    private Matrix matrix;
    private Handler handler = new Handler();
    private int spinSize = 170;
    private FinishListener finishListener;

    public IconicsImageView(Context context) {
        super(context);
        init();
    }

    public IconicsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconicsImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public IconicsImageView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();

    }

    private void init() {
        setCurrentIndex(-1);
        matrix = new Matrix();
        spinDrawable = GameApplication.getInstance().getResources().getDrawable(R.drawable.br_spin_bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getCurrentIndex() >= 0) {
            if (cachedBitmap == null) {
                // The scale makes the drawable's intrinsic height match the view: a 200 pixel
                // drawable in a 100 pixel view gives 0.5.
                float scale = getMeasuredHeight() * 1.0f / spinDrawable.getIntrinsicHeight();
                cachedBitmap = createScaledBitmap(spinDrawable, scale);
                Log.e("min ss", "min " + getMeasuredHeight() + "  " + scale);

            }
            // 16 positions per full turn
            float degree = (getCurrentIndex() % 16) * 22.5f;
            // Rotates about the bitmap's centre, then shifts it so that centre sits at the view's
            // centre; index 20 gives 20 % 16 = 4 steps, which is 90 degrees.
            matrix.setRotate(degree, cachedBitmap.getWidth() / 2, cachedBitmap.getHeight() / 2);
            matrix.postTranslate(getMeasuredWidth() / 2 - cachedBitmap.getWidth() / 2,
                    getMeasuredHeight() / 2 - cachedBitmap.getHeight() / 2);
            canvas.drawBitmap(cachedBitmap, matrix, null);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * postInvalidate schedules the redraw and may be called off the UI thread. A negative index
     * schedules no redraw, so a spinner already drawn stays until the view redraws for another
     * reason.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        if (this.currentIndex >= 0) {
            postInvalidate();
        }
    }

    /**
     * Paints the drawable at its intrinsic size into an ARGB_8888 bitmap, then returns a copy
     * scaled by factor in both directions; returns null for a null drawable or when memory runs
     * out.
     */
    private Bitmap createScaledBitmap(Drawable drawableIn, float factor) {
        if (drawableIn == null) {
            return null;
        }

        // Some drawables have no intrinsic width - e.g. solid colours.

        int width = drawableIn.getIntrinsicWidth();

        if (width <= 0) {
            width = 1;
        }

        // Some drawables have no intrinsic height - e.g. solid colours.

        int height = drawableIn.getIntrinsicHeight();

        if (height <= 0) {
            height = 1;
        }

        Bitmap bitmap;

        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            Log.e("PolygonImageView", "OutOfMemory during bitmap creation");
            return null;
        }

        Canvas canvas = new Canvas(bitmap);
        drawableIn.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawableIn.draw(canvas);

        Matrix scaleMatrix = new Matrix();

        scaleMatrix.postScale(factor, factor);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, scaleMatrix, false);
    }

    public FinishListener getFinishListener() {
        return finishListener;
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

}
