/*
 * Turns the server's JSON into model objects; parseMatch builds on parsePlayer, and both build on
 * parseCards. Keys read with get are required and throw JSONException when missing, while keys
 * read with opt fall back to 0, false or an empty string. The single instance holds no state.
 */
package taltenor.play.com.taltenor.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import taltenor.play.com.taltenor.model.Card;
import taltenor.play.com.taltenor.model.MatchInfo;
import taltenor.play.com.taltenor.model.Player;
import taltenor.play.com.taltenor.model.RoomObject;
import taltenor.play.com.taltenor.model.TienLenMatchInfo;
import taltenor.play.com.taltenor.response.invite.InviteNewResponse;

import java.util.ArrayList;

/**
 * Reads the server's JSON into the models.
 */
public class ParseUtils {
    private static final ParseUtils INSTANCE = new ParseUtils();

    public static ParseUtils getInstance() {
        return INSTANCE;
    }

    /**
     * "1#0#2" with "#" gives [1, 0, 2]; null or empty text gives an empty list.
     */
    public ArrayList<Integer> toIntegerList(String text, String separator) {
        ArrayList<Integer> list = new ArrayList<>();
        if (text != null && !text.isEmpty()) {
            // The separator is a regular expression, and trailing empty parts are dropped: "1#2#"
            // gives [1, 2], but "1##2" has an empty middle part, so parseInt throws
            // NumberFormatException.
            for (String part : text.split(separator)) {
                list.add(Integer.parseInt(part.trim()));
            }
        }
        return list;
    }

    public ArrayList<Card> parseCards(JSONArray values) throws JSONException {
        ArrayList<Card> cards = new ArrayList<>();
        // A null array gives an empty list, so a player or match without cards still gets a list.
        for (int i = 0; values != null && i < values.length(); i++) {
            cards.add(new Card(values.getInt(i)));
        }
        return cards;
    }

    public Player parsePlayer(JSONObject o) throws JSONException {
        // Only id and userName are required; money defaults to 0 and every flag to false.
        Player player = new Player(o.getLong("id"), o.getString("userName"), o.optLong("money"));
        player.setIsOwner(o.optBoolean("owner"));
        player.setIsReady(o.optBoolean("ready"));
        player.setIsTurn(o.optBoolean("turn"));
        player.setIsObserve(o.optBoolean("observe"));
        player.setIsFold(o.optBoolean("fold"));
        player.setIsOut(o.optBoolean("out"));
        player.setIsBoss(o.optBoolean("boss"));
        player.setMyCards(parseCards(o.optJSONArray("cards")));
        return player;
    }

    /**
     * Game ids 2 and 13 keep the cards on the desk, so their match is a TienLenMatchInfo.
     */
    public MatchInfo parseMatch(JSONObject o, int gameId) throws JSONException {
        // Among the match fields only matchId is required.
        long matchId = o.getLong("matchId");
        int matchNum = o.optInt("matchNum");
        long minBet = o.optLong("minBet");
        long ownerId = o.optLong("roomOwnerId");
        int maxPlayer = o.optInt("maxPlayer");
        boolean started = o.optBoolean("started");
        String msg = o.optString("msg");
        MatchInfo match;
        if (gameId == 2 || gameId == 13) {
            TienLenMatchInfo tienLen = new TienLenMatchInfo(matchId, matchNum, minBet, ownerId, maxPlayer, started, msg);
            // The desk cards are appended to the list the match already holds.
            tienLen.getCardsInDesk().addAll(parseCards(o.optJSONArray("cardsInDesk")));
            match = tienLen;
        } else {
            match = new MatchInfo(matchId, matchNum, minBet, ownerId, maxPlayer, started, msg);
        }
        // With no players key, the match's player list stays as the constructor made it.
        JSONArray players = o.optJSONArray("players");
        for (int i = 0; players != null && i < players.length(); i++) {
            match.getPlayer().add(parsePlayer(players.getJSONObject(i)));
        }
        return match;
    }

    public ArrayList<RoomObject> parseRooms(JSONArray rooms) throws JSONException {
        ArrayList<RoomObject> list = new ArrayList<>();
        // rooms must not be null here, and each room needs a roomId; e.g. {"roomId":201} alone
        // gives name "", money 0, 0 of 0 players and not playing.
        for (int i = 0; i < rooms.length(); i++) {
            JSONObject o = rooms.getJSONObject(i);
            list.add(new RoomObject(o.getInt("roomId"), o.optString("roomName"), o.optLong("money"),
                    o.optInt("maxPlayer"), o.optInt("numPlayer"), o.optBoolean("playing")));
        }
        return list;
    }

    /**
     * The invites' JSON text: [{msg, roomId}, ...].
     */
    public ArrayList<InviteNewResponse> parseInvites(String json) throws JSONException {
        ArrayList<InviteNewResponse> list = new ArrayList<>();
        // The text must be a JSON array; each entry needs a roomId, while a missing msg becomes an
        // empty string.
        JSONArray invites = new JSONArray(json);
        for (int i = 0; i < invites.length(); i++) {
            JSONObject o = invites.getJSONObject(i);
            list.add(new InviteNewResponse(o.optString("msg"), o.getInt("roomId")));
        }
        return list;
    }
}
