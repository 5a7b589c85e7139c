// Stand-in for the obfuscated support-library confirm dialog fragment (shortened name t); written from its callers.
package android.support.v4.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public class t extends DialogFragment {
    public interface a {
        void onDialogAction(t dialog, int requestCode, int actionCode);
    }

    public static t a(String message, int requestCode, int actionCode) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("requestCode", requestCode);
        args.putInt("actionCode", actionCode);
        t dialog = new t();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getString("message"))
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (getActivity() instanceof a) {
                        ((a) getActivity()).onDialogAction(this, args.getInt("requestCode"), args.getInt("actionCode"));
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> dismiss())
                .create();
    }
}
