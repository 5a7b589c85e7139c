/*
 * Renders the room list. Each row shows the room id, name and formatted money, then draws player
 * occupancy in a style chosen by getItemViewType. Rooms with 2 or 4 maximum players get rows of up
 * to four seat icons, filled for seated players and empty for the rest. Other rooms get a count
 * such as 3/6 plus a progress bar: one bar for playing rooms and another for waiting ones.
 * Returning four view types means recycled rows only come from rooms of the same type.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.model.RoomObject;
import taltenor.play.com.taltenor.ui.customview.AutoSizeTextView;
import taltenor.play.com.taltenor.ui.customview.TextView;
import taltenor.play.com.taltenor.util.IntentUtils;

import java.util.ArrayList;

public class RoomAdapter extends ListBaseAdapter<RoomObject> {

    private ImageView seatImage, emptySeatImage;
    private LinearLayout.LayoutParams seatParams;
    private LinearLayout.LayoutParams rowParams;

    public RoomAdapter(Context context, int textViewResourceId, ArrayList<RoomObject> items) {
        super(context, textViewResourceId, items);
        seatImage = new ImageView(getContext());
        seatImage.setImageResource(R.drawable.icon_game_room_p1);

        emptySeatImage = new ImageView(getContext());
        emptySeatImage.setImageResource(R.drawable.icon_game_room);

        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.CENTER;

        seatParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Side margins of 3 are raw pixels and separate neighbouring seat icons.
        seatParams.setMargins(3, 0, 3, 0);
        seatParams.gravity = Gravity.CENTER;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomHolder holder;
        // Nếu ConvertView chưa được khởi tạo
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, null); // khởi tạo mới
            holder = new RoomHolder();
            holder.roomIndexText = (TextView) convertView.findViewById(R.id.tvIndexRoom);
            holder.roomNameText = (AutoSizeTextView) convertView.findViewById(R.id.tvRoomName);
            holder.coinsText = (TextView) convertView.findViewById(R.id.tvRoomCoins);
            holder.playerLayout = (LinearLayout) convertView.findViewById(R.id.llRoomPlayer);
            holder.playerCountBar = (SeekBar) convertView.findViewById(R.id.sbNumberPlayer);
            holder.playingBar = (SeekBar) convertView.findViewById(R.id.sbPlaying);
            holder.numPlayerText = (TextView) convertView.findViewById(R.id.tvNumberPlayer);

            convertView.setTag(holder);
            // Both bars are display-only, so they are disabled once when the row is created;
            // recycled rows keep that state.
            holder.playerCountBar.setEnabled(false);
            holder.playingBar.setEnabled(false);
        } else {
            holder = (RoomHolder) convertView.getTag(); // lấy từ thẻ về
        }
        RoomObject room = getItem(position);
        if (room != null) {
            holder.roomIndexText.setText(String.valueOf(room.getRoomId()));
            holder.roomNameText.setText(room.getRoomName());
            holder.coinsText.setText(IntentUtils.formatNumber(room.getMoney()));
            int maxPlayer = room.getMaxPlayer();
            int numPlayer = room.getNumPlayer();
            // A new row layout is made on every bind; only the seat branch uses it.
            LinearLayout row = new LinearLayout(getContext());
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 1:
                case 0:
                    // Rounds up to whole rows of four; for example, maxPlayer 4 gives 1 row, and
                    // maxPlayer 2 gives 0 plus 1 for the remainder, also 1 row.
                    int rowNum = maxPlayer / 4;
                    if (maxPlayer % 4 > 0) {
                        rowNum++;
                    }
                    // Clears old seats first, since a recycled row still holds the seat icons of
                    // its previous room.
                    holder.playerLayout.removeAllViews();
                    for (int i = 0; i < rowNum; i++) {
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        row.setGravity(Gravity.CENTER);
                        row.setLayoutParams(rowParams);
                        int seats = 4;
                        // The last row holds only the remaining seats; for example, maxPlayer 2
                        // gives 2 seats in row 0.
                        if (maxPlayer - i * 4 < 4) {
                            seats = maxPlayer - i * 4;
                        }
                        for (int j = 0; j < seats; j++) {
                            // Seat j in row i is filled when its overall index i*4+j is below
                            // numPlayer; for example, 4 seats with 3 players gives three filled
                            // icons and one empty.
                            if (j < numPlayer - i * 4) {
                                seatImage = new ImageView(getContext());
                                // Filled seats use one icon while the room is playing and a
                                // different one while it waits.
                                if (room.isPlaying()) {
                                    seatImage.setImageResource(R.drawable.icon_game_room_p2);
                                } else {
                                    seatImage.setImageResource(R.drawable.icon_game_room_p3);
                                }
                                row.addView(seatImage, seatParams); // add vào View parent
                            } else {
                                emptySeatImage = new ImageView(getContext());
                                emptySeatImage.setImageResource(R.drawable.icon_game_room_p1);
                                row.addView(emptySeatImage, seatParams);
                            }
                        }
                        holder.playerLayout.addView(row, rowParams);
                    }
                    break;
                case 2:
                    // Shows seated over maximum players, for example 3/6.
                    holder.numPlayerText.setText(String.format("%d/%d", numPlayer, maxPlayer));
                    holder.numPlayerText.setVisibility(View.VISIBLE);
                    // Percentage full: 3 of 6 gives 300 / 6.0 = 50. Dividing by a float keeps the
                    // fraction until the cast drops it, so 1 of 3 gives 33.
                    holder.playingBar.setProgress((int) (numPlayer * 100 / (float) maxPlayer));
                    holder.playingBar.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.numPlayerText.setText(String.format("%d/%d", numPlayer, maxPlayer));
                    holder.numPlayerText.setVisibility(View.VISIBLE);
                    // Same count and percentage as the playing case, drawn on playerCountBar for
                    // rooms that are waiting.
                    holder.playerCountBar.setProgress((int) (numPlayer * 100 / (float) maxPlayer));
                    holder.playerCountBar.setVisibility(View.VISIBLE);
                    break;
            }
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        RoomObject room = getItem(position);
        int numPlayer = room.getMaxPlayer();
        // Type is chosen by maximum players: 2 gives type 0 and 4 gives type 1. Any other count
        // gives type 2 if the room is playing, otherwise type 3.
        switch (numPlayer) {
            case 2:
                return 0; // 2 player
            case 4:
                return 1; // 4 player
            default:
                if (room.isPlaying()) {
                    return 2;
                } else {
                    return 3;
                }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, which is 0 to 3.
        return 4; // số lượng Item thiết kế bên trên khi tạo Xml
    }
}
