/*
 * Runs one of three deferred jobs chosen by kind, with its inputs passed as three untyped objects.
 * Kinds 1 and 2 take a result holder, a list of entities and a greenDAO DAO. They drop entries
 * carrying the "NO-IOS-ID" marker, look up each remaining key in the DAO, and write the ones not
 * yet stored back into the holder for the caller to read after run returns. Kind 3 rebuilds the
 * tasks home-screen widget for each given id, wires its list to TasksRemoteViewsService and sets
 * click targets by registration state, then pushes the views through the provider's
 * AppWidgetManager. Any other kind does nothing.
 */
package app.tasks.dispatch;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

import app.helpers.DashboardHelper;

import app.db.finance.LoanAccount;
import app.db.task.TaskList;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;



import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.finance.LoansAccountDao;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import org.quatevo.com.ui.views.register.RegisterActivity;
import org.quatevo.com.widgets.tasks.TasksBroadcastReceiver;
import org.quatevo.com.widgets.tasks.TasksRemoteViewsService;
import org.quatevo.com.widgets.tasks.TasksWidgetProvider;

import org.greenrobot.greendao.AbstractDao;


public final class TaskDispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 1 for loan accounts, 2 for checklists, 3 for the widget refresh;
     * any other value makes run a no-op.
     */
    public final int kind;
    public final Object second;
    public final Object third;
    /**
     * Holds the result holder for kinds 1 and 2 and the TasksWidgetProvider for kind 3; the casts
     * in run throw ClassCastException when a type does not match the kind.
     */
    public final Object first;

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // Each branch casts and null-checks its inputs first, so a wrong type or a null
                // input fails before any DAO or widget work.
                kotlin.jvm.internal.Ref.ObjectRef data = (kotlin.jvm.internal.Ref.ObjectRef) first;
                List entities = (List) second;
                AbstractDao dao = (LoansAccountDao) third;
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(entities, "$entities");
                Intrinsics.checkNotNullParameter(dao, "$dao");
                Iterable iterable = entities;
                ArrayList<java.lang.Object> arrayList = new ArrayList<>();
                for (java.lang.Object element : iterable) {
                    // Entries whose id equals the marker are dropped before any lookup, so they
                    // never reach dao.load.
                    if (!Intrinsics.areEqual(((LoanAccount) element).id, "NO-IOS-ID")) {
                        arrayList.add(element);
                    }
                }

                // keep only the entities not yet stored locally
                ArrayList<java.lang.Object> arrayList2 = new ArrayList<>();
                for (java.lang.Object element : arrayList) {
                    // One load per entity, where null means no row has that key. For example, with
                    // three entities of which one is marked and one is already stored, the holder
                    // ends with one element.
                    if (dao.load(((LoanAccount) element).id) == null) {
                        arrayList2.add(element);
                    }
                }

                // The result replaces data.element outright. An empty or fully stored input gives an
                // empty list, not null.
                data.element = CollectionsKt.toList(arrayList2);
                break;
            case 2:
                kotlin.jvm.internal.Ref.ObjectRef data1 = (kotlin.jvm.internal.Ref.ObjectRef) first;
                List entities1 = (List) second;
                AbstractDao dao1 = (ChecklistDao) third;
                Intrinsics.checkNotNullParameter(data1, "$data");
                Intrinsics.checkNotNullParameter(entities1, "$entities");
                Intrinsics.checkNotNullParameter(dao1, "$dao");
                Iterable iterable1 = entities1;
                arrayList = new ArrayList<>();
                for (java.lang.Object element : iterable1) {
                    // Same filter as kind 1, but keyed on the TaskList uuid instead of an id
                    // field.
                    if (!Intrinsics.areEqual(((TaskList) element).uuid, "NO-IOS-ID")) {
                        arrayList.add(element);
                    }
                }

                // keep only the entities not yet stored locally
                arrayList2 = new ArrayList<>();
                for (java.lang.Object element : arrayList) {
                    if (dao1.load(((TaskList) element).uuid) == null) {
                        arrayList2.add(element);
                    }
                }

                data1.element = CollectionsKt.toList(arrayList2);
                break;
            case 3:
                TasksWidgetProvider tasksWidgetProvider = (TasksWidgetProvider) first;
                Context context = (Context) second;
                int[] appWidgetIds = (int[]) third;
                Intrinsics.checkNotNullParameter(tasksWidgetProvider, "this$0");
                Intrinsics.checkNotNullParameter(context, "$appContext");
                // A null id array leaves every widget untouched and falls through to the break.
                if (appWidgetIds != null) {
                    for (int i2 : appWidgetIds) {
                        // A fresh RemoteViews per widget id, so settings made for one id do not
                        // carry over to the next.
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.tasks_widget_layout);
                        Intent intent = new Intent(context, TasksRemoteViewsService.class);
                        remoteViews.setRemoteAdapter(R.id.widgetListView, intent);
                        // The host shows emptyTextView while the list adapter reports no items,
                        // and its text color follows the theme.
                        remoteViews.setEmptyView(R.id.widgetListView, R.id.emptyTextView);
                        remoteViews.setTextColor(R.id.emptyTextView, DashboardHelper.getThemeColor(context));
                        remoteViews.setInt(R.id.widget_header, "setBackgroundResource", DashboardHelper.isDarkMode(context) ? R.color.secondary_background_dark : R.color.secondary_background);
                        PendingIntent broadcast;
                        if (DashboardHelper.isUserRegistered(context)) {
                            Intent intent2 = new Intent(context, TasksBroadcastReceiver.class);
                            Random random = new Random();
                            // The list template is mutable because per-item fill-in intents from
                            // the adapter must merge into it. The request code adds a random int,
                            // one and the widget id, wrapping on int overflow, so codes usually
                            // differ and FLAG_UPDATE_CURRENT rarely overwrites another widget's
                            // intent.
                            remoteViews.setPendingIntentTemplate(R.id.widgetListView, PendingIntent.getBroadcast(context, i2 + random.nextInt() + 1, intent2, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                            int nextInt = new Random().nextInt() + 1 + i2;
                            Intent intent3 = new Intent(context, AddTaskActivity.class);
                            Date time = Calendar.getInstance().getTime();
                            Intrinsics.checkNotNullExpressionValue(time, "getInstance().time");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(time);
                            // Today's date as year.month.day joined by dots, passed so
                            // AddTaskActivity opens on the current day.
                            String format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(calendar.getTime());
                            Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(calendar.time)");
                            intent3.putExtra("task_date_key", format);
                            intent3.putExtra("launcher_origin_activity", "dashboard_origin");
                            // In this branch widget_header gets no click handler; only
                            // header_layout, set below, opens AddTaskActivity.
                            broadcast = PendingIntent.getActivity(context, nextInt, intent3, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else {
                            // Unregistered users get a single PendingIntent to RegisterActivity,
                            // used for the header, header_layout and every list item.
                            Intent intent4 = new Intent(context, RegisterActivity.class);
                            broadcast = PendingIntent.getActivity(context, new Random().nextInt() + 1 + i2, intent4, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            remoteViews.setOnClickPendingIntent(R.id.widget_header, broadcast);
                            remoteViews.setPendingIntentTemplate(R.id.widgetListView, broadcast);
                        }
                        remoteViews.setOnClickPendingIntent(R.id.header_layout, broadcast);
                        // The provider's appWidgetManager must be assigned before this runs; when
                        // it is null the branch throws UninitializedPropertyAccessException and
                        // the remaining ids are skipped.
                        AppWidgetManager appWidgetManager = tasksWidgetProvider.appWidgetManager;
                        if (appWidgetManager != null) {
                            // Tells the host to reload the list from TasksRemoteViewsService
                            // before the new views are applied for the same id.
                            appWidgetManager.notifyAppWidgetViewDataChanged(i2, R.id.widgetListView);
                            AppWidgetManager appWidgetManager2 = tasksWidgetProvider.appWidgetManager;
                            if (appWidgetManager2 != null) {
                                appWidgetManager2.updateAppWidget(i2, remoteViews);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("appWidgetManager");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("appWidgetManager");
                            throw null;
                        }
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Argument order is first, second, third, then kind.
     */
    public TaskDispatchRunnable(Object obj, java.lang.Object obj2, java.lang.Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
