package events;

import com.android.billingclient.api.ProductDetails;

/**
 * Posted on the event bus once the Play product details of the monthly plan have loaded; the subscription plan
 * screen shows its price from them.
 */
public final class MonthlySkuDetailsLoadedEvent {
    public final ProductDetails monthlySkuDetails;

    public MonthlySkuDetailsLoadedEvent(ProductDetails monthlySkuDetails) {
        this.monthlySkuDetails = monthlySkuDetails;
    }
}
