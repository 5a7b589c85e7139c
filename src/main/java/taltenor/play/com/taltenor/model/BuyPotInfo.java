/*
 * Holds one immutable pot entry. All four fields are final and set once by the constructor, and
 * there are no setters, so an entry cannot change after it is built.
 */
package taltenor.play.com.taltenor.model;

/**
 * One pot sale or purchase; a negative id is the dealer's sale.
 */
public class BuyPotInfo {
    private final long id;
    private final String name;
    private final long money;
    private final int typePot;

    public BuyPotInfo(long id, String name, long money, int typePot) {
        this.id = id;
        this.name = name;
        this.money = money;
        this.typePot = typePot;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getMoney() {
        return money;
    }

    public int getTypePot() {
        return typePot;
    }
}
