package app.event;

import app.resources.StringFormatter;

/**
 * Event carrying the yearly price string exactly as it was passed.
 */
public final class YearlySkuDetailsLoadedEvent {
    public final String yearlyPrice;

    public YearlySkuDetailsLoadedEvent(String str) {
        this.yearlyPrice = str;
    }

    /**
     * Wraps the price in single quotes so an empty price stays visible.
     */
    @Override
    public final String toString() {
        return StringFormatter.concat(new StringBuilder("YearlySkuDetailsLoadedEvent{yearlyPrice='"), this.yearlyPrice, "'}");
    }
}
