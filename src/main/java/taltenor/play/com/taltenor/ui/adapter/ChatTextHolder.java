/*
 * Keeps the single text view of a chat text row for reuse.
 */
package taltenor.play.com.taltenor.ui.adapter;

import taltenor.play.com.taltenor.ui.customview.TextView;

class ChatTextHolder {

	public TextView chatText;
}
