/*
 * A pager page that inflates a single text view and sets it to the title kept in its arguments.
 */
package taltenor.play.com.taltenor.ui.fragment.pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qkadoithuong.qka.R;

/**
 * A page that shows a game's title.
 */
public class TitledPageFragment extends Fragment {

    public static TitledPageFragment newInstance(int gameId, String title) {
        TitledPageFragment fragment = new TitledPageFragment();
        Bundle args = new Bundle();
        args.putInt("game_id", gameId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a TextView, since it is cast to one and returned as the
        // page.
        TextView view = (TextView) inflater.inflate(R.layout.fragment_title_page, container, false);
        view.setText(getArguments().getString("title"));
        return view;
    }
}
