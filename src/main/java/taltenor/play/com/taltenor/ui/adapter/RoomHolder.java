/*
 * Caches a room row's views, looked up once by RoomAdapter and kept in the row tag: the index,
 * name and money texts, the seat-icon container, two progress bars and the player-count text.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import taltenor.play.com.taltenor.ui.customview.AutoSizeTextView;
import taltenor.play.com.taltenor.ui.customview.TextView;

class RoomHolder {
    TextView roomIndexText;
    AutoSizeTextView roomNameText;
    TextView coinsText;
    LinearLayout playerLayout;
    SeekBar playingBar;
    SeekBar playerCountBar;
    TextView numPlayerText;


}
