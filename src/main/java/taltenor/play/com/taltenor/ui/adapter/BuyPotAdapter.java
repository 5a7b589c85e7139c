/*
 * Fills list rows for pot entries in two row styles chosen by the sign of each entry's id.
 * getItemViewType and getViewTypeCount declare the two kinds, so the list hands a reused row back
 * only to an entry of the same kind. getView then fills the row in the style getItemViewType
 * picked. Each row shows the formatted money followed by the configured currency, a label, and an
 * icon chosen by the pot type code.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.data.DataManager;
import taltenor.play.com.taltenor.model.BuyPotInfo;
import taltenor.play.com.taltenor.ui.customview.TextView;
import taltenor.play.com.taltenor.util.IntentUtils;

import java.util.ArrayList;

public class BuyPotAdapter extends ListBaseAdapter<BuyPotInfo> {

	public BuyPotAdapter(Context context, int layoutRes, ArrayList<BuyPotInfo> items) {
		super(context, layoutRes, items);
	}

	@Override
	public int getItemViewType(int position) {
		int type = 0;
		// Negative ids give type 0 and every other id gives type 1. For example, id -1 picks the
		// fixed-label style, while id 0 or 5 picks the named style. Returned values must stay
		// below getViewTypeCount.
		if (getItem(position).getId() < 0) {
			type = 0;
		} else {
			type = 1;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// This must equal the number of distinct values getItemViewType returns (0 and 1), because
		// the list sizes its reuse pools from it.
		return 2;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BuyPotHolder holder;

		// Only a new row is inflated and looked up with findViewById. The holder stored as the tag
		// lets reused rows skip those lookups.
		if (view == null) {
			view = inflater.inflate(layoutRes, null);

			holder = new BuyPotHolder();
			holder.rootLayout = (LinearLayout) view.findViewById(R.id.rootLL);
			holder.playerNameText = (TextView) view.findViewById(R.id.tvPlayer);
			holder.moneyText = (TextView) view.findViewById(R.id.tvMoney);
			holder.typeImage = (ImageView) view.findViewById(R.id.ivType);
			view.setTag(holder);
		} else {
			holder = (BuyPotHolder) view.getTag();
		}

		BuyPotInfo potInfo = getItem(position);

		if (potInfo != null) {
			// Type 0 rows get a fixed label with no player name. Type 1 rows show the entry's name
			// followed by " mua:".
			switch (getItemViewType(position)) {
			case 0:
				holder.rootLayout.setBackgroundResource(R.drawable.bg_baucua_bancua_buy);
				holder.moneyText.setText(IntentUtils.formatNumber(potInfo.getMoney()) + " "
						+ DataManager.getInstance().getConfig().getCurrency());
				holder.playerNameText.setText("Nh\u00e0 c\u00e1i b\u00e1n :");
				// Pot type codes 1 to 6 each choose one history icon; any other code sets no
				// image.
				switch (potInfo.getTypePot()) {
				case 1:
					holder.typeImage.setImageResource(R.drawable.icon_bc_history_ca);
					break;
				case 2:
					holder.typeImage.setImageResource(R.drawable.icon_bc_history_cua);
					break;
				case 3:
					holder.typeImage.setImageResource(R.drawable.icon_bc_history_ga);
					break;
				case 4:
					holder.typeImage.setImageResource(R.drawable.icon_bc_history_huou);
					break;
				case 5:
					holder.typeImage.setImageResource(R.drawable.icon_bc_history_tom);
					break;
				case 6:
					holder.typeImage.setImageResource(R.drawable.icon_bc_history_bau);
					break;
				default:
					break;
				}
				break;
			case 1:
				holder.rootLayout.setBackgroundResource(R.drawable.bg_baucua_bancua_seft);

				holder.moneyText.setText(IntentUtils.formatNumber(potInfo.getMoney()) + " "
						+ DataManager.getInstance().getConfig().getCurrency());
				holder.playerNameText.setText(String.format("%s mua:", potInfo.getName()));

				switch (potInfo.getTypePot()) {
				case 1:
					holder.typeImage.setImageResource(R.drawable.icon_bc_history_ca);
					break;
				case 2:
					holder.typeImage.setImageResource(R.drawable.icon_bc_history_cua);
					break;
				case 3:
					holder.typeImage.setImageResource(R.drawable.icon_bc_history_ga);
					break;
				case 4:
					holder.typeImage.setImageResource(R.drawable.icon_bc_history_huou);
					break;
				case 5:
					holder.typeImage.setImageResource(R.drawable.icon_bc_history_tom);
					break;
				case 6:
					holder.typeImage.setImageResource(R.drawable.icon_bc_history_bau);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
		return view;
	}

}
