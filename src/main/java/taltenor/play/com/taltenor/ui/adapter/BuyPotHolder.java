/*
 * Keeps the background layout, label, money text and type icon of one pot row, stored as the row's
 * tag.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import taltenor.play.com.taltenor.ui.customview.TextView;

class BuyPotHolder {

	public LinearLayout rootLayout;
	public TextView playerNameText;
	public TextView moneyText;
	public ImageView typeImage;
}
