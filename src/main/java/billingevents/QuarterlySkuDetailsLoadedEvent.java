package billingevents;

import com.android.billingclient.api.ProductDetails;

/**
 * Posted on the event bus once the Play product details of the quarterly plan have loaded; the subscription plan
 * screen shows its price from them.
 */
public final class QuarterlySkuDetailsLoadedEvent {
    public final ProductDetails quarterlySkuDetails;

    public QuarterlySkuDetailsLoadedEvent(ProductDetails quarterlySkuDetails) {
        this.quarterlySkuDetails = quarterlySkuDetails;
    }
}
