/*
 * Holds a news row's title and date text views, stored in the row's tag.
 */
package taltenor.play.com.taltenor.ui.adapter;

import taltenor.play.com.taltenor.ui.customview.TextView;

class NewsHolder {
    TextView titleText;
    TextView contentText;
}
