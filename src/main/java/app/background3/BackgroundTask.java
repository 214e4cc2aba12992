package app.background3;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.db.finance.LendingAccount;
import app.db.finance.SavingsTransaction;
import app.database.media.Habit;
import app.helpers.DashboardHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.finance.LendingAccountDao;
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalTransactionDao;
import org.quatevo.com.database.greendao.entites.habits.HabitDao;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;
import org.quatevo.com.widgets.journals.SampleJournalWidgetProvider;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

// Runs one of several captured actions; kind selects which one and how the three captured values are read.
public final class BackgroundTask implements Runnable {
    /**
     * Selects the action: 2 to 4 pick the matching case, and any other value runs the journal
     * widget update.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument order is first, second, third, then kind. run() casts each value to the type
     * its case expects, so a kind that does not match the values throws ClassCastException.
     */
    public BackgroundTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 2:
                // The result is written into reportData.element because run() returns nothing. The
                // caller reads it after this task has run.
                Ref.ObjectRef reportData = (Ref.ObjectRef) first;
                List<LendingAccount> entities = (List<LendingAccount>) second;
                LendingAccountDao dao = (LendingAccountDao) third;
                // Each captured value must be non-null; the string names the value in the failure.
                Intrinsics.checkNotNullParameter(reportData, "$data");
                Intrinsics.checkNotNullParameter(entities, "$entities");
                Intrinsics.checkNotNullParameter(dao, "$dao");

                List<LendingAccount> entitiesWithId = new ArrayList<>();
                for (LendingAccount entity : entities) {
                    // Accounts whose id is "NO-IOS-ID" are never looked up. A null id is not
                    // equal to that value, so it is kept.
                    if (!Intrinsics.areEqual(entity.id, "NO-IOS-ID")) {

                        entitiesWithId.add(entity);
                    }
                }
                List<LendingAccount> missing = new ArrayList<>();
                for (LendingAccount entity : entitiesWithId) {
                    // One dao lookup per remaining account, so N accounts mean N queries.
                    boolean isMissing = dao.load(entity.id) == null;
                    if (isMissing) {

                        missing.add(entity);
                    }
                }

                // Replaces any earlier value. An empty input still produces a result, built from
                // an empty list.
                reportData.element = CollectionsKt.toList(missing);
                return;
            case 3:
                Ref.ObjectRef reportData2 = (Ref.ObjectRef) first;
                List<SavingsTransaction> entities2 = (List<SavingsTransaction>) second;
                SavingsGoalTransactionDao dao2 = (SavingsGoalTransactionDao) third;
                Intrinsics.checkNotNullParameter(reportData2, "$data");
                Intrinsics.checkNotNullParameter(entities2, "$entities");
                Intrinsics.checkNotNullParameter(dao2, "$dao");

                List<SavingsTransaction> entitiesWithId2 = new ArrayList<>();
                for (SavingsTransaction entity : entities2)
                {
                    Long l = entity.id;
                    // Only an id of exactly -1 is skipped. A null id is kept and passed to load as
                    // it is, unlike the text check in case 2.
                    if (l == null || l.longValue() != -1L)
                    {
                        entitiesWithId2.add(entity);
                    }
                }
                List<SavingsTransaction> missing2 = new ArrayList<>();
                for (SavingsTransaction entity : entitiesWithId2)
                {
                    boolean isMissing = dao2.load(entity.id) == null;
                    if (isMissing) {
                        missing2.add(entity);
                    }
                }

                // Replaces any earlier value, the same way as case 2.
                reportData2.element = CollectionsKt.toList(missing2);
                return;
            case 4:
                List<List<Habit>> reportData3 = (List<List<Habit>>) first;
                List<Habit> entities3 = (List<Habit>) second;
                HabitDao dao3 = (HabitDao) third;
                Intrinsics.checkNotNullParameter(reportData3, "$data");
                Intrinsics.checkNotNullParameter(entities3, "$entities");
                Intrinsics.checkNotNullParameter(dao3, "$dao");

