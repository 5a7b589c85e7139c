/*
 * Gives each new channel a fresh Netty pipeline: a length-based frame decoder, then a handler that
 * feeds the shared IVipService. Received frames go into the service's response queue under
 * responseLock. When the channel closes or fails, the handler sets clientRunning to false under
 * clientLock. Both locks are followed by notifyAll, so threads waiting on those monitors wake up
 * and see the change.
 */
package taltenor.play.com.taltenor.network;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;

import taltenor.play.com.taltenor.service.IVipService;

/**
 * Cuts the stream into frames (a 2-byte length, kept, then the body) and queues each frame for
 * the service's response thread. A closed or failed channel ends the client thread.
 */
public class ClientPipelineFactory implements ChannelPipelineFactory {
    private final IVipService service;

    public ClientPipelineFactory(IVipService service) {
        this.service = service;
    }

    @Override
    public ChannelPipeline getPipeline() {
        // The max frame length is Short.MAX_VALUE + 2 = 32769: the biggest 2-byte length a Short
        // holds, plus the 2 header bytes. The length field is at offset 0 and nothing is stripped,
        // so a header saying 5 gives a 7-byte frame.
        return Channels.pipeline(new LengthFieldBasedFrameDecoder(Short.MAX_VALUE + 2, 0, 2),
                new SimpleChannelUpstreamHandler() {
                    @Override
                    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
                        // The push and the notifyAll happen under the same lock the consumer waits
                        // on, so a wakeup cannot slip in between its check and its wait.
                        synchronized (service.responseLock) {
                            service.responseQueue.push((ChannelBuffer) e.getMessage());
                            service.responseLock.notifyAll();
                        }
                    }

                    @Override
                    public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
                        stopClient();
                    }

                    @Override
                    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
                        // The channel is closed first, then the client thread is stopped.
                        e.getChannel().close();
                        stopClient();
                    }
                });
    }

    /**
     * Sets the flag inside clientLock so that threads waiting on that monitor see it after
     * notifyAll wakes them.
     */
    private void stopClient() {
        synchronized (service.clientLock) {
            service.clientRunning = false;
            service.clientLock.notifyAll();
        }
    }
}
