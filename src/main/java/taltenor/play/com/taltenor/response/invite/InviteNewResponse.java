package taltenor.play.com.taltenor.response.invite;

/**
 * An invite to play: its message and the room it asks to join.
 */
public class InviteNewResponse {
    private final String msg;
    private final int roomId;

    public InviteNewResponse(String msg, int roomId) {
        this.msg = msg;
        this.roomId = roomId;
    }

    public String getMsg() {
        return msg;
    }

    public int getRoomId() {
        return roomId;
    }
}
