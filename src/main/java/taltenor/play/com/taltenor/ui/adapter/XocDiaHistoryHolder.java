/*
 * Keeps the views of one history row: the result number, eight payout texts, three result icons
 * and the total money text, all filled by XocDiaHistoryAdapter.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.widget.ImageView;

import taltenor.play.com.taltenor.ui.customview.TextView;

class XocDiaHistoryHolder {
	public TextView resultText;
	public TextView caText;
	public TextView cuaText;
	public TextView gaText;
	public TextView huouText;
	public TextView tomText;
	public TextView bauText;
	public TextView x2Text;
	public TextView x3Text;
	public ImageView result1Image;
	public ImageView result2Image;
	public ImageView result3Image;
	public TextView totalMoneyText;
}
