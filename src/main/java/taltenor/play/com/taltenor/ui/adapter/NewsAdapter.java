/*
 * Shows News items in a list. Each row's title view gets the item's title, and its second text
 * view gets the item's date.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.response.tintuc.News;
import taltenor.play.com.taltenor.ui.customview.TextView;

import java.util.ArrayList;

public class NewsAdapter extends ListBaseAdapter<News> {

    public NewsAdapter(Context context, int textViewResourceId, ArrayList<News> items) {
        super(context, textViewResourceId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NewsHolder holder;
        // Nếu ConvertView chưa được khởi tạo
        if (convertView == null) {
            // Rows are inflated from the layout id passed to the constructor, and the holder
            // stored in the tag spares recycled rows another findViewById.
            convertView = inflater.inflate(layoutRes, null); // khởi tạo mới
            holder = new NewsHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tvNewsTitle);
            holder.contentText = (TextView) convertView.findViewById(R.id.tvNewsContent);
            convertView.setTag(holder);// gắn thẻ

        } else {
            holder = (NewsHolder) convertView.getTag(); // lấy từ thẻ về
        }
        News item = getItem(position);
        // A null item leaves a recycled row showing its previous text.
        if (item != null) {
            holder.titleText.setText(item.getTitle());
            // The view held as contentText receives the date.
            holder.contentText.setText(item.getDate());

        }
        return convertView;
    }

}
