/*
 * Wires BaseGame's buttons. Start calls onStartGameClick with the current matchInfo, chat opens
 * the chat fragment, and the play-setting button opens the game fragment with a status request
 * built from matchStatus.
 */
package taltenor.play.com.taltenor.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.model.MatchInfo;
import taltenor.play.com.taltenor.network.RequestFactory;

/**
 * The card table screen, for every game id.
 */
public class GameActivity extends BaseGame<MatchInfo> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matchInfo is read at click time, not in onCreate, so the latest match stored by
                // the receiver is used.
                onStartGameClick(matchInfo);
            }
        });
        findViewById(R.id.btnChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChatFragment();
            }
        });
        findViewById(R.id.btnPlaySetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request text is rebuilt on each click from the current matchStatus.
                showGameFragment(RequestFactory.createStatusRequest(matchStatus).toString());
            }
        });
    }
}
