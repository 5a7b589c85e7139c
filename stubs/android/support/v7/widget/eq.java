// Stand-in for the obfuscated support-library list view holder base (shortened name eq); written from its callers.
package android.support.v7.widget;

import android.view.View;

public class eq {
    public final View itemView;

    public eq(View itemView) {
        this.itemView = itemView;
    }
}
