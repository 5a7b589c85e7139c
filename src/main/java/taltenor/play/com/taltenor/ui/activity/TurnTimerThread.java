package taltenor.play.com.taltenor.ui.activity;

import taltenor.play.com.taltenor.ui.customview.PlayerView;

/**
 * Counts the user's turn down on their seat, one second at a time, while the table is up and
 * it is still their turn.
 */
class TurnTimerThread extends Thread {
    static final int TURN_SECONDS = 20;
    private final BaseGameActivity activity;

    TurnTimerThread(BaseGameActivity activity) {
        this.activity = activity;
        setDaemon(true);
    }

    @Override
    public void run() {
        Integer index = activity.playerIndexes.get(activity.currentPlayer.getId());
        if (index == null) {
            return;
        }
        final PlayerView seat = activity.playerViews.get(index);
        for (int second = TURN_SECONDS; second >= -1 && !activity.isFinishing(); second--) {
            if (seat.getmPlayer() == null || !seat.getmPlayer().isTurn()) {
                second = -1;
            }
            final int shown = second;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    seat.showTimer(shown);
                }
            });
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
