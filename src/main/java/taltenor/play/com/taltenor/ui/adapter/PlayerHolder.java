/*
 * Keeps the PlayerView of one row so reused rows skip the lookup.
 */
package taltenor.play.com.taltenor.ui.adapter;

import taltenor.play.com.taltenor.ui.customview.PlayerView;

class PlayerHolder {
	public PlayerView playerView;
}
