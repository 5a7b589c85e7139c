// Stand-in for the obfuscated floating action menu's menu builder (shortened name c); written from its callers.
package com.c.a.a;

import android.app.Activity;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final Activity activity;
    private final List<View> items = new ArrayList<>();
    private int radius;
    private int startAngle;
    private int endAngle;
    private View anchor;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    public c_2 a(View item) {
        items.add(item);
        return this;
    }

    public c_2 c(int radius) {
        this.radius = radius;
        return this;
    }

    public c_2 a(int startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    public c_2 b(int endAngle) {
        this.endAngle = endAngle;
        return this;
    }

    public c_2 b(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public a_2 a() {
        return new a_2(activity, items, radius, startAngle, endAngle, anchor);
    }
}
