/*
 * On a click it calls b(true) on the menu. Then, only when the seat view holds a player, it sends
 * a kick request built from that player's id and a match id.
 */
package taltenor.play.com.taltenor.ui.activity;

import android.view.View;

import com.c.a.a.a_2;

import taltenor.play.com.taltenor.model.MatchInfo;
import taltenor.play.com.taltenor.network.RequestFactory;
import taltenor.play.com.taltenor.ui.customview.PlayerView;

/**
 * The seat menu's kick item: closes the menu, then asks to send the seat's player away.
 */
class KickPlayerListener implements View.OnClickListener {
    private final BaseGameActivity activity;
    private final PlayerView playerView;
    private final a_2 menu;
    private final MatchInfo matchInfo;

    KickPlayerListener(BaseGameActivity activity, PlayerView playerView, a_2 menu, MatchInfo matchInfo) {
        this.activity = activity;
        this.playerView = playerView;
        this.menu = menu;
        this.matchInfo = matchInfo;
    }

    @Override
    public void onClick(View v) {
        menu.b(true);
        if (playerView.getmPlayer() != null) {
            // The match id comes from the MatchInfo captured when this listener was created, not
            // from the activity's current match.
            activity.sendRequest(RequestFactory.createKickRequest(playerView.getmPlayer().getId(),
                    matchInfo.getMatchId()).toString());
        }
    }
}
