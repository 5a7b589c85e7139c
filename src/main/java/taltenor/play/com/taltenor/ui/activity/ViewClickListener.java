/*
 * Reads the seat's player at click time and shows a long toast with the name and the money
 * formatted by IntentUtils. An empty seat shows nothing. The fields are package-visible, so
 * subclasses such as ProfileListener reuse them.
 */
package taltenor.play.com.taltenor.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import taltenor.play.com.taltenor.model.Player;
import taltenor.play.com.taltenor.ui.customview.PlayerView;
import taltenor.play.com.taltenor.util.IntentUtils;

/**
 * A tap on a seat shows its player's profile: name and money.
 */
class ViewClickListener implements View.OnClickListener {
    final Activity activity;
    final PlayerView playerView;

    ViewClickListener(Activity activity, PlayerView playerView) {
        this.activity = activity;
        this.playerView = playerView;
    }

    @Override
    public void onClick(View v) {
        Player player = playerView.getmPlayer();
        if (player != null) {
            Toast.makeText(activity, player.getUserName() + ": " + IntentUtils.formatNumber(player.getMoney()),
                    Toast.LENGTH_LONG).show();
        }
    }
}
