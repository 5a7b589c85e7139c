/*
 * Shows a short toast with fixed text on each click. The stored activity is used only as the
 * toast's context, and nothing is read from the tapped view.
 */
package taltenor.play.com.taltenor.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * A tap on a seat nobody holds.
 */
class EmptyClickListener implements View.OnClickListener {
    private final Activity activity;

    EmptyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Ghế trống", Toast.LENGTH_SHORT).show();
    }
}
