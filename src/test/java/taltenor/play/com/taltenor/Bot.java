/*
 * Opens a TCP connection to the loopback port, takes its player id from the first frame, then lets
 * a daemon thread append every later frame to received. A frame is a two-byte length followed by a
 * body; incoming bodies are gzipped UTF-8 JSON, while send writes plain UTF-8 JSON.
 */
package taltenor.play.com.taltenor;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * Another player at the stand-in server, speaking the wire format by hand.
 */
final class Bot {
    /**
     * The reader thread appends while the test thread reads, and the copy-on-write list lets both
     * happen at once.
     */
    final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private final Socket socket;
    private final DataOutputStream out;
    final long id;

    Bot(int port) throws Exception {
        socket = new Socket(InetAddress.getLoopbackAddress(), port);
        out = new DataOutputStream(socket.getOutputStream());
        DataInputStream in = new DataInputStream(socket.getInputStream());
        id = read(in).getJSONObject("player").getLong("id");
        Thread reader = new Thread(() -> {
            try {
                // The loop ends only on an exception, such as the one reading throws after close.
                while (true) {
                    received.add(read(in));
                }
            } catch (Exception e) {
                // closed
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    private static JSONObject read(DataInputStream in) throws Exception {
        // readShort is signed, so a frame can be at most 32767 bytes.
        byte[] frame = new byte[in.readShort()];
        in.readFully(frame);
        return new JSONObject(new String(new GZIPInputStream(new ByteArrayInputStream(frame)).readAllBytes(), StandardCharsets.UTF_8));
    }

    void send(JSONObject request) throws IOException {
        byte[] body = request.toString().getBytes(StandardCharsets.UTF_8);
        out.writeShort(body.length);
        out.write(body);
        out.flush();
    }

    void close() throws IOException {
        socket.close();
    }
}
