/*
 * On message 113, sends a ping request through the service. If the channel is connected and open,
 * it also calls notifyAll on clientLock, which wakes ConnectRunnable's loop so that loop encodes
 * and writes its next request.
 */
package taltenor.play.com.taltenor.service;

import android.os.Handler;
import android.os.Message;

import taltenor.play.com.taltenor.network.RequestFactory;

class PingHandler extends Handler {
    final IVipService service;

    PingHandler(IVipService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 113: {
                service.sendRequest(RequestFactory.createPing().toString()); // ping
                System.out.println("Ping");
                if (service.channel != null && service.channel.isConnected() && service.channel.isOpen()) {
                    // notifyAll needs clientLock held; the client thread gives the lock up while
                    // in wait, so entering here does not stall on its loop.
                    synchronized (service.clientLock) {
                        System.out.println("notifyAll Ping");
                        service.clientLock.notifyAll();
                        System.out.println("after notifyAll Ping");
                    }
                }
            }
            break;
        }
    }
}
