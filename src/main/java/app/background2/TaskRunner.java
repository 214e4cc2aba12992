package app.background2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.y_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.api.TasksSync;
import app.dashboard.DashboardFragment;
import org.greenrobot.eventbus.EventBus;
import app.database.media.HabitDraft;
import app.event.MessageEvent;
import app.event.StringEvent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.journal2.JournalListAdapter;
import moments.BucketPhoto;
import app.planner.ui.TaskListsFragment;
import app.planner.ui.TasksFragment;
import app.prefs.AppPreferences;
import app.reflection.JournalListFragment;
import schedule.AllTasks;
import app.sync4.SyncHelper;
import app.sync.callbacks.TaskListSync;
import app.sync.callbacks.TaskSyncAdapter;
import app.sync3.SyncStageRunner;
import tables.IncomeExpenseTable;
import tables.JournalTable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.database.greendao.entites.finance.LendingAccountDao;
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalTransactionDao;
import org.quatevo.com.database.greendao.entites.habits.HabitDao;
import org.quatevo.com.ui.views.finance.SavingsAmountFormActivity;
import org.quatevo.com.ui.views.habits.HabitFormActivity;
import org.quatevo.com.ui.views.notifications.NotificationsActivity;
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;

/*
 *  Runnable that performs one of several deferred actions,
 *  chosen by its kind, on the given target with the given payload.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(). 4..16 each have their own branch, and every other value runs
     * the journal-list branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * Runs the action chosen by kind. Each branch casts target and payload to its own types, so a
     * mismatch with kind fails at run time with ClassCastException.
     */
    @Override
    public void run() {
        switch (kind) {
            case 4:
                ImageView this_imageView = (ImageView)target;
                File file = (File)payload;
                // checkNotNullParameter throws NullPointerException for a null target or file
                // before any loading starts.
                Intrinsics.checkNotNullParameter(this_imageView, "$imageView");
                Intrinsics.checkNotNullParameter(file, "$imageFile");
                // The request is sized to the full display in pixels. For example, a 1080 x 2400
                // screen gives resize(1080, 2400).
                int w = this_imageView.getContext().getResources().getDisplayMetrics().widthPixels;
                int h = this_imageView.getContext().getResources().getDisplayMetrics().heightPixels;
                RequestCreator imageRequest = Picasso.get().load(file);
                imageRequest.resize(w, h);
                // onlyScaleDown() needs the resize above and comes before
                // into().
                imageRequest.onlyScaleDown();
                imageRequest.into(this_imageView);
                break;
            case 5:
                ImageView this_imageView1 =  (ImageView)target;
                BucketPhoto momentsPhoto = (BucketPhoto)payload;
                Intrinsics.checkNotNullParameter(this_imageView1, "$imageView");
                Intrinsics.checkNotNullParameter(momentsPhoto, "$momentsPhoto");
                int w1 = this_imageView1.getContext().getResources().getDisplayMetrics().widthPixels;
                int h1 = this_imageView1.getContext().getResources().getDisplayMetrics().heightPixels;
                // The photo is loaded through its URI string rather than a File.
                RequestCreator imageRequest1 = Picasso.get().load(momentsPhoto.uri.toString());
                imageRequest1.resize(w1, h1);
                imageRequest1.onlyScaleDown();
                imageRequest1.into(this_imageView1);
                break;
            case 6:
                LendingAccountDao dao = (LendingAccountDao)target;
                List records = (List)payload;
                Intrinsics.checkNotNullParameter(dao, "$dao");
                Intrinsics.checkNotNullParameter(records, "$records");
                // greenDAO writes the whole list in one transaction. A row whose key already
                // exists is replaced, and an empty list writes nothing.
                dao.insertOrReplaceInTx(records);
                break;
            case 7:
                SavingsGoalTransactionDao savingDao = (SavingsGoalTransactionDao)target;
                List savingRecord = (List)payload;
                Intrinsics.checkNotNullParameter(savingDao, "$dao");
                Intrinsics.checkNotNullParameter(savingRecord, "$records");
                savingDao.insertOrReplaceInTx(savingRecord);
                break;
            case 8:
                HabitDao habitDao = (HabitDao)target;
                List habitRecords = (List)payload;
                Intrinsics.checkNotNullParameter(habitDao, "$dao");
                Intrinsics.checkNotNullParameter(habitRecords, "$records");
                habitDao.insertOrReplaceInTx(habitRecords);
                break;
            case 9:
                SyncHelper syncHelper = (SyncHelper)target;
                TasksSync productivityService = (TasksSync)payload;
                Intrinsics.checkNotNullParameter(syncHelper, "this$0");
                Intrinsics.checkNotNullParameter(productivityService, "$productivityService");
                Context context1 = syncHelper.appContext;
                Intrinsics.checkNotNullParameter(context1, "context");
                String taskSyncString = AppPreferences.getString(context1, "tasks.data.sync.stage.pref", "TASK SYNC");
                // A missing preference counts as TASK SYNC. The stored stage picks the runner.
                // TASK LIST SYNC runs the JournalTable runner and TASK SYNC runs the
                // IncomeExpenseTable runner, and both write back the same stage. Any other stored
                // value runs the IncomeExpenseTable runner and then records TASK LIST SYNC.
                SyncStageRunner runner;
                if (Intrinsics.areEqual(taskSyncString, "TASK LIST SYNC")) {
                    runner = (new JournalTable(context1, new TaskSyncAdapter(productivityService), 2));
                    runner.execute();
                    AppPreferences.putString(context1, "tasks.data.sync.stage.pref", "TASK LIST SYNC");
                }
                else if (Intrinsics.areEqual(taskSyncString, "TASK SYNC")) {
                    runner = (new IncomeExpenseTable(context1, new TaskListSync(productivityService), 2));
                    runner.execute();
                    AppPreferences.putString(context1, "tasks.data.sync.stage.pref", "TASK SYNC");
                } else {
                    runner = new IncomeExpenseTable(context1, new TaskListSync(productivityService), 2);
                    runner.execute();
                    AppPreferences.putString(context1, "tasks.data.sync.stage.pref", "TASK LIST SYNC");
                }
                 // The sync time is recorded after the runner's execute() returns, whichever
                 // branch ran.
                 Date dateNow = new Date();
                 // Seconds and milliseconds are joined by a colon, not a dot, and the Z is quoted
                 // literal text. Anything that parses last_task_sync_timestamp_key must use this
                 // exact pattern.
                 String lastTaskSyncTimeStr = (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS'Z'", Locale.ENGLISH)).format(dateNow.getTime());
                 Intrinsics.checkNotNullExpressionValue(lastTaskSyncTimeStr, "simpleDateFormat.format(date.time)");
                 AppPreferences.putString(context1, "last_task_sync_timestamp_key", lastTaskSyncTimeStr);
                break;
            case 10:
                SavingsAmountFormActivity savingsAmountFormActivity = (SavingsAmountFormActivity)this.target;
                List imageAttachments = (List)payload;
                Intrinsics.checkNotNullParameter(savingsAmountFormActivity, "this$0");
                Intrinsics.checkNotNullParameter(imageAttachments, "$imageList");
                // The list is refilled in place rather than reassigned, so any holder of this
                // ArrayList reference sees the new items. It must be refilled before
                // notifyDataSetChanged.
                ArrayList arrayList = savingsAmountFormActivity.imageAttachments;
                arrayList.clear();
                arrayList.addAll(imageAttachments);
                RecyclerView.Adapter<?> attachmentAdapter = savingsAmountFormActivity.attachmentRecyclerViewAdapter;
                if (attachmentAdapter != null) {
                    attachmentAdapter.notifyDataSetChanged();
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("attachmentRecyclerViewAdapter");
                throw null;
            case 11:
                // Here target is the draft, which may be null, and payload is the activity. A null
                // draft leaves the form untouched.
                HabitDraft habitDraft = (HabitDraft)target;
                HabitFormActivity habitFormActivity = (HabitFormActivity)payload;
                Intrinsics.checkNotNullParameter(habitFormActivity, "this$0");
                try {
                    if (habitDraft != null) {
                        // timeOfDay must hold a decimal integer, because it becomes the selected
                        // filter through Integer.parseInt.
                        String string = (habitFormActivity.habit = habitDraft.toHabit()).timeOfDay;
                        Intrinsics.checkNotNullExpressionValue(string, "habit.timeOfDay");
                        habitFormActivity.selectedTimeOfDayFilter = Integer.parseInt(string);
                        habitFormActivity.populateHabitForm(false);
                    }
                    break;
                }
                catch (IllegalStateException unused) {
                    break;
                }
            case 12:
                // Here the roles are reversed compared with most kinds: target is the notification
                // list and payload is the fragment.
                List notifications_ = (List)this.target;
                DashboardFragment this_dashboardFragment = (DashboardFragment)this.payload;
                Intrinsics.checkNotNullParameter(notifications_, "$notifications");
                Intrinsics.checkNotNullParameter(this_dashboardFragment, "this$0");
                try {
                    // An empty list hides the counter, but control falls through and still sets
                    // its text. It therefore reads 0 if it is shown again.
                    if (notifications_.isEmpty()) {
                        TextView textView = this_dashboardFragment.notificationsTextView;
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("notificationsTextView");
                            throw null;
                        }
                    }
                    TextView textView = this_dashboardFragment.notificationsTextView;
                    if (textView != null) {
                        textView.setText(String.valueOf(notifications_.size()));
                        break;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("notificationsTextView");
                    throw null;
                }
                catch (IllegalStateException unused) {
                    break;
                }
            case 13:
                NotificationsActivity notificationsActivity = (NotificationsActivity)this.target;
                List notifications = (List)this.payload;
                Intrinsics.checkNotNullParameter(notificationsActivity, "this$0");
                Intrinsics.checkNotNullParameter(notifications, "$notifications");
                try {
                    View progressBar = notificationsActivity.progressBar;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    progressBar.setVisibility(View.GONE);
                    // The list is refilled in place before the adapter is notified. An empty list
                    // then shows noDataView and hides the list; otherwise the reverse.
                    ArrayList arrayList1 = notificationsActivity.notifications;
                    arrayList1.clear();
                    arrayList1.addAll(notifications);
                    RecyclerView.Adapter<?> notificationsAdapter = notificationsActivity.adapter;
                    if (notificationsAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    notificationsAdapter.notifyDataSetChanged();
                    if (notifications.isEmpty()) {
                        View view = notificationsActivity.noDataView;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("noDataView");
                            throw null;
                        }
                        view.setVisibility(View.VISIBLE);
                        View recyclerView5 = notificationsActivity.recyclerView;
                        if (recyclerView5 != null) {
                            recyclerView5.setVisibility(View.GONE);
                            break;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    View view2 = notificationsActivity.noDataView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("noDataView");
                        throw null;
                    }
                    view2.setVisibility(View.GONE);
                    View recyclerView6 = notificationsActivity.recyclerView;
                    if (recyclerView6 != null) {
                        recyclerView6.setVisibility(View.VISIBLE);
                        break;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                catch (IllegalStateException illegalStateException) {
                    break;
                }
            case 14:
                SubscriptionPlanActivity subscriptionPlanActivity = (SubscriptionPlanActivity)this.target;
                MessageEvent monthlySkuDetailsLoadedEvent = (MessageEvent)this.payload;
                int stableFlags = SubscriptionPlanActivity.stableFlags;
                Intrinsics.checkNotNullParameter(subscriptionPlanActivity, "this$0");
                Intrinsics.checkNotNullParameter(monthlySkuDetailsLoadedEvent, "$monthlySkuDetailsLoadedEvent");
                String message = monthlySkuDetailsLoadedEvent.message;
                try {
                    // This branch sets quarterlyDetailsLoaded. The combined StringEvent is posted
                    // only after all five loaded flags are true, whichever event arrived last.
                    subscriptionPlanActivity.quarterlyDetailsLoaded = true;
                    subscriptionPlanActivity.selectedSubscriptionSku = message;
                    TextView textView = subscriptionPlanActivity.monthlyPricingTextView;
                    if (textView != null) {
                        Context applicationContext = subscriptionPlanActivity.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                        // The format locale comes from y_2.n on the application context. The
                        // result is the message and a resource string separated by a slash.
                        String monthlyDetails = String.format(y_2.n(applicationContext), "%s/%s",
                                Arrays.copyOf(new Object[]{message, subscriptionPlanActivity.getResources().getString(2131952730)}, 2));
                        Intrinsics.checkNotNullExpressionValue(monthlyDetails, "format(locale, format, *args)");
                        textView.setText(monthlyDetails);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("monthlyDetailsTextView");
                        throw null;
                    }
                    TextView monthlySkuBillingDescription = subscriptionPlanActivity.monthlyDescriptionTextView;
                    if (monthlySkuBillingDescription == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("monthlySkuBillingDescription");
                        throw null;
                    }
                    Context applicationContext1 = subscriptionPlanActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext1, "applicationContext");
                    String billingDescription = String.format(y_2.n(applicationContext1), "%s %s %s",
                            Arrays.copyOf(new Object[]{subscriptionPlanActivity.getString(2131955273), message, subscriptionPlanActivity.getString(2131952294)}, 3));
                    Intrinsics.checkNotNullExpressionValue(billingDescription, "format(locale, format, *args)");
                    monthlySkuBillingDescription.setText(billingDescription);
                    // The event carries selectedSubscriptionSku, which each handler sets to its
                    // own message. That is the message of the handler that completed the set.
                    if (subscriptionPlanActivity.quarterlyDetailsLoaded && subscriptionPlanActivity.biannualDetailsLoaded && subscriptionPlanActivity.weeklyDetailsLoaded && subscriptionPlanActivity.monthlyDetailsLoaded && subscriptionPlanActivity.subscriptionsLoaded) {
                        EventBus.getDefault().post(new StringEvent(subscriptionPlanActivity.selectedSubscriptionSku));
                    }
                    break;
                }
                catch (IllegalStateException illegalStateException) {
                    break;
                }
            case 15:
                TaskListsFragment this_taskListsFragment = (TaskListsFragment)target;
                AllTasks allTasks = (AllTasks)payload;
                Intrinsics.checkNotNullParameter(this_taskListsFragment, "this$0");
                Intrinsics.checkNotNullParameter(allTasks, "$allTasks");
                // Both values must be non-null. The update itself is left to
                // TaskListsFragment.populateTaskData.
                this_taskListsFragment.populateTaskData(allTasks);
                break;
            case 16:
                TasksFragment this_tasksFragment = (TasksFragment)target;
                AllTasks allTasks1 = (AllTasks)payload;
                Intrinsics.checkNotNullParameter(this_tasksFragment, "this$0");
                Intrinsics.checkNotNullParameter(allTasks1, "$allTasks");
                this_tasksFragment.applyTasksData(allTasks1);
                break;
            // Every kind outside 4..16, including negatives, lands here and is treated as a
            // journal-list update.
            default:
                JournalListFragment this_journalListFragment = (JournalListFragment)target;
                List journalList = (List)payload;
                int journalStableFlags = JournalListFragment.stableFlags;
                Intrinsics.checkNotNullParameter(this_journalListFragment, "this$0");
                Intrinsics.checkNotNullParameter(journalList, "$journalList");
                View progressBar2 = this_journalListFragment.statusProgressBar;
                if (progressBar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusProgressBar");
                    throw null;
                }
                progressBar2.setVisibility(View.GONE);
                // Entries are refilled in place, then the same items are appended to journalsCopy.
                // journalsCopy is never cleared here, so each run adds to what it already holds.
                ArrayList arrayList2 = this_journalListFragment.journalEntries;
                arrayList2.clear();
                arrayList2.addAll(journalList);
                RecyclerView.Adapter<?> journalAdapter1 = this_journalListFragment.journalAdapter;
                if (journalAdapter1 != null) {
                    journalAdapter1.notifyDataSetChanged();
                    JournalListAdapter journalListAdapter = this_journalListFragment.journalAdapter;
                    if (journalListAdapter != null) {
                        Intrinsics.checkNotNull(arrayList2);
                        journalListAdapter.journalsCopy.addAll(arrayList2);
                        // A non-empty list shows the list and the add button and hides noDataView.
                        // An empty list does the opposite, hiding the add button as well.
                        if (!arrayList2.isEmpty()) {
                            View noDataView = this_journalListFragment.noDataView;
                            if (noDataView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("noDataView");
                                throw null;
                            }
                            noDataView.setVisibility(View.GONE);
                            View journalListRecyclerView = this_journalListFragment.journalListRecyclerView;
                            if (journalListRecyclerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("journalListRecyclerView");
                                throw null;
                            }
                            journalListRecyclerView.setVisibility(View.VISIBLE);
                            FloatingActionButton addJournalButton = this_journalListFragment.addJournalView;
                            if (addJournalButton != null) {
                                addJournalButton.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("addJournalView");
                                throw null;
                            }
                        } else {
                            View noDataView1 = this_journalListFragment.noDataView;
                            if (noDataView1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("noDataView");
                                throw null;
                            }
                            noDataView1.setVisibility(View.VISIBLE);
                            View journalListRecyclerView1 = this_journalListFragment.journalListRecyclerView;
                            if (journalListRecyclerView1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("journalListRecyclerView");
                                throw null;
                            }
                            journalListRecyclerView1.setVisibility(View.GONE);
                            FloatingActionButton addJournalButton2 = this_journalListFragment.addJournalView;
                            if (addJournalButton2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("addJournalView");
                                throw null;
                            }
                            addJournalButton2.setVisibility(View.GONE);
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("journalListAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("journalListAdapter");
                throw null;
        }

    }

    /**
     * No checks happen here. Type and null errors surface only when run() executes.
     */
    public TaskRunner(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
