package billingevents;

import com.android.billingclient.api.ProductDetails;

/**
 * Posted on the event bus once the Play product details of the six-month plan have loaded; the subscription plan
 * screen shows its price from them.
 */
public final class BiannualSkuDetailsLoadedEvent {
    public final ProductDetails biannualSkuDetails;

    public BiannualSkuDetailsLoadedEvent(ProductDetails biannualSkuDetails) {
        this.biannualSkuDetails = biannualSkuDetails;
    }
}
