/*
 * On a click it calls b(true) on the menu first. It then sends an add-friend request only when the
 * seat's view holds a player, so a tap on an empty seat sends nothing.
 */
package taltenor.play.com.taltenor.ui.activity;

import android.view.View;

import com.c.a.a.a_2;

import taltenor.play.com.taltenor.network.RequestFactory;
import taltenor.play.com.taltenor.ui.customview.PlayerView;

/**
 * The seat menu's add-friend item: closes the menu, then asks to befriend the seat's player.
 */
class AddFriendListener implements View.OnClickListener {
    private final BaseGameActivity activity;
    private final a_2 menu;
    private final PlayerView playerView;

    AddFriendListener(BaseGameActivity activity, a_2 menu, PlayerView playerView) {
        this.activity = activity;
        this.menu = menu;
        this.playerView = playerView;
    }

    @Override
    public void onClick(View v) {
        menu.b(true);
        // getmPlayer() is read twice. When it gives null, the click ends right after the menu
        // call.
        if (playerView.getmPlayer() != null) {
            activity.sendRequest(RequestFactory.createAddFriendRequest(playerView.getmPlayer().getId()).toString());
        }
    }
}
