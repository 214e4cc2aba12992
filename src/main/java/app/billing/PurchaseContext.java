/*
 * Gives a one-time purchase result handler the app context for preferences and intents, a weak
 * activity to navigate from, and a list that accumulates pending purchases.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PurchaseContext {
    public final Context context;
    public final WeakReference<Activity> activity;
    public final ArrayList pendingPurchases;

    public PurchaseContext(Context context, WeakReference<Activity> activity) {
        this.context = context;
        this.activity = activity;
        pendingPurchases = new ArrayList<>();
    }
}
