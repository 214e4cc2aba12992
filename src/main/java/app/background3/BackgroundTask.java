/*
 * Runs one deferred job chosen by an integer kind, with three untyped captured values cast to the
 * types that kind expects. Kinds 2, 3 and 4 share one pattern: drop entities whose id holds a skip
 * marker, call the matching DAO's load for each remaining id, and hand back those for which load
 * returned null. Kinds 2 and 3 return the result through a Ref.ObjectRef, and kind 4 returns it in
 * slot 0 of a list. Any other kind refreshes each given journal widget id with a randomly drawn
 * prompt, a click intent that opens the journal form with that prompt, and colors chosen by dark
 * mode.
 */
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
import kotlin.collections.CollectionsKt;

// Runs one of several captured actions; kind selects which one and how the three captured values are read.
public final class BackgroundTask implements Runnable {
    /**
     * Selects the action: 2 to 4 pick the matching case, and any other value runs the journal
     * widget update.
     */
    public final int kind;
    /**
     * For kinds 2 and 3, a Ref.ObjectRef whose element receives the result list; for kind 4, a
     * list whose slot 0 receives it; otherwise, the widget provider whose appWidgetManager is
     * used.
     */
    public final Object first;
    /**
     * The entities to check for kinds 2 to 4 (LendingAccount, SavingsTransaction and Habit lists,
     * in that order), or the Context for the widget update.
     */
    public final Object second;
    /**
     * The DAO matching the entity type for kinds 2 to 4, or the widget id array for the widget
     * update, which may be null.
     */
    public final Object third;

    /**
     * Takes kind last, after the three captured values; nothing is checked here, so a mismatch
     * between kind and the value types only shows up as a ClassCastException when run casts them.
     */
    public BackgroundTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Results come back only through the captured holders, so a caller must wait for run to finish
     * before reading element or slot 0.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Kinds other than 2, 3 and 4, including 0, 1 or negative values, fall through to default,
        // so an unknown kind runs the widget update and fails a cast if first is not the widget
        // provider.
        switch (kind) {
            case 2:
                // Casting to List<LendingAccount> is unchecked, so a wrong element type surfaces
                // only inside the loops.
                Ref.ObjectRef reportData = (Ref.ObjectRef) first;
                List<LendingAccount> entities = (List<LendingAccount>) second;
                LendingAccountDao dao = (LendingAccountDao) third;
                // These checks run after the casts and stop on a null captured value before any
                // DAO call; the quoted names appear only in the error message.
                Intrinsics.checkNotNullParameter(reportData, "$data");
                Intrinsics.checkNotNullParameter(entities, "$entities");
                Intrinsics.checkNotNullParameter(dao, "$dao");

                // Example: for ids "a", "NO-IOS-ID" and "b", with only "a" stored, this list
                // becomes ["a", "b"] and missing then becomes ["b"].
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
                    // One load call per remaining entity, so the cost grows with list size;
                    // duplicate entities are each queried and each added if absent.
                    boolean isMissing = dao.load(entity.id) == null;
                    if (isMissing) {

                        missing.add(entity);
                    }
                }

                // Replaces whatever element held before; an empty input, or one where every
                // account is stored, yields an empty list rather than null.
                reportData.element = CollectionsKt.toList(missing);
                return;
            case 3:
                Ref.ObjectRef reportData2 = (Ref.ObjectRef) first;
                List<SavingsTransaction> entities2 = (List<SavingsTransaction>) second;
                SavingsGoalTransactionDao dao2 = (SavingsGoalTransactionDao) third;
                Intrinsics.checkNotNullParameter(reportData2, "$data");
                Intrinsics.checkNotNullParameter(entities2, "$entities");
                Intrinsics.checkNotNullParameter(dao2, "$dao");

