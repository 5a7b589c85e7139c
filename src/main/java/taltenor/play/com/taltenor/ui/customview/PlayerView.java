/*
 * Builds a seat widget in code as a vertical stack of child views and redraws it from the Player
 * it holds. Setting the player or the lock redraws nothing; the caller then runs refresh,
 * refreshLayout or updateView. refresh fills the name and money through updateInfo, then
 * refreshStatus sets the ready and owner marks and, through setState and updateView, the
 * background. Messages, the bubble and the timer are shown on demand, and clear hides all three at
 * once.
 */
package taltenor.play.com.taltenor.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.c.a.a.a_2;
import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.constant.BannedWords;
import taltenor.play.com.taltenor.model.Player;
import taltenor.play.com.taltenor.util.IntentUtils;

/**
 * One seat: the seat's state, the player's name and money, ready and owner marks, the turn's
 * seconds, a chat message and an emoticon bubble.
 */
public class PlayerView extends LinearLayout {
    private Player mPlayer;
    private a_2 mFloatingView;
    private boolean locked;
    private int type;
    private final ImageView seatImage, readyImage, ownerImage, bubbleImage;
    private final android.widget.TextView nameText, moneyText, timerText, messageText;
    /**
     * showMessage posts this for auto-hide, and both showMessage and clear remove it, so only the
     * newest message's delay can hide the text.
     */
    private final Runnable hideMessage = new Runnable() {
        @Override
        public void run() {
            messageText.setVisibility(GONE);
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The order of these addView calls fixes the child indexes: seat 0, owner 1, ready 2, name
        // 3, money 4, timer 5, message 6, bubble 7. GameFlowTest reads the money text as child 4.
        seatImage = addImage(VISIBLE);
        LayoutParams seatSize = new LayoutParams(0, 0);
        // The seat is a square 40 density-independent pixels a side, e.g. 80 px at density 2.0;
        // the (0, 0) params only carry that size.
        seatSize.width = seatSize.height = (int) (40 * getResources().getDisplayMetrics().density);
        seatImage.setLayoutParams(seatSize);
        ownerImage = addImage(GONE);
        ownerImage.setImageResource(R.drawable.icon_owner);
        readyImage = addImage(GONE);
        readyImage.setImageResource(R.drawable.icon_ready);
        nameText = addText(VISIBLE);
        moneyText = addText(VISIBLE);
        timerText = addText(GONE);
        messageText = addText(GONE);
        bubbleImage = addImage(GONE);
        updateView();
    }

    private ImageView addImage(int visibility) {
        ImageView image = new ImageView(getContext());
        image.setVisibility(visibility);
        addView(image);
        return image;
    }

    private android.widget.TextView addText(int visibility) {
        // The unqualified TextView here is this package's subclass, kept under its platform type.
        android.widget.TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setVisibility(visibility);
        addView(text);
        return text;
    }

    public Player getmPlayer() {
        return mPlayer;
    }

    public void setmPlayer(Player player) {
        mPlayer = player;
    }

    public a_2 getmFloatingView() {
        return mFloatingView;
    }

    public void setmFloatingView(a_2 floatingView) {
        mFloatingView = floatingView;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Seat position 1..4, which picks the arc of the seat's action menu.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Empties the seat and hides its message, bubble and timer.
     */
    public void clear() {
        // Name, money, marks and background stay as they were until the next updateInfo,
        // refreshStatus or updateView.
        mPlayer = null;
        removeCallbacks(hideMessage);
        messageText.setVisibility(GONE);
        bubbleImage.setVisibility(GONE);
        timerText.setVisibility(GONE);
    }

    public void updateInfo() {
        nameText.setText(mPlayer == null ? "" : mPlayer.getUserName());
        moneyText.setText(mPlayer == null ? "" : IntentUtils.formatNumber(mPlayer.getMoney()));
    }

    /**
     * The seat's background tells locked, empty, on turn and taken apart.
     */
    public void updateView() {
        if (locked) {
            seatImage.setImageResource(R.drawable.bg_seat_locked);
        } else if (mPlayer == null) {
            seatImage.setImageResource(R.drawable.bg_seat_empty);
        } else {
            // The turn background wins over the taken one only when the seat is unlocked and has a
            // player.
            seatImage.setImageResource(mPlayer.isTurn() ? R.drawable.bg_seat_turn : R.drawable.bg_seat);
        }
    }

    public void refreshStatus() {
        // An empty seat counts as neither ready nor on turn, so both marks clear.
        setState(mPlayer != null && mPlayer.isReady(), mPlayer != null && mPlayer.isTurn());
        ownerImage.setVisibility(mPlayer != null && mPlayer.isOwner() ? VISIBLE : GONE);
    }

    public void refreshLayout() {
        refresh();
        requestLayout();
    }

    public void refresh() {
        updateInfo();
        refreshStatus();
    }

    public void resetState() {
        timerText.setVisibility(GONE);
        updateView();
    }

    /**
     * Shows or hides the ready mark and the turn highlight.
     */
    public void setState(boolean ready, boolean turn) {
        readyImage.setVisibility(ready ? VISIBLE : GONE);
        // The turn background is set directly, ahead of updateView's locked and empty checks.
        if (turn) {
            seatImage.setImageResource(R.drawable.bg_seat_turn);
        } else {
            updateView();
        }
    }

    public void showBubble(String code) {
        // The code's position in BannedWords.getCodes() picks the icon at the same index of
        // BannedWords.ICONS, so the code must be one of those codes.
        bubbleImage.setImageResource(BannedWords.ICONS[BannedWords.getCodes().indexOf(code)]);
        bubbleImage.setVisibility(VISIBLE);
    }

    public void showMessage(String text, boolean autoHide) {
        messageText.setText(text);
        messageText.setVisibility(VISIBLE);
        // Any pending hide is cancelled first, so a message with autoHide false stays up and one
        // with true gets a full 3000 ms.
        removeCallbacks(hideMessage);
        if (autoHide) {
            postDelayed(hideMessage, 3000);
        }
    }

    /**
     * The seconds left in the turn; below 0 hides them.
     */
    public void showTimer(int seconds) {
        timerText.setText(String.valueOf(seconds));
        // Zero stays visible as "0", and the text is set even when the timer is hidden.
        timerText.setVisibility(seconds < 0 ? GONE : VISIBLE);
    }

    public void hideMoney(Animation animation) {
        // Only starts the animation; the money text's visibility and value are left unchanged
        // here.
        moneyText.startAnimation(animation);
    }
}
