/*
 * Shows each string of the list as the text of one row, reusing inflated rows through a
 * ChatTextHolder kept in the view's tag.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.ui.customview.TextView;

import java.util.ArrayList;

public class ChatTextAdapter extends ListBaseAdapter<String> {

	public ChatTextAdapter(Context context, int layoutRes, ArrayList<String> items) {
		super(context, layoutRes, items);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ChatTextHolder holder;
		// The text view is looked up only when a row is first inflated.
		if (view == null) {
			view = inflater.inflate(layoutRes, null);

			holder = new ChatTextHolder();
			holder.chatText = (TextView) view.findViewById(R.id.tvChatText);
			view.setTag(holder);
		} else {
			holder = (ChatTextHolder) view.getTag();
		}

		String text = getItem(position);
		// A null string leaves the row's previous text in place.
		if (text != null) {
			holder.chatText.setText(text);
		}

		return view;
	}
}
