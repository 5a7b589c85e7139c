/*
 * Routes each start command to a subclass's dispatchIntent and gives subclasses a private
 * HandlerThread whose looper drives processMessage. A subclass must call startHandlerThread before
 * it uses getHandler and stopHandlerThread when it is done.
 */
package taltenor.play.com.taltenor.service;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

/**
 * Started service that hands each start intent to dispatchIntent, with a handler thread of its
 * own for processMessage.
 */
public abstract class BaseService extends Service {
    private HandlerThread handlerThread;
    private ServiceHandler handler;

    /**
     * getHandler returns null until this has run.
     */
    protected void startHandlerThread(String name) {
        handlerThread = new HandlerThread(name);
        handlerThread.start();
        handler = new ServiceHandler(this, handlerThread.getLooper());
    }

    protected void stopHandlerThread() {
        // quit drops any messages still queued.
        handlerThread.quit();
    }

    protected ServiceHandler getHandler() {
        return handler;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        dispatchIntent(intent, startId);
        // START_NOT_STICKY means the system does not restart the service after killing it, so lost
        // commands are not replayed.
        return START_NOT_STICKY;
    }

    protected abstract void dispatchIntent(Intent intent, int startId);

    protected abstract void processMessage(Message msg);

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through startService intents.
        return null;
    }
}
