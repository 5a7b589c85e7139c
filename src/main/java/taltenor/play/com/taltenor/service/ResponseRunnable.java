/*
 * Runs the response consumer thread under responseLock. It waits while responseQueue is empty,
 * then takes the oldest buffer, reads a short length prefix and that many bytes, and decodes them
 * to JSON through the service. The JSON goes out twice: once as a broadcast and once as a start
 * command to GameManagerService with status 105. The loop runs until responseRunning turns false
 * or the thread is interrupted. On exit, the queue is replaced, which drops any buffers still
 * waiting.
 */
package taltenor.play.com.taltenor.service;

import android.content.Intent;

import taltenor.play.com.taltenor.app.GameApplication;
import taltenor.play.com.taltenor.util.IntentUtils;
import taltenor.play.com.taltenor.util.PowerUtils;

import java.nio.ByteBuffer;
import java.util.Stack;

import org.jboss.netty.buffer.ChannelBuffer;

class ResponseRunnable implements Runnable {
    final IVipService service;

    public ResponseRunnable(IVipService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The lock is looked up again by service name in the finally block to release it.
        PowerUtils.getWakeLock(service, service.getServiceName()).acquire();
        try {
            synchronized (service.responseLock) {
                service.responseRunning = true;
                while (service.responseRunning) {
                    try {
                        // Waiting only on an empty queue lets buffers that were already queued be
                        // handled at once; whoever adds a buffer must notify responseLock to wake
                        // this wait.
                        if (service.responseQueue.empty()) {
                            service.responseLock.wait();
                            System.out.println("after wait");
                        }
                        ChannelBuffer buffer = null;
                        // A wake-up that finds the queue still empty leaves buffer null, and the
                        // loop returns to wait.
                        if (!service.responseQueue.isEmpty()) {
                            // The oldest buffer is taken first, so responses that arrive together
                            // (a deal, then the first turn) run in the order the server sent them.
                            buffer = service.responseQueue.remove(0);
                        }
                        if (buffer != null && buffer.readable()) {
                            try {
                                // The first two bytes give a signed length; for example, a prefix
                                // of 0x0120 yields a 288-byte array. If the prefix exceeds the
                                // bytes left, readBytes throws IndexOutOfBoundsException, and that
                                // buffer is dropped by the handler below.
                                byte[] bufferZip = ByteBuffer.allocate(buffer.readShort()).array();
                                buffer.readBytes(bufferZip);
                                try {
                                        // A decode or delivery failure is printed, and only that
                                        // response is skipped; the loop keeps running.
                                        String json = service.decodeResponse(bufferZip);
                                        Intent intent = new Intent("ivip.service.response");
                                        intent.putExtra("response", json);
                                        service.sendBroadcast(intent);
                                        Intent gameIntent = new Intent(service, GameManagerService.class);
                                        gameIntent.setAction("arg_action_game");
                                        gameIntent.putExtra("arg_game_status", 105);
                                        gameIntent.putExtra("arg_game_response", json);
                                        // The status 105 matches the code that GameManagerHandler
                                        // passes to processCommand.
                                        service.startService(IntentUtils.createServiceIntent(GameApplication.getInstance(), gameIntent));

                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop; the interrupt flag is set again here.
                        System.out.println("Exit currentThread");
                        Thread.currentThread().interrupt();
                        service.responseRunning = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A fresh empty Stack replaces the queue, so any unread responses are discarded when
            // the thread ends.
            service.responseQueue = new Stack<>();
            PowerUtils.getWakeLock(service, service.getServiceName()).release();
        }
    }
}
