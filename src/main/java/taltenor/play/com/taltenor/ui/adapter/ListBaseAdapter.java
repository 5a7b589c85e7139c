/*
 * An ArrayAdapter base that keeps the context, the row layout id and a LayoutInflater for
 * subclasses' getView. It adds setItems, which replaces the whole content with a single change
 * notification.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;

public class ListBaseAdapter<E> extends ArrayAdapter<E> {
    protected Context context;
    protected int layoutRes;
    protected LayoutInflater inflater;

    public ListBaseAdapter(Context context, int textViewResourceId,
                           ArrayList<E> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.layoutRes = textViewResourceId;
        inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(ArrayList<E> items) {
        // Turning off auto-notify stops clear and each add from notifying separately; the single
        // notifyDataSetChanged then sends one update and, as ArrayAdapter does, turns auto-notify
        // back on.
        setNotifyOnChange(false);
        clear();
        if (items != null) {
            addAll(items);
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    @Override
    public void addAll(Collection<? extends E> collection) {
        // Adds items one by one through add, which works on API levels older than
        // ArrayAdapter.addAll; a null collection adds nothing.
        if (collection != null) {
            for (E item : collection) {
                add(item);
            }
        }
    }


}
