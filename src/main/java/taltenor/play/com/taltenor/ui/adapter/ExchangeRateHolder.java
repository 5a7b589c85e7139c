/*
 * Keeps the money and chip text views of one exchange-rate row.
 */
package taltenor.play.com.taltenor.ui.adapter;

import taltenor.play.com.taltenor.ui.customview.TextView;

class ExchangeRateHolder {
	public TextView moneyText;
	public TextView chipText;
}
