/*
 * Supplies invite cards to a FancyCoverFlow. Each position maps to one InviteNewResponse, shown as
 * an InviteItemView with its message and OK and Cancel buttons. Both buttons share one click
 * listener and carry their position as a tag, so the listener can read the position from the
 * clicked view and look up the invite with getInvite. The list is held by reference and replaced
 * through setInvites, which refreshes the view.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;
import taltenor.play.com.taltenor.response.invite.InviteNewResponse;
import taltenor.play.com.taltenor.ui.customview.InviteItemView;

import java.util.ArrayList;

public class InviteAdapter extends FancyCoverFlowAdapter {

    private ArrayList<InviteNewResponse> invites;
    private View.OnClickListener clickListener;

    public InviteAdapter(ArrayList<InviteNewResponse> invites, View.OnClickListener clickListener) {
        this.invites = invites;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return invites.size();
    }

    @Override
    public Object getItem(int position) {
        return getInvite(position);
    }

    public InviteNewResponse getInvite(int position) {
        return invites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the invite.
        return position;
    }

    @Override
    public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
        // Recycled views must be InviteItemView. New views get FancyCoverFlow layout params
        // wrapping a WRAP_CONTENT size.
        InviteItemView view = (InviteItemView) convertView;
        if (view == null) {
            view = new InviteItemView(parent.getContext());
            view.setLayoutParams(new FancyCoverFlow.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        }
        InviteNewResponse invite = getInvite(position);
        view.getTvContent().setText(invite.getMsg());
        view.getBtnOk().setOnClickListener(clickListener);
        view.getBtnCancel().setOnClickListener(clickListener);
        // Tags are set on every bind because a recycled view still carries the position it last
        // showed.
        view.getBtnOk().setTag(position);
        view.getBtnCancel().setTag(position);
        return view;
    }

    public void setInvites(ArrayList<InviteNewResponse> invites) {
        // A null list keeps the current invites but still sends a refresh.
        if (invites != null) {
            assignInvites(invites);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying, so callers must trigger notifyDataSetChanged for the
     * view to update.
     */
    public void assignInvites(ArrayList<InviteNewResponse> invites) {
        this.invites = invites;
    }
}
