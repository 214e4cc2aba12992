package finance;

import java.util.Date;

/**
 * A row of WALLET: a named wallet and when it was made.
 */
public final class Wallet {
    public String id;
    public String name;
    public Date createdAt;

    public Wallet() {
    }

    public Wallet(String id, String name, Date createdAt) {
        this.id = id;
        this.name = name;
        this.createdAt = createdAt;
    }
}
