/*
 * Holds one immutable news entry. The date is kept as the string it was given and is never parsed.
 */
package taltenor.play.com.taltenor.response.tintuc;

/**
 * One news entry: title and date.
 */
public class News {
    private final String title;
    private final String date;

    public News(String title, String date) {
        this.title = title;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
