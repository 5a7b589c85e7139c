/*
 * Holds the logged-in player in one shared instance. The field is volatile, so a player set on one
 * thread is seen by getCurrentPlayer on another.
 */
package taltenor.play.com.taltenor.session;

import taltenor.play.com.taltenor.model.Player;

/**
 * The logged-in player.
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();
    private volatile Player currentPlayer;

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public Player getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(Player currentPlayer) {
        this.currentPlayer = currentPlayer;
    }
}
