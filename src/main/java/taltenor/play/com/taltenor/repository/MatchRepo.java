package taltenor.play.com.taltenor.repository;

import taltenor.play.com.taltenor.model.MatchInfo;

/**
 * Holds the current match of one kind of game.
 */
public class MatchRepo {
    private MatchInfo matchInfo;

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    /**
     * The repo of a game id, or null for a game without one.
     */
    public static MatchRepo forGame(int gameId) {
        switch (gameId) {
            case 2:
            case 13:
                return TienLenMatchRepo.getInstance();
            case 5:
            case 7:
            case 8:
            case 12:
                return MauBinhMatchRepo.getInstance();
            case 10:
                return XiToMatchRepo.getInstance();
            case 17:
                return PhomMatchRepo.getInstance();
            default:
                return null;
        }
    }
}
