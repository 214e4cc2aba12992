/*
 * Runs one of four jobs chosen by kind, with the three Object fields as inputs. Kinds 2 and 3
 * reduce a given list to the entities not yet stored in a greenDAO table and hand it back through
 * a Ref.ObjectRef. Kind 4 feeds one filter's habits into the main screen's HabitListManager, and
 * posts EventBus events once all four of the store's flags are set. It then refreshes the screen's
 * adapters and broadcasts a widget update. Kind 5 refills one of the habit list screen's four
 * lists and its adapter.
 */
package executor;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.category.HabitFilter;
import app.db.finance.CreditRepayment;
import app.database.media.Habit;
import app.database.media.PushRegistration;
import app.reminders.filter.HabitListManager;



import events.HabitsAvailableEvent;
import events.HabitsAvailableViewEvent;
import events.HabitsEmptyEvent;
import events.HabitsEmptyViewEvent;
import events.HabitsLoadedEvent;
import events.HabitsUpdatedEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao;
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao;
import org.quatevo.com.ui.views.habits.HabitActionListActivity;
import org.quatevo.com.ui.views.habits.HabitsMainActivity;
import org.quatevo.com.widgets.habits.HabitsWidgetProvider;
import org.greenrobot.greendao.AbstractDao;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Callback;

