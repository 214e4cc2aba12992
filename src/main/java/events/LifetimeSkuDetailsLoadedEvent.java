package events;

import com.android.billingclient.api.ProductDetails;

/**
 * Posted on the event bus once the Play product details of the lifetime plan have loaded; the subscription plan
 * screen shows its price from them.
 */
public final class LifetimeSkuDetailsLoadedEvent {
    public final ProductDetails lifetimeSkuDetails;

    public LifetimeSkuDetailsLoadedEvent(ProductDetails lifetimeSkuDetails) {
        this.lifetimeSkuDetails = lifetimeSkuDetails;
    }
}
