/*
 * Fills one history row per _83 entry. It shows get84() as text, get8() plus the configured
 * currency as the total, eight '#'-separated numbers from get6() in the per-icon and x2/x3 text
 * views, and up to three result icons from the '#'-separated codes in get11(). ParseUtils turns
 * both strings into integer lists, and each list position goes to a fixed view.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.data.DataManager;
import taltenor.play.com.taltenor.response.xocdia._83;
import taltenor.play.com.taltenor.ui.customview.TextView;
import taltenor.play.com.taltenor.util.ParseUtils;

import java.util.ArrayList;

public class XocDiaHistoryAdapter extends ListBaseAdapter<_83> {

	public XocDiaHistoryAdapter(Context context, int layoutRes, ArrayList<_83> items) {
		super(context, layoutRes, items);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		XocDiaHistoryHolder holder;
		if (view == null) {
			view = inflater.inflate(layoutRes, null);

			holder = new XocDiaHistoryHolder();

			holder.resultText = (TextView) view.findViewById(R.id.tvStt);
			holder.caText = (TextView) view.findViewById(R.id.tvCa);
			holder.cuaText = (TextView) view.findViewById(R.id.tvCua);
			holder.gaText = (TextView) view.findViewById(R.id.tvGa);
			holder.huouText = (TextView) view.findViewById(R.id.tvHuou);
			holder.tomText = (TextView) view.findViewById(R.id.tvTom);
			holder.bauText = (TextView) view.findViewById(R.id.tvBau);
			holder.x2Text = (TextView) view.findViewById(R.id.tvX2);
			holder.x3Text = (TextView) view.findViewById(R.id.tvX3);
			holder.totalMoneyText = (TextView) view.findViewById(R.id.tvTotalMoney);
			holder.result1Image = (ImageView) view.findViewById(R.id.ivR1);
			holder.result2Image = (ImageView) view.findViewById(R.id.ivR2);
			holder.result3Image = (ImageView) view.findViewById(R.id.ivR3);

			view.setTag(holder);
		} else {
			holder = (XocDiaHistoryHolder) view.getTag();
		}

		_83 bcSessionHistory = getItem(position);

		if (bcSessionHistory != null) {
			holder.resultText.setText(String.valueOf(bcSessionHistory.get84()));
			// %d requires get8() to be an integer type, and a single space separates the number
			// from the currency.
			holder.totalMoneyText.setText(String.format("%d ", bcSessionHistory.get8())
					+ DataManager.getInstance().getConfig().getCurrency());

			final int payoutType = 0;
			// With the offset fixed at 0, list positions 0 to 7 go to ca, cua, ga, huou, tom, bau,
			// x2 and x3 in that order. get6() must therefore yield at least eight numbers, or
			// ArrayList.get throws IndexOutOfBoundsException. For example, the list [1, 0, 2, 0,
			// 0, 3, 1, 0] puts 1 in caText and 3 in bauText.
			ArrayList<Integer> payouts = ParseUtils.getInstance().toIntegerList(bcSessionHistory.get6(), "#");
			holder.caText.setText(String.valueOf(payouts.get(payoutType)));
			holder.cuaText.setText(String.valueOf(payouts.get(payoutType + 1)));
			holder.gaText.setText(String.valueOf(payouts.get(payoutType + 2)));
			holder.huouText.setText(String.valueOf(payouts.get(payoutType + 3)));
			holder.tomText.setText(String.valueOf(payouts.get(payoutType + 4)));
			holder.bauText.setText(String.valueOf(payouts.get(payoutType + 5)));
			holder.x2Text.setText(String.valueOf(payouts.get(payoutType + 6)));
			holder.x3Text.setText(String.valueOf(payouts.get(payoutType + 7)));

			// result
			final int resultType = 0;
			ArrayList<Integer> results = ParseUtils.getInstance().toIntegerList(bcSessionHistory.get11(), "#");
			// Holds one drawable id per result slot, so results must contain at most three codes.
			// A slot left at 0, from fewer codes or a code outside 1 to 6, clears that image.
			int[] imagesRes = new int[3];

			for (int index = 0; index < results.size(); index++) {
				// Codes 1 to 6 map to the ca, cua, ga, huou, tom and bau icons. For example, codes
				// [2, 2, 6] show cua, cua and bau.
				switch (results.get(index)) {
				case 1:
					imagesRes[index] = R.drawable.icon_bc_history_ca;
					break;
				case 2:
					imagesRes[index] = R.drawable.icon_bc_history_cua;
					break;
				case 3:
					imagesRes[index] = R.drawable.icon_bc_history_ga;
					break;
				case 4:
					imagesRes[index] = R.drawable.icon_bc_history_huou;
					break;
				case 5:
					imagesRes[index] = R.drawable.icon_bc_history_tom;
					break;
				case 6:
					imagesRes[index] = R.drawable.icon_bc_history_bau;
					break;
				default:
					break;
				}
			}
			holder.result1Image.setImageResource(imagesRes[resultType]);
			holder.result2Image.setImageResource(imagesRes[resultType + 1]);
			holder.result3Image.setImageResource(imagesRes[resultType + 2]);
		}
		return view;
	}
}
