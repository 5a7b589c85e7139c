/*
 * Hands out one shared DisplayImageOptions, built once, that caches loaded images both in memory
 * and on disk.
 */
package taltenor.play.com.taltenor.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptionsProvider {
    /**
     * Created eagerly, so getInstance needs no lock.
     */
    private static final ImageOptionsProvider INSTANCE = new ImageOptionsProvider();
    private final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static ImageOptionsProvider getInstance() {
        return INSTANCE;
    }

    public DisplayImageOptions getDefaultOptions() {
        return defaultOptions;
    }
}
