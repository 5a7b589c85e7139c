/*
 * Single shared holder, created eagerly, returned by MatchRepo.forGame for game 10.
 */
package taltenor.play.com.taltenor.repository;

/**
 * Match of game ids 10.
 */
public class XiToMatchRepo extends MatchRepo {
    private static final XiToMatchRepo INSTANCE = new XiToMatchRepo();

    public static XiToMatchRepo getInstance() {
        return INSTANCE;
    }
}
