/*
 * Holds one seated player as a Parcelable: a fixed id and name, money, seven state flags, and the
 * hand as a list of cards. MatchInfo.update calls update() to pull a newer copy's state into this
 * same object, so views that hold the player see the change.
 */
package taltenor.play.com.taltenor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One player at a table, with the cards in their hand.
 */
public class Player implements Parcelable {
    private final long id;
    private final String userName;
    private long money;
    /**
     * All seven flags travel as one boolean array whose order is fixed by writeToParcel and the
     * Parcel constructor.
     */
    private boolean owner, ready, turn, observe, fold, out, boss;
    /**
     * Starts empty rather than null, so getMyCards is never null for a new player.
     */
    private ArrayList<Card> myCards = new ArrayList<>();

    public Player(long id, String userName, long money) {
        this.id = id;
        this.userName = userName;
        this.money = money;
    }

    /**
     * The constructor must read in the same order as writeToParcel: id, name, money, then the
     * seven-flag array, then the card values. The array size of 7 must match the number of flags
     * written, or readBooleanArray fails.
     */
    protected Player(Parcel in) {
        this(in.readLong(), in.readString(), in.readLong());
        boolean[] flags = new boolean[7];
        in.readBooleanArray(flags);
        owner = flags[0];
        ready = flags[1];
        turn = flags[2];
        observe = flags[3];
        fold = flags[4];
        out = flags[5];
        boss = flags[6];
        // Rebuilds the hand from the int array written by Card.toValues.
        myCards = Card.fromValues(in.createIntArray());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(userName);
        dest.writeLong(money);
        dest.writeBooleanArray(new boolean[]{owner, ready, turn, observe, fold, out, boss});
        dest.writeIntArray(Card.toValues(myCards));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    /**
     * Takes the money, flags and cards of a newer copy of this player.
     */
    void update(Player newer) {
        money = newer.money;
        owner = newer.owner;
        ready = newer.ready;
        turn = newer.turn;
        observe = newer.observe;
        fold = newer.fold;
        out = newer.out;
        boss = newer.boss;
        myCards = newer.myCards;
    }

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public long getMoney() {
        return money;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setIsOwner(boolean owner) {
        this.owner = owner;
    }

    public boolean isReady() {
        return ready;
    }

    public void setIsReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isTurn() {
        return turn;
    }

    public void setIsTurn(boolean turn) {
        this.turn = turn;
    }

    public boolean isObserve() {
        return observe;
    }

    public void setIsObserve(boolean observe) {
        this.observe = observe;
    }

    public boolean isFold() {
        return fold;
    }

    public void setIsFold(boolean fold) {
        this.fold = fold;
    }

    public boolean isOut() {
        return out;
    }

    public void setIsOut(boolean out) {
        this.out = out;
    }

    public boolean isBoss() {
        return boss;
    }

    public void setIsBoss(boolean boss) {
        this.boss = boss;
    }

    public ArrayList<Card> getMyCards() {
        return myCards;
    }

    public void setMyCards(ArrayList<Card> myCards) {
        this.myCards = myCards;
    }
}
