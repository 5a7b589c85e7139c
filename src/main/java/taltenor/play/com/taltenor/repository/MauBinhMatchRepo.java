/*
 * Single shared holder, created eagerly, returned by MatchRepo.forGame for its game ids.
 */
package taltenor.play.com.taltenor.repository;

/**
 * Match of game ids 5, 7, 8 and 12.
 */
public class MauBinhMatchRepo extends MatchRepo {
    private static final MauBinhMatchRepo INSTANCE = new MauBinhMatchRepo();

    public static MauBinhMatchRepo getInstance() {
        return INSTANCE;
    }
}
