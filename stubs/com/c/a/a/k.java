// Stand-in for the obfuscated floating action menu's item builder (shortened name k); written from its callers.
package com.c.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class k {
    private final Context context;
    private Drawable background;
    private FrameLayout.LayoutParams size;
    private View content;
    private FrameLayout.LayoutParams contentParams;

    public k(Context context) {
        this.context = context;
    }

    public k a(Drawable background) {
        this.background = background;
        return this;
    }

    public k a(FrameLayout.LayoutParams size) {
        this.size = size;
        return this;
    }

    public k a(View content, FrameLayout.LayoutParams contentParams) {
        this.content = content;
        this.contentParams = contentParams;
        return this;
    }

    public View a() {
        FrameLayout item = new FrameLayout(context);
        item.setBackground(background);
        item.addView(content, new FrameLayout.LayoutParams(contentParams));
        item.setLayoutParams(new FrameLayout.LayoutParams(size));
        return item;
    }
}
