/*
 * Counts down a gift period for IVipService and broadcasts the whole seconds left on each tick.
 * When the countdown finishes, it asks the service to start a new 600000 ms timer, so the
 * countdown repeats.
 */
package taltenor.play.com.taltenor.service;

import android.content.Intent;
import android.os.CountDownTimer;

class GiftTimer extends CountDownTimer {
    final IVipService service;

    GiftTimer(IVipService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The int cast applies before the division, so the value is truncated to whole seconds;
        // for example, 59500 ms gives 59.
        int second = (int) millisUntilFinished / 1000;
        Intent intent = new Intent("ivip.service.response.gift");
        intent.putExtra("gift_time_all", second);
        service.sendBroadcast(intent);
    }

    @Override
    public void onFinish() {
        service.startGiftTimer(600000L);
    }
}
