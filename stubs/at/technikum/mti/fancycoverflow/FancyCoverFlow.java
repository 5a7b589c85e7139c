// Stand-in for the cover-flow library's view, holding only its item layout params; written from its callers.
package at.technikum.mti.fancycoverflow;

import android.view.ViewGroup;
import android.widget.Gallery;

public class FancyCoverFlow {
    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
