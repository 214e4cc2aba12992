package runnables;

import org.quatevo.com.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.activity.y_2;
import androidx.recyclerview.widget.RecyclerView;

import billing.SkuDetailsLoadedEvent;
import app.habit.YearMonth;
import tables.LoansAccountTable;
import tables.SavingsTable;
import tables.SavingsTransactionsTable;
import app.dashboard.DashboardFragment;
import app.event.StringEvent;
import app.habit.sync.HabitProgressSync;
import app.habit.sync.HabitReminderSyncer;
import app.habit.sync.HabitSync;
import app.credit.LoanOverviewFragment;
import app.account.LoanAccountInfo;
import app.planner.ui.CalendarFragment;
import app.planner.ui.TaskListsFragment;
import app.planner.ui.TasksFragment;
import app.prefs.AppPreferences;
import app.models.QuestionItem;
import app.api.HabitsSync;
import app.sync4.SyncHelper;
import schedule.AllTasks;
import app.auth.ThemeHelper;

import com.github.mikephil.charting.charts.PieChart;

import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao;
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao;
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity;
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity;
import org.quatevo.com.ui.views.finance.PayLoansActivity;
import org.quatevo.com.ui.views.habits.HabitsMainActivity;
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import org.quatevo.com.ui.views.productivity.AddNoteActivity;
import org.quatevo.com.ui.views.wellness.trivia.CategoryTriviaActivity;
import kotlin.collections.CollectionsKt;

/**
 * Runs one of several callbacks, picked by {@code caseId}, on the two objects it was given.
 */
public final class DispatchRunnable implements Runnable {
    public final int caseId;
    public final Object payload;
    public final Object target;

