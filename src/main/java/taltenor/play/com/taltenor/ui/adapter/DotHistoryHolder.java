/*
 * Keeps the dot image and its frame of one history row.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

class DotHistoryHolder {

	public ImageView dotImage;
	public FrameLayout historyFrame;
}
