/*
 * Lists players with one PlayerView per row, reusing inflated rows through a PlayerHolder tag.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.model.Player;
import taltenor.play.com.taltenor.ui.customview.PlayerView;

import java.util.ArrayList;

public class PlayerAdapter extends ListBaseAdapter<Player> {

	public PlayerAdapter(Context context, int layoutRes, ArrayList<Player> items) {
		super(context, layoutRes, items);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PlayerHolder holder;
		if (view == null) {
			view = inflater.inflate(layoutRes, null);

			holder = new PlayerHolder();
			holder.playerView = (PlayerView) view.findViewById(R.id.pvPlayer);

			view.setTag(holder);
		} else {
			holder = (PlayerHolder) view.getTag();
		}

		Player player = getItem(position);
		// The player is set before refresh is called, so refresh runs with this row's player
		// rather than the one the reused view last held. A null entry skips both calls.
		if (player != null) {
			holder.playerView.setmPlayer(player);
			holder.playerView.refresh();
		}
		return view;
	}
}
