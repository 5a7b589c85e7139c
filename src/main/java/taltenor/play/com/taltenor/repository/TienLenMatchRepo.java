/*
 * Single shared holder, created eagerly, returned by MatchRepo.forGame for games 2 and 13.
 */
package taltenor.play.com.taltenor.repository;

/**
 * Match of game ids 2 and 13.
 */
public class TienLenMatchRepo extends MatchRepo {
    private static final TienLenMatchRepo INSTANCE = new TienLenMatchRepo();

    public static TienLenMatchRepo getInstance() {
        return INSTANCE;
    }
}
