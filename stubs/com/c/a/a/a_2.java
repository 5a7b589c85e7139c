// Stand-in for the obfuscated floating action menu (shortened name a); written from its callers.
package com.c.a.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.List;

public class a_2 {
    private final Activity activity;
    private final List<View> items;
    private final int radius;
    private final int startAngle;
    private final int endAngle;
    private final View anchor;
    private boolean open;

    a_2(Activity activity, List<View> items, int radius, int startAngle, int endAngle, View anchor) {
        this.activity = activity;
        this.items = items;
        this.radius = radius;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.anchor = anchor;
        anchor.setOnClickListener(v -> {
            if (open) {
                b(true);
            } else {
                open();
            }
        });
    }

    public boolean a() {
        return open;
    }

    private void open() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        int[] at = new int[2];
        int[] origin = new int[2];
        anchor.getLocationInWindow(at);
        content.getLocationInWindow(origin);
        double cx = at[0] - origin[0] + anchor.getWidth() / 2.0;
        double cy = at[1] - origin[1] + anchor.getHeight() / 2.0;
        int n = items.size();
        int span = endAngle - startAngle;
        int parts = Math.abs(span) == 360 ? n : n - 1;
        for (int i = 0; i < n; i++) {
            View item = items.get(i);
            double theta = Math.toRadians(startAngle + (parts > 0 ? (double) i * span / parts : 0));
            ViewGroup.LayoutParams size = item.getLayoutParams();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.width, size.height, Gravity.TOP | Gravity.LEFT);
            lp.leftMargin = (int) Math.round(cx + radius * Math.cos(theta) - size.width / 2.0);
            lp.topMargin = (int) Math.round(cy + radius * Math.sin(theta) - size.height / 2.0);
            content.addView(item, lp);
        }
        open = true;
    }

    /**
     * The animated flag is ignored in this stub: the items are taken off the content frame at
     * once, and open() likewise places them without any animation.
     */
    public void b(boolean animated) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        for (View item : items) {
            content.removeView(item);
        }
        open = false;
    }
}
