package taltenor.play.com.taltenor.util;

import android.content.Context;
import android.content.Intent;

import java.util.Locale;

public final class IntentUtils {

    /**
     * A whole number with its thousands grouped, e.g. 1234567 gives "1,234,567".
     */
    public static String formatNumber(long number) {
        return String.format(Locale.US, "%,d", number);
    }

    /**
     * A copy of the intent made explicit for this app's package.
     */
    public static Intent createServiceIntent(Context context, Intent intent) {
        Intent explicit = new Intent(intent);
        explicit.setPackage(context.getPackageName());
        return explicit;
    }
}
