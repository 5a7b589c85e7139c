package taltenor.play.com.taltenor;

import android.os.PowerManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Robolectric's wake lock takes acquire() unsynchronized while release() is synchronized; the
 * app's threads share one lock, so this makes acquire() synchronized too.
 */
@Implements(PowerManager.WakeLock.class)
public class SafeWakeLock extends ShadowPowerManager.ShadowWakeLock {

    @Implementation
    @Override
    protected synchronized void acquire() {
        super.acquire();
    }
}
