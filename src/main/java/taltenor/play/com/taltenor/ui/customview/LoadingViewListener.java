/*
 * Ties a loading indicator's visibility to the image loader's callbacks: the start callback shows
 * the view, and the complete, failed and cancelled callbacks all hide it with GONE. The URI, image
 * view and bitmap the loader passes are ignored.
 */
package taltenor.play.com.taltenor.ui.customview;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the given view (may be null) while an image loads.
 */
public class LoadingViewListener extends SimpleImageLoadingListener {
    private final View loadingView;

    public LoadingViewListener(View loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * Every callback goes through here, so a null indicator turns all four callbacks into no-ops.
     */
    private void show(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        show(true);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        show(false);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        show(false);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        show(false);
    }
}
