/*
 * Holds one user row's avatar view and four text views: title, money, level and subtitle.
 */
package taltenor.play.com.taltenor.ui.adapter;

import taltenor.play.com.taltenor.ui.customview.CircleImageNetworkView;
import taltenor.play.com.taltenor.ui.customview.TextView;

class UserHolder {
    CircleImageNetworkView avatarView;
    TextView titleText;
    TextView moneyText;
    TextView levelText;
    TextView subtitleText;
}
