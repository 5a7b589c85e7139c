// Stand-in for the obfuscated image-loader display options holder (shortened name d); written from its callers.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    private final DisplayImageOptions options;

    public d_2(DisplayImageOptions options) {
        this.options = options;
    }

    public DisplayImageOptions a() {
        return options;
    }
}
