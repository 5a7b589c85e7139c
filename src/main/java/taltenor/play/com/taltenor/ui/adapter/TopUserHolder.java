/*
 * Keeps every view of one ranking row, from the top icon and rank text to the avatar, name,
 * points, status, level and level bar, so reused rows skip the lookups.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.widget.ImageView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import taltenor.play.com.taltenor.ui.customview.CircleImageNetworkView;
import taltenor.play.com.taltenor.ui.customview.TextView;

class TopUserHolder {

	public ImageView topIcon;
	public TextView rankingText;
	public CircleImageNetworkView avatarView;
	public TextView userNameText;
	public TextView coinsText;
	public TextView statusText;
	public TextView levelText;
	public RoundCornerProgressBar levelBar;
}
