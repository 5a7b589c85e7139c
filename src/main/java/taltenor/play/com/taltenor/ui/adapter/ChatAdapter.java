/*
 * Shows chat rows either as an emoticon or as plain text. An entry whose data equals one of the
 * codes in BannedWords.getCodes() becomes type 0 and is drawn as the icon at the same index in
 * BannedWords.ICONS. Any other data becomes type 1 and is shown as text. Keeping the two as
 * separate view types means a reused row always arrives already laid out for its kind.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.constant.BannedWords;
import taltenor.play.com.taltenor.model.ChatItem;
import taltenor.play.com.taltenor.ui.customview.TextView;

import java.util.ArrayList;

public class ChatAdapter extends ListBaseAdapter<ChatItem> {

	public ChatAdapter(Context context, int layoutRes, ArrayList<ChatItem> items) {
		super(context, layoutRes, items);
	}

	@Override
	public int getItemViewType(int position) {
		String data = getItem(position).getData();
		int type = 1;
		// For example, data equal to the third code gives type 0, and index 2 is used later. Text
		// that matches no code gives type 1.
		if (BannedWords.getCodes().contains(data)) {
			type = 0;
		} else {
			type = 1;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ChatHolder holder;

		if (view == null) {
			view = inflater.inflate(layoutRes, null);

			holder = new ChatHolder();
			holder.userNameText = (TextView) view.findViewById(R.id.tvUserName);
			holder.contentText = (TextView) view.findViewById(R.id.tvContent);
			holder.emoticonImage = (ImageView) view.findViewById(R.id.ivEmoticon);
			view.setTag(holder);
		} else {
			holder = (ChatHolder) view.getTag();
		}

		ChatItem chatItem = getItem(position);
		holder.userNameText.setText(String.format("%s : ", chatItem.getUserName()));

		switch (getItemViewType(position)) {
		case 0:
			// ICONS must be in the same order as getCodes(), because the code's position in that
			// list is used directly as the array index.
			int index = BannedWords.getCodes().indexOf(chatItem.getData());
			holder.emoticonImage.setImageResource(BannedWords.ICONS[index]);
			holder.contentText.setText("");
			break;
		case 1:
			holder.contentText.setText(chatItem.getData());
			// Resource id 0 clears any emoticon left on the view.
			holder.emoticonImage.setImageResource(0);
			break;
		default:
			break;
		}
		return view;
	}
}
