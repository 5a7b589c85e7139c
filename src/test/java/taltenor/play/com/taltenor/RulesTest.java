/*
 * Checks the rules the app rests on, under Robolectric: splitting and number formatting, which
 * repo MatchRepo.forGame returns for a game id, and how one JSON match text becomes a MatchInfo.
 * Each test that needs a match parses the shared MATCH text through parse, so all of them start
 * from the same two players. Later tests send that match through a Bundle and a Parcel, and merge
 * an edited copy into it.
 */
package taltenor.play.com.taltenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import taltenor.play.com.taltenor.model.MatchInfo;
import taltenor.play.com.taltenor.model.Player;
import taltenor.play.com.taltenor.model.TienLenMatchInfo;
import taltenor.play.com.taltenor.repository.MatchRepo;
import taltenor.play.com.taltenor.repository.MauBinhMatchRepo;
import taltenor.play.com.taltenor.repository.PhomMatchRepo;
import taltenor.play.com.taltenor.repository.TienLenMatchRepo;
import taltenor.play.com.taltenor.repository.XiToMatchRepo;
import taltenor.play.com.taltenor.util.IntentUtils;
import taltenor.play.com.taltenor.util.ParseUtils;

/**
 * The rules the app rests on: parsing, formatting, the repo of a game id, and the match state.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Two players: a (id 1) is owner and ready and holds cards 1 and 2, while b (id 2) is only
     * marked out. A later test edits this text with String.replace, so the replaced substrings
     * must stay exactly as written here.
     */
    private static final String MATCH = "{\"matchId\":7,\"matchNum\":2,\"minBet\":500,\"roomOwnerId\":1,\"maxPlayer\":4,"
            + "\"started\":true,\"cardsInDesk\":[5,6],\"players\":[{\"id\":1,\"userName\":\"a\",\"money\":10,\"owner\":true,"
            + "\"ready\":true,\"cards\":[1,2]},{\"id\":2,\"userName\":\"b\",\"out\":true}]}";

    /**
     * The game id picks which MatchInfo subclass comes back, as the test with ids 2 and 5 shows.
     */
    private MatchInfo parse(int gameId) throws Exception {
        return ParseUtils.getInstance().parseMatch(new JSONObject(MATCH), gameId);
    }

    @Test
    public void listsAreSplitAndNumbersGrouped() {
        // "1#0#2" split on "#" gives [1, 0, 2], so the zero is kept, and a null text gives an
        // empty list rather than null.
        assertEquals(Arrays.asList(1, 0, 2), ParseUtils.getInstance().toIntegerList("1#0#2", "#"));
        assertTrue(ParseUtils.getInstance().toIntegerList(null, "#").isEmpty());
        // Commas go every three digits from the right, 999 has none, and the minus sign stays in
        // front of the first group.
        assertEquals("1,234,567", IntentUtils.formatNumber(1234567));
        assertEquals("999", IntentUtils.formatNumber(999));
        assertEquals("-10,000", IntentUtils.formatNumber(-10000));
    }

    @Test
    public void eachGameIdHasItsRepoAndItsKindOfMatch() throws Exception {
        // Id 13 maps to TienLen, four ids share MauBinh, ids 10 and 17 have their own repos, and
        // an id without a repo, such as 1, gives null.
        assertSame(TienLenMatchRepo.getInstance(), MatchRepo.forGame(13));
        for (int id : new int[]{5, 7, 8, 12}) {
            assertSame(MauBinhMatchRepo.getInstance(), MatchRepo.forGame(id));
        }
        assertSame(XiToMatchRepo.getInstance(), MatchRepo.forGame(10));
        assertSame(PhomMatchRepo.getInstance(), MatchRepo.forGame(17));
        assertNull(MatchRepo.forGame(1));
        // Id 2 is not among the repo ids above, yet it still parses as a TienLenMatchInfo, and
        // cardsInDesk [5,6] puts 6 at index 1.
        TienLenMatchInfo tienLen = (TienLenMatchInfo) parse(2);
        assertEquals(6, tienLen.getCardsInDesk().get(1).getCard());
        assertFalse(parse(5) instanceof TienLenMatchInfo);
    }

    @Test
    public void theMatchIsReadWithItsPlayersAndSurvivesTheExtras() throws Exception {
        Bundle extras = new Bundle();
        // Writing the Bundle to a Parcel and reading it back with the test's class loader forces a
        // real Parcelable round trip, not a lookup of the same object.
        extras.putParcelable("match_info", parse(2));
        Parcel parcel = Parcel.obtain();
        extras.writeToParcel(parcel, 0);
        // Without rewinding to 0, the read would start after the data just written.
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        TienLenMatchInfo match = read.getParcelable("match_info");
        assertEquals(500, match.getMinBet());
        assertTrue(match.isStartedMatch());
        assertEquals(2, match.getCardsInDesk().size());
        // After unparcelling, players are found by name or id; a keeps owner and ready with its
        // cards, and b keeps only its out flag.
        Player a = match.getPlayerFromName("a");
        assertTrue(a.isOwner() && a.isReady() && !a.isOut());
        assertEquals(2, a.getMyCards().get(1).getCard());
        assertTrue(match.getPlayerFromID(2).isOut());
    }

    @Test
    public void aNewerCopyUpdatesTheSamePlayersAndResetClearsTheRound() throws Exception {
        // a is kept so the test can check that update changes this same Player object instead of
        // replacing it.
        MatchInfo match = parse(5);
        Player a = match.getPlayerFromID(1);
        // The newer copy turns a from ready to turn and replaces b (id 2) with c (id 3).
        MatchInfo newer = ParseUtils.getInstance().parseMatch(new JSONObject(MATCH.replace("\"ready\":true", "\"turn\":true")
                .replace(",{\"id\":2,\"userName\":\"b\",\"out\":true}", ",{\"id\":3,\"userName\":\"c\"}")), 5);
        match.update(newer);
        // update keeps a's instance with its new flags, drops b, who is absent from the newer
        // copy, and places c as the second player.
        assertSame(a, match.getPlayerFromID(1));
        assertTrue(a.isTurn() && !a.isReady());
        assertNull(match.getPlayerFromID(2));
        assertEquals("c", match.getPlayer().get(1).getUserName());
        // resetMatch clears the started flag, a's turn and a's cards; deleting a afterwards leaves
        // one player, c.
        match.resetMatch();
        assertFalse(match.isStartedMatch() || a.isTurn());
        assertTrue(a.getMyCards().isEmpty());
        match.deletePlayer(a);
        assertEquals(1, match.getNumPlayer());
    }
}
