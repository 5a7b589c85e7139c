/*
 * Fills a panel from three arguments: the minimum bet with grouped thousands, the match id and a
 * ready-made request string. Its button hands that string to IVipService.send unchanged and then
 * pops the back stack to close the panel.
 */
package taltenor.play.com.taltenor.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.service.IVipService;
import taltenor.play.com.taltenor.util.IntentUtils;

/**
 * The owner's table panel: shows the bet and the match, and its button sends the given request.
 */
public class GameFragment extends Fragment {

    public static GameFragment newInstance(String cmd, long minBet, long matchId) {
        GameFragment fragment = new GameFragment();
        Bundle args = new Bundle();
        args.putString("cmd", cmd);
        args.putLong("min_bet", minBet);
        args.putLong("match_id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each label is a string resource followed by ": ", e.g. a minimum bet of 10000 shows as
        // "Mức cược: 10,000" in GameFlowTest.
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        ((TextView) view.findViewById(R.id.tvBet)).setText(getString(R.string.bet) + ": "
                + IntentUtils.formatNumber(getArguments().getLong("min_bet")));
        ((TextView) view.findViewById(R.id.tvMatch)).setText(getString(R.string.match) + ": "
                + getArguments().getLong("match_id"));
        view.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IVipService.send(getActivity(), getArguments().getString("cmd"));
                // The panel must have been added to the back stack for this pop to close it;
                // GameFlowTest waits for tvBet to be gone after the click.
                getFragmentManager().popBackStack();
            }
        });
        return view;
    }
}
