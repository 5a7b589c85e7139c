/*
 * When the animation ends, it calls refreshViews with the match it was given at construction.
 * Start and repeat do nothing. Because that match is fixed when the listener is made, a later
 * change to the game's matchInfo is not what gets refreshed.
 */
package taltenor.play.com.taltenor.ui.activity;

import android.view.animation.Animation;

import taltenor.play.com.taltenor.model.MatchInfo;

/**
 * Refreshes the seats when the money-hiding animation ends.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class HideMoneyListener implements Animation.AnimationListener {
    private final BaseGame game;
    private final MatchInfo matchInfo;

    HideMoneyListener(BaseGame game, MatchInfo matchInfo) {
        this.game = game;
        this.matchInfo = matchInfo;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        game.refreshViews(matchInfo);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
