/*
 * Holds one immutable entry of the room list. All six fields are final and set once by the
 * constructor, with no setters.
 */
package taltenor.play.com.taltenor.model;

/**
 * One room of the room list.
 */
public class RoomObject {
    /**
     * numPlayer and maxPlayer are stored as given; nothing here checks that numPlayer is at most
     * maxPlayer.
     */
    private final int roomId;
    private final String roomName;
    private final long money;
    private final int maxPlayer;
    private final int numPlayer;
    private final boolean playing;

    public RoomObject(int roomId, String roomName, long money, int maxPlayer, int numPlayer, boolean playing) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.money = money;
        this.maxPlayer = maxPlayer;
        this.numPlayer = numPlayer;
        this.playing = playing;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getMoney() {
        return money;
    }

    public int getMaxPlayer() {
        return maxPlayer;
    }

    public int getNumPlayer() {
        return numPlayer;
    }

    public boolean isPlaying() {
        return playing;
    }
}
