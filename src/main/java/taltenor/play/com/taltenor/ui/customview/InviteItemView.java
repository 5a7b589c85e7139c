/*
 * The constructor inflates the row layout into this view and keeps its text view and two buttons.
 * The getters hand them out so the owner can fill in the text and set the click handlers.
 */
package taltenor.play.com.taltenor.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qkadoithuong.qka.R;

/**
 * One invite: its message with an OK and a Cancel button.
 */
public class InviteItemView extends LinearLayout {
    private final TextView tvContent;
    private final Button btnOk;
    private final Button btnCancel;

    public InviteItemView(Context context) {
        super(context);
        // attachToRoot true makes this view the layout's parent, so the findViewById calls below
        // find the children.
        LayoutInflater.from(context).inflate(R.layout.view_invite_item, this, true);
        tvContent = (TextView) findViewById(R.id.tvContent);
        btnOk = (Button) findViewById(R.id.btnOk);
        btnCancel = (Button) findViewById(R.id.btnCancel);
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public Button getBtnOk() {
        return btnOk;
    }

    public Button getBtnCancel() {
        return btnCancel;
    }
}
