package taltenor.play.com.taltenor.ui.activity;

/**
 * Shows the round on another player's seat: their info and status are refreshed.
 */
class PlayerTimerTask implements Runnable {
    private final BaseGameActivity activity;
    private final int index;

    PlayerTimerTask(BaseGameActivity activity, int index, int round) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.playerViews.get(index).refresh();
            }
        });
    }
}
