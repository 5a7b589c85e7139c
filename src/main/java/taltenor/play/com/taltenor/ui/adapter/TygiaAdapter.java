/*
 * Binds Tygia entries to RecyclerView rows. Each row shows the name, the formatted virtual amount
 * followed by the configured currency, and a buy button. Holders come from createHolder, which
 * inflates the row layout into a TygiaHolder before calling the base class. The buy button carries
 * its Tygia as a tag, so the shared click listener can read the chosen entry from the clicked
 * view.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.taltenor.data.DataManager;
import taltenor.play.com.taltenor.response.money.Tygia;
import taltenor.play.com.taltenor.ui.holder.TygiaHolder;
import taltenor.play.com.taltenor.util.IntentUtils;

import java.util.ArrayList;

public class TygiaAdapter extends BaseListAdapter {

    private View.OnClickListener clickListener;

    public TygiaAdapter(Context context, int textViewResourceId, ArrayList<Tygia> items, View.OnClickListener clickListener) {
        super(context, textViewResourceId, items);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TygiaHolder) holder, position);
    }

    public void bindHolder(TygiaHolder holder, int position) {
        // The cast expects the list to hold Tygia objects, as passed to the constructor.
        Tygia tygia = (Tygia) items.get(position);
        holder.nameText.setText(tygia.getName());
        holder.amountText.setText(IntentUtils.formatNumber(tygia.getVirtualAmt())
                + DataManager.getInstance().getConfig().getCurrency());
        // Only entries without an SMS value get the Mua label; the others keep the text from the
        // layout or from a recycled holder.
        if(tygia.getSms()==null) holder.buyButton.setText("Mua");
        holder.buyButton.setOnClickListener(clickListener);
        holder.buyButton.setTag(tygia);
    }

    public TygiaHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        View v = inflater.inflate(layoutRes, parent, false);
        // placeholderHolder is assigned before super.onCreateViewHolder runs, and its result is
        // cast back to TygiaHolder.
        placeholderHolder = new TygiaHolder(v);
        return (TygiaHolder) super.onCreateViewHolder(parent, viewType);
    }


}
