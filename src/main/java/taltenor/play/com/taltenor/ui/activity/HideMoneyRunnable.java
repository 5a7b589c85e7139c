/*
 * Passes one shared Animation to hideMoney on each of the activity's seat views, in list order. It
 * touches views, so it has to run on the UI thread.
 */
package taltenor.play.com.taltenor.ui.activity;

import android.view.animation.Animation;

import taltenor.play.com.taltenor.ui.customview.PlayerView;

/**
 * Runs the money-hiding animation on every seat.
 */
class HideMoneyRunnable implements Runnable {
    private final BaseGameActivity activity;
    private final Animation animation;

    HideMoneyRunnable(BaseGameActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        for (PlayerView seat : activity.playerViews) {
            seat.hideMoney(animation);
        }
    }
}
