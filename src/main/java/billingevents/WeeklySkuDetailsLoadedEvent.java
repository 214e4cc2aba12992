package billingevents;

import com.android.billingclient.api.ProductDetails;

/**
 * Posted on the event bus once the Play product details of the weekly plan have loaded; the subscription plan
 * screen shows its price from them.
 */
public final class WeeklySkuDetailsLoadedEvent {
    public final ProductDetails weeklySkuDetails;

    public WeeklySkuDetailsLoadedEvent(ProductDetails weeklySkuDetails) {
        this.weeklySkuDetails = weeklySkuDetails;
    }
}
