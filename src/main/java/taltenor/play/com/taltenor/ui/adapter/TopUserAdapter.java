/*
 * Fills ranking rows with a user's points, level, name and avatar, and marks the rank with either
 * a top icon or the rank number. getItemViewType gives ranks 1, 2 and 3 their own row types and
 * puts every other rank in a fourth. This way the list reuses a row only for an entry with the
 * same kind of rank marker. getView then picks the icon from the same rank.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.response.ranking.UserTop;
import taltenor.play.com.taltenor.ui.customview.CircleImageNetworkView;
import taltenor.play.com.taltenor.ui.customview.TextView;
import taltenor.play.com.taltenor.util.IntentUtils;

import java.util.ArrayList;

public class TopUserAdapter extends ListBaseAdapter<UserTop> {

	public TopUserAdapter(Context context, int layoutRes, ArrayList<UserTop> items) {
		super(context, layoutRes, items);
	}

	@Override
	public int getItemViewType(int position) {

		int type = 3;
		// The rank is cast to int before the switch. Rank 1 gives type 0, 2 gives type 1 and 3
		// gives type 2. Any other rank, such as 4 or 0, gives type 3.
		switch ((int) getItem(position).getRank()) {
		case 1:
			type = 0;
			break;
		case 2:
			type = 1;
			break;
		case 3:
			type = 2;
			break;
		default:
			type = 3;
			break;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// This equals the four values getItemViewType can return.
		return 4;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TopUserHolder holder;
		if (view == null) {
			view = inflater.inflate(layoutRes, null);

			holder = new TopUserHolder();

			holder.topIcon = (ImageView) view.findViewById(R.id.ivTop);
			holder.rankingText = (TextView) view.findViewById(R.id.tvRanking);
			holder.coinsText = (TextView) view.findViewById(R.id.tvCoins);
			holder.levelText = (TextView) view.findViewById(R.id.tvLevel);
			holder.userNameText = (TextView) view.findViewById(R.id.tvUserName);
			holder.statusText = (TextView) view.findViewById(R.id.tvStatus);
			holder.avatarView = (CircleImageNetworkView) view
					.findViewById(R.id.ivAvatar);
			holder.levelBar = (RoundCornerProgressBar) view
					.findViewById(R.id.prLevel);

			view.setTag(holder);
		} else {
			holder = (TopUserHolder) view.getTag();
		}

		UserTop userTop = getItem(position);

		if (userTop != null) {
			holder.coinsText.setText(IntentUtils.formatNumber(userTop.getPoint()));
			holder.levelText.setText(String.valueOf(userTop.getLevel()));
			holder.userNameText.setText(userTop.getUsername());
			// The status text is cleared for every non-null entry.
			holder.statusText.setText("");
			holder.avatarView.loadImage(getContext(), userTop.getAvatar());

			switch (((int) getItem(position).getRank())) {
			case 1:
				holder.topIcon.setVisibility(View.VISIBLE);
				holder.topIcon.setImageResource(R.drawable.icon_top1);
				break;
			case 2:
				holder.topIcon.setVisibility(View.VISIBLE);
				holder.topIcon.setImageResource(R.drawable.icon_top2);
				break;
			case 3:
				holder.topIcon.setVisibility(View.VISIBLE);
				holder.topIcon.setImageResource(R.drawable.icon_top3);
				break;
			default:
				// Ranks outside 1 to 3 show the rank value as text next to the plain icon_top
				// image. For example, rank 7 shows its number beside that icon.
				holder.rankingText.setVisibility(View.VISIBLE);
				holder.rankingText.setText(String.valueOf(userTop.getRank()));
				holder.topIcon.setImageResource(R.drawable.icon_top);
				break;
			}
		}

		return view;
	}
}
