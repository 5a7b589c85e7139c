/*
 * Keeps the settings the server sends at login in a single shared Config. GameManagerService fills
 * in the currency when it handles command 20.
 */
package taltenor.play.com.taltenor.data;

/**
 * Settings the server sends at login.
 */
public class DataManager {
    /**
     * Created eagerly, so every getInstance call returns this same object.
     */
    private static final DataManager INSTANCE = new DataManager();
    private final Config config = new Config();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        /**
         * Starts as an empty string, so getCurrency never returns null before the first set.
         */
        private String currency = "";

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }
    }
}