                // Here the skip marker is the numeric id -1; of ids 5, -1 and null only -1 is
                // dropped, so a null id reaches load as is.
                List<SavingsTransaction> entitiesWithId2 = new ArrayList<>();
                for (SavingsTransaction entity : entities2)
                {
                    Long l = entity.id;
                    // The null test has to come first, because calling longValue on a null Long
                    // would throw a NullPointerException.
                    if (l == null || l.longValue() != -1L)
                    {
                        entitiesWithId2.add(entity);
                    }
                }
                List<SavingsTransaction> missing2 = new ArrayList<>();
                for (SavingsTransaction entity : entitiesWithId2)
                {
                    // Same membership rule as kind 2: an entity counts as missing only when load
                    // returns null for its id.
                    boolean isMissing = dao2.load(entity.id) == null;
                    if (isMissing) {
                        missing2.add(entity);
                    }
                }

                // The result is published through the holder's element field, the same as in kind
                // 2.
                reportData2.element = CollectionsKt.toList(missing2);
                return;
            case 4:
                // Unlike kinds 2 and 3, the result holder is a plain List, so it must already have
                // at least one slot; set on an empty list throws IndexOutOfBoundsException after
                // all the DAO work is done.
                List<List<Habit>> reportData3 = (List<List<Habit>>) first;
                List<Habit> entities3 = (List<Habit>) second;
                HabitDao dao3 = (HabitDao) third;
                Intrinsics.checkNotNullParameter(reportData3, "$data");
                Intrinsics.checkNotNullParameter(entities3, "$entities");
                Intrinsics.checkNotNullParameter(dao3, "$dao");

