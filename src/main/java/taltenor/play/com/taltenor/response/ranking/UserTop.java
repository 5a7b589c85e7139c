/*
 * Holds one immutable ranking row. All five fields are final and set once by the constructor, with
 * no setters, so each row keeps the values it was built with.
 */
package taltenor.play.com.taltenor.response.ranking;

/**
 * One ranking entry.
 */
public class UserTop {
    private final long rank;
    private final String username;
    private final long point;
    private final int level;
    private final String avatar;

    public UserTop(long rank, String username, long point, int level, String avatar) {
        this.rank = rank;
        this.username = username;
        this.point = point;
        this.level = level;
        this.avatar = avatar;
    }

    public long getRank() {
        return rank;
    }

    public String getUsername() {
        return username;
    }

    public long getPoint() {
        return point;
    }

    public int getLevel() {
        return level;
    }

    public String getAvatar() {
        return avatar;
    }
}
