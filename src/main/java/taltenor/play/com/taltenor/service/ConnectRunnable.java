/*
 * Runs the client connection on its own thread. It holds a wake lock, starts the ping schedule,
 * builds a Netty client bootstrap with a fixed 4096-byte receive buffer, connects to the service's
 * host and port, and stores the resulting channel on the service. It then loops under clientLock:
 * on each pass it encodes the service's next request, writes it when the encoding is non-null, and
 * waits until another thread notifies the lock, as PingHandler does after each ping. When the loop
 * ends, the finally block releases the wake lock, clears the channel and removes the pending ping
 * callback.
 */
package taltenor.play.com.taltenor.service;

import android.os.PowerManager;

import taltenor.play.com.taltenor.network.ClientPipelineFactory;
import taltenor.play.com.taltenor.util.PowerUtils;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.FixedReceiveBufferSizePredictorFactory;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

class ConnectRunnable implements Runnable {
    final IVipService service;
    private ChannelBuffer request;

    public ConnectRunnable(IVipService service, ChannelBuffer request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public void run() {
        // The wake lock is released only in the finally block, so it stays held for the whole
        // connection, the wait loop included.
        PowerManager.WakeLock wl = PowerUtils.getWakeLock(service, service.getServiceName());
        wl.acquire();
        try {

            // Pings are scheduled before connecting, and the finally block removes the ping
            // callback however run exits.
            service.schedulePing();
            service.bootstrap = new ClientBootstrap(new NioClientSocketChannelFactory(Executors.newCachedThreadPool(),
                    Executors.newCachedThreadPool()));
            service.bootstrap.setPipelineFactory(new ClientPipelineFactory(service));
            service.bootstrap.setOption("receiveBufferSizePredictorFactory", new FixedReceiveBufferSizePredictorFactory(4096));
            ChannelFuture future = service.bootstrap.connect(new InetSocketAddress(service.resolveHost(IVipService.serverHost),
                    IVipService.serverPort));
            // Blocks until the connect attempt completes; the channel taken from the future is
            // stored whether or not the connect succeeded.
            future.awaitUninterruptibly();
            service.channel = future.getChannel();

            // Any thread calling notify must also hold clientLock; wait() releases it while
            // blocked, which lets PingHandler enter and call notifyAll.
            synchronized (service.clientLock) {
                service.clientRunning = true;
                while (service.clientRunning) {
                    try {
                        System.out.println("wait");
                        // A request is taken on the first pass and again after every wake-up; a
                        // null encoding skips the write but still waits.
                        byte[] bytes = service.encodeRequest(service.nextRequest());
                        if (bytes != null) {
                            service.writeFuture = service.channel.write(ChannelBuffers.copiedBuffer(bytes));
                        }
                        service.clientLock.wait(); // DỪNG THREAD ĐỂ WAIT Notify() => tiết kiệm tài nguyên CPU
                        System.out.println("after wait" + service.clientRunning);
                    } catch (InterruptedException e) {
                        System.out.println("Exit currentThread");
                        // Restores the interrupt flag and clears clientRunning so the while
                        // condition ends the loop.
                        Thread.currentThread().interrupt();
                        service.clientRunning = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Waits for the last write to complete before the thread ends.
            if (service.writeFuture != null) {
                try {
                    service.writeFuture.awaitUninterruptibly();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            System.out.println("Exit clientThread");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            wl.release();
            // With the channel cleared, PingHandler's connected check fails and it no longer
            // notifies clientLock.
            service.channel = null;
            service.pingHandler.removeCallbacks(service.pingRunnable);//dừng Ping
        }
    }
}
