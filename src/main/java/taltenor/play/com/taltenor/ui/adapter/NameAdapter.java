/*
 * Lists plain strings, one name per row, binding each to the row's name text view and reusing rows
 * through a NameHolder tag.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.ui.customview.TextView;

import java.util.ArrayList;

public class NameAdapter extends ListBaseAdapter<String> {

	public NameAdapter(Context context, int layoutRes, ArrayList<String> items) {
		super(context, layoutRes, items);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		NameHolder holder;
		// The tvName lookup happens only when a row is first inflated.
		if (view == null) {
			view = inflater.inflate(layoutRes, null);

			holder = new NameHolder();

			holder.nameText = (TextView) view.findViewById(R.id.tvName);

			view.setTag(holder);
		} else {
			holder = (NameHolder) view.getTag();
		}

		String name = getItem(position);

		// A null entry leaves the reused row's earlier name on screen.
		if (name != null) {
			holder.nameText.setText(name);
		}
		return view;
	}
}
