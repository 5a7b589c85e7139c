/*
 * Holds one table's match and its ordered player list, and passes it between components as a
 * Parcelable. The server sends each change of state as a fresh copy of the match, and update()
 * merges that copy into the stored match. Because the same Player objects are kept, holders of the
 * stored match see every change. resetMatch clears per-round player state when a match ends.
 */
package taltenor.play.com.taltenor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One table's match: its bet, owner, state and seated players.
 */
public class MatchInfo implements Parcelable {
    /**
     * Final because it is the match's identity: update() never changes it, and GameManagerService
     * merges only copies that have the same id.
     */
    private final long matchId;
    private int matchNum;
    private long minBet;
    private long roomOwnerId;
    private int maxPlayer;
    private boolean startedMatch;
    private String msg;
    private final ArrayList<Player> players = new ArrayList<>();

    public MatchInfo(long matchId, int matchNum, long minBet, long roomOwnerId, int maxPlayer, boolean startedMatch, String msg) {
        this.matchId = matchId;
        this.matchNum = matchNum;
        this.minBet = minBet;
        this.roomOwnerId = roomOwnerId;
        this.maxPlayer = maxPlayer;
        this.startedMatch = startedMatch;
        this.msg = msg;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: longs and ints first, then
     * the started flag as an int (0 means false), then the message, then the players. Changing the
     * order on one side without the other shifts every later field.
     */
    protected MatchInfo(Parcel in) {
        this(in.readLong(), in.readInt(), in.readLong(), in.readLong(), in.readInt(), in.readInt() != 0, in.readString());
        in.readTypedList(players, Player.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(matchId);
        dest.writeInt(matchNum);
        dest.writeLong(minBet);
        dest.writeLong(roomOwnerId);
        dest.writeInt(maxPlayer);
        dest.writeInt(startedMatch ? 1 : 0);
        dest.writeString(msg);
        // Written last, so a subclass can append its own fields after this point, as
        // TienLenMatchInfo does.
        dest.writeTypedList(players);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A subclass needs its own CREATOR. Otherwise unparceling would go through this one and build
     * a plain MatchInfo.
     */
    public static final Creator<MatchInfo> CREATOR = new Creator<MatchInfo>() {
        @Override
        public MatchInfo createFromParcel(Parcel in) {
            return new MatchInfo(in);
        }

        @Override
        public MatchInfo[] newArray(int size) {
            return new MatchInfo[size];
        }
    };

    public long getMatchId() {
        return matchId;
    }

    public int getMatchNum() {
        return matchNum;
    }

    public long getMinBet() {
        return minBet;
    }

    public long getRoomOwnerId() {
        return roomOwnerId;
    }

    public int getMaxPlayer() {
        return maxPlayer;
    }

    public boolean isStartedMatch() {
        return startedMatch;
    }

    public void setStartedMatch(boolean startedMatch) {
        this.startedMatch = startedMatch;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The seated players; getListPlayer gives the same list.
     */
    public ArrayList<Player> getPlayer() {
        return players;
    }

    public ArrayList<Player> getListPlayer() {
        return players;
    }

    public int getNumPlayer() {
        return players.size();
    }

    /**
     * Linear scan that returns the first player with this id, or null if no player has it.
     */
    public Player getPlayerFromID(long id) {
        for (Player player : players) {
            if (player.getId() == id) {
                return player;
            }
        }
        return null;
    }

    /**
     * Skips players with a null name, so a null userName argument never matches anyone and gives
     * null.
     */
    public Player getPlayerFromName(String userName) {
        for (Player player : players) {
            if (player.getUserName() != null && player.getUserName().equals(userName)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Player does not override equals, so this removes only this exact object, not another copy
     * with the same id.
     */
    public void deletePlayer(Player player) {
        players.remove(player);
    }

    /**
     * Takes the state of a newer copy of this match, keeping each player who stays the same
     * object, so that views holding a player see the change.
     */
    public void update(MatchInfo newer) {
        // Copies every field except matchId, which stays this match's id.
        matchNum = newer.matchNum;
        minBet = newer.minBet;
        roomOwnerId = newer.roomOwnerId;
        maxPlayer = newer.maxPlayer;
        startedMatch = newer.startedMatch;
        msg = newer.msg;
        // The merged list is built on the side because getPlayerFromID scans players while the
        // loop runs. Example: stored [A(1), B(2)] and newer [B'(2), C(3)] give [B with B's data,
        // C], so A is dropped and the newer order wins.
        ArrayList<Player> updated = new ArrayList<>();
        for (Player player : newer.players) {
            Player same = getPlayerFromID(player.getId());
            if (same != null) {
                same.update(player);
            }
            updated.add(same != null ? same : player);
        }
        // The contents are replaced in place rather than swapping the list, so anyone holding
        // getPlayer()'s list sees the new seats.
        players.clear();
        players.addAll(updated);
    }

    /**
     * Back to a match that has not started: no player is ready, on turn or folded, and hands are
     * empty.
     */
    public void resetMatch() {
        // Money, owner, boss, observe and out flags are left unchanged; only the round state is
        // cleared.
        startedMatch = false;
        for (Player player : players) {
            player.setIsReady(false);
            player.setIsTurn(false);
            player.setIsFold(false);
            // A fresh list is used rather than clearing the old one, because Player.update can
            // leave two players sharing one list.
            player.setMyCards(new ArrayList<Card>());
        }
    }
}
