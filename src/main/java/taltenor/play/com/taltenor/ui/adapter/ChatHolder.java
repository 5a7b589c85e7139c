/*
 * Keeps the name, content and emoticon views of one chat row, stored as the row's tag.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.widget.ImageView;

import taltenor.play.com.taltenor.ui.customview.TextView;

class ChatHolder {

	public TextView userNameText;
	public TextView contentText;
	public ImageView emoticonImage;
}
