// Stand-in for the cover-flow library's obfuscated item layout params (shortened name a); written from its callers.
package at.technikum.mti.fancycoverflow;

import android.view.ViewGroup;
import android.widget.Gallery;

public class a_2 extends Gallery.LayoutParams {
    public a_2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
