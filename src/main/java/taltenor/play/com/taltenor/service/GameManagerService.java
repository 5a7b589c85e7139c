/*
 * Sits between the server's responses and the table screen, keeping the current game id and each
 * game's match. Status 105 intents pass a raw response to gameHandler, which processes it off the
 * calling thread; processCommand then parses it, stores the player, currency and match, and either
 * starts GameActivity or sends a local "action_response" broadcast. Statuses 101 and 104 track
 * whether the table screen is showing. Statuses 101 and 102 re-send the stored match to a screen
 * that asks for it.
 */
package taltenor.play.com.taltenor.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

import taltenor.play.com.taltenor.data.DataManager;
import taltenor.play.com.taltenor.model.MatchInfo;
import taltenor.play.com.taltenor.model.Player;
import taltenor.play.com.taltenor.repository.MatchRepo;
import taltenor.play.com.taltenor.session.SessionFlags;
import taltenor.play.com.taltenor.session.UserSession;
import taltenor.play.com.taltenor.ui.activity.GameActivity;
import taltenor.play.com.taltenor.util.ParseUtils;

/**
 * Keeps the game state between the server's responses and the table screen. Status 101 to 104
 * come from the table screen's lifecycle, 105 carries one response of the server.
 */
public class GameManagerService extends WorkerService {
    private GameManagerHandler gameHandler;
    /**
     * Decides whether a join response (cmd 22) starts GameActivity or only broadcasts.
     */
    private boolean tableShown;
    /**
     * Starts at 0, which forGame maps to null until status 101 or a cmd 22 sets a game.
     */
    private int gameId;

    @Override
    public void onCreate() {
        super.onCreate();
        gameHandler = new GameManagerHandler(this);
    }

    @Override
    public void onHandleIntent(Intent intent, int startId) {
        // Uses the game id from before this intent; case 101 looks the repo up again after
        // changing it.
        MatchRepo repo = MatchRepo.forGame(gameId);
        switch (intent.getIntExtra("arg_game_status", 0)) {
            case 101:
                tableShown = true;
                // If the intent has no game id, the current one is kept.
                gameId = intent.getIntExtra("arg_game_id", gameId);
                repo = MatchRepo.forGame(gameId);
                if (repo != null && repo.getMatchInfo() != null) {
                    // Re-sends the stored match as a cmd-22 broadcast so that the screen just
                    // shown can draw the table.
                    broadcast(22, null, repo.getMatchInfo(), null);
                }
                break;
            case 102:
                if (repo != null && repo.getMatchInfo() != null) {
                    broadcast(102, null, repo.getMatchInfo(), null);
                }
                break;
            case 104:
                tableShown = false;
                break;
            case 105:
                // The raw response goes to the handler as message 105 instead of being parsed
                // here.
                gameHandler.obtainMessage(105, intent.getStringExtra("arg_game_response")).sendToTarget();
                break;
            default:
                break;
        }
    }

    /**
     * Stores what a response changes (the player, the currency, the match of its game, updated
     * in place while it is the same match), then opens the table screen for a join when none is
     * up, or else tells the screens.
     */
    void processCommand(String json) {
        try {
            JSONObject data = new JSONObject(json);
            int cmd = data.getInt("cmd");
            // The player is parsed only when the response has one; otherwise it stays null.
            Player player = data.has("player") ? ParseUtils.getInstance().parsePlayer(data.getJSONObject("player")) : null;
            if (cmd == 20) {
                UserSession.getInstance().setCurrentPlayer(player);
                DataManager.getInstance().getConfig().setCurrency(data.optString("currency"));
                SessionFlags.getInstance().setEnabled(true);
            } else if (cmd == 22) {
                // Set before the match is parsed, so parseMatch and forGame below use the joined
                // game rather than the previous one.
                gameId = data.getInt("gameId");
            }
            MatchInfo match = null;
            MatchRepo repo = MatchRepo.forGame(gameId);
            if (data.has("match")) {
                match = ParseUtils.getInstance().parseMatch(data.getJSONObject("match"), gameId);
                MatchInfo current = repo == null ? null : repo.getMatchInfo();
                // Merges only when id and class both match: the match objects stay the same and
                // TienLenMatchInfo's cast in update cannot fail. A different match replaces the
                // stored one.
                if (current != null && current.getMatchId() == match.getMatchId() && current.getClass() == match.getClass()) {
                    current.update(match);
                    match = current;
                }
                if (repo != null) {
                    repo.setMatchInfo(match);
                }
                // Swaps in the match's own Player object for the same id, so broadcast receivers
                // get the instance stored in the match.
                if (player != null && match.getPlayerFromID(player.getId()) != null) {
                    player = match.getPlayerFromID(player.getId());
                }
            }
            // A join with no table screen showing starts the screen, and in that case no broadcast
            // is sent for this response.
            if (cmd == 22 && !tableShown) {
                Intent intent = new Intent(this, GameActivity.class);
                // A Service is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("match_info", match);
                intent.putExtra("game_id", gameId);
                intent.putExtra("room_title", data.optString("title"));
                startActivity(intent);
            } else {
                broadcast(cmd, json, match, player);
            }
        } catch (JSONException e) {
            // A response that is not valid JSON, or lacks a required key such as cmd, is logged
            // and dropped.
            e.printStackTrace();
        }
    }

    /**
     * A local broadcast, delivered only to receivers inside this app.
     */
    private void broadcast(int cmd, String data, MatchInfo match, Player player) {
        Intent intent = new Intent("action_response");
        intent.putExtra("cmd", cmd);
        intent.putExtra("data", data);
        intent.putExtra("match_info", match);
        intent.putExtra("player", player);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public String getServiceName() {
        return "GameManagerService";
    }
}