                List<Habit> entitiesWithId3 = new ArrayList<>();
                for (Habit entity : entities3)
                {
                    Long l = entity.id;
                    // Same filter as case 3: only -1 is skipped and a null id is kept.
                    if (l == null || l.longValue() != -1L)
                    {
                        entitiesWithId3.add(entity);
                    }
                }
                List<Habit> missing3 = new ArrayList<>();
                for (Habit entity : entitiesWithId3)
                {
                    boolean isMissing = dao3.load(entity.id) == null;
                    if (isMissing) {
                        missing3.add(entity);
                    }
                }

                // Replaces any earlier value, the same way as case 2.
                reportData3.set(0, CollectionsKt.toList(missing3));
                return;
            default:
                SampleJournalWidgetProvider sampleJournalWidgetProvider = (SampleJournalWidgetProvider) first;
                Context context = (Context) second;
                int[] appWidgetIds = (int[]) third;
                int defaultValue = SampleJournalWidgetProvider.defaultValue;
                Intrinsics.checkNotNullParameter(sampleJournalWidgetProvider, "this$0");
                Intrinsics.checkNotNullParameter(context, "$appContext");
                // A null id array updates nothing; an empty array also leaves the loop without
                // updates.
                if (appWidgetIds != null) {
                    for (int i : appWidgetIds) {
                        // A fresh RemoteViews for each widget keeps one widget's title and click
                        // intent from carrying over to the next.
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 2131558814);
                        Collection stringList = (Collection) CollectionsKt.toList((Iterable) CollectionsKt.listOf(new String[]{
                                context.getResources().getString(2131953255),
                                context.getResources().getString(2131953267),
                                context.getResources().getString(2131953278),
                                context.getResources().getString(2131953289),
                                context.getResources().getString(2131953300),
                                context.getResources().getString(2131953311),
                                context.getResources().getString(2131953322),
                                context.getResources().getString(2131953333),
                                context.getResources().getString(2131953344),
                                context.getResources().getString(2131953256),
                                context.getResources().getString(2131953258),
                                context.getResources().getString(2131953259),
                                context.getResources().getString(2131953260),
                                context.getResources().getString(2131953261),
                                context.getResources().getString(2131953262),
                                context.getResources().getString(2131953263),
                                context.getResources().getString(2131953264),
                                context.getResources().getString(2131953265),
                                context.getResources().getString(2131953266),
                                context.getResources().getString(2131953268),
                                context.getResources().getString(2131953269),
                                context.getResources().getString(2131953270),
                                context.getResources().getString(2131953271),
                                context.getResources().getString(2131953272),
                                context.getResources().getString(2131953273),
                                context.getResources().getString(2131953274),
                                context.getResources().getString(2131953275),
                                context.getResources().getString(2131953276),
                                context.getResources().getString(2131953277),
                                context.getResources().getString(2131953279),
                                context.getResources().getString(2131953280),
                                context.getResources().getString(2131953281),
                                context.getResources().getString(2131953282),
                                context.getResources().getString(2131953283),
                                context.getResources().getString(2131953284),
                                context.getResources().getString(2131953285),
                                context.getResources().getString(2131953286),
                                context.getResources().getString(2131953287),
                                context.getResources().getString(2131953288),
                                context.getResources().getString(2131953290),
                                context.getResources().getString(2131953291),
                                context.getResources().getString(2131953292),
                                context.getResources().getString(2131953293),
                                context.getResources().getString(2131953294),
                                context.getResources().getString(2131953295),
                                context.getResources().getString(2131953296),
                                context.getResources().getString(2131953297),
                                context.getResources().getString(2131953298),
                                context.getResources().getString(2131953299),
                                context.getResources().getString(2131953301),
                                context.getResources().getString(2131953302),
                                context.getResources().getString(2131953303),
                                context.getResources().getString(2131953304),
                                context.getResources().getString(2131953305),
                                context.getResources().getString(2131953306),
                                context.getResources().getString(2131953307),
                                context.getResources().getString(2131953308),
                                context.getResources().getString(2131953309),
                                context.getResources().getString(2131953310),
                                context.getResources().getString(2131953312),
                                context.getResources().getString(2131953313),
                                context.getResources().getString(2131953314),
                                context.getResources().getString(2131953315),
                                context.getResources().getString(2131953316),
                                context.getResources().getString(2131953317),
                                context.getResources().getString(2131953318),
                                context.getResources().getString(2131953319),
                                context.getResources().getString(2131953320),
                                context.getResources().getString(2131953321),
                                context.getResources().getString(2131953323),
                                context.getResources().getString(2131953324),
                                context.getResources().getString(2131953325),
                                context.getResources().getString(2131953326),
                                context.getResources().getString(2131953327),
                                context.getResources().getString(2131953328),
                                context.getResources().getString(2131953329),
                                context.getResources().getString(2131953330),
                                context.getResources().getString(2131953331),
                                context.getResources().getString(2131953332),
                                context.getResources().getString(2131953334),
                                context.getResources().getString(2131953335),
                                context.getResources().getString(2131953336),
                                context.getResources().getString(2131953337),
                                context.getResources().getString(2131953338),
                                context.getResources().getString(2131953339),
                                context.getResources().getString(2131953340),
                                context.getResources().getString(2131953341),
                                context.getResources().getString(2131953342),
                                context.getResources().getString(2131953343),
                                context.getResources().getString(2131953345),
                                context.getResources().getString(2131953346),
                                context.getResources().getString(2131953347),
                                context.getResources().getString(2131953348),
                                context.getResources().getString(2131953349),
                                context.getResources().getString(2131953350),
                                context.getResources().getString(2131953351),
                                context.getResources().getString(2131953352),
                                context.getResources().getString(2131953353),
                                context.getResources().getString(2131953354),
                                context.getResources().getString(2131953257)}));
                        // The same title is shown on the widget and sent to the form, so a tap
                        // opens the form for the title the user sees.
                        String journalTitle = (String) CollectionsKt.random(stringList, kotlin.random.Random.Default);
                        // Request codes should differ between widgets so their pending intents and
                        // title extras stay separate. The int sum can overflow and wrap, for
                        // example MAX_VALUE + 5 + 1 becomes a negative number, and any int is
                        // still accepted.
                        int requestCode = new Random().nextInt() + i + 1;
                        Intent intent = new Intent(context, JournalFormActivity.class);
                        intent.putExtra("journal_title_key", journalTitle);
                        Unit marker = Unit.INSTANCE;
                        // 201326592 is FLAG_UPDATE_CURRENT (134217728) plus FLAG_IMMUTABLE
                        // (67108864). The mutability flag is required when targeting Android 12
                        // and later.
                        remoteViews.setOnClickPendingIntent(R.id.widgetItemContainer, PendingIntent.getActivity(context, requestCode, intent, 201326592));
                        // Dark mode is checked separately for the background and the icon. Both
                        // checks read the current setting during this update.
                        remoteViews.setInt(R.id.widgetItemContainer, "setBackgroundResource", DashboardHelper.isDarkMode(context) ? 2131231067 : 2131231539);
                        remoteViews.setTextViewText(R.id.widgetItemTitle, journalTitle);
                        remoteViews.setInt(R.id.widgetItemTitle, "setTextColor", DashboardHelper.getThemeColor(context));
                        remoteViews.setInt(R.id.widgetItemOption, "setTextColor", DashboardHelper.getThemeColor(context));
                        remoteViews.setImageViewResource(R.id.widgetWriteIcon, DashboardHelper.isDarkMode(context) ? 2131231475 : 2131231474);
                        // appWidgetManager must be set before this runs. If it is null, the loop
                        // stops with an exception, and widgets later in the array are not updated.
                        AppWidgetManager appWidgetManager = sampleJournalWidgetProvider.appWidgetManager;
                        if (appWidgetManager != null) {
                            appWidgetManager.updateAppWidget(i, remoteViews);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("appWidgetManager");
                            throw null;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
