/*
 * Single shared holder, created eagerly, returned by MatchRepo.forGame for game 17.
 */
package taltenor.play.com.taltenor.repository;

/**
 * Match of game ids 17.
 */
public class PhomMatchRepo extends MatchRepo {
    private static final PhomMatchRepo INSTANCE = new PhomMatchRepo();

    public static PhomMatchRepo getInstance() {
        return INSTANCE;
    }
}
