// Stand-in for the game's server, which can't be had here; it speaks the client's frames and answers a few requests so the app runs.
package standin;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.zip.GZIPOutputStream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
    private static final int[] BETS = {1000, 5000, 10000};

    private static class Player {
        final long id;
        final Socket socket;
        DataOutputStream stream;
        boolean owner, ready, turn, out;
        List<Integer> cards = new ArrayList<>();
        Room room;

        Player(long id, Socket socket) {
            this.id = id;
            this.socket = socket;
        }
    }

    private static class Room {
        final int gameId, roomId, maxPlayer, money;
        final String name;
        final List<Player> players = new ArrayList<>();
        long ownerId;
        boolean started;

        /**
         * Rooms here are derived from the id alone: 203 gives game 2, at most 4 players, bet 10000
         * and the name "Phòng 3".
         */
        Room(int roomId) {
            this.roomId = roomId;
            gameId = roomId / 100;
            maxPlayer = roomId % 100 + 1;
            money = BETS[roomId % 100 - 1];
            name = "Phòng " + roomId % 100;
        }
    }

    private final List<String> received = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong();
    private final Map<Long, Player> players = new ConcurrentHashMap<>();
    private final Map<Integer, Room> roomsById = new HashMap<>();
    private ServerSocket server;

    public int start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            try {
                while (true) {
                    Socket s = server.accept();
                    daemon(() -> serve(s));
                }
            } catch (IOException stopped) {
                // stop() closed the server socket
            }
        });
        return server.getLocalPort();
    }

    public void stop() {
        close(server);
        players.values().forEach(p -> close(p.socket));
    }

    public void send(long playerId, String json) {
        Player p = players.get(playerId);
        if (p != null) write(p, json);
    }

    public List<String> received() {
        return received;
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    private static void close(Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void serve(Socket s) {
        Player p = new Player(ids.incrementAndGet(), s);
        try {
            p.stream = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            players.put(p.id, p);
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            // Each connection is sent one fixed login reply (cmd 20, currency "Xu") before
            // anything is read, so no credentials are asked for or checked in this stub.
            write(p, obj("cmd", 20, "player", player(p, p), "currency", "Xu").toString());
            while (true) {
                byte[] frame = new byte[in.readShort()];
                in.readFully(frame);
                String text = new String(frame, StandardCharsets.UTF_8);
                received.add(text);
                try {
                    handle(p, new JSONObject(text));
                } catch (JSONException malformed) {
                    // not JSON: recorded only
                }
            }
        } catch (IOException | RuntimeException closed) {
            // connection ended
        } finally {
            players.remove(p.id);
            synchronized (this) {
                if (p.room != null) leave(p, p);
            }
            close(s);
        }
    }

    private void write(Player p, String json) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
                gz.write(json.getBytes(StandardCharsets.UTF_8));
            }
            synchronized (p) {
                p.stream.writeShort(bytes.size());
                bytes.writeTo(p.stream);
                p.stream.flush();
            }
        } catch (IOException e) {
            close(p.socket);
        }
    }

    private void toTable(Room r, Player skip, Function<Player, JSONObject> msg) {
        for (Player v : new ArrayList<>(r.players)) {
            if (v != skip) write(v, msg.apply(v).toString());
        }
    }

    private synchronized void handle(Player p, JSONObject m) {
        Room r = p.room;
        // Only commands 2, 3, 4, 5, 6, 8 and 9 get any answer in this stub; any other JSON is kept
        // in received() and otherwise dropped.
        switch (m.optInt("cmd")) {
            case 2: {
                int gameId = m.optInt("gameId");
                JSONArray list = new JSONArray();
                for (int n = 1; n <= 3; n++) {
                    Room room = roomsById.computeIfAbsent(gameId * 100 + n, Room::new);
                    list.put(obj("roomId", room.roomId, "roomName", room.name, "money", room.money,
                            "maxPlayer", room.maxPlayer, "numPlayer", room.players.size(), "playing", room.started));
                }
                write(p, obj("cmd", 21, "gameId", gameId, "rooms", list).toString());
                break;
            }
            case 3: {
                Room to = roomsById.get(m.optInt("roomId"));
                if (to == null || to.players.size() >= to.maxPlayer) return;
                if (r != null) leave(p, p);
                p.owner = to.players.isEmpty();
                if (p.owner) to.ownerId = p.id;
                p.ready = p.turn = p.out = false;
                p.cards = new ArrayList<>();
                to.players.add(p);
                p.room = to;
                write(p, obj("cmd", 22, "gameId", to.gameId, "title", to.name, "match", match(to, p)).toString());
                toTable(to, p, v -> obj("cmd", 23, "match", match(to, v), "player", player(p, v)));
                break;
            }
            case 4:
                if (r != null) leave(p, null);
                break;
            case 5:
                if (r == null) return;
                p.ready = true;
                toTable(r, null, v -> obj("cmd", 25, "match", match(r, v), "player", player(p, v)));
                break;
            case 6: {
                // Deals 13 cards a seat from one shuffled 52-card deck and gives the owner the
                // first turn; no game rules apply and no later move is handled here.
                if (r == null || !p.owner || r.players.size() < 2) return;
                r.started = true;
                List<Integer> deck = new ArrayList<>();
                for (int c = 1; c <= 52; c++) deck.add(c);
                Collections.shuffle(deck);
                for (int i = 0; i < r.players.size(); i++) {
                    Player pl = r.players.get(i);
                    pl.cards = new ArrayList<>(deck.subList(i * 13, i * 13 + 13));
                    pl.ready = false;
                    pl.turn = false;
                }
                toTable(r, null, v -> obj("cmd", 26, "match", match(r, v)));
                p.turn = true;
                toTable(r, null, v -> obj("cmd", 27, "match", match(r, v)));
                break;
            }
            case 8: {
                Room to = roomsById.get(m.optInt("to"));
                if (to == null || m.optInt("type") != 1) return;
                toTable(to, null, v -> obj("cmd", 30, "sender", "player" + p.id, "msg", m.optString("content")));
                break;
            }
            case 9: {
                if (r == null || !p.owner) return;
                long uid = m.optLong("uid");
                Player kicked = r.players.stream().filter(x -> x.id == uid).findFirst().orElse(null);
                if (kicked == null) return;
                kicked.out = true;
                String text = "player" + uid + " đã bị mời ra khỏi bàn";
                toTable(r, null, v -> obj("cmd", 32, "match", match(r, v, text), "msg", text));
                remove(kicked);
                break;
            }
        }
    }

    private void leave(Player p, Player skip) {
        Room r = p.room;
        toTable(r, skip, v -> obj("cmd", 24, "match", match(r, v), "player", player(p, v)));
        remove(p);
    }

    private void remove(Player p) {
        Room r = p.room;
        r.players.remove(p);
        p.room = null;
        if (r.players.isEmpty()) {
            r.started = false;
        } else if (p.owner) {
            Player next = r.players.get(0);
            next.owner = true;
            r.ownerId = next.id;
        }
        p.owner = false;
    }

    private static JSONObject player(Player p, Player viewer) {
        // Every player shows 100000 money, and observe, fold and boss are always false in this
        // stub; cards are listed only to the player holding them.
        return obj("id", p.id, "userName", "player" + p.id, "money", 100000, "owner", p.owner, "ready", p.ready,
                "turn", p.turn, "observe", false, "fold", false, "out", p.out, "boss", false,
                "cards", new JSONArray(p == viewer ? p.cards : List.of()));
    }

    private static JSONObject match(Room r, Player viewer) {
        return match(r, viewer, "");
    }

    private static JSONObject match(Room r, Player viewer, String msg) {
        JSONArray list = new JSONArray();
        for (Player p : r.players) list.put(player(p, viewer));
        // matchNum is always 1 and cardsInDesk always empty in this stub.
        return obj("matchId", r.roomId, "matchNum", 1, "minBet", r.money, "roomOwnerId", r.ownerId,
                "maxPlayer", r.maxPlayer, "started", r.started, "msg", msg, "players", list, "cardsInDesk", new JSONArray());
    }

    private static JSONObject obj(Object... keysAndValues) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
