/*
 * Builds an OK/Cancel alert whose message and two codes are kept in the fragment arguments and
 * read back when the dialog is created. OK reports both codes to the hosting activity through
 * OnDialogActionListener, and Cancel only dismisses.
 */
package taltenor.play.com.taltenor.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks to confirm a message; OK hands the request and action codes to the activity.
 */
public class ConfirmDialogFragment extends DialogFragment {
    public interface OnDialogActionListener {
        /**
         * Receives the dialog itself and both codes exactly as they were given to newInstance.
         */
        void onDialogAction(DialogFragment dialog, int requestCode, int actionCode);
    }

    public static ConfirmDialogFragment newInstance(String message, int requestCode, int actionCode) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("requestCode", requestCode);
        args.putInt("actionCode", actionCode);
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getString("message"))
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // With an activity that does not implement the listener, OK does nothing
                    // beyond the alert's own close.
                    if (getActivity() instanceof OnDialogActionListener) {
                        ((OnDialogActionListener) getActivity()).onDialogAction(this, args.getInt("requestCode"), args.getInt("actionCode"));
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> dismiss())
                .create();
    }
}
