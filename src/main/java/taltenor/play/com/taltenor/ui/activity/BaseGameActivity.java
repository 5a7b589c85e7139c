/*
 * onCreate sets up the shared table layout. The four seat views are found in order, given types 1
 * to 4 and added to playerViews, so a seat's list index is its type minus one. The card size is
 * copied from the user's hand view. Every request leaves through IVipService.send. Subclasses
 * supply the chat and invite handling, and any dialog action here only dismisses the dialog.
 */
package taltenor.play.com.taltenor.ui.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

import com.qkadoithuong.qka.R;

import org.json.JSONObject;

import taltenor.play.com.taltenor.model.ChatItem;
import taltenor.play.com.taltenor.model.Player;
import taltenor.play.com.taltenor.service.IVipService;
import taltenor.play.com.taltenor.ui.customview.CardDeskView;
import taltenor.play.com.taltenor.ui.customview.GroupFrameCardView;
import taltenor.play.com.taltenor.ui.customview.PlayerView;
import taltenor.play.com.taltenor.ui.fragment.ConfirmDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The card table's views and state. Back asks before leaving the table.
 */
public abstract class BaseGameActivity extends FragmentActivity implements ConfirmDialogFragment.OnDialogActionListener {
    protected int gameId;
    protected long minBet;
    protected Player currentPlayer;
    protected TextView titleView;
    protected TextView subtitleView;
    protected Button startButton;
    protected final ArrayList<PlayerView> playerViews = new ArrayList<>();
    /**
     * Player id to the index of their seat in playerViews.
     */
    protected final HashMap<Long, Integer> playerIndexes = new HashMap<>();
    protected final ArrayList<ChatItem> chatItems = new ArrayList<>();
    protected GroupFrameCardView myCardsView;
    protected CardDeskView cardDeskView;
    protected int cardWidth;
    protected int cardHeight;
    protected ArrayList<Runnable> playerTasks = new ArrayList<>();
    protected String roomTitle;
    protected int roundNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        titleView = (TextView) findViewById(R.id.tvTitle);
        subtitleView = (TextView) findViewById(R.id.tvSubtitle);
        startButton = (Button) findViewById(R.id.btnStart);
        // This order sets the seat order: index 0 is pv1 with type 1, up to index 3, which is pv4
        // with type 4.
        int[] seats = {R.id.pv1, R.id.pv2, R.id.pv3, R.id.pv4};
        for (int i = 0; i < seats.length; i++) {
            PlayerView seat = (PlayerView) findViewById(seats[i]);
            seat.setType(i + 1);
            playerViews.add(seat);
        }
        myCardsView = (GroupFrameCardView) findViewById(R.id.myCards);
        cardDeskView = (CardDeskView) findViewById(R.id.cardDesk);
        // These are cached so other code can size cards like the hand's without reaching into
        // myCardsView.
        cardWidth = myCardsView.cardWidth;
        cardHeight = myCardsView.cardHeight;
        // This is null when the launching intent has no room_title extra. A join response that
        // carries a title replaces it later.
        roomTitle = getIntent().getStringExtra("room_title");
    }

    /**
     * Each request starts the service with the text as its "request" extra. The service then
     * queues it for its client thread.
     */
    public void sendRequest(String request) {
        IVipService.send(this, request);
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public int getRoundNumber() {
        return roundNumber;
    }

    protected abstract void onChatReceived(JSONObject data);

    public abstract void showInvite(String invites);

    @Override
    public void onDialogAction(DialogFragment dialog, int requestCode, int actionCode) {
        // Here the dialog is only dismissed, whatever the codes. The leave confirmation (request
        // code 0, action 104) does nothing more unless a subclass overrides this.
        dialog.dismiss();
    }

    /**
     * An open panel closes first; otherwise the user confirms leaving (action 104).
     */
    @Override
    public void onBackPressed() {
        // A back-stack entry means a fragment panel is open, so the default back handling pops it
        // instead of asking.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            ConfirmDialogFragment.newInstance("Bạn có muốn rời khỏi bàn chơi?", 0, 104).show(getSupportFragmentManager(), "confirm_leave");
        }
    }
}
