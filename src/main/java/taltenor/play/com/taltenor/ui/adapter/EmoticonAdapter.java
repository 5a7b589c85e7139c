/*
 * Shows emoticons whose items are drawable resource ids, each set directly on the row's image
 * view.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qkadoithuong.qka.R;

import java.util.ArrayList;

public class EmoticonAdapter extends ListBaseAdapter<Integer> {

	public EmoticonAdapter(Context context, int layoutRes, ArrayList<Integer> items) {
		super(context, layoutRes, items);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		EmoticonHolder holder;
		// Rows are inflated and looked up only once, then reused through the holder tag.
		if (view == null) {
			view = inflater.inflate(layoutRes, null);
			holder = new EmoticonHolder();

			holder.emoticonImage = (ImageView) view.findViewById(R.id.ivEmoticon);
			view.setTag(holder);
		} else {
			holder = (EmoticonHolder) view.getTag();
		}

		Integer resId = getItem(position);

		// A null id leaves the reused row's previous image in place.
		if (resId != null) {
			holder.emoticonImage.setImageResource(resId);

		}
		return view;
	}
}