    /**
     * The first object becomes target and the second becomes payload, even though the fields are
     * declared in the other order.
     */
    public DispatchRunnable(int caseId, Object target, Object payload) {
        this.caseId = caseId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case casts target and payload to fixed types, so an object of another type throws
        // ClassCastException. Any caseId outside 2 to 15 runs the trivia case.
        switch (this.caseId) {
            case 2: {
                CreditRepaymentDao dao = (CreditRepaymentDao) this.target;
                List records = (List) this.payload;
                dao.insertOrReplaceInTx(records);
                return;
            }
            case 3: {
                HabitProgressDao dao = (HabitProgressDao) this.target;
                List records = (List) this.payload;
                dao.insertOrReplaceInTx(records);
                return;
            }
            case 4: {
                SyncHelper syncHelper = (SyncHelper) this.target;
                HabitsSync habitsService = (HabitsSync) this.payload;
                Context context = syncHelper.appContext;
                // Each run syncs one stage and stores the stage to run next time.
                String stage = AppPreferences.getString(context, "habits.data.sync.stage.pref", "HABITS SYNC");
                // The stages cycle HABITS SYNC, then HABIT PROGRESS SYNC, then HABIT REMINDERS
                // SYNC, then back. An unset preference starts at HABITS SYNC, and any unrecognised
                // value runs the reminders stage.
                if ("HABIT PROGRESS SYNC".equals(stage)) {
                    new LoansAccountTable(context, new HabitProgressSync(habitsService), 0).sync();
                    AppPreferences.setHabitsSyncStage(context, "HABIT REMINDERS SYNC");
                } else if ("HABITS SYNC".equals(stage)) {
                    new SavingsTransactionsTable(context, new HabitSync(habitsService), 0).sync();
                    AppPreferences.setHabitsSyncStage(context, "HABIT PROGRESS SYNC");
                } else {
                    new SavingsTable(context, new HabitReminderSyncer(habitsService), 0).sync();
                    AppPreferences.setHabitsSyncStage(context, "HABITS SYNC");
                }
                // The timestamp is recorded once the stage is started, not when it finishes.
                Date date = new Date();
                // The quoted 'Z' is printed as a literal letter, and the time uses the device's
                // default zone. Locale.ENGLISH keeps the digits ASCII whatever the device locale.
                String timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS'Z'", Locale.ENGLISH)
                        .format(Long.valueOf(date.getTime()));
                AppPreferences.putString(context, "last_habits_sync_timestamp_key", timestamp);
                return;
            }
            case 5: {
                SMSMobileMoneySyncActivity activity = (SMSMobileMoneySyncActivity) this.target;
                List intermediates = (List) this.payload;
                // The progress bar is hidden whether or not
                // any data came back.
                activity.noDataProgressBar.setVisibility(View.GONE);
                if (!intermediates.isEmpty()) {
                    activity.runOnUiThread(new app.dispatch2.DispatchRunnable(9, activity, intermediates));
                } else {
                    activity.showNoDataView();
                }
                return;
            }
            case 6: {
                LendingAccountDetailedActivity activity = (LendingAccountDetailedActivity) this.target;
                List images = (List) this.payload;
                ArrayList imageList = activity.imageList;
                try {
                    // The images are appended without clearing first, so images already in the
                    // list stay.
                    imageList.addAll(images);
                    if (imageList.isEmpty()) {
                        activity.imagesContainerView.setVisibility(View.GONE);
                    } else {
                        activity.imagesContainerView.setVisibility(View.VISIBLE);
                        activity.imageListAdapter.notifyDataSetChanged();
                    }
                } catch (IllegalStateException illegalStateException) {
                }
                return;
            }
            case 7: {
                PayLoansActivity activity = (PayLoansActivity) this.target;
                List loanAccountsList = (List) this.payload;
                ArrayList loanAccounts = activity.loans;
                try {
                    // Clearing first replaces the accounts rather than appending to them.
                    loanAccounts.clear();
                    loanAccounts.addAll(loanAccountsList);
                    activity.adapter.notifyDataSetChanged();
                    if (!loanAccounts.isEmpty()) {
                        activity.noDataView.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        activity.noDataView.setVisibility(View.VISIBLE);
                        activity.recyclerView.setVisibility(View.GONE);
                    }
                } catch (IllegalStateException illegalStateException) {
                }
                return;
            }
            case 8: {
                LoanOverviewFragment fragment = (LoanOverviewFragment) this.target;
                List loanAccountsList = (List) this.payload;
                // The progress bar is hidden before the branch, so both the data and the no-data
                // layouts show without it.
                fragment.progressBar.setVisibility(View.GONE);
                ArrayList loanAccounts = fragment.loanAccounts;
                loanAccounts.clear();
                loanAccounts.addAll(loanAccountsList);
                fragment.loanAdapter.notifyDataSetChanged();
                fragment.pieChartAdapter.notifyDataSetChanged();
                if (!loanAccounts.isEmpty()) {
                    fragment.noDataView.setVisibility(View.GONE);
                    fragment.chartsCardView.setVisibility(View.VISIBLE);
                    fragment.dropDownLayout.setVisibility(View.VISIBLE);
                    fragment.loansRecyclerView.setVisibility(View.VISIBLE);
                    fragment.pieChartEntriesRecyclerView.setVisibility(View.VISIBLE);

                    // One slice per account: absolute amount plus interest.
                    ArrayList<PieEntry> totalEntries = new ArrayList<>();
                    for (LoanAccountInfo entry : (ArrayList<LoanAccountInfo>) loanAccounts) {
                        // Each slice is |amount| plus interest, so a negative amount counts by
                        // size while interest keeps its sign. Accounts (-300, interest 50) and
                        // (100, interest 50) give 350 and 150.
                        double amount = Math.abs(entry.loanAccount.amount.doubleValue());
                        float total = (float) (entry.loanAccount.interest.doubleValue() + amount);
                        totalEntries.add(new PieEntry(total));
                    }
                    double accountsTotal = 0.0;
                    for (LoanAccountInfo entry : (ArrayList<LoanAccountInfo>) loanAccounts) {
                        double amount = Math.abs(entry.loanAccount.amount.doubleValue());
                        accountsTotal = entry.loanAccount.interest.doubleValue() + amount + accountsTotal;
                    }

                    ArrayList<PieEntry> percentEntries = new ArrayList<>();
                    Iterator<PieEntry> iterator = totalEntries.iterator();
                    while (iterator.hasNext()) {
                        PieEntry totalEntry = iterator.next();
                        // Divides by the sum of all slices: 350 / 500 * 100 = 70.0 and 150 / 500 *
                        // 100 = 30.0. If the slices sum to 0.0, this double division gives NaN or
                        // Infinity rather than throwing.
                        float percentage = (float) ((totalEntry != null ? totalEntry.getValue() : 0.0F) / accountsTotal * 100);
                        Context context = fragment.requireContext();
                        String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                                .getString("global.locale.code.pref", null);
                        Locale locale;
                        if (localeCode == null) {
                            locale = Locale.getDefault();
                        } else {
                            locale = new Locale(localeCode);
                        }
                        // Two decimals and a percent sign, such as "70.00%". The saved locale, or
                        // the device default when none is saved, decides the decimal separator.
                        String label = String.format(locale, "%.2f%%", Arrays.copyOf(new Object[]{percentage}, 1));
                        percentEntries.add(new PieEntry(percentage, label));
                    }

                    PieDataSet pieDataSet = new PieDataSet(percentEntries, "");
                    pieDataSet.setDrawValues(false);
                    ArrayList<Integer> accountColors = new ArrayList<>();
                    // Colours are added in loanAccounts order, which is also the order of the
                    // slices, so colour i belongs to slice i.
                    Iterator accountIterator = loanAccounts.iterator();
                    int index = 0;
                    while (accountIterator.hasNext()) {
                        int nextIndex = index + 1;
                        int color = ((LoanAccountInfo) accountIterator.next()).color;
                        accountColors.add(Integer.valueOf(color));
                        // This writes the colour onto the entry in totalEntries; the chart is
                        // built from percentEntries and gets its colours from accountColors.
                        PieEntry totalEntry = totalEntries.get(index);
                        if (totalEntry != null) {
                            totalEntry.setData(color);
                        }
                        index = nextIndex;
                    }
                    pieDataSet.setColors(accountColors);
                    pieDataSet.setSliceSpace(2f);
                    PieData pieData = new PieData(pieDataSet);

                    PieChart loanAccountsPieChart = fragment.ledgerPieChart;
                    Context context = fragment.requireContext();
                    int holeColorRes;
                    if (ThemeHelper.Companion.isDarkModeEnabled(context)) {
                        // Dark mode picks one hole colour resource and light mode the other.
                        holeColorRes = R.color.progress_track_grey;
                    } else {
                        holeColorRes = R.color.option_inactive_color;
                    }
                    loanAccountsPieChart.setHoleColor(ContextCompat.getColor(fragment.requireContext(), holeColorRes));
                    loanAccountsPieChart.setData(pieData);
                    loanAccountsPieChart.invalidate();
                    loanAccountsPieChart.getDescription().setEnabled(false);
                    loanAccountsPieChart.setDrawEntryLabels(false);
                    loanAccountsPieChart.getLegend().setEnabled(false);
                    loanAccountsPieChart.setSelected(true);
                    loanAccountsPieChart.setDrawRoundedSlices(true);
                    loanAccountsPieChart.setElevation(4.0F);
                    loanAccountsPieChart.setSelected(true);
                    loanAccountsPieChart.notifyDataSetChanged();
                } else {
                    fragment.noDataView.setVisibility(View.VISIBLE);
                    fragment.chartsCardView.setVisibility(View.GONE);
                    fragment.dropDownLayout.setVisibility(View.GONE);
                    fragment.loansRecyclerView.setVisibility(View.GONE);
                    fragment.pieChartEntriesRecyclerView.setVisibility(View.GONE);
                }
                return;
            }
            case 9: {
                HabitsMainActivity activity = (HabitsMainActivity) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                activity.habitRewindView.setIcon(drawable);
                return;
            }
            case 10: {
                List tasks = (List) this.target;
                DashboardFragment dashboardFragment = (DashboardFragment) this.payload;
                try {
                    // An empty list leaves every view unchanged.
                    if (!tasks.isEmpty()) {
                        // The tasks are appended to todaysTasks, the list of the tasks card.
                        dashboardFragment.todaysTasks.addAll(tasks);
                        TextView todaysTasksCount = dashboardFragment.todaysTasksCountView;
                        // The count shows the size of this batch only, not the size of
                        // todaysTasks after appending.
                        todaysTasksCount.setText(String.valueOf(tasks.size()));
                        dashboardFragment.dashboardTaskAdapter.notifyDataSetChanged();
                        dashboardFragment.dashboardTodayTasksContainer.setVisibility(View.VISIBLE);
                        dashboardFragment.noDataView.setVisibility(View.GONE);
                    }
                } catch (IllegalStateException illegalStateException) {
                }
                return;
            }
            case 11: {
                SubscriptionPlanActivity activity = (SubscriptionPlanActivity) this.target;
                SkuDetailsLoadedEvent biannualSkuDetailsLoadedEvent = (SkuDetailsLoadedEvent) this.payload;
                String price = biannualSkuDetailsLoadedEvent.price;
                try {
                    // This flag is set before the check below, so it is always true there. Posting
                    // waits on the other four flags alone.
                    activity.subscriptionsLoaded = true;
                    TextView biannualDetailsTextView = activity.biannualPricingTextView;
                    Context applicationContext = activity.getApplicationContext();
                    // The price is followed by a slash and a string resource.
                    String details = String.format(y_2.n(applicationContext), "%s/%s",
                            Arrays.copyOf(new Object[]{price, activity.getResources().getString(R.string.subscription_per_period)}, 2));
                    biannualDetailsTextView.setText(details);
                    TextView biannualSkuBillingDescription = activity.biannualDescriptionTextView;
                    Context applicationContext1 = activity.getApplicationContext();
                    String billingDescription = String.format(y_2.n(applicationContext1), "%s %s %s",
                            Arrays.copyOf(new Object[]{activity.getString(R.string.then), price,
                                    activity.getString(R.string.subscription_terms_suffix)}, 3));
                    biannualSkuBillingDescription.setText(billingDescription);
                    // Post once every plan's details have loaded.
                    if (activity.weeklyDetailsLoaded && activity.monthlyDetailsLoaded && activity.quarterlyDetailsLoaded
                            && activity.biannualDetailsLoaded && activity.subscriptionsLoaded) {
                        EventBus.getDefault().post(new StringEvent(activity.selectedSubscriptionSku));
                    }
                } catch (IllegalStateException illegalStateException) {
                }
                return;
            }
            case 12: {
                AddNoteActivity activity = (AddNoteActivity) this.target;
                List noteImageList = (List) this.payload;
                ArrayList imageNotes = activity.imageNotes;
                try {
                    imageNotes.clear();
                    imageNotes.addAll(noteImageList);
                    activity.imagesListAdapter.notifyDataSetChanged();
                    // An empty list clears the images but leaves the container's visibility as it
                    // was.
                    if (!imageNotes.isEmpty()) {
                        activity.capturedImagesContainerView.setVisibility(View.VISIBLE);
                    }
                } catch (IllegalStateException illegalStateException) {
                }
                return;
            }
            case 13: {
                CalendarFragment calendarFragment = (CalendarFragment) this.target;
                YearMonth calendarPage = (YearMonth) this.payload;
                int year = calendarPage.year;
                int month = calendarPage.month;
                // The year and month must be set before refreshing, so that the refresh draws the
                // new page.
                calendarFragment.setYearMonth(year, month);
                calendarFragment.refreshTasks();
                return;
            }
            case 14: {
                TaskListsFragment taskListsFragment = (TaskListsFragment) this.target;
                AllTasks allTasks = (AllTasks) this.payload;
                taskListsFragment.populateTaskData(allTasks);
                return;
            }
            case 15: {
                TasksFragment tasksFragment = (TasksFragment) this.target;
                AllTasks allTasks = (AllTasks) this.payload;
                tasksFragment.applyTasksData(allTasks);
                return;
            }
            default: {
                List questionsList = (List) this.target;
                CategoryTriviaActivity activity = (CategoryTriviaActivity) this.payload;
                // An empty list leaves the loading bar showing and the questions hidden.
                if (!questionsList.isEmpty()) {
                    activity.loadingProgressBar.setVisibility(View.GONE);
                    activity.questionsLayout.setVisibility(View.VISIBLE);
                    ArrayList questions = activity.questionList;
                    questions.clear();
                    questions.addAll(CollectionsKt.toList(questionsList));
                    // The index is reset and selection is re-enabled before the first question is
                    // shown, so the new list starts fresh.
                    activity.currentQuestionIndex = 0;
                    activity.answersAdapter.clickable = true;
                    activity.displayQuestion((QuestionItem) questions.get(0));
                    activity.updateProgress(questions);
                }
                return;
            }
        }
    }
}
