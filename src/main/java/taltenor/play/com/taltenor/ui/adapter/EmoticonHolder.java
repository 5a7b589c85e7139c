/*
 * Keeps the image view of one emoticon row for reuse.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.widget.ImageView;

class EmoticonHolder {

	public ImageView emoticonImage;
}
