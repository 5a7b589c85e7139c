/*
 * Base activity for card-match screens, generic over the match-info type it holds. It maps players
 * from the match info onto a fixed list of seat views, using playerIndexes (player id to seat
 * index) to find a seat when join, exit, action, chat and out-player events arrive. Each event
 * handler updates those seats and the start/ready button, and sends start, ready, leave and status
 * requests through sendRequest. Lifecycle callbacks tell GameManagerService the status codes 101
 * on create, 102 on resume, 103 on pause and 104 on destroy, and an "action_response" local
 * broadcast receiver is active only between onStart and onStop. The chat and invite overlays are
 * fragments added over android.R.id.content and looked up by tag, so one instance of each is
 * reused.
 */
package taltenor.play.com.taltenor.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.app.GameApplication;
import taltenor.play.com.taltenor.constant.BannedWords;
import taltenor.play.com.taltenor.repository.MauBinhMatchRepo;
import taltenor.play.com.taltenor.repository.PhomMatchRepo;
import taltenor.play.com.taltenor.repository.TienLenMatchRepo;
import taltenor.play.com.taltenor.repository.XiToMatchRepo;
import taltenor.play.com.taltenor.session.SessionFlags;
import taltenor.play.com.taltenor.session.UserSession;
import taltenor.play.com.taltenor.network.RequestFactory;
import taltenor.play.com.taltenor.model.Card;
import taltenor.play.com.taltenor.model.CardSelect;
import taltenor.play.com.taltenor.model.ChatItem;
import taltenor.play.com.taltenor.model.MatchInfo;
import taltenor.play.com.taltenor.model.Player;
import taltenor.play.com.taltenor.model.TienLenMatchInfo;
import taltenor.play.com.taltenor.service.GameManagerService;
import taltenor.play.com.taltenor.ui.activity.main.RoomGameActivity;
import taltenor.play.com.taltenor.ui.fragment.ChatFragment;
import taltenor.play.com.taltenor.ui.fragment.GameFragment;
import taltenor.play.com.taltenor.ui.fragment.InviteFragment;
import taltenor.play.com.taltenor.ui.customview.PlayerView;
import taltenor.play.com.taltenor.util.IntentUtils;
import taltenor.play.com.taltenor.util.SoundManager;
import taltenor.play.com.taltenor.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses pick the concrete MatchInfo type, so handlers such as setupPlayers and
 * updateStartButton read the match data of that game.
 */
public abstract class BaseGame<T extends MatchInfo> extends BaseGameActivity {
    /**
     * Created once per activity and bound to it. onStart registers it and onStop unregisters it,
     * so action broadcasts reach this screen only while it is started.
     */
    private final BroadcastReceiver actionReceiver = new GameActionReceiver(this);
    /**
     * Không bắt đầu chơi.
     */
    protected boolean notStarted;
    /**
     * Copied from the parcelled match info in onCreate. It is passed to the chat and invite
     * fragments (cast to int) and to leave and dialog-driven start requests.
     */
    protected long matchId;
    protected T matchInfo;

    protected int matchStatus;

    /**
     * Runs only for status 102. It drops every player flagged out from the match info, then
     * re-seats the rest. It is synchronized on the activity, so two calls cannot interleave their
     * seat rebuilding.
     */
    protected synchronized void removeOutPlayers(int matchStatus, T matchInfo) {
        if (matchStatus == 102) {
            // Out players are collected first and deleted in a second loop, because deleting from
            // a standard Java list while a for-each loop walks it throws
            // ConcurrentModificationException.
            ArrayList<Player> playersToRemove = new ArrayList<>();
            for (Player player : matchInfo.getListPlayer()) {
                if (player.isOut()) {
                    playersToRemove.add(player);
                }
            }

            for (Player pl : playersToRemove) {
                matchInfo.deletePlayer(pl);
            }

            // setupPlayers seats players by list order, so the survivors move down. For example,
            // with A, B and C in seats 0, 1 and 2 and B out, A stays in seat 0 and C moves to seat
            // 1.
            setupPlayers(matchInfo);
            updatePlayerRefs(matchInfo);
        }
    }

