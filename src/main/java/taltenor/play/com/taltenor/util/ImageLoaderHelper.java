package taltenor.play.com.taltenor.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class ImageLoaderHelper {

    /**
     * Hands the image to the image loader, which is set up on first use with the given number of
     * loading threads.
     */
    public static void displayImage(Context context, ImageView view, String url, int threads, DisplayImageOptions options,
                                    ImageLoadingListener listener) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .threadPoolSize(threads).build());
        }
        loader.displayImage(url, view, options, listener);
    }
}
