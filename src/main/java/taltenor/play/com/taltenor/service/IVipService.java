package taltenor.play.com.taltenor.service;

import android.content.Context;
import android.content.Intent;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;

import taltenor.play.com.taltenor.util.IntentUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Stack;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Keeps the connection to the game server: a client thread writes queued requests, a response
 * thread decodes what arrives, pings keep the line open, and a dropped connection comes back
 * through a reconnect alarm.
 */
public class IVipService extends WorkerService {
    public static final String ACTION_RECONNECT = "ivip.service.reconnect";
    static final long PING_INTERVAL = 10000L;
    static final long RECONNECT_DELAY = 5000L;

    public static String serverHost;
    public static int serverPort;

    public final Object clientLock = new Object();
    public final Object responseLock = new Object();
    public volatile boolean clientRunning;
    volatile boolean responseRunning;
    volatile boolean pingEnabled;
    public volatile Stack<ChannelBuffer> responseQueue = new Stack<>();
    volatile ClientBootstrap bootstrap;
    volatile Channel channel;
    volatile ChannelFuture writeFuture;
    PingHandler pingHandler;
    PingRunnable pingRunnable;
    private final ConcurrentLinkedQueue<String> requests = new ConcurrentLinkedQueue<>();
    private GiftTimer giftTimer;
    /** Cleared by the client thread as it ends, before it sets the reconnect alarm. */
    private volatile boolean clientAlive;
    private volatile boolean destroyed;

    /**
     * The one place that hands a request to this service.
     */
    public static void send(Context context, String request) {
        Intent intent = new Intent(context, IVipService.class);
        intent.putExtra("request", request);
        context.startService(IntentUtils.createServiceIntent(context, intent));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pingHandler = new PingHandler(this);
        pingRunnable = new PingRunnable(this);
        pingEnabled = true;
        Thread responseThread = new Thread(new ResponseRunnable(this), "response");
        responseThread.setDaemon(true);
        responseThread.start();
        startClient();
        startGiftTimer(600000L);
    }

    /**
     * A request goes to the queue; any other start (the launcher's, the reconnect alarm's)
     * starts the client thread when it is not running.
     */
    @Override
    public void onHandleIntent(Intent intent, int startId) {
        String request = intent == null ? null : intent.getStringExtra("request");
        if (request != null) {
            sendRequest(request);
        } else if (!clientAlive) {
            startClient();
        }
    }

    private void startClient() {
        clientAlive = true;
        Thread clientThread = new Thread(new Runnable() {
            @Override
            public void run() {
                new ConnectRunnable(IVipService.this, null).run();
                if (bootstrap != null) {
                    bootstrap.releaseExternalResources();
                }
                clientAlive = false;
                if (!destroyed) {
                    ServiceAlarms.scheduleAlarm(IVipService.this, ACTION_RECONNECT, RECONNECT_DELAY);
                }
            }
        }, "client");
        clientThread.setDaemon(true);
        clientThread.start();
    }

    /**
     * Queues the request and wakes the client thread, then waits (a second at most) until that
     * thread has taken it: the thread writes one request per wake-up, so a second request sent
     * before it waits again would otherwise lose its wake-up and stay queued until a ping.
     */
    public void sendRequest(String request) {
        synchronized (clientLock) {
            requests.add(request);
            clientLock.notifyAll();
            long end = System.currentTimeMillis() + 1000;
            try {
                while (clientRunning && requests.contains(request) && System.currentTimeMillis() < end) {
                    clientLock.wait(100);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Called by the client thread holding clientLock; tells a waiting sender its request is taken.
     */
    String nextRequest() {
        String request = requests.poll();
        clientLock.notifyAll();
        return request;
    }

    /**
     * A frame: the 2-byte length, then the request's UTF-8 text; null gives null.
     */
    byte[] encodeRequest(String request) {
        if (request == null) {
            return null;
        }
        byte[] body = request.getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(body.length + 2).putShort((short) body.length).put(body).array();
    }

    String decodeResponse(byte[] body) throws IOException {
        return new String(GzipUtil.decompress(body), StandardCharsets.UTF_8);
    }

    InetAddress resolveHost(String host) throws UnknownHostException {
        return InetAddress.getByName(host);
    }

    void schedulePing() {
        if (pingEnabled) {
            pingHandler.postDelayed(pingRunnable, PING_INTERVAL);
        }
    }

    void startGiftTimer(long millis) {
        if (giftTimer != null) {
            giftTimer.cancel();
        }
        giftTimer = new GiftTimer(this, millis, 1000L);
        giftTimer.start();
    }

    @Override
    public String getServiceName() {
        return "IVipService";
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        pingEnabled = false;
        pingHandler.removeCallbacks(pingRunnable);
        giftTimer.cancel();
        ServiceAlarms.cancelAlarm(this, ACTION_RECONNECT);
        if (channel != null) {
            channel.close();
        }
        synchronized (clientLock) {
            clientRunning = false;
            clientLock.notifyAll();
        }
        synchronized (responseLock) {
            responseRunning = false;
            responseLock.notifyAll();
        }
        super.onDestroy();
    }
}
