package taltenor.play.com.taltenor.util;

public final class StringUtils {

    /**
     * Stands where a hidden text is looked up by its number; no text is kept here, so the number
     * itself is given back as text.
     */
    public static String format(int id) {
        return String.valueOf(id);
    }
}
