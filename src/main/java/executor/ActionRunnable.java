/*
 * Runs one of three unrelated jobs chosen by kind, with the three Object fields as its inputs.
 * Kind 1 filters finance entries down to those still missing from their DAO and hands the list
 * back through a Ref.ObjectRef. Kind 2 builds billing flow parameters for one product and launches
 * the purchase screen if the activity and billing client still exist. Every other kind rebuilds
 * the habits widget's RemoteViews for each given widget id and pushes them through the provider's
 * AppWidgetManager. Only kind 1 hands a result back; the other kinds act through Android services.
 */
package executor;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.billing.PurchaseHelper;
import app.db.finance.FinanceEntry;
import app.helpers.DashboardHelper;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.quatevo.com.ui.views.habits.HabitsMainActivity;
import org.quatevo.com.ui.views.register.RegisterActivity;
import org.quatevo.com.widgets.habits.HabitsBroadcastReceiver;
import org.quatevo.com.widgets.habits.HabitsRemoteViewsService;
import org.quatevo.com.widgets.habits.HabitsWidgetProvider;
import org.greenrobot.greendao.AbstractDao;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import kotlin.collections.CollectionsKt;

/**
 * kind decides how first, second and third are cast in run(). Mismatched types fail with
 * ClassCastException. Any kind other than 1 or 2 runs the widget update.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    
    /**
     * Kind 1: the result ObjectRef; kind 2: the ProductDetails; otherwise the
     * HabitsWidgetProvider.
     */
    public final Object first;
    /**
     * Kind 1: the entry list; kind 2: a WeakReference to the Activity; otherwise the Context used
     * for intents and resources.
     */
    public final Object second;         
    /**
     * Kind 1: the FinanceEntryDao; kind 2: the PurchaseHelper; otherwise the int[] of widget ids,
     * which may be null.
     */
    public final Object third;
    
    /**
     * Stores the inputs without checks. Casting happens only when run() executes, so a wrong
     * argument fails there rather than here.
     */
    public ActionRunnable(Object first, Object second, Object third, int kind)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    @Override
    public final void run()
    {
        switch(this.kind)
        {
            // finalCallback.element gets the entries whose id is not -1 and that have no row in the DAO.
            // Null ids are kept and reach the load check. Each kept entry costs one DAO load.
            case 1:            
                {
                    final kotlin.jvm.internal.Ref.ObjectRef finalCallback = (kotlin.jvm.internal.Ref.ObjectRef) this.first;
                    final List entities = (List) this.second;
                    final AbstractDao financeEntryDao = (FinanceEntryDao) this.third;

                    // Skip entries marked with the default id -1
                    List<Object> entitiesToInsert = new ArrayList<>();
                    for (Object entity : entities) {
                        Long id = ((FinanceEntry) entity).id;
                        // The null test comes first because unboxing a null id would throw
                        // NullPointerException.
                        if (id == null || id.longValue() != -1L) {
                            entitiesToInsert.add(entity);
                        }
                    }
                    List<Object> nonexistentEntities = new ArrayList<>();
                    // For ids -1, 5 and 7 with only 7 stored, the first pass keeps 5 and 7 and
                    // this pass leaves only the entry with id 5.
                    for (Object entity : entitiesToInsert) {
                        if (financeEntryDao.load(((FinanceEntry) entity).id) == null) {
                            nonexistentEntities.add(entity);
                        }
                    }
                    // An empty input, or one holding only -1 ids, leaves element as an empty list,
                    // not null.
                    finalCallback.element = CollectionsKt.toList(nonexistentEntities);
                    return;
                }
            
            case 2:
                {
                    final ProductDetails productDetails = (ProductDetails) this.first;
                    final WeakReference<Activity> activityWeakReference = (WeakReference<Activity>) this.second;
                    final PurchaseHelper helper = (PurchaseHelper) this.third;

                    // setProductDetails copies a one-time offer's token; build() throws
                    // NullPointerException when a subscription has no offer token.
                    final BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                    productDetailsParamsBuilder.setProductDetails(productDetails);

                    final List productDetailsParamsList =
                            CollectionsKt.listOf(productDetailsParamsBuilder.build());

                    BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder();
                    billingFlowParamsBuilder.setProductDetailsParamsList(new ArrayList<>(productDetailsParamsList));
                    // The parameters are built before the activity is checked, so a build failure
                    // throws even when the activity is gone.
                    BillingFlowParams billingFlowParams = billingFlowParamsBuilder.build();

                    // The weak reference lets the activity be collected while the task waits. If
                    // it has been collected, or the helper has no billing client, the purchase is
                    // silently skipped.
                    Activity activity = activityWeakReference.get();
                    if (activity != null) {
                        BillingClient billingClient = helper.billingClient;
                        if (billingClient != null) {
                            billingClient.launchBillingFlow(activity, billingFlowParams);
                        }
                    }
                    return;
                }

            default:
                {
                    final HabitsWidgetProvider provider = (HabitsWidgetProvider) this.first;
                    final Context appContext = (Context) this.second;
                    
                    // One PendingIntent to the habits screen is shared by all widgets in this
                    // call. The random request code, offset by 1, makes a match with an earlier
                    // PendingIntent unlikely, so FLAG_UPDATE_CURRENT does not fold it into one.
                    final PendingIntent mainIntent =
                            PendingIntent.getActivity(
                                appContext,
                                new Random().nextInt() + 1,
                                new Intent(appContext, HabitsMainActivity.class),
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                            );
                        
                    int[] appWidgetIds = (int[]) this.third;
                    // A null id array updates no widget, though mainIntent has already been
                    // created.
                    if (appWidgetIds != null) {
                        int length = appWidgetIds.length;
                        for (int i = 0; i < length; i++) {
                            int appWidgetId = appWidgetIds[i];

                            PendingIntent clickPendingIntentTemplate;
                            Intent requestHabitsMainIntent;

                            // Get the layout for the widget and attach the click intents
                            RemoteViews views = new RemoteViews(appContext.getPackageName(), R.layout.widget_habits);
                            // The list is filled by HabitsRemoteViewsService, and empty_text is
                            // shown in its place when that adapter has no items.
                            requestHabitsMainIntent = new Intent(appContext, HabitsRemoteViewsService.class);
                            views.setRemoteAdapter(R.id.widget_list_view, requestHabitsMainIntent);
                            views.setEmptyView(R.id.widget_list_view, R.id.empty_text);

                            views.setTextColor(R.id.empty_text, DashboardHelper.getThemeColor(appContext));
                            views.setImageViewResource(R.id.time_of_day_icon, DashboardHelper.getTimeOfDayGreeting(appContext).illustrationResId);
                            views.setImageViewResource(R.id.header_icon, DashboardHelper.getTimeOfDayGreeting(appContext).drawableResId);
                            views.setTextViewText(R.id.time_of_day_title, DashboardHelper.getTimeOfDayGreeting(appContext).timeOfDay);
                            int headerColor = DashboardHelper.isDarkMode(appContext) ? R.color.widget_header_dark : R.color.widget_header_light;
                            views.setInt(R.id.widget_header, "setBackgroundResource", headerColor);

                            // Registered users open the habits screen, others the register screen
                            if (DashboardHelper.isUserRegistered(appContext)) {
                                views.setOnClickPendingIntent(R.id.widget_header, mainIntent);

                                requestHabitsMainIntent = new Intent(appContext, HabitsBroadcastReceiver.class);
                                // The broadcast template is FLAG_MUTABLE because list items merge
                                // their fill-in intents into it. Adding appWidgetId to the request
                                // code makes it less likely that templates of different widgets
                                // share one.
                                clickPendingIntentTemplate = PendingIntent.getBroadcast(appContext,
                                        new Random().nextInt() + appWidgetId + 1,
                                        requestHabitsMainIntent,
                                        PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            } else
                            {
                                requestHabitsMainIntent = new Intent(appContext, RegisterActivity.class);
                                clickPendingIntentTemplate = PendingIntent.getActivity(
                                        appContext,
                                        new Random().nextInt() + appWidgetId + 1,
                                        requestHabitsMainIntent,
                                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                                );
                                views.setOnClickPendingIntent(R.id.widget_header, clickPendingIntentTemplate);
                            }
                            // Both branches set clickPendingIntentTemplate, so the list's item
                            // template is the broadcast for registered users and the register
                            // screen otherwise.
                            views.setPendingIntentTemplate(R.id.widget_list_view, clickPendingIntentTemplate);

                            AppWidgetManager appWidgetManager = provider.appWidgetManager;
                            // Tells the list's adapter service that its data changed before the
                            // new views are pushed with updateAppWidget.
                            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list_view);

                            // Instruct the widget manager to update the current widget
                            AppWidgetManager widgetManager = provider.appWidgetManager;
                            widgetManager.updateAppWidget(appWidgetId, views);
                        }
                    }
                    return ;
                }
        }
    }
}
