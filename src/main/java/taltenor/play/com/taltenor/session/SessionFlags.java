package taltenor.play.com.taltenor.session;

/**
 * Set at login; the table screen sends its one-time message while it is on.
 */
public class SessionFlags {
    private static final SessionFlags INSTANCE = new SessionFlags();
    private volatile boolean enabled;

    public static SessionFlags getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
