package compare;

/**
 * A row of COMPARE_PRODUCT: a product price seen at a store, read from a shop receipt SMS.
 */
public final class CompareProduct {
    public long id;
    public String name;
    public Double price;
    public String storeName;
    public String location;
    public String currency;
    public String lastPriceUpdate;
    public String syncStatus;
    public String smsBody;

    public CompareProduct() {
    }

    public CompareProduct(long id, String name, Double price, String storeName, String location, String currency, String lastPriceUpdate, String syncStatus, String smsBody) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.storeName = storeName;
        this.location = location;
        this.currency = currency;
        this.lastPriceUpdate = lastPriceUpdate;
        this.syncStatus = syncStatus;
        this.smsBody = smsBody;
    }
}
