/*
 * Image view that fetches its picture from a URL through ImageLoaderHelper. The three load methods
 * call one another in a chain, each filling in a default: first no loading view, then the shared
 * default display options.
 */
package taltenor.play.com.taltenor.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import taltenor.play.com.taltenor.util.ImageLoaderHelper;
import taltenor.play.com.taltenor.util.ImageOptionsProvider;

public class NetworkImageView extends ImageView {

    /**
     * Shared by every instance and fetched once, when the class loads.
     */
    private static final DisplayImageOptions defaultOptions = ImageOptionsProvider.getInstance().getDefaultOptions();

    /**
     * Progress Bar to Show When Loading the image
     */
    private ProgressBar progressBar;

    public NetworkImageView(Context context) {
        super(context);
        init();
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        progressBar = new ProgressBar(getContext());
    }

    public void loadImage(Context context, String imageURL) {
        loadImageWithListener(context, imageURL, null);
    }

    public void loadImageWithListener(Context context, String imageURL,
                                      View loadingView) {
        loadImageWithOptions(context, imageURL, loadingView, defaultOptions);
    }

    public void loadImageWithOptions(Context context, String imageURL,
                                     View loadingView, DisplayImageOptions options) {
        // Cleared first so the previous picture is not shown while the new one loads; a null URL
        // leaves the view empty.
        setImageDrawable(null);
        if(imageURL != null){
            // The loading view, which may be null, is passed to a LoadingViewListener that the
            // loader reports to.
            ImageLoaderHelper.displayImage(context, this, imageURL, 2,
                    options, new LoadingViewListener(
                            loadingView));
        }
    }
}
