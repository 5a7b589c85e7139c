/*
 * Extends MatchInfo with the cards lying on the desk. These cards travel after the base fields in
 * the Parcel and are merged on update like the players. MatchRepo.forGame maps game ids 2 and 13
 * to the repo that holds this kind of match.
 */
package taltenor.play.com.taltenor.model;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * Match of the games whose thrown cards stay on the desk (game ids 2 and 13).
 */
public class TienLenMatchInfo extends MatchInfo {
    /**
     * The update merge keeps this one list object, so a holder of getCardsInDesk sees later
     * changes.
     */
    private ArrayList<Card> cardsInDesk = new ArrayList<>();

    public TienLenMatchInfo(long matchId, int matchNum, long minBet, long roomOwnerId, int maxPlayer, boolean startedMatch, String msg) {
        super(matchId, matchNum, minBet, roomOwnerId, maxPlayer, startedMatch, msg);
    }

    /**
     * Reads the desk cards after super has read all base fields, which mirrors writeToParcel's
     * order.
     */
    protected TienLenMatchInfo(Parcel in) {
        super(in);
        cardsInDesk = Card.fromValues(in.createIntArray());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeIntArray(Card.toValues(cardsInDesk));
    }

    public static final Creator<TienLenMatchInfo> CREATOR = new Creator<TienLenMatchInfo>() {
        @Override
        public TienLenMatchInfo createFromParcel(Parcel in) {
            return new TienLenMatchInfo(in);
        }

        @Override
        public TienLenMatchInfo[] newArray(int size) {
            return new TienLenMatchInfo[size];
        }
    };

    @Override
    public void update(MatchInfo newer) {
        super.update(newer);
        cardsInDesk.clear();
        cardsInDesk.addAll(((TienLenMatchInfo) newer).cardsInDesk);
    }

    public ArrayList<Card> getCardsInDesk() {
        return cardsInDesk;
    }
}
