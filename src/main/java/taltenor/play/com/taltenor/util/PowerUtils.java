package taltenor.play.com.taltenor.util;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

public final class PowerUtils {
    private static final Map<String, PowerManager.WakeLock> LOCKS = new HashMap<>();

    /**
     * One partial wake lock per name, so the lock a caller acquires is the one it releases.
     */
    public static synchronized PowerManager.WakeLock getWakeLock(Context context, String name) {
        PowerManager.WakeLock lock = LOCKS.get(name);
        if (lock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, name);
            LOCKS.put(name, lock);
        }
        return lock;
    }
}
