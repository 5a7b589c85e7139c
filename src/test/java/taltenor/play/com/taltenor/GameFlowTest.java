/*
 * Drives the app from start to finish under Robolectric: each test launches the room list through
 * Host, waits for its three rooms, then joins a table and checks what the screens show. Bot
 * instances connect to the same port as extra players, and push sends raw JSON to the app through
 * Host's server. Each wait uses host.pumpUntil, and every wait's result is asserted true.
 */
package taltenor.play.com.taltenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.qkadoithuong.qka.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import taltenor.play.com.taltenor.data.DataManager;
import taltenor.play.com.taltenor.repository.TienLenMatchRepo;
import taltenor.play.com.taltenor.session.UserSession;
import taltenor.play.com.taltenor.ui.activity.GameActivity;
import taltenor.play.com.taltenor.ui.activity.main.RoomGameActivity;
import taltenor.play.com.taltenor.ui.adapter.InviteAdapter;
import taltenor.play.com.taltenor.ui.customview.GroupFrameCardView;
import taltenor.play.com.taltenor.ui.customview.PlayerView;

/**
 * What a user does in the app: the launcher against the stand-in server, then a table.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {
    /**
     * A started match 203 with two players: player1 owns it and holds cards 1, 2 and 3, and
     * player2 has no flags. Tests push it inside other messages, and the round test edits its text
     * with replace.
     */
    private static final String MATCH = "{\"matchId\":203,\"matchNum\":2,\"minBet\":10000,\"roomOwnerId\":1,\"maxPlayer\":4,"
            + "\"started\":true,\"players\":[{\"id\":1,\"userName\":\"player1\",\"money\":100000,\"owner\":true,"
            + "\"cards\":[1,2,3]},{\"id\":2,\"userName\":\"player2\",\"money\":100000}]}";
    private Host host;
    private RoomGameActivity rooms;
    private GameActivity game;

    @Before
    public void launch() throws Exception {
        host = new Host();
        rooms = host.launch(RoomGameActivity.class, new Intent());
        // Every test starts only after the room list shows three rooms.
        assertTrue(host.pumpUntil(() -> roomList().getAdapter().getCount() == 3));
    }

    @After
    public void stop() {
        host.stop();
    }

    private ListView roomList() {
        return (ListView) rooms.findViewById(R.id.lvRooms);
    }

    private void join(int position) {
        ListView list = roomList();
        // The row view is built from the adapter and handed to the list's item-click handling,
        // with the position also used as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The table counts as joined once the newest GameActivity's title contains a dash, as the
        // filled titles below do, e.g. "Phòng 3-10,000-203-1".
        assertTrue(host.pumpUntil(() -> host.last(GameActivity.class) != null
                && text(host.last(GameActivity.class), R.id.tvTitle).contains("-")));
        game = host.last(GameActivity.class);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private PlayerView seat(int index) {
        return (PlayerView) game.findViewById(new int[]{R.id.pv1, R.id.pv2, R.id.pv3, R.id.pv4}[index]);
    }

    private Bot botAt(int roomId) throws Exception {
        Bot bot = new Bot(IVipService_port());
        bot.send(new JSONObject().put("cmd", 3).put("roomId", roomId));
        // The bot is named "player" plus its id and is expected on the second seat, index 1.
        assertTrue(host.pumpUntil(() -> Start.describe(seat(1)).contains("player" + bot.id)));
        return bot;
    }

    private static int IVipService_port() {
        // Bots connect to IVipService.serverPort, and the tests rely on that being the app's
        // server, since the bots show up at the app's table.
        return taltenor.play.com.taltenor.service.IVipService.serverPort;
    }

    private void push(String json) {
        host.server.send(1, json);
    }

    @Test
    public void launcherLogsInAndListsTheGamesRooms() {
        // Login and the first room page need no user action: the session, the config currency and
        // the page title are set, the first two rows render as given, and a broadcast with action
        // ivip.service.response was sent.
        assertEquals("player1", UserSession.getInstance().getCurrentPlayer().getUserName());
        assertEquals("Xu", DataManager.getInstance().getConfig().getCurrency());
        assertEquals("Tiến Lên", text(rooms, R.id.tvPageTitle));
        ListView list = roomList();
        assertEquals("201 Phòng 1 1,000 [ ][ ]", Start.describe(list.getAdapter().getView(0, null, list)));
        assertEquals("202 Phòng 2 5,000 0/3 ", Start.describe(list.getAdapter().getView(1, null, list)));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "ivip.service.response".equals(i.getAction())));
    }

    @Test
    public void ownerIsWarnedAloneThenStartsAndGetsCardsAndTheTurn() throws Exception {
        // The room at position 2 seats the user alone on seat 0 as its owner.
        join(2);
        assertEquals("Phòng 3-10,000-203-1", text(game, R.id.tvTitle));
        assertTrue(Start.describe(seat(0)).contains("player1"));
        Button start = (Button) game.findViewById(R.id.btnStart);
        assertEquals("Bắt đầu", start.getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnPlaySetting).getVisibility());
        game.findViewById(R.id.btnPlaySetting).performClick();
        host.pump(50);
        assertEquals("Mức cược: 10,000", text(game, R.id.tvBet));
        assertEquals("Ván: 203", text(game, R.id.tvMatch));
        // GameFragment's button sends its stored request and pops the panel; the wait checks both
        // the exact JSON the server got and that tvBet is gone.
        game.findViewById(R.id.btnSubmit).performClick();
        assertTrue(host.pumpUntil(() -> host.server.received().contains("{\"cmd\":7,\"status\":0}")
                && game.findViewById(R.id.tvBet) == null));
        // Alone at the table, the start is refused with a toast.
        start.performClick();
        assertEquals("Bạn không thể bắt đầu ván khi chưa có người cùng tham gia", ShadowToast.getTextOfLatestToast());
        Bot bot = botAt(203);
        bot.send(new JSONObject().put("cmd", 5));
        // The bot's ready request must show as the ready mark on seat 1 before start is tried
        // again.
        assertTrue(host.pumpUntil(() -> Start.find(seat(1), R.drawable.icon_ready) != null));
        start.performClick();
        GroupFrameCardView hand = (GroupFrameCardView) game.findViewById(R.id.myCards);
        // The start deals 13 cards, and the wait lasts until the 13th is visible, not merely
        // present.
        assertTrue(host.pumpUntil(() -> hand.getChildCount() == 13 && hand.getChildAt(12).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, start.getVisibility());
        // Seat 0's description must then hold " 20 ", and the seat must show the turn background.
        assertTrue(host.pumpUntil(() -> Start.describe(seat(0)).contains(" 20 ")
                && Start.find(seat(0), R.drawable.bg_seat_turn) != null));
    }

    @Test
    public void aPlayerWhoIsNotOwnerGetsReadyAndTapsSeats() throws Exception {
        // A bot joins room 202 first, and the test waits for its first reply so that the user
        // joins as a second player rather than the owner.
        Bot owner = new Bot(IVipService_port());
        owner.send(new JSONObject().put("cmd", 3).put("roomId", 202));
        assertTrue(host.pumpUntil(() -> owner.received.size() > 0));
        join(1);
        Button start = (Button) game.findViewById(R.id.btnStart);
        assertEquals("Sẵn sàng", start.getText().toString());
        // A player who is not the owner sees a different start label and no settings button.
        assertEquals(View.GONE, game.findViewById(R.id.btnPlaySetting).getVisibility());
        start.performClick();
        assertTrue(host.pumpUntil(() -> start.getVisibility() == View.GONE));
        // For a player who is not the owner, tapping a seat toasts its player's name and money, or
        // the empty-seat text; the last seat shows the locked background.
        seat(1).performClick();
        assertEquals("player1: 100,000", ShadowToast.getTextOfLatestToast());
        seat(2).performClick();
        assertEquals("Ghế trống", ShadowToast.getTextOfLatestToast());
        assertNotNull(Start.find(seat(3), R.drawable.bg_seat_locked));
    }

    @Test
    public void othersLeaveAndBackWithOkReturnsToTheRoomPage() throws Exception {
        join(2);
        Bot bot = botAt(203);
        // After the bot leaves, back asks for confirmation, and OK closes the table and opens a
        // new room list rather than returning to the first one.
        bot.send(new JSONObject().put("cmd", 4));
        assertTrue(host.pumpUntil(() -> !Start.describe(seat(1)).contains("player2")));
        game.onBackPressed();
        host.pump(50);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.pumpUntil(() -> game.isDestroyed() && host.last(RoomGameActivity.class) != rooms));
        assertEquals("Bạn đã thoát ra khỏi ván chơi.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatComesBackToThePanelAndAsSeatBubbles() throws Exception {
        join(2);
        Bot bot = botAt(203);
        // The chat panel is found by its fragment tag; sending must show the line on the sender's
        // seat and hide the panel.
        game.findViewById(R.id.btnChat).performClick();
        host.pump(50);
        Fragment panel = game.getSupportFragmentManager().findFragmentByTag("Chatingame");
        ((EditText) panel.getView().findViewById(R.id.etChat)).setText("xin chào");
        panel.getView().findViewById(R.id.btnSend).performClick();
        assertTrue(host.pumpUntil(() -> Start.describe(seat(0)).contains("xin chào") && panel.isHidden()));
        // The bot's ":)" line must appear both as the emo_1 bubble on seat 1 and as a second chat
        // row with the same image.
        bot.send(new JSONObject().put("cmd", 8).put("to", 203).put("type", 1).put("content", ":)"));
        assertTrue(host.pumpUntil(() -> Start.find(seat(1), R.drawable.emo_1) != null));
        ListView chat = (ListView) panel.getView().findViewById(R.id.lvChat);
        assertEquals(2, chat.getAdapter().getCount());
        assertNotNull(Start.find(chat.getAdapter().getView(1, null, chat), R.drawable.emo_1));
    }

    @Test
    public void invitesAreShownDeclinedAndAccepted() {
        join(0);
        // Two invites are pushed; cancelling the first one moves player8's invite to position 0
        // through InviteFragment.onClick, and its OK joins room 202.
        push("{\"cmd\":31,\"invites\":[{\"msg\":\"player9 mời bạn\",\"roomId\":203},{\"msg\":\"player8 mời bạn\",\"roomId\":202}]}");
        assertTrue(host.pumpUntil(() -> game.getSupportFragmentManager().findFragmentByTag("Invite_Play") != null));
        Gallery gallery = (Gallery) game.getSupportFragmentManager().findFragmentByTag("Invite_Play").getView()
                .findViewById(R.id.gallery);
        InviteAdapter invites = (InviteAdapter) gallery.getAdapter();
        assertEquals(2, invites.getCount());
        ((taltenor.play.com.taltenor.ui.customview.InviteItemView) invites.getView(0, null, gallery)).getBtnCancel().performClick();
        assertEquals("player8 mời bạn", invites.getInvite(0).getMsg());
        ((taltenor.play.com.taltenor.ui.customview.InviteItemView) invites.getView(0, null, gallery)).getBtnOk().performClick();
        assertTrue(host.pumpUntil(() -> text(game, R.id.tvTitle).equals("Phòng 2-5,000-202-1")));
    }

    @Test
    public void ownerSeatMenuAddsAFriendShowsTheProfileAndKicks() throws Exception {
        join(2);
        botAt(203);
        View content = game.findViewById(android.R.id.content);
        seat(1).performClick();
        // The owner's seat menu items are found by their icons in the content view; add friend
        // must send a request carrying the seat player's uid, 2.
        Start.find(content, R.drawable.icon_add_friend_mn).performClick();
        assertFalse(seat(1).getmFloatingView().a());
        assertTrue(host.pumpUntil(() -> host.server.received().contains("{\"cmd\":10,\"uid\":2}")));
        seat(1).performClick();
        Start.find(content, R.drawable.icon_profile_mn).performClick();
        assertEquals("player2: 100,000", ShadowToast.getTextOfLatestToast());
        seat(1).performClick();
        Start.find(content, R.drawable.icon_kick_mn).performClick();
        assertTrue(host.pumpUntil(() -> "player2 đã bị mời ra khỏi bàn".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(Start.describe(seat(1)).contains("player2"));
        assertNull(Start.find(content, R.drawable.icon_kick_mn));
        // Right after the kick the repository still counts two players; the count drops to one
        // only once the activity is paused and resumed.
        assertEquals(2, TienLenMatchRepo.getInstance().getMatchInfo().getNumPlayer());
        host.pauseAndResume(game);
        assertTrue(host.pumpUntil(() -> TienLenMatchRepo.getInstance().getMatchInfo().getNumPlayer() == 1));
    }

    @Test
    public void ownerSeatMenuOnEachSeatOpensInsideTheScreen() throws Exception {
        join(2);
        // Three bots fill seats 1 to 3, so every seat apart from the user's has a menu.
        for (int i = 0; i < 3; i++) {
            new Bot(IVipService_port()).send(new JSONObject().put("cmd", 3).put("roomId", 203));
        }
        assertTrue(host.pumpUntil(() -> Start.describe(seat(3)).contains("player")
                && Start.describe(seat(2)).contains("player") && Start.describe(seat(1)).contains("player")));
        View content = game.findViewById(android.R.id.content);
        for (int i = 1; i <= 3; i++) {
            seat(i).performClick();
            host.pump(50);
            for (int icon : new int[]{R.drawable.icon_add_friend_mn, R.drawable.icon_kick_mn, R.drawable.icon_profile_mn}) {
                // The icon's parent is the menu entry whose bounds must lie inside the content
                // view; the failure message names the seat and the entry's corner.
                View item = (View) Start.find(content, icon).getParent();
                String where = "seat " + (i + 1) + " item at " + item.getLeft() + "," + item.getTop();
                assertTrue(where, item.getLeft() >= 0 && item.getTop() >= 0
                        && item.getRight() <= content.getWidth() && item.getBottom() <= content.getHeight());
            }
            seat(i).performClick();
        }
    }

    @Test
    public void matchResetHidesTheMoneyOnEverySeat() throws Exception {
        join(2);
        botAt(203);
        // The reset message for MATCH must start an animation on each seat's money text, child 4
        // in PlayerView's order; each check first idles the main looper for 500 ms so posted work
        // runs.
        push("{\"cmd\":33,\"match\":" + MATCH + "}");
        assertTrue(host.pumpUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return seat(1).getChildAt(4).getAnimation() != null;
        }));
        for (int i = 0; i < 2; i++) {
            View money = seat(i).getChildAt(4);
            // The money keeps its formatted value, 100000 as "100,000", while it animates.
            assertEquals("100,000", ((TextView) money).getText().toString());
            assertNotNull(money.getAnimation());
        }
    }

    @Test
    public void roundsDealTheHandAndThrownCardsLandOnTheDesk() throws Exception {
        join(2);
        botAt(203);
        GroupFrameCardView hand = (GroupFrameCardView) game.findViewById(R.id.myCards);
        push("{\"cmd\":28,\"round\":2,\"match\":" + MATCH + "}");
        // A round message deals player1's three MATCH cards to the hand.
        assertTrue(host.pumpUntil(() -> hand.getChildCount() == 3 && hand.getChildAt(2).getVisibility() == View.VISIBLE));
        android.view.ViewGroup desk = (android.view.ViewGroup) game.findViewById(R.id.cardDesk);
        push("{\"cmd\":29,\"uid\":2,\"cards\":[40,41],\"match\":" + MATCH + "}");
        // The desk shows the thrown cards by content description, and the later one-card throw
        // replaces the two cards rather than adding to them.
        assertTrue(host.pumpUntil(() -> desk.getChildCount() == 2 && "41".contentEquals(desk.getChildAt(1).getContentDescription())));
        push("{\"cmd\":29,\"uid\":1,\"cards\":[2],\"match\":" + MATCH + "}");
        assertTrue(host.pumpUntil(() -> desk.getChildCount() == 1 && "2".contentEquals(desk.getChildAt(0).getContentDescription())));
        // The repository's match is a TienLenMatchInfo whose desk now holds card 2.
        assertEquals(2, ((taltenor.play.com.taltenor.model.TienLenMatchInfo) TienLenMatchRepo.getInstance().getMatchInfo())
                .getCardsInDesk().get(0).getCard());
        // The next round adds an observing player3 and swaps player1's cards for 4, 5 and 6; the
        // text "[1,2,3]" appears only in player1's entry, so no other hand changes.
        push("{\"cmd\":28,\"round\":3,\"match\":" + MATCH.replace("\"players\":[", "\"players\":[{\"id\":3,\"userName\":\"player3\",\"money\":100000,\"observe\":true},")
                .replace("[1,2,3]", "[4,5,6]") + "}");
        assertTrue(host.pumpUntil(() -> "6".contentEquals(hand.getChildAt(2).getContentDescription())
                && hand.getChildAt(2).getVisibility() == View.VISIBLE));
    }
}
