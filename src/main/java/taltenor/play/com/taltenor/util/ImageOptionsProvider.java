package taltenor.play.com.taltenor.util;

import com.b.a.b.d_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptionsProvider {
    private static final ImageOptionsProvider INSTANCE = new ImageOptionsProvider();
    private final d_2 defaultOptions = new d_2(new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build());

    public static ImageOptionsProvider getInstance() {
        return INSTANCE;
    }

    public d_2 getDefaultOptions() {
        return defaultOptions;
    }
}
