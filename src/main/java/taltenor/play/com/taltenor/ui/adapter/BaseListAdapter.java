package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import taltenor.play.com.taltenor.app.GameApplication;

import java.util.ArrayList;

/**
 * Holds the inflater, layout id and backing list shared by its subclasses.
 */
public class BaseListAdapter<E, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

	protected LayoutInflater inflater;
	protected ArrayList<E> items;
	protected Context context;
	protected int layoutRes;
	protected T placeholderHolder;

	public BaseListAdapter(Context context, int layoutRes, ArrayList<E> items) {
		this.context = context;
		this.layoutRes = layoutRes;

		// The inflater comes from the application, not the passed context, so inflated views use
		// the application's theme.
		inflater = (LayoutInflater) GameApplication.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	@Override
	public T onCreateViewHolder(ViewGroup parent, int viewType) {

		return placeholderHolder;
	}

	@Override
	public void onBindViewHolder(T holder, int position) {

	}

	@Override
	public int getItemCount() {
		// A null list counts as zero items.
		return items != null ? items.size() : 0;
	}
	
	public void setItems(ArrayList<E> items) {
		// The previous list is emptied before being replaced, so any other code holding that list
		// sees it empty; the same list passed back keeps its items.
		if (this.items != null && this.items != items) {
			this.items.clear();
		}
		this.items = items;
		notifyDataSetChanged();
	}
	
}
