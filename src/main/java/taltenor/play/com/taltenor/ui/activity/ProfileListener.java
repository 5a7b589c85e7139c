package taltenor.play.com.taltenor.ui.activity;

import android.app.Activity;
import android.view.View;

import com.c.a.a.a_2;

import taltenor.play.com.taltenor.ui.customview.PlayerView;

/**
 * The seat menu's profile item: closes the menu, then shows the profile.
 */
class ProfileListener extends ViewClickListener {
    private final a_2 menu;

    ProfileListener(Activity activity, a_2 menu, PlayerView playerView) {
        super(activity, playerView);
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.b(true);
        super.onClick(v);
    }
}
