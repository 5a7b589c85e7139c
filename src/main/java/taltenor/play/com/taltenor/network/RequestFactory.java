/*
 * Builds each client request as a JSON object with an int "cmd" and its named fields. Every public
 * method fixes one command number from 1 to 10 and passes its fields to request() as name-value
 * pairs.
 */
package taltenor.play.com.taltenor.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes each request the client sends; callers send its toString().
 */
public final class RequestFactory {

    /**
     * Takes names at even indexes and each value just after its name. An odd count throws
     * ArrayIndexOutOfBoundsException, and a name that is not a String throws ClassCastException. A
     * repeated name keeps its last value. Example: createLeaveRequest(7, 42) gives
     * {"cmd":4,"uid":7,"matchId":42}.
     */
    private static JSONObject request(int cmd, Object... namesAndValues) {
        try {
            JSONObject request = new JSONObject().put("cmd", cmd);
            for (int i = 0; i < namesAndValues.length; i += 2) {
                // With org.json, putting a null value removes that name, so a null argument such
                // as title leaves its field out.
                request.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
            return request;
        } catch (JSONException e) {
            // Turns the checked JSONException into an unchecked exception, so callers need no try
            // block.
            throw new IllegalArgumentException(e);
        }
    }

    public static JSONObject createPing() {
        return request(1);
    }

    public static JSONObject createRoomListRequest(int gameId) {
        return request(2, "gameId", gameId);
    }

    public static JSONObject createJoinRequest(int roomId) {
        return request(3, "roomId", roomId);
    }

    public static JSONObject createLeaveRequest(long uid, long matchId) {
        return request(4, "uid", uid, "matchId", matchId);
    }

    public static JSONObject createReadyRequest(long uid, long matchId) {
        return request(5, "uid", uid, "matchId", matchId);
    }

    public static JSONObject createStartRequest(long uid, long matchId) {
        return request(6, "uid", uid, "matchId", matchId);
    }

    public static JSONObject createStatusRequest(int status) {
        return request(7, "status", status);
    }

    /**
     * Type 1 is a chat line at the table whose match id is {@code to}.
     */
    public static JSONObject createMessageRequest(long to, String title, int type, String content) {
        return request(8, "to", to, "title", title, "type", type, "content", content);
    }

    public static JSONObject createKickRequest(long uid, long matchId) {
        return request(9, "uid", uid, "matchId", matchId);
    }

    public static JSONObject createAddFriendRequest(long uid) {
        return request(10, "uid", uid);
    }
}
