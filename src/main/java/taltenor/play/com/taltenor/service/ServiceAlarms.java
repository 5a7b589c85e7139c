/*
 * Static helpers for alarms and service checks. They schedule or cancel a one-shot wall-clock
 * alarm that restarts the given service with an action, and they check whether a service class is
 * listed as running. Scheduling first cancels the alarm for the same service class and action, so
 * a new schedule replaces the pending one. Both pending intents match on class, action and request
 * code 0; extras are not compared, which lets the cancel find the scheduled intent.
 */
package taltenor.play.com.taltenor.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.List;

public final class ServiceAlarms {

    public static void scheduleAlarm(final Service service, String action, long time) {
        cancelPendingIntent(service, action);
        // Schedule the alarm!
        long currentTimeMillis = System.currentTimeMillis();
        // time is a delay in milliseconds added to the current wall-clock time; for example,
        // 600000 fires ten minutes from now.
        long nextUpdateTimeMillis = currentTimeMillis + time;

        Intent intent = new Intent();
        intent.setClass(service, service.getClass());
        intent.setAction(action);
        // Records the elapsed realtime at scheduling; this extra has no effect on PendingIntent
        // matching.
        intent.putExtra("scheduleTime", SystemClock.elapsedRealtime());
        PendingIntent pending = PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the given wall-clock time when the alarm fires.
        am.set(AlarmManager.RTC_WAKEUP, nextUpdateTimeMillis, pending);
    }

    public static void cancelAlarm(final Service service, String action) {
        cancelPendingIntent(service, action);
    }

    static void cancelPendingIntent(final Service service, String action) {
        Intent intent = new Intent();
        intent.setClass(service, service.getClass());
        intent.setAction(action);
        // Flag 0 returns the existing PendingIntent for a matching intent or creates one; cancel
        // then removes any alarm set with it.
        PendingIntent pending = PendingIntent.getService(service, 0, intent, 0);

        // Cancel any pending alarm
        AlarmManager am = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pending);
    }

    public static boolean isServiceRunning(Context context, Class<? extends Service> service) {
        String name = service.getName();
        if (name != null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every service the system reports; on recent Android
            // versions, only the caller's own services are listed.
            List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
            // A null list, a null entry or a missing component counts as not running; otherwise
            // full class names are compared.
            if (services != null) {
                for (ActivityManager.RunningServiceInfo serviceInfo : services) {
                    if (serviceInfo != null) {
                        if (serviceInfo.service != null) {
                            if (name.equals(serviceInfo.service.getClassName()))
                                return true;
                        }
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