    /**
     * Only the room owner sees the play-settings button. For game ids 17 and 10 the button's
     * visibility is never changed here.
     */
    protected void updateSettingButton(long roomOwnerId) {
        if (gameId != 17 && gameId != 10) {
            if (roomOwnerId == currentPlayer.getId()) {
                findViewById(R.id.btnPlaySetting).setVisibility(View.VISIBLE);

            } else {
                findViewById(R.id.btnPlaySetting).setVisibility(View.GONE);
            }
        }
    }

    /**
     * A new GameFragment with the current bet and match id is added on every call, with no tag,
     * and pushed on the back stack so Back removes it.
     */
    protected void showGameFragment(String cmd) {
        GameFragment fragment = GameFragment.newInstance(cmd, minBet, matchId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, fragment).addToBackStack(null).commit();

    }

    protected void checkPlayers(T matchInfo) {
        if (matchInfo.getPlayer().size() <= 0) {
        }
    }

    /**
     * Builds the title as room title, formatted min bet, match id and match number joined by "-".
     * For example, room "R", bet 500, match 55 and match number 3 give "R-<formatted 500>-55-3".
     * The subtitle is emptied and hidden so only this line shows.
     */
    protected void updateTitle(T matchInfo) {
        titleView.setText(getRoomTitle() + "-" + IntentUtils.formatNumber(minBet) + "-" + matchInfo.getMatchId() + "-" + matchInfo.getMatchNum());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(12f);
        subtitleView.setText("");
        subtitleView.setVisibility(View.GONE);
        titleView.setGravity(Gravity.CENTER);
        subtitleView.setGravity(Gravity.CENTER);
    }

