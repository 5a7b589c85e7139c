/*
 * Draws a row of dots from a list of integers. Each value's sign picks one of three row types:
 * zero, positive or negative.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qkadoithuong.qka.R;

import java.util.ArrayList;

public class DotHistoryAdapter extends ListBaseAdapter<Integer> {

	public DotHistoryAdapter(Context context, int layoutRes, ArrayList<Integer> items) {
		super(context, layoutRes, items);
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		// Zero gives type 0, negatives give type 2 and positives give type 1. For example, 0 gives
		// an orange dot, 4 a red dot, and -3 a hidden red dot.
		if (getItem(position) == 0) {
			type = 0;
		} else if (getItem(position) < 0) {
			type = 2;
		} else {
			type = 1;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		DotHistoryHolder holder;

		if (view == null) {
			view = inflater.inflate(layoutRes, null);

			holder = new DotHistoryHolder();
			holder.dotImage = (ImageView) view.findViewById(R.id.ivXD);
			holder.historyFrame = (FrameLayout) view.findViewById(R.id.fmHistory);
			view.setTag(holder);
		} else {
			holder = (DotHistoryHolder) view.getTag();
		}

		switch (getItemViewType(position)) {
		case 0:
			holder.dotImage.setImageResource(R.drawable.icon_dot_orange);
			holder.historyFrame.setBackgroundColor(Color.TRANSPARENT);
			break;
		case 1:
			holder.dotImage.setImageResource(R.drawable.icon_dot_red);
			holder.historyFrame.setBackgroundColor(Color.TRANSPARENT);
			break;
		// Alpha 0 keeps the dot's space in the layout but makes it invisible. Because reuse is
		// matched by view type, this view only comes back for other negative values.
		case 2:
			holder.dotImage.setImageResource(R.drawable.icon_dot_red);
			holder.dotImage.setAlpha(0f);
			break;
		default:
			break;
		}

		return view;
	}
}