/**
 * kind decides how first, second and third are cast in run(). Arguments that don't match their
 * kind fail with ClassCastException. Any kind outside 2 to 5 does nothing.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Kinds 2 and 3: the result ObjectRef; kinds 4 and 5: the HabitFilter.
     */
    public final Object first;
    /**
     * Kinds 2 and 3: the entity list; kind 4: the HabitsMainActivity; kind 5: the
     * HabitActionListActivity.
     */
    public final Object second;     
    /**
     * Kind 2: the CreditRepaymentDao; kind 3: the HabitProgressDao; kinds 4 and 5: the habit list,
     * which only kind 5 allows to be null.
     */
    public final Object third;       
    
    public DispatchRunnable(Object first, Object second, Object third, int kind) 
    {
        this.kind = kind;  
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    @Override
    public final void run() {
        
        switch(this.kind)
        {
            // result.element gets only the repayments whose id is not the "NO-IOS-ID" marker and that
            // have no row in the DAO yet. An empty input gives an empty list.
            case 2:
            {
                final kotlin.jvm.internal.Ref.ObjectRef result = (kotlin.jvm.internal.Ref.ObjectRef) this.first;
                final List entities = (List) this.second;
                final AbstractDao creditRepaymentDao = (CreditRepaymentDao) this.third;
                
                // Skip entries without an id from the other platform
                List<Object> entitiesToInsert = new ArrayList<>();
                for (Object entity : entities) {
                    // areEqual compares with equals and accepts a null id, so entries without an
                    // id pass this check.
                    if (!Intrinsics.areEqual(((CreditRepayment) entity).id, "NO-IOS-ID")) {
                        entitiesToInsert.add(entity);
                    }
                }
                List<Object> nonexistentEntities = new ArrayList<>();
                for (Object entity : entitiesToInsert) {
                    // For ids "A", "NO-IOS-ID" and "B" with "B" already stored, only the entry
                    // with "A" is returned. Each remaining entry costs one load.
                    if (creditRepaymentDao.load(((CreditRepayment) entity).id) == null) {
                        nonexistentEntities.add(entity);
                    }
                }
                result.element = CollectionsKt.toList(nonexistentEntities);
                
                return ;
            }
            
            case 3:            
            {
                final kotlin.jvm.internal.Ref.ObjectRef result = (kotlin.jvm.internal.Ref.ObjectRef) this.first;
                final List entities = (List) this.second;
                final AbstractDao habitProgressDao = (HabitProgressDao) this.third;
                
                // Skip entries marked with the default id -1
                List<Object> entitiesToInsert = new ArrayList<>();
                for (Object entity : entities) {
                    Long id = ((PushRegistration) entity).id;
                    // Same rule as for finance entries: the null check comes first so unboxing
                    // cannot throw, and a null id is kept.
                    if (id == null || id.longValue() != -1L) {
                        entitiesToInsert.add(entity);
                    }
                }
                List<Object> nonexistentEntities = new ArrayList<>();
                for (Object entity : entitiesToInsert) {
                    if (habitProgressDao.load(((PushRegistration) entity).id) == null) {
                        nonexistentEntities.add(entity);
                    }
                }
                // Lists that are empty or hold only -1 ids leave element as an empty list.
                result.element = CollectionsKt.toList(nonexistentEntities);
                
                return ;
            }
            
            case 4:
            {
                final HabitFilter timeOfDayFilter = (HabitFilter) this.first;
                final HabitsMainActivity this$0 = (HabitsMainActivity) this.second;
                // habits must not be null here: size() on null throws NullPointerException, which
                // the catch below does not handle.
                final List habits = (List) this.third;
                
                // first holds the filter's ordinal and picks the branch below: 0 daily, 1 weekly,
                // 2 monthly, 3 and 4 custom.
                int first;
                try {
                    first = timeOfDayFilter.ordinal();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                }

                HabitListManager habitStore = this$0.getHabits();
                try {
                    // Any other filter skips the completion events
                    filter:
                    {
                        switch (first) {
                            case 0:
                                habitStore.isFiltering = true;
                                // filterMode adds up the sizes of all lists passed in, across
                                // calls; it is later compared with 1 to choose the empty or the
                                // available events.
                                habitStore.filterMode = habitStore.filterMode + habits.size();
                                habitStore.filterDailyHabits(this$0, this$0.habitDate, habits);
                                break;
                            case 1:
                                habitStore.isWeeklyFiltered = true;
                                habitStore.filterMode = habitStore.filterMode + habits.size();
                                habitStore.filterWeeklyHabits(this$0, this$0.habitDate, habits);
                                break;
                            case 2:
                                habitStore.isRefreshing = true;
                                habitStore.filterMode = habitStore.filterMode + habits.size();
                                habitStore.filterMonthlyHabits(this$0, this$0.habitDate, habits);
                                break;
                            case 3:
                                habitStore.isSorting = true;
                                habitStore.filterMode = habitStore.filterMode + habits.size();
                                habitStore.filterCustomHabits(this$0, this$0.habitDate, habits);
                                break;
                            case 4:
                                // Ordinals 3 and 4 both set isSorting and run the custom filter,
                                // so either one can complete the four-flag check.
                                habitStore.isSorting = true;
                                habitStore.filterMode = habitStore.filterMode + habits.size();
                                habitStore.filterCustomHabits(this$0, this$0.habitDate, habits);
                                break;
                            default:
                                // Leaves only the labeled block, so the adapter refresh and the
                                // widget broadcast below still run.
                                break filter;
                        }

                        // Nothing here resets the four flags, so once all are set every later call
                        // posts the events again. Starting from filterMode 0, lists of 0, 3, 0 and
                        // 2 habits leave 5, which posts the available events; four empty lists
                        // leave 0 and post the empty ones.
                        if (habitStore.isWeeklyFiltered && habitStore.isRefreshing && habitStore.isSorting && habitStore.isFiltering) {
                            EventBus.getDefault().post(new HabitsUpdatedEvent());
                            if (habitStore.filterMode < 1) {
                                EventBus.getDefault().post(new HabitsEmptyEvent());
                                EventBus.getDefault().post(new HabitsEmptyViewEvent());
                            } else {
                                EventBus.getDefault().post(new HabitsAvailableEvent());
                                EventBus.getDefault().post(new HabitsAvailableViewEvent());
                            }
                            EventBus.getDefault().post(new HabitsLoadedEvent());
                        }
                    }

                    // Called directly with a new event rather than posted, so the adapters refresh
                    // on this thread on every call.
                    this$0.onUpdateHabitRecyclerViewAdapters(new HabitsUpdatedEvent());

                    // Update the widget
                    Context applicationContext = this$0.getApplicationContext();
                    Intent intent = new Intent(applicationContext, HabitsWidgetProvider.class);
                    intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                    // Collects the ids of every placed HabitsWidgetProvider widget; the explicit
                    // intent sends the update only to that provider.
                    int[] appWidgetIds = AppWidgetManager.getInstance(applicationContext)
                            .getAppWidgetIds(new ComponentName(applicationContext, HabitsWidgetProvider.class));
                    intent.putExtra("appWidgetIds", appWidgetIds);
                    applicationContext.sendBroadcast(intent);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                
                return;
            }
            
            // One time-of-day list of the habit list screen: the list is refilled and marked
            // loaded; the views change once all four lists have reported.
            case 5:
            {
                final HabitFilter timeOfDayFilter = (HabitFilter) this.first;
                final HabitActionListActivity activity = (HabitActionListActivity) this.second;
                final List habits = (List) this.third;
                final List<Habit> list;
                final RecyclerView.Adapter adapter;
                // Switching on a null filter throws NullPointerException. Every value other than
                // ANYTIME, MORNING and AFTERNOON goes to the evening list.
                switch (timeOfDayFilter) {
                    case ANYTIME:
                        list = activity.getAnytimeHabits();
                        adapter = activity.anytimeAdapter;
                        activity.setAnytimeLoaded(true);
                        break;
                    case MORNING:
                        list = activity.getMorningHabits();
                        adapter = activity.morningAdapter;
                        activity.setMorningLoaded(true);
                        break;
                    case AFTERNOON:
                        list = activity.getNoonHabits();
                        adapter = activity.noonAdapter;
                        activity.setNoonLoaded(true);
                        break;
                    default:
                        list = activity.getEveningHabits();
                        adapter = activity.eveningAdapter;
                        activity.setEveningLoaded(true);
                        break;
                }
                // The list is cleared even when habits is null, so a null result shows as an empty
                // list rather than stale habits.
                list.clear();
                if (habits != null) {
                    list.addAll(habits);
                }
                adapter.notifyDataSetChanged();
                // Each branch marked its list loaded before this call, so updateViewVisibility
                // already sees this list as loaded.
                activity.updateViewVisibility();
                return;
            }

        }
    }
}