                // Same -1 rule as kind 3: a null id is kept and passed to load.
                List<Habit> entitiesWithId3 = new ArrayList<>();
                for (Habit entity : entities3)
                {
                    Long l = entity.id;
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

                // Overwrites slot 0 only; any other slots in reportData3 are left as they were.
                reportData3.set(0, CollectionsKt.toList(missing3));
                return;
            default:
                // Here first, second and third are cast to the widget provider, the context and
                // the widget id array.
                SampleJournalWidgetProvider sampleJournalWidgetProvider = (SampleJournalWidgetProvider) first;
                Context context = (Context) second;
                int[] appWidgetIds = (int[]) third;
                int defaultValue = SampleJournalWidgetProvider.defaultValue;
                // Only the provider and the context are null-checked; a null id array is allowed
                // and simply ends the run at the check below.
                Intrinsics.checkNotNullParameter(sampleJournalWidgetProvider, "this$0");
                Intrinsics.checkNotNullParameter(context, "$appContext");
                if (appWidgetIds != null) {
                    // Each id gets its own RemoteViews and its own prompt draw, so widgets placed
                    // side by side can show different prompts.
                    for (int i : appWidgetIds) {
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_journal);
                        // Rebuilds the full list of 100 prompt strings from the context's
                        // resources on every pass of the loop.
                        Collection stringList = (Collection) CollectionsKt.toList((Iterable) CollectionsKt.listOf(new String[]{
                                context.getResources().getString(R.string.journal_prompt_1),
                                context.getResources().getString(R.string.journal_prompt_2),
                                context.getResources().getString(R.string.journal_prompt_3),
                                context.getResources().getString(R.string.journal_prompt_4),
                                context.getResources().getString(R.string.journal_prompt_5),
                                context.getResources().getString(R.string.journal_prompt_6),
                                context.getResources().getString(R.string.journal_prompt_7),
                                context.getResources().getString(R.string.journal_prompt_8),
                                context.getResources().getString(R.string.journal_prompt_9),
                                context.getResources().getString(R.string.journal_prompt_10),
                                context.getResources().getString(R.string.journal_prompt_11),
                                context.getResources().getString(R.string.journal_prompt_12),
                                context.getResources().getString(R.string.journal_prompt_13),
                                context.getResources().getString(R.string.journal_prompt_14),
                                context.getResources().getString(R.string.journal_prompt_15),
                                context.getResources().getString(R.string.journal_prompt_16),
                                context.getResources().getString(R.string.journal_prompt_17),
                                context.getResources().getString(R.string.journal_prompt_18),
                                context.getResources().getString(R.string.journal_prompt_19),
                                context.getResources().getString(R.string.journal_prompt_20),
                                context.getResources().getString(R.string.journal_prompt_21),
                                context.getResources().getString(R.string.journal_prompt_22),
                                context.getResources().getString(R.string.journal_prompt_23),
                                context.getResources().getString(R.string.journal_prompt_24),
                                context.getResources().getString(R.string.journal_prompt_25),
                                context.getResources().getString(R.string.journal_prompt_26),
                                context.getResources().getString(R.string.journal_prompt_27),
                                context.getResources().getString(R.string.journal_prompt_28),
                                context.getResources().getString(R.string.journal_prompt_29),
                                context.getResources().getString(R.string.journal_prompt_30),
                                context.getResources().getString(R.string.journal_prompt_31),
                                context.getResources().getString(R.string.journal_prompt_32),
                                context.getResources().getString(R.string.journal_prompt_33),
                                context.getResources().getString(R.string.journal_prompt_34),
                                context.getResources().getString(R.string.journal_prompt_35),
                                context.getResources().getString(R.string.journal_prompt_36),
                                context.getResources().getString(R.string.journal_prompt_37),
                                context.getResources().getString(R.string.journal_prompt_38),
                                context.getResources().getString(R.string.journal_prompt_39),
                                context.getResources().getString(R.string.journal_prompt_40),
                                context.getResources().getString(R.string.journal_prompt_41),
                                context.getResources().getString(R.string.journal_prompt_42),
                                context.getResources().getString(R.string.journal_prompt_43),
                                context.getResources().getString(R.string.journal_prompt_44),
                                context.getResources().getString(R.string.journal_prompt_45),
                                context.getResources().getString(R.string.journal_prompt_46),
                                context.getResources().getString(R.string.journal_prompt_47),
                                context.getResources().getString(R.string.journal_prompt_48),
                                context.getResources().getString(R.string.journal_prompt_49),
                                context.getResources().getString(R.string.journal_prompt_50),
                                context.getResources().getString(R.string.journal_prompt_51),
                                context.getResources().getString(R.string.journal_prompt_52),
                                context.getResources().getString(R.string.journal_prompt_53),
                                context.getResources().getString(R.string.journal_prompt_54),
                                context.getResources().getString(R.string.journal_prompt_55),
                                context.getResources().getString(R.string.journal_prompt_56),
                                context.getResources().getString(R.string.journal_prompt_57),
                                context.getResources().getString(R.string.journal_prompt_58),
                                context.getResources().getString(R.string.journal_prompt_59),
                                context.getResources().getString(R.string.journal_prompt_60),
                                context.getResources().getString(R.string.journal_prompt_61),
                                context.getResources().getString(R.string.journal_prompt_62),
                                context.getResources().getString(R.string.journal_prompt_63),
                                context.getResources().getString(R.string.journal_prompt_64),
                                context.getResources().getString(R.string.journal_prompt_65),
                                context.getResources().getString(R.string.journal_prompt_66),
                                context.getResources().getString(R.string.journal_prompt_67),
                                context.getResources().getString(R.string.journal_prompt_68),
                                context.getResources().getString(R.string.journal_prompt_69),
                                context.getResources().getString(R.string.journal_prompt_70),
                                context.getResources().getString(R.string.journal_prompt_71),
                                context.getResources().getString(R.string.journal_prompt_72),
                                context.getResources().getString(R.string.journal_prompt_73),
                                context.getResources().getString(R.string.journal_prompt_74),
                                context.getResources().getString(R.string.journal_prompt_75),
                                context.getResources().getString(R.string.journal_prompt_76),
                                context.getResources().getString(R.string.journal_prompt_77),
                                context.getResources().getString(R.string.journal_prompt_78),
                                context.getResources().getString(R.string.journal_prompt_79),
                                context.getResources().getString(R.string.journal_prompt_80),
                                context.getResources().getString(R.string.journal_prompt_81),
                                context.getResources().getString(R.string.journal_prompt_82),
                                context.getResources().getString(R.string.journal_prompt_83),
                                context.getResources().getString(R.string.journal_prompt_84),
                                context.getResources().getString(R.string.journal_prompt_85),
                                context.getResources().getString(R.string.journal_prompt_86),
                                context.getResources().getString(R.string.journal_prompt_87),
                                context.getResources().getString(R.string.journal_prompt_88),
                                context.getResources().getString(R.string.journal_prompt_89),
                                context.getResources().getString(R.string.journal_prompt_90),
                                context.getResources().getString(R.string.journal_prompt_91),
                                context.getResources().getString(R.string.journal_prompt_92),
                                context.getResources().getString(R.string.journal_prompt_93),
                                context.getResources().getString(R.string.journal_prompt_94),
                                context.getResources().getString(R.string.journal_prompt_95),
                                context.getResources().getString(R.string.journal_prompt_96),
                                context.getResources().getString(R.string.journal_prompt_97),
                                context.getResources().getString(R.string.journal_prompt_98),
                                context.getResources().getString(R.string.journal_prompt_99),
                                context.getResources().getString(R.string.journal_prompt_100)}));
                        // Picks one prompt uniformly using Kotlin's default random source; random
                        // throws on an empty collection, but this list always has 100 entries.
                        String journalTitle = (String) CollectionsKt.random(stringList, kotlin.random.Random.Default);
                        // Adds a random int to the widget id so PendingIntents for different
                        // widgets rarely share a request code; the sum can overflow and wrap, e.g.
                        // nextInt 2147483647 with id 5 gives -2147483643, which is still a usable
                        // code.
                        int requestCode = new Random().nextInt() + i + 1;
                        Intent intent = new Intent(context, JournalFormActivity.class);
                        // The form activity receives the drawn prompt under journal_title_key, the
                        // same text that is set as the widget title below.
                        intent.putExtra("journal_title_key", journalTitle);
                        // FLAG_UPDATE_CURRENT makes a reused matching PendingIntent take the new
                        // extras, so a repeated request code still carries the latest prompt;
                        // FLAG_IMMUTABLE stops whoever fires it from changing the intent.
                        remoteViews.setOnClickPendingIntent(R.id.widgetItemContainer, PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        // RemoteViews calls setBackgroundResource on the container by name; dark
                        // mode selects the dark background here and the light icon further down,
                        // so the two stay in contrast.
                        remoteViews.setInt(R.id.widgetItemContainer, "setBackgroundResource", DashboardHelper.isDarkMode(context) ? R.drawable.dark_widget_background : R.drawable.light_widget_background);
                        remoteViews.setTextViewText(R.id.widgetItemTitle, journalTitle);
                        // The title and option texts take the same theme color.
                        remoteViews.setInt(R.id.widgetItemTitle, "setTextColor", DashboardHelper.getThemeColor(context));
                        remoteViews.setInt(R.id.widgetItemOption, "setTextColor", DashboardHelper.getThemeColor(context));
                        remoteViews.setImageViewResource(R.id.widgetWriteIcon, DashboardHelper.isDarkMode(context) ? R.drawable.ic_shines_light : R.drawable.ic_shines_dark);
                        // The provider's appWidgetManager is read for each id and must have been
                        // set before this runs.
                        AppWidgetManager appWidgetManager = sampleJournalWidgetProvider.appWidgetManager;
                        if (appWidgetManager != null) {
                            appWidgetManager.updateAppWidget(i, remoteViews);
                        } else {
                            // A missing manager ends the whole run with an uninitialized-property
                            // exception, so later ids are not updated while earlier ones keep
                            // their new views.
                            Intrinsics.throwUninitializedPropertyAccessException("appWidgetManager");
                            throw null;
                        }
                    }
                    // Returns after the last id; an empty array updates nothing.
                    return;
                }
                return;
        }
    }
}
