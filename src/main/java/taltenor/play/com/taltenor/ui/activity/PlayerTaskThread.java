/*
 * Reveals the hand's cards one index at a time on the UI thread, 30 ms apart. A 10-card hand, for
 * example, takes about 300 ms.
 */
package taltenor.play.com.taltenor.ui.activity;

/**
 * Deals a round to the user: their hidden cards are shown one by one.
 */
class PlayerTaskThread implements Runnable {
    static final long DEAL_STEP_MS = 30;
    private final BaseGameActivity activity;

    PlayerTaskThread(BaseGameActivity activity, int round) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The card count is read once at the start. A null card list gives zero, and then nothing
        // runs.
        int count = activity.myCardsView.getCards() == null ? 0 : activity.myCardsView.getCards().size();
        // The loop stops early once the activity is finishing. An interrupt during the sleep also
        // ends it.
        for (int i = 0; i < count && !activity.isFinishing(); i++) {
            // i is copied to a final local because the posted Runnable runs later and needs the
            // value i had when it was posted.
            final int shown = i;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.myCardsView.setVisibleView(shown);
                }
            });
            try {
                Thread.sleep(DEAL_STEP_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
