/*
 * Shows a table's chat as a list and hands typed lines to IVipService.send as a message request.
 * newInstance stores the match id and a copy of the given items in the arguments. onCreateView
 * builds the adapter over that list, and addMessage appends to the same adapter, so addMessage
 * works only once the view has been created.
 */
package taltenor.play.com.taltenor.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.model.ChatItem;
import taltenor.play.com.taltenor.network.RequestFactory;
import taltenor.play.com.taltenor.service.IVipService;
import taltenor.play.com.taltenor.ui.adapter.ChatAdapter;

import java.util.ArrayList;

/**
 * The table's chat panel: the lines so far and a box that sends a new one to the table.
 */
public class ChatFragment extends Fragment {
    private ChatAdapter adapter;

    public static ChatFragment newInstance(int matchId, ArrayList<ChatItem> items) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putInt("match_id", matchId);
        args.putSerializable("items", new ArrayList<>(items));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        adapter = new ChatAdapter(getActivity(), R.layout.row_chat,
                (ArrayList<ChatItem>) getArguments().getSerializable("items"));
        ((ListView) view.findViewById(R.id.lvChat)).setAdapter(adapter);
        final EditText text = (EditText) view.findViewById(R.id.etChat);
        view.findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box sends nothing; otherwise the text goes out as typed, so whitespace
                // alone is still sent.
                if (text.length() > 0) {
                    IVipService.send(getActivity(), RequestFactory.createMessageRequest(getArguments().getInt("match_id"),
                            "", 1, text.getText().toString()).toString());
                    // The click does not put the line in the list itself; lines are listed only
                    // through addMessage.
                    text.setText("");
                }
            }
        });
        return view;
    }

    public void addMessage(String userName, String text) {
        adapter.add(new ChatItem(userName, text));
    }
}
