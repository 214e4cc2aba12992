/*
 * Event reporting yearly subscription data, built either from a price string or from Play
 * ProductDetails; each constructor fills a different field.
 */
package app.event;

import app.resources.StringFormatter;
import com.android.billingclient.api.ProductDetails;

public final class YearlySkuDetailsLoadedEvent {
    public final String yearlyPrice;

    public YearlySkuDetailsLoadedEvent(String str) {
        this.yearlyPrice = str;
    }

    /** The yearly plan's Play product details, as the subscription plan screen reads them. */
    public ProductDetails annualSkuDetails;

    /**
     * Delegates with a null price, so yearlyPrice stays null and only annualSkuDetails is set;
     * toString then shows yearlyPrice as null.
     */
    public YearlySkuDetailsLoadedEvent(ProductDetails annualSkuDetails) {
        this((String) null);
        this.annualSkuDetails = annualSkuDetails;
    }

    @Override
    public final String toString() {
        return StringFormatter.concat(new StringBuilder("YearlySkuDetailsLoadedEvent{yearlyPrice='"), this.yearlyPrice, "'}");
    }
}
