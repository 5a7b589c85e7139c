package taltenor.play.com.taltenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.GameServer;
import taltenor.play.com.taltenor.service.IVipService;

/**
 * Plays the host's part that Robolectric only records: creates each started service once and
 * hands it every start intent, builds each started activity and ends it once it finishes. It
 * also runs the stand-in game server on a free loopback port and points the app at it.
 */
public final class Host {
    public final GameServer server = new GameServer();
    private final Map<String, Service> services = new HashMap<>();
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private int startId;

    public Host() throws IOException {
        IVipService.serverPort = server.start();
    }

    /**
     * Starts an activity as the launcher would, then runs the host until it settles.
     */
    public <T extends Activity> T launch(Class<T> activity, Intent intent) {
        RuntimeEnvironment.getApplication().startActivity(intent.setClass(RuntimeEnvironment.getApplication(), activity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        pump(200);
        return last(activity);
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T last(Class<T> type) {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (type.isInstance(activity) && !activity.isFinishing()) {
                return (T) activity;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> type) {
        return (T) services.get(type.getName());
    }

    /**
     * Pauses and resumes an activity, as when the user leaves and comes back.
     */
    public void pauseAndResume(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
    }

    /**
     * Runs the host for about the given time.
     */
    public void pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Runs the host until the condition holds, for at most ten seconds.
     */
    public boolean pumpUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
            deliver(intent);
        }
        for (Intent intent; (intent = app.getNextStartedActivity()) != null; ) {
            controllers.add(Robolectric.buildActivity(classOf(intent, Activity.class), intent).setup());
        }
        for (ActivityController<?> controller : controllers) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void deliver(Intent intent) {
        Service service = services.get(intent.getComponent().getClassName());
        if (service == null) {
            service = Robolectric.buildService(classOf(intent, Service.class), intent).create().get();
            services.put(intent.getComponent().getClassName(), service);
        }
        service.onStartCommand(intent, 0, ++startId);
    }

    private static <T> Class<? extends T> classOf(Intent intent, Class<T> base) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(base);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends the services and the server.
     */
    public void stop() {
        for (Service service : services.values()) {
            service.onDestroy();
        }
        server.stop();
    }
}
