/*
 * Lists exchange-rate entries, one row per Tygia, with the entry's money in one text view and its
 * virtual amount in the other. Rows are inflated once and reused through an ExchangeRateHolder
 * stored as the view tag, so getView only re-binds the two texts.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.response.money.Tygia;
import taltenor.play.com.taltenor.ui.customview.TextView;
import taltenor.play.com.taltenor.util.IntentUtils;

import java.util.ArrayList;

public class ExchangeRateAdapter extends ListBaseAdapter<Tygia> {

	public ExchangeRateAdapter(Context context, int layoutRes, ArrayList<Tygia> items) {
		super(context, layoutRes, items);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ExchangeRateHolder holder;

		// Only a new row pays for inflation and the two findViewById lookups.
		if (view == null) {
			view = inflater.inflate(layoutRes, null);

			holder = new ExchangeRateHolder();
			holder.moneyText = (TextView) view.findViewById(R.id.tvMoney);
			holder.chipText = (TextView) view.findViewById(R.id.tvChip);

			view.setTag(holder);
		} else {
			holder = (ExchangeRateHolder) view.getTag();
		}

		Tygia tygia = getItem(position);

		// Both amounts go through formatNumber. A null entry skips both setText calls.
		if (tygia != null) {
			holder.moneyText.setText(IntentUtils.formatNumber(tygia.getMoney()));
			holder.chipText.setText(IntentUtils.formatNumber(tygia.getVirtualAmt()));
		}

		return view;
	}
}
