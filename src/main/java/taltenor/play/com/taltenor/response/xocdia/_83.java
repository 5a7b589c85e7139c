package taltenor.play.com.taltenor.response.xocdia;

/**
 * One session of the history: its number, the total, the '#'-separated payout counts and result
 * codes.
 */
public class _83 {
    private final int sessionNumber;
    private final long total;
    private final String payouts;
    private final String results;

    public _83(int sessionNumber, long total, String payouts, String results) {
        this.sessionNumber = sessionNumber;
        this.total = total;
        this.payouts = payouts;
        this.results = results;
    }

    public int get84() {
        return sessionNumber;
    }

    public long get8() {
        return total;
    }

    public String get6() {
        return payouts;
    }

    public String get11() {
        return results;
    }
}