    /**
     * Before the match starts, the owner sees "Bắt đầu" (start), a non-owner who is already ready
     * sees no button, and any other player sees "Sẵn sàng" (ready). Both labels are only shown
     * while notStarted is true. After the start the button is hidden. Any exception is caught and
     * printed so a UI event handler does not crash the activity.
     */
    protected void updateStartButton(T matchInfo) {
        try {
            if (!matchInfo.isStartedMatch()) {
                // The current user may not be in the match list, so the lookup result is
                // null-checked before isOwner or isReady is read.
                if (matchInfo.getPlayerFromID(currentPlayer.getId()) != null && matchInfo.getPlayerFromID(currentPlayer.getId()).isOwner()) {
                    //Nếu chưa bắt đầu chơi.

                    if ((startButton != null && notStarted)) {
                        startButton.setVisibility(View.VISIBLE);
                        startButton.setText("Bắt đầu");
                    }
                } else {
                    if (matchInfo.getPlayerFromID(currentPlayer.getId()) != null && matchInfo.getPlayerFromID(currentPlayer.getId()).isReady()) {
                        startButton.setVisibility(View.GONE);
                    } else {
                        if (startButton != null && notStarted) {
                            startButton.setVisibility(View.VISIBLE);
                            startButton.setText("Sẵn sàng");
                        }
                    }
                }
            } else {
                if (startButton != null) {
                    startButton.setVisibility(View.GONE);
                }
            }
            // Runs after the button decision on every call, so the settings button follows any
            // change of room owner.
            updateSettingButton(matchInfo.getRoomOwnerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every seat re-reads its player's status before the start button is re-evaluated, so both
     * reflect the same match state.
     */
    public void refreshViews(T matchInfo) {
        for (int i = 0; i < playerViews.size(); i++) {
            PlayerView playerView = playerViews.get(i);
            playerView.refreshStatus();
        }
        updateStartButton(matchInfo);
    }

    public void refreshViewLayout() {
        for (int i = 0; i < playerViews.size(); i++) {
            PlayerView pv = playerViews.get(i);
            pv.refreshLayout();
        }
    }

    protected void resetViewState() {
        for (int i = 0; i < playerViews.size(); i++) {
            PlayerView pv = playerViews.get(i);
            pv.resetState();
        }
    }

    /**
     * Seats are assigned first because the later steps read playerViews and playerIndexes.
     * resetPlayerViews runs last, so the click listeners and owner menus attach to the freshly
     * seated players.
     */
    protected void onJoinMatch(T matchInfo) {
        Log.e("joinMatch", "" + matchInfo.isStartedMatch());
        setupPlayers(matchInfo);
        updateTitle(matchInfo);
        checkPlayers(matchInfo);
        resetViewState();
        refreshViewLayout();
        updateStartButton(matchInfo);
        refreshViews(matchInfo);
        resetPlayerViews(matchInfo);
    }

    /**
     * Ready flags are cleared for the first getNumPlayer players, which requires getNumPlayer to
     * be no larger than getPlayer().size(). Marking the match as started makes updateStartButton
     * hide the button.
     */
    protected void startMatch(T matchInfo) {
        for (int i = 0; i < matchInfo.getNumPlayer(); i++) {
            matchInfo.getPlayer().get(i).setIsReady(false);
        }
        matchInfo.setStartedMatch(true);
        refreshViews(matchInfo);
        checkPlayers(matchInfo);
        resetViewState();
        updateStartButton(matchInfo);
        updateTitle(matchInfo);
    }

    /**
     * A TurnTimerThread is started only when the current user's player holds the turn. Other
     * players get no timer from this method.
     */
    protected void startTurnTimer(T matchInfo) {
        checkPlayers(matchInfo);

        resetViewState();

        if (matchInfo.getPlayerFromID(currentPlayer.getId()) != null && matchInfo.getPlayerFromID(currentPlayer.getId()).isTurn()) {
            new TurnTimerThread(this).start();
        }
    }

    /**
     * When the leaving player is the current user, a toast ("You have left the match") is shown,
     * the room list for the same game id is opened, and this activity finishes. For someone else,
     * seats and the button are refreshed only while the match has not started.
     */
    protected void onPlayerLeft(Player player, T matchInfo) {
        if (player.getId() == currentPlayer.getId()) {
            Toast.makeText(GameApplication.getInstance(), "Bạn đã thoát ra khỏi ván chơi.", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(GameApplication.getInstance(), RoomGameActivity.class);
            intent.putExtra("game_id", gameId);
            startActivity(intent);
            finish();
        } else {
            if (!matchInfo.isStartedMatch()) {
                checkPlayers(matchInfo);
                refreshViewLayout();
                updateStartButton(matchInfo);
            }
        }

    }

    /**
     * The match model is reset and every seat's state flags are set to false. After 2000 ms a
     * HideMoneyRunnable posts the hide_money animation, whose listener keeps this matchInfo. new
     * Handler() binds to the calling thread's looper, which is the UI thread for event callbacks.
     */
    protected void onMatchReset(T matchInfo) {
        matchInfo.resetMatch();
        resetViewState();
        checkPlayers(matchInfo);
        for (PlayerView pv : playerViews) {
            pv.setState(false, false);

        }
        final Animation hideMoneyAnimation = AnimationUtils.loadAnimation(this, R.anim.hide_money);
        HideMoneyListener hideMoneyListener = new HideMoneyListener(this, matchInfo);
        hideMoneyAnimation.setAnimationListener(hideMoneyListener);
        Handler handler = new Handler();
        HideMoneyRunnable runnable = new HideMoneyRunnable(this, hideMoneyAnimation);
        handler.postDelayed(runnable, 2000);

    }

    /**
     * The game id picks the repository whose match info resolves chat senders: 2 and 13 use Tien
     * Len, 5, 7, 8 and 12 use Mau Binh, 10 uses Xi To, and 17 uses Phom. Any other id leaves info
     * null, so the message is dropped and not stored in chatItems. A payload without "sender" or
     * "msg" throws JSONException, which is caught and printed.
     */
    @Override
    protected void onChatReceived(JSONObject data) {
        try {
            MatchInfo info = null;
            switch (gameId) {
                case 2:
                case 13:
                    info = TienLenMatchRepo.getInstance().getMatchInfo();
                    break;
                case 5:
                case 7:
                case 8:
                case 12:
                    info = MauBinhMatchRepo.getInstance().getMatchInfo();
                    break;

                case 10:
                    info = XiToMatchRepo.getInstance().getMatchInfo();
                    break;

                case 17:
                    info = PhomMatchRepo.getInstance().getMatchInfo();
                    break;
            }
            String userName = data.getString("sender");
            String txt = data.getString("msg");
            if (info != null && info.getPlayer() != null) {

                chatItems.add(new ChatItem(userName, txt));

                // uid stays 0 when no seated player has the sender's name, so such a message never
                // matches the current user's id in the check below.
                long uid = 0;
                Player playerActive = info.getPlayerFromName(userName);
                if (playerActive != null) {
                    showPlayerMessage(playerActive.getId(), txt);
                    uid = playerActive.getId();
                } else if (playerActive != null && playerActive.isBoss() && userName.equals(playerActive.getUserName())) {
                    showPlayerMessage(playerActive.getId(), txt);
                    uid = playerActive.getId();
                }
                // A message from the current user is appended to an attached chat panel, which is
                // then hidden. Messages from others are appended to the panel whether it is
                // visible or not.
                if (uid == currentPlayer.getId()) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("Chatingame");
                    if (fragment != null && fragment.isAdded()) {
                        ((ChatFragment) fragment).addMessage(userName, txt);
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.hide(fragment);
                        ft.commit();
                    }
                } else {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("Chatingame");
                    if (fragment != null) {
                        ((ChatFragment) fragment).addMessage(userName, txt);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only one chat fragment, tagged "Chatingame", is kept. It is built from chatItems so earlier
     * messages appear. An attached instance is just shown, and a detached one is replaced by a new
     * instance rather than re-added.
     */
    public void showChatFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Chatingame");

        if (fragment == null) {
            fragment = ChatFragment.newInstance((int) matchId, chatItems);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, fragment, "Chatingame").addToBackStack(null).commit();
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                Log.e("isAdded", "isAdded   isAdded");
                ft.show(fragment).commit();
            } else {
                fragment = ChatFragment.newInstance((int) matchId, chatItems);
                Log.e("Chatingame", "Chatingame   Chatingame");
                ft.add(android.R.id.content, fragment, "Chatingame").addToBackStack(null).commit();
            }

        }
    }

    /**
     * Players with no seat index are ignored. Text that equals an entry in BannedWords.getCodes()
     * is shown with showBubble, and any other text with showMessage.
     */
    protected synchronized void showPlayerMessage(long uid, String txt) {
        if (playerIndexes.get(uid) != null) {
            Log.e("userName", txt + "   " + playerIndexes.get(uid));
            if (BannedWords.getCodes().contains(txt)) {
                playerViews.get(playerIndexes.get(uid)).showBubble(txt);
            } else
                playerViews.get(playerIndexes.get(uid)).showMessage(txt, true);
        }
    }

    /**
     * Lays out the current user's own hand in myCardsView. Nothing happens when that user is not
     * in the match.
     */
    public void showMyCards(boolean resetTrans, MatchInfo matchInfo) {
        if (matchInfo.getPlayerFromID(currentPlayer.getId()) != null) {
            myCardsView.layoutCards(matchInfo.getPlayerFromID(currentPlayer.getId()).getMyCards(), resetTrans);
        }
    }

    /**
     * Clears every seat, then puts player i into seat i and records id to i. This requires no more
     * players than seat views. Info is updated before player references are refreshed, and the
     * views are redrawn last.
     */
    protected void setupPlayers(T matchInfo) {
        ArrayList<Player> players = matchInfo.getPlayer();
        for (int i = 0; i < playerViews.size(); i++) {
            playerViews.get(i).clear();
        }
        for (int i = 0; i < players.size(); i++) {
            playerViews.get(i).setmPlayer(players.get(i));
            playerIndexes.put(players.get(i).getId(), i);
        }
        for (PlayerView pv : playerViews) {
            pv.updateInfo();
        }
        updatePlayerRefs(matchInfo);

        for (int i = 0; i < playerViews.size(); i++) {
            playerViews.get(i).updateView();
        }
    }

    /**
     * Each occupied seat gets the Player object that matchInfo returns for the same id, so seats
     * follow the current model objects after the match info changes.
     */
    protected void updatePlayerRefs(T matchInfo) {
        for (int i = 0; i < playerViews.size(); i++) {
            if (playerViews.get(i).getmPlayer() != null) {
                playerViews.get(i).setmPlayer(matchInfo.getPlayerFromID(playerViews.get(i).getmPlayer().getId()));
            }
        }
    }

    /**
     * The owner can start only when getNumPlayer is above 1; otherwise a toast explains that
     * nobody else has joined. Any other player sends a ready request instead.
     */
    public void onStartGameClick(T matchInfo) {
        if (matchInfo.getRoomOwnerId() == currentPlayer.getId()) {
            if (matchInfo.getNumPlayer() > 1) {
                sendRequest(RequestFactory.createStartRequest(currentPlayer.getId(), matchInfo.getMatchId()).toString());
            } else {
                Toast.makeText(this, "Bạn không thể bắt đầu ván khi chưa có người cùng tham gia", Toast.LENGTH_SHORT).show();
            }
        } else {

            sendRequest(RequestFactory.createReadyRequest(currentPlayer.getId(), matchInfo.getMatchId()).toString());
        }
    }

    public void startRound(MatchInfo matchInfo) {
        startPlayerTasks(matchInfo, getRoundNumber());
    }

    /**
     * From round 2 on, the own hand is laid out again with resetTrans true. Observing and folded
     * players get no task. The current user's seat gets a PlayerTaskThread, and every other seat
     * gets a PlayerTimerTask keyed by its seat index. Each task runs on its own new Thread and is
     * kept in a fresh playerTasks list.
     */
    public void startPlayerTasks(MatchInfo info, int round) {
        if (round > 1) {
            showMyCards(true, info);
        }
        playerTasks = new ArrayList<>();
        ArrayList<Player> players = info.getPlayer();
        for (int i = 0; i < players.size(); i++) {
            // Skips observing and folded players
            if (players.get(i).isObserve() || players.get(i).isFold()) {
                continue;
            }
            if (players.get(i) != null && players.get(i).getId() == currentPlayer.getId()) {
                PlayerTaskThread playerTaskThread = new PlayerTaskThread(this, round);
                new Thread(playerTaskThread).start();
                playerTasks.add(playerTaskThread);
            } else {
                if (players.get(i) != null) {
                    PlayerTimerTask task = new PlayerTimerTask(this, playerIndexes.get(players.get(i).getId()), round);
                    new Thread(task).start();
                    playerTasks.add(task);
                }
            }
        }
    }

    /**
     * Thrown cards are animated from the sender's seat: getLocationOnScreen fills location with
     * that seat's x and y. The match is cast to TienLenMatchInfo to read the cards on the desk, so
     * this method needs a match of that type.
     */
    public void showSelectedCards(T match, long uid, ArrayList<Card> cardsSelect) {
        if (cardsSelect != null && uid > 0) {
            int[] location = new int[]{0, 0};
            Log.e("uid", "uid " + uid);
            int playerViewIndex = playerIndexes.get(uid);
            playerViews.get(playerViewIndex).getLocationOnScreen(location);
            cardDeskView.throwCards(((TienLenMatchInfo) match).getCardsInDesk(), cardsSelect,
                    cardWidth, cardHeight, location);
        }
    }

    /**
     * Places already played card groups on the desk without a seat origin, using the same cast and
     * card size as showSelectedCards.
     */
    public void showPlayedCards(T match, ArrayList<CardSelect> cardPlayeds, ArrayList<Card> cardsSelect) {
        if (cardsSelect != null && cardPlayeds != null) {
            cardDeskView.placeCards(((TienLenMatchInfo) match).getCardsInDesk(), cardPlayeds, cardWidth, cardHeight);
        }
    }

    /**
     * Sends a bare status request with the given code; no local state changes.
     */
    public void requestByType(int status) {
        sendRequest(RequestFactory.createStatusRequest(status).toString());
    }

    /**
     * The tag "Invite_Play" keeps one invite fragment. An existing one is shown if hidden and then
     * updated with the invites, keeping its current state.
     */
    @Override
    public void showInvite(String invites) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Invite_Play");
        if (fragment == null) {
            fragment = InviteFragment.newInstance(invites, (int) matchId);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, fragment, "Invite_Play").addToBackStack(null).commit();
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                if (fragment.isHidden()) {
                    ft.show(fragment);
                }
            } else {
                // A detached instance found by tag is re-added as the same object, unlike the chat
                // panel, which creates a new one.
                ft.add(android.R.id.content, fragment, "Invite_Play").addToBackStack(null);
            }
            ((InviteFragment) fragment).update(invites, ((InviteFragment) fragment).getState());
            ft.commit();
        }
    }

    /**
     * Every seat except index 0 gets its floating view released with b(true) and cleared, then
     * receives a new listener for the current owner and lock state.
     */
    protected void resetPlayerViews(T matchInfo) {
        for (PlayerView pv : playerViews) {
            if (playerViews.indexOf(pv) != 0) {
                if (pv.getmFloatingView() != null) {
                    pv.getmFloatingView().b(true);
                    pv.setmFloatingView(null);
                }
                setViewClickListener(pv, matchInfo);
            }
        }
    }

    /**
     * Locked or empty seats get EmptyClickListener. Non-owners get ViewClickListener. For the room
     * owner, showActionMenu builds a menu and attaches it to the seat.
     */
    protected void setViewClickListener(PlayerView pv, T matchInfo) {
        if (pv == null) return;
        if (pv.isLocked() || pv.getmPlayer() == null) {
            pv.setOnClickListener(new EmptyClickListener(this));
        } else {
            if (currentPlayer.getId() != matchInfo.getRoomOwnerId()) {
                pv.setOnClickListener(new ViewClickListener(this, pv));
            } else if (currentPlayer.getId() == matchInfo.getRoomOwnerId()) {
                showActionMenu(pv, matchInfo);
            }
        }
    }

    /**
     * Builds a three-item menu (add friend, kick, profile) around the seat, sized from dimension
     * resources. Start and end angles default to 180 and 0 and are changed by seat type.
     */
    protected void showActionMenu(PlayerView pv, T matchInfo) {
        int startAngle = 180;
        int endAngle = 0;
        final int actionMenuRadius = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);
        int actionButtonSize = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_size);
        int actionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_content_margin);

