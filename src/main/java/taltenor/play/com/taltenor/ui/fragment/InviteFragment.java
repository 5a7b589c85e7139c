/*
 * Lists invites in a Gallery backed by an InviteAdapter, with this fragment as the buttons' click
 * listener. The invites arrive as JSON text and are parsed by ParseUtils.parseInvites, first from
 * the arguments and later through update. OK on an invite sends a join request for its room and
 * closes the panel; the other button drops that invite and closes the panel once none remain.
 */
package taltenor.play.com.taltenor.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.qkadoithuong.qka.R;

import org.json.JSONException;

import taltenor.play.com.taltenor.network.RequestFactory;
import taltenor.play.com.taltenor.response.invite.InviteNewResponse;
import taltenor.play.com.taltenor.service.IVipService;
import taltenor.play.com.taltenor.ui.adapter.InviteAdapter;
import taltenor.play.com.taltenor.util.ParseUtils;

import java.util.ArrayList;

/**
 * The invites to play, one by one; OK joins that invite's room, Cancel drops it.
 */
public class InviteFragment extends Fragment implements View.OnClickListener {
    private Gallery gallery;
    private InviteAdapter adapter;

    public static InviteFragment newInstance(String invites, int matchId) {
        InviteFragment fragment = new InviteFragment();
        Bundle args = new Bundle();
        args.putString("invites", invites);
        args.putInt("match_id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite, container, false);
        gallery = (Gallery) view.findViewById(R.id.gallery);
        adapter = new InviteAdapter(new ArrayList<InviteNewResponse>(), this);
        gallery.setAdapter(adapter);
        update(getArguments().getString("invites"), 0);
        return view;
    }

    /**
     * Shows the given invites at the given position.
     */
    public void update(String invites, int state) {
        try {
            adapter.setInvites(ParseUtils.getInstance().parseInvites(invites));
            // The position is capped at the last invite, e.g. state 5 with 3 invites selects
            // position 2.
            gallery.setSelection(Math.min(state, adapter.getCount() - 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The position of the invite shown.
     */
    public int getState() {
        return gallery.getSelectedItemPosition();
    }

    @Override
    public void onClick(View v) {
        // The clicked button's tag holds its invite's position in the adapter.
        int position = (Integer) v.getTag();
        if (v.getId() == R.id.btnOk) {
            IVipService.send(getActivity(), RequestFactory.createJoinRequest(adapter.getInvite(position).getRoomId()).toString());
            getFragmentManager().popBackStack();
            return;
        }
        // Any view other than btnOk counts as cancel. The list is rebuilt without that position,
        // so later invites shift down by one, e.g. cancelling 0 of 2 moves the second invite to 0.
        ArrayList<InviteNewResponse> invites = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i != position) {
                invites.add(adapter.getInvite(i));
            }
        }
        adapter.setInvites(invites);
        if (invites.isEmpty()) {
            getFragmentManager().popBackStack();
        }
    }
}
