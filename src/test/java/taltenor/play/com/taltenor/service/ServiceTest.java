/*
 * Drives IVipService and GameManagerService through a Host. Before each test a fresh Host launches
 * RoomGameActivity and waits until the session has a current player; after each test Host stops
 * the services and the server. Tests mix two clocks: idle moves the main looper's virtual time
 * forward for the timers, while host.pumpUntil runs in real time so the service's own threads can
 * talk to the server. The tests cover pings, requests sent together, the gift countdown,
 * reconnecting through an AlarmManager alarm, the thread that handles starts, the launcher's check
 * for a running service, and frame encoding.
 */
package taltenor.play.com.taltenor.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.GZIPOutputStream;

import standin.GameServer;
import taltenor.play.com.taltenor.Host;
import taltenor.play.com.taltenor.network.RequestFactory;
import taltenor.play.com.taltenor.session.UserSession;
import taltenor.play.com.taltenor.ui.activity.main.RoomGameActivity;
import taltenor.play.com.taltenor.util.PowerUtils;

/**
 * What the connection does: pings, requests written, the gift countdown, reconnecting through the
 * alarm, and the frames on the wire.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Host host;
    private IVipService service;

    @Before
    public void launch() throws Exception {
        // Clearing the player first makes the wait below detect this test's connection, not one
        // left over from an earlier test.
        UserSession.getInstance().setCurrentPlayer(null);
        host = new Host();
        host.launch(RoomGameActivity.class, new Intent());
        assertTrue(host.pumpUntil(() -> UserSession.getInstance().getCurrentPlayer() != null));
        service = host.service(IVipService.class);
    }

    @After
    public void stop() {
        host.stop();
    }

    /**
     * Moves the main looper's clock forward, running delayed posts that fall due in that span
     * without any real waiting.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pingsReachTheServerAndRequestsSentTogetherAreAllWritten() {
        // One ping interval of virtual time must produce a ping, which the server records as the
        // cmd 1 object.
        idle(IVipService.PING_INTERVAL);
        assertTrue(host.pumpUntil(() -> host.server.received().contains("{\"cmd\":1}")));
        String first = RequestFactory.createStatusRequest(7).toString();
        String second = RequestFactory.createStatusRequest(8).toString();
        // Both requests are sent while this thread holds clientLock, and both must still reach the
        // server.
        synchronized (service.clientLock) {
            service.sendRequest(first);
            service.sendRequest(second);
        }
        assertTrue(host.pumpUntil(() -> host.server.received().containsAll(Arrays.asList(first, second))));
        // Once the writes are done, the GameManagerService wake lock must end up released.
        assertTrue(host.pumpUntil(() -> !PowerUtils.getWakeLock(app, "GameManagerService").isHeld()));
    }

    /**
     * Returns the seconds extra of the newest gift broadcast, or -1 when no gift broadcast was
     * sent or it lacks the extra.
     */
    private int lastGiftSeconds() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("ivip.service.response.gift".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("gift_time_all", -1);
            }
        }
        return -1;
    }

    @Test
    public void giftCountdownBroadcastsSecondsAndStartsAgain() {
        // One virtual second after launch the countdown shows 599, one tick below 600.
        idle(1000);
        assertEquals(599, lastGiftSeconds());
        // Starting from 2000 ms, one tick leaves 1 second; two more seconds end the countdown and
        // restart it, so the value is back near 600, at least 598.
        service.startGiftTimer(2000L);
        idle(1000);
        assertEquals(1, lastGiftSeconds());
        idle(2000);
        assertTrue(lastGiftSeconds() >= 598);
    }

    @Test
    public void aDroppedConnectionComesBackThroughTheAlarm() throws Exception {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Losing the server must lead the service to schedule an alarm.
        host.server.stop();
        assertTrue(host.pumpUntil(() -> alarms.peekNextScheduledAlarm() != null));
        // A new server on a new port takes the old one's place, and the alarm's PendingIntent is
        // fired by hand with send.
        GameServer again = new GameServer();
        IVipService.serverPort = again.start();
        UserSession.getInstance().setCurrentPlayer(null);
        alarms.getNextScheduledAlarm().operation.send();
        assertTrue(host.pumpUntil(() -> UserSession.getInstance().getCurrentPlayer() != null));
        // Interrupting the client thread must also lead to a new alarm, and interrupted response
        // threads must exit.
        threads("client").forEach(Thread::interrupt);
        assertTrue(host.pumpUntil(() -> alarms.peekNextScheduledAlarm() != null));
        threads("response").forEach(Thread::interrupt);
        assertTrue(host.pumpUntil(() -> threads("response").isEmpty()));
        // With a reconnect alarm pending, onDestroy must cancel it and release the IVipService
        // wake lock.
        ServiceAlarms.scheduleAlarm(service, IVipService.ACTION_RECONNECT, 5000);
        service.onDestroy();
        assertNull(alarms.peekNextScheduledAlarm());
        assertTrue(host.pumpUntil(() -> !PowerUtils.getWakeLock(app, "IVipService").isHeld()));
        again.stop();
    }

    /**
     * Matches live threads in the whole JVM by their exact name.
     */
    private static List<Thread> threads(String name) {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals(name)).collect(Collectors.toList());
    }

    @Test
    public void startsAreHandledOnTheServiceThreadNotTheCallers() {
        Thread[] ran = new Thread[1];
        // The anonymous subclass records which thread runs onHandleIntent; onStartCommand is
        // called on the test thread, yet the handler must run on a thread named
        // GameManagerService.
        WorkerService worker = ServiceController.of(new GameManagerService() {
            @Override
            public void onHandleIntent(Intent intent, int startId) {
                ran[0] = Thread.currentThread();
            }
        }, new Intent()).create().get();
        worker.onStartCommand(new Intent(), 0, 1);
        assertTrue(host.pumpUntil(() -> ran[0] != null));
        assertEquals("GameManagerService", ran[0].getName());
        worker.onDestroy();
    }

    @Test
    public void theLauncherLeavesARunningServiceAlone() {
        // ActivityManager reports IVipService as running, so every IVipService start the launcher
        // issues must carry a request extra.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, IVipService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        assertTrue(ServiceAlarms.isServiceRunning(app, IVipService.class));
        Robolectric.buildActivity(RoomGameActivity.class).setup();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            assertTrue(intent.hasExtra("request") || !intent.getComponent().getClassName().equals(IVipService.class.getName()));
        }
    }

    @Test
    public void framesCarryTheLengthThenTheTextAndResponsesAreGzipped() throws Exception {
        // Null encodes to null; "{}" becomes the two-byte length 0, 2 followed by its two bytes,
        // high byte first.
        assertNull(service.encodeRequest(null));
        assertArrayEquals(new byte[]{0, 2, '{', '}'}, service.encodeRequest("{}"));
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Responses are gzip-compressed UTF-8, and the non-ASCII letter checks that decoding uses
        // that charset.
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write("{\"cmd\":20,\"msg\":\"chào\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("{\"cmd\":20,\"msg\":\"chào\"}", service.decodeResponse(zipped.toByteArray()));
    }
}
