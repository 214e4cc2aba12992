package billing;

/**
 * Event carrying a plan's formatted price string exactly as it was passed.
 */
public final class SkuDetailsLoadedEvent {
    public final String price;

    public SkuDetailsLoadedEvent(String price) {
        this.price = price;
    }
}
