package taltenor.play.com.taltenor.model;

import java.io.Serializable;

/**
 * One chat line: who sent it and what it says.
 */
public class ChatItem implements Serializable {
    private final String userName;
    private final String data;

    public ChatItem(String userName, String data) {
        this.userName = userName;
        this.data = data;
    }

    public String getUserName() {
        return userName;
    }

    public String getData() {
        return data;
    }
}