        com.c.a.a.k itemBuilder = new com.c.a.a.k(this);
        itemBuilder.a((Drawable) null);
        FrameLayout.LayoutParams itemLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        itemLp.setMargins(actionButtonContentMargin, actionButtonContentMargin, actionButtonContentMargin, actionButtonContentMargin);
        itemBuilder.a(itemLp);
        FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(actionButtonSize, actionButtonSize);
        itemBuilder.a(itemParams);


        ImageView addFriendIcon = new ImageView(this);
        ImageView kickIcon = new ImageView(this);
        ImageView profileIcon = new ImageView(this);
        addFriendIcon.setImageResource(R.drawable.icon_add_friend_mn);
        kickIcon.setImageResource(R.drawable.icon_kick_mn);
        profileIcon.setImageResource(R.drawable.icon_profile_mn);
        // Menu arc depends on the seat position of the player view
        switch (pv.getType()) {

            case 1: {
                startAngle = -90;
                endAngle = 90;
                break;
            }
            case 2: {
                endAngle = 270;
                break;
            }
            case 3: {
                startAngle = 0;
                endAngle = 180;
                break;
            }
            case 4: {
                startAngle = -70;
                break;
            }
            default: {
                startAngle = 0;
                break;
            }
        }
        com.c.a.a.a_2 menu = new com.c.a.a.c_2(this).a(
                itemBuilder.a(addFriendIcon, itemLp).a())
                .a(itemBuilder.a(kickIcon, itemLp).a())
                .a(itemBuilder.a(profileIcon, itemLp).a())
                .c(actionMenuRadius)
                .a(startAngle)
                .b(endAngle)
                .b(pv)
                .a();
        // The menu is stored on the seat so resetPlayerViews and onPlayerExit can release it
        // later. Each icon listener receives the same menu and seat.
        pv.setmFloatingView(menu);

