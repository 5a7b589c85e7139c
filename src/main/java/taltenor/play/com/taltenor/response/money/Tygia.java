package taltenor.play.com.taltenor.response.money;

/**
 * One exchange-rate entry: money paid, chips received, and the SMS that buys it (null for none).
 */
public class Tygia {
    private final String name;
    private final long money;
    private final long virtualAmt;
    private final String sms;

    public Tygia(String name, long money, long virtualAmt, String sms) {
        this.name = name;
        this.money = money;
        this.virtualAmt = virtualAmt;
        this.sms = sms;
    }

    public String getName() {
        return name;
    }

    public long getMoney() {
        return money;
    }

    public long getVirtualAmt() {
        return virtualAmt;
    }

    public String getSms() {
        return sms;
    }
}
