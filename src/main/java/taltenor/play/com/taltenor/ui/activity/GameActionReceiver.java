/*
 * Takes a broadcast that carries a command number and an optional match, player and JSON text,
 * then calls the matching BaseGame method. A match in the intent first replaces game.matchInfo.
 * Missing data text becomes an empty JSON object, so commands that need no fields still run. Bad
 * JSON or a missing required field is caught and only logged. Thrown cards are split by owner:
 * other players' cards go to showSelectedCards, and the user's own go to showPlayedCards with each
 * card's place in the hand.
 */
package taltenor.play.com.taltenor.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import taltenor.play.com.taltenor.model.Card;
import taltenor.play.com.taltenor.model.CardSelect;
import taltenor.play.com.taltenor.model.MatchInfo;
import taltenor.play.com.taltenor.model.Player;
import taltenor.play.com.taltenor.util.ParseUtils;

import java.util.ArrayList;

/**
 * Runs the table screen's handler of each response the game manager passes on.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class GameActionReceiver extends BroadcastReceiver {
    private final BaseGame game;

    GameActionReceiver(BaseGame game) {
        this.game = game;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MatchInfo match = intent.getParcelableExtra("match_info");
        Player player = intent.getParcelableExtra("player");
        String json = intent.getStringExtra("data");
        if (match != null) {
            // This is stored before the switch, so handlers that read game.matchInfo already see
            // this update.
            game.matchInfo = match;
        }
        try {
            JSONObject data = json == null ? new JSONObject() : new JSONObject(json);
            // A missing cmd extra gives 0, which falls to default and does nothing.
            switch (intent.getIntExtra("cmd", 0)) {
                case 22:
                    if (data.has("title")) {
                        game.roomTitle = data.getString("title");
                    }
                    // Command 22 needs the match_info extra, because match is used here without a
                    // null check.
                    game.matchId = match.getMatchId();
                    game.minBet = match.getMinBet();
                    // Seats at index maxPlayer and above are locked. For example, maxPlayer 2
                    // locks the views at 2 and 3 of the four.
                    for (int i = 0; i < game.playerViews.size(); i++) {
                        game.playerViews.get(i).setLocked(i >= match.getMaxPlayer());
                    }
                    game.onJoinMatch(match);
                    break;
                case 23:
                    game.onPlayerJoin(player, match);
                    break;
                case 24:
                    game.onPlayerExit(player, match);
                    break;
                case 25:
                    game.onPlayerAction(player, match);
                    break;
                case 26:
                    // A new match always starts at round 1. Command 28 later sets the round from
                    // the data's round field.
                    game.roundNumber = 1;
                    game.startMatch(match);
                    game.showMyCards(true, match);
                    game.startRound(match);
                    break;
                case 27:
                    game.startTurnTimer(match);
                    break;
                case 28:
                    // getInt throws if round is missing, so in that case the round is neither set
                    // nor started.
                    game.roundNumber = data.getInt("round");
                    game.startRound(match);
                    break;
                case 29:
                    showThrownCards(data, match);
                    break;
                case 30:
                    game.onChatReceived(data);
                    break;
                case 31:
                    game.showInvite(data.getJSONArray("invites").toString());
                    break;
                case 32:
                    game.handleOutPlayers(match);
                    break;
                case 33:
                    game.onMatchReset(match);
                    break;
                case 102:
                    game.removeOutPlayers(102, match);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The user's own cards leave from their place in the hand; anyone else's from their seat.
     */
    private void showThrownCards(JSONObject data, MatchInfo match) throws JSONException {
        // uid and cards are both required. If either is missing, the JSONException ends the
        // handler before any card is shown.
        long uid = data.getLong("uid");
        ArrayList<Card> cards = ParseUtils.getInstance().parseCards(data.getJSONArray("cards"));
        if (uid != game.currentPlayer.getId()) {
            game.showSelectedCards(match, uid, cards);
            return;
        }
        ArrayList<Card> hand = game.myCardsView.getCards();
        ArrayList<CardSelect> played = new ArrayList<>();
        for (Card card : cards) {
            int[] location = {0, 0};
            // If a card value appears in the hand more than once, the last match's location wins.
            // A card that is not found keeps {0, 0}, and a null hand skips the search.
            for (int i = 0; hand != null && i < hand.size(); i++) {
                if (hand.get(i).getCard() == card.getCard()) {
                    location = game.myCardsView.getCardLocation(i);
                }
            }
            played.add(new CardSelect(card.getCard(), location));
        }
        game.showPlayedCards(match, played, cards);
    }
}