        addFriendIcon.setOnClickListener(new AddFriendListener(this, menu, pv));
        kickIcon.setOnClickListener(new KickPlayerListener(this, pv, menu, matchInfo));
        profileIcon.setOnClickListener(new ProfileListener(this, menu, pv));
    }

    /**
     * Any exception while building or sending the leave request is printed and not rethrown.
     */
    public void sendLeaveRequest() {
        try {
            sendRequest(RequestFactory.createLeaveRequest(currentPlayer.getId(), matchId).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any seat already showing this player id is freed first, so a rejoining player never takes
     * two seats. The player then goes into the first empty seat other than pvNhacai. For game id
     * 10, index 0 is skipped. The method returns after one placement, and when no seat is free the
     * player is not shown.
     */
    protected void onPlayerJoin(Player player, T matchInfo) {
        if (player != null) {
            /**
             * Kiểm tra vị trí người chơi rời khỏi
             * */
            for (PlayerView pv : playerViews) {
                if (pv.getmPlayer() != null && player.getId() == pv.getmPlayer().getId()) {
                    pv.clear();
                    pv.updateView();
                    pv.setmPlayer(null);
                    playerIndexes.remove(player.getId());
                    pv.updateInfo();
                    setViewClickListener(pv, matchInfo);
                }
            }
            /**
             * Gắn vị trí cho người mới tham gia
             * */
            for (PlayerView pv : playerViews) {
                if (pv.getmPlayer() == null && pv.getId() != R.id.pvNhacai) {
                    if (gameId == 10) {
                        if (playerViews.indexOf(pv) == 0) {
                            continue;
                        } else {
                            pv.clear();
                            pv.updateView();
                            pv.setmPlayer(player);
                            playerIndexes.put(player.getId(), playerViews.indexOf(pv));
                            pv.updateInfo();
                            setViewClickListener(pv, matchInfo);
                            return;
                        }
                    }
                    pv.clear();
                    pv.updateView();
                    pv.setmPlayer(player);

                    playerIndexes.put(player.getId(), playerViews.indexOf(pv));
                    pv.updateInfo();
                    setViewClickListener(pv, matchInfo);
                    return;
                }

            }
        }
    }

    /**
     * Frees the seat and its floating menu, then always calls onPlayerLeft, which leaves the
     * screen when the exiting player is the current user.
     */
    protected void onPlayerExit(Player player, T matchInfo) {
        if (player != null) {
            for (PlayerView playerView : playerViews) {
                if (playerView.getmPlayer() != null && playerView.getmPlayer().getId() == player.getId()) {
                    playerView.clear();
                    playerView.updateView();
                    playerView.setmPlayer(null);
                    playerIndexes.remove(player.getId());
                    playerView.updateInfo();
                    playerView.setmFloatingView(null);
                    setViewClickListener(playerView, matchInfo);
                    break;
                }
            }
            onPlayerLeft(player, matchInfo);
        }
    }

    /**
     * Plays the action sound, refreshes the start button when the acting player is the current
     * user, then refreshes that player's seat. A player without a seat index throws on unboxing,
     * which is caught and printed.
     */
    protected void onPlayerAction(Player player, T matchInfo) {
        if (player != null) {
            try {
                SoundManager.getInstance().play(SoundManager.SOUND_ACTION);
                if (player.getId() == currentPlayer.getId()) {
                    updateStartButton(matchInfo);
                }
                int indexOfPlayer = playerIndexes.get(player.getId());
                PlayerView playerView = playerViews.get(indexOfPlayer);
                playerView.refreshStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The server message is shown as a toast. Each out player other than the current user loses
     * their seat and index entry. An out current user is sent back to the room list, and this
     * activity finishes.
     */
    protected void handleOutPlayers(T data) {
        if (data != null) {
            try {
                Toast.makeText(GameApplication.getInstance(), data.getMsg(), Toast.LENGTH_LONG).show();
                for (Player player : data.getListPlayer()) {
                    if (player.isOut()) {
                        if (player.getId() == currentPlayer.getId()) {
                            Intent intent = new Intent(GameApplication.getInstance(), RoomGameActivity.class);
                            intent.putExtra("game_id", gameId);
                            startActivity(intent);
                            finish();
                        } else {
                            int indexOfPlayer = playerIndexes.get(player.getId());
                            PlayerView playerView = playerViews.get(indexOfPlayer);
                            playerView.clear();
                            playerView.updateView();
                            playerView.setmPlayer(null);
                            playerIndexes.remove(player.getId());
                            playerView.updateInfo();

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration pairs with the unregister in onStop, so each start adds one registration of
        // the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("action_response"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When extras exist they must include a "match_info" parcelable, because its bet, id and
        // start flag are read right away. game_id defaults to -1 when missing.
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            matchInfo = bundle.getParcelable("match_info");
            minBet = matchInfo.getMinBet();
            gameId = bundle.getInt("game_id", -1);
            matchId = matchInfo.getMatchId();
            notStarted = !matchInfo.isStartedMatch();
            switch (gameId) {
                case 10:
                case 17:
                    // On entry to games 10 and 17, every listed player is marked as not owner and
                    // as observer.
                    for (Player player : matchInfo.getListPlayer()) {
                        player.setIsOwner(false);
                        player.setIsObserve(true);
                    }
                    break;
                default:
                    break;
            }

        }
        // Read before the service start so later handlers can compare player ids with the session
        // user.
        currentPlayer = UserSession.getInstance().getCurrentPlayer();

        Intent service = new Intent(this, GameManagerService.class);
        service.setAction("arg_action_game");
        service.putExtra("arg_action_game", true);
        service.putExtra("arg_game_status", 101);
        service.putExtra("arg_game_id", gameId);
        // Status 101 is sent together with the game id, and it is the only status here that
        // carries the game id.
        startService(IntentUtils.createServiceIntent(GameApplication.getInstance(), service));

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after the request is sent, so this message is sent at most
        // once per time the flag is enabled.
        if (SessionFlags.getInstance().isEnabled()) {
            sendRequest(RequestFactory.createMessageRequest(100L, "",
                    3, StringUtils.format(64)).toString());
            SessionFlags.getInstance().setEnabled(false);
        }
        Intent service = new Intent(this, GameManagerService.class);
        service.setAction("arg_action_game");
        service.putExtra("arg_game_status", 102);
        startService(IntentUtils.createServiceIntent(GameApplication.getInstance(), service));

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        Intent service = new Intent(this, GameManagerService.class);
        service.setAction("arg_action_game");
        service.putExtra("arg_game_status", 103);
        startService(IntentUtils.createServiceIntent(GameApplication.getInstance(), service));
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop so no broadcast reaches the activity after it stops.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent service = new Intent(this, GameManagerService.class);
        service.setAction("arg_action_game");
        service.putExtra("arg_game_status", 104);
        // Status 104 goes out after super.onDestroy. startService uses the application context,
        // not the destroyed activity.
        startService(IntentUtils.createServiceIntent(GameApplication.getInstance(), service));
    }

    @Override
    public void onDialogAction(DialogFragment dialog, int requestCode, int actionCode) {
        super.onDialogAction(dialog, requestCode, actionCode);
        // Codes 104 and 109 both send a leave request. Code 105 sends a start request directly,
        // without the check for more than one player that onStartGameClick makes.
        switch (actionCode) {
            case 104:
                sendLeaveRequest();
                break;
            case 105:
                sendRequest(RequestFactory.createStartRequest(currentPlayer.getId(), matchId).toString());
                break;
            case 109:
                sendLeaveRequest();
                break;
            default:
                break;
        }
    }
}
