/*
 * Shows the tasks of one checklist, loaded from the greenDAO task store by the checklist uuid in
 * the launching intent, in four card sections: today, pending, overdue and complete. populateTasks
 * puts each loaded task into at most one of four lists, and each list backs its own TasksAdapter
 * and RecyclerView, so every change to a list is followed by notifying its adapter and calling
 * updateTaskCategoryLabels to keep the cards in step. Tapping or long-pressing a row stores the
 * task in selectedTask and its category in selectedTaskState and opens a bottom sheet whose done,
 * pending, edit, delete and timer actions all work on that shared selection. onStart registers
 * with EventBus and handles notification extras, onStop unregisters, and TaskEvents either redraw
 * or rebuild the lists. Swiping a row deletes it at once, with an undo that restarts this screen.
 */
package org.quatevo.com.views;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.adapters.TasksAdapter;
import org.quatevo.com.api.data.ApiResponse;
import app.db.task.TaskList;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import app.db.task.Task;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.eventsbus.TaskEvent;
import org.quatevo.com.model.TaskReminderResource;
import org.quatevo.com.model.enums.CompletionStatus;
import org.quatevo.com.model.enums.SelectedTaskState;
import org.quatevo.com.model.sort.TaskDateComparator;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.utils.DateTimeUtils;
import org.quatevo.com.utils.ReminderScheduler;
import org.quatevo.com.utils.TextUtils;
import org.quatevo.com.views.custom.SwappableRecyclerViewTouchListener;
import org.quatevo.com.views.dialog.TaskDialog;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;
import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Interval;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *  Responsible for displaying a list of tasks that belongs to the same Checklist(List) item.
 */
public class TasksListActivity extends AppCompatActivity {

    private static final String TAG = TasksListActivity.class.getSimpleName();

    /**
     * Toolbar title, first taken from the fcm_title_key extra and then replaced in onStart by the
     * stored checklist's title when that loads. It is also passed on when a swipe undo relaunches
     * this screen.
     */
    String checklistTitle;

    /**
     * Both DAOs come from the ApplicationContext in handleInitializeUIResources, so every method
     * that loads, saves or deletes tasks needs that step to have run first.
     */
    TaskDao taskDao;
    ChecklistDao checklistDao;

    /**
     * Uuid of the checklist being shown, read from the fcm_checklist_uuid extra. It selects the
     * tasks in getChecklistTasks, is given to new and edited TaskDialogs and is sent with reminder
     * requests; createNewTask refuses a null value or the text null.
     */
    String checklistUuid;

    /**
     * One click listener and one long-click listener per category. Each records its category in
     * selectedTaskState and reads selectedTask from its own list, which is how the sheet actions
     * later know which list to move the task out of.
     */
    OnCompleteTaskClickedListener onCompleteTaskClickedListener;
    OnOverdueTaskClickedListener onOverdueTaskClickedListener;
    OnPendingTaskClickedListener onPendingTaskClickedListener;
    OnTodaysTaskClickedListener onTodaysTaskClickedListener;

    OnCompleteTaskLongClickedListener onCompleteTaskLongClickedListener;
    OnOverdueTaskLongClickedListener onOverdueTaskLongClickedListener;
    OnPendingTaskLongClickedListener onPendingTaskLongClickedListener;
    OnTodayTaskLongClickedListener onTodayTaskLongClickedListener;


    /**
     * The four category lists. After populateTasks a task sits in at most one of them, and a task
     * whose status is neither COMPLETE nor PENDING is in none. Each list is handed to one adapter,
     * so changing a list means notifying that adapter afterwards.
     */
    List<Task> completeTaskList = new ArrayList<>();
    List<Task> pendingTaskList = new ArrayList<>();
    List<Task> overdueTaskList = new ArrayList<>();
    List<Task> todaysTaskList = new ArrayList<>();

    Toolbar toolbar;
    FloatingActionButton floatingActionButton;

    /**
     * Each card wraps one category; populateTasks and updateTaskCategoryLabels keep a card visible
     * exactly when its list has items.
     */
    CardView pendingTasksCardView;
    CardView overdueTasksCardView;
    CardView completeTasksCardView;
    CardView todaysTasksCardView;

    RecyclerView pendingTasksRecyclerView;
    RecyclerView completeTasksRecyclerView;
    RecyclerView overdueTasksRecyclerView;
    RecyclerView todaysTasksRecyclerView;

    LinearLayoutManager todaysTaskRecyclerViewLayoutManager;
    LinearLayoutManager completeTaskRecyclerViewLayoutManager;
    LinearLayoutManager overdueTaskRecyclerViewLayoutManager;
    LinearLayoutManager pendingTaskRecyclerViewLayoutManager;

    /**
     * noDataLayout and tasksListLayout are shown in turn: the first when all four lists are empty,
     * the second otherwise. createTaskButton sits on the empty layout and opens the same new-task
     * dialog as the fab.
     */
    View noDataLayout;
    View tasksListLayout;
    Button createTaskButton;

    TasksAdapter pendingTasksAdapter;
    TasksAdapter completeTasksAdapter;
    TasksAdapter overdueTasksAdapter;
    TasksAdapter todaysTaskAdapter;

    /**
     * The task the sheet actions work on. It is set only when a tap opens the sheet or
     * handleOpenBottomSheetMenu finds the task, and is never set back to null, so after a delete
     * it still holds the removed task, which the delete undo reinserts.
     */
    Task selectedTask;
    /**
     * Category the selected task was picked from. Mark-as-done dispatches on it, mark-as-pending
     * runs only for COMPLETED_TASK, and edit turns alarm rescheduling off for that value. It is
     * overwritten on every tap, including one that closes the sheet.
     */
    SelectedTaskState selectedTaskState;

    /**
     * Row checkbox of the last tapped task, restyled by updateTaskView. It stays null until a row
     * is tapped, and updateTaskView does nothing while it is null.
     */
    CheckBox selectedTaskViewCheckBox;

    LinearLayout bottomSheetLayout;

    /**
     * Dimming view behind the sheet. The sheet callback shows it on expand or drag and hides it on
     * collapse or hide, and many paths also set it directly right after changing the sheet state
     * themselves.
     */
    View backgroundView;
    TextView sheetTaskTitleTextView;
    TextView sheetTaskNotesTextView;

    /**
     * Container of the cards; a tap on it closes an expanded sheet.
     */
    View contentMainView;

    /**
     * Sheet action rows. The mark-as-done and mark-as-pending rows are toggled so only one shows:
     * pending for completed tasks, done for every other category.
     */
    View bottomSheetEditActionsView;
    View bottomSheetDeleteActionsView;
    View bottomSheetStartTimerForTaskView;
    View bottomSheetMarkAsDoneView;
    View bottomSheetMarkAsPendingView;

    /**
     * Drives the task action sheet. Its callback turns any COLLAPSED state straight into HIDDEN,
     * so each setState(COLLAPSED) in this class ends with the sheet hidden.
     */
    BottomSheetBehavior bottomSheetBehavior;

    /**
     * Setup order matters: views, listener objects, sheet behavior and DAOs first; then the lists
     * are loaded and the adapters built with those listeners; then swipe handling, which captures
     * the adapters. The empty-state check comes after loading so it sees the filled lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks_list);

        handleInitializeUIResources();

        handleInitializeListeners();

        handleInitializeChecklistAdapters();

        handleInitializeSwipeListeners();

        handleEnableNestedScroll();

        // With all four lists empty this shows the empty layout and hides the task list; with any
        // task loaded it does the reverse.
        handleShowNoDataLayoutIfNecessary(pendingTaskList, completeTaskList, overdueTaskList,
                todaysTaskList, noDataLayout, View.VISIBLE,tasksListLayout,View.GONE);

        // The sheet starts hidden; its state callback and action rows are wired here, once every
        // view they touch exists.
        handleInitializeBottomSheetActions();

    }

    /**
     * The fab and the empty-state button both open the new-task dialog. Taps on any card or on the
     * toolbar only close an expanded sheet and do nothing when it is already hidden.
     */
    private void handleInitializeListeners() {

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createNewTask();
            }
        });

        createTaskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createNewTask();
            }
        });

        todaysTasksCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controlBottomSheetCollapseState();
            }
        });

        pendingTasksCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controlBottomSheetCollapseState();
            }
        });

        completeTasksCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controlBottomSheetCollapseState();
            }
        });

        overdueTasksCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controlBottomSheetCollapseState();
            }
        });

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controlBottomSheetCollapseState();
            }
        });

    }

    /**
     * Wires the sheet's state callback and its five action rows. Every action reads the shared
     * selectedTask and selectedTaskState that the row listeners set when they open the sheet.
     */
    private void handleInitializeBottomSheetActions() {

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // EXPANDED and DRAGGING share one branch: the background dims and the sheet's
                // title and notes are refilled from selectedTask on each such state change.
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                    case BottomSheetBehavior.STATE_DRAGGING:
                        backgroundView.setVisibility(View.VISIBLE);

                        // With no task selected yet the text views keep their current text; the
                        // return leaves the callback, not the activity.
                        if (selectedTask == null)
                            return;

                        String title = selectedTask.getTitle();
                        sheetTaskTitleTextView.setText(title);
                        sheetTaskNotesTextView.setText(selectedTask.getNotes());

                        break;
                    // COLLAPSED is never kept; it is turned into HIDDEN at once, which is what
                    // makes setState(COLLAPSED) elsewhere close the sheet fully.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        backgroundView.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        backgroundView.setVisibility(View.GONE);
                        break;
                    // SETTLING and any other state change nothing here.
                    default:

                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        contentMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controlBottomSheetCollapseState();
            }
        });


        bottomSheetMarkAsDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: selectedTaskState " + selectedTaskState );

                // Dispatch by category so the task leaves the right list. COMPLETED_TASK or a null
                // state matches no branch and the tap does nothing; the done row is hidden for
                // completed tasks anyway.
                if (selectedTaskState == SelectedTaskState.TODAY_TASK) {
                    handleMarkTodayTaskAsDone();
                } else if (selectedTaskState == SelectedTaskState.PENDING_TASK) {
                    handleMarkPendingTaskAsDone();
                } else if (selectedTaskState == SelectedTaskState.OVERDUE_TASK) {
                    handleMarkOverdueTaskAsDone();
                }
            }
        });

        bottomSheetStartTimerForTaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // collapse the view once clicked.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                // start countdown timer activity.
                if (selectedTask != null)
                    handleStartTimerForSelectedTask(selectedTask);
            }
        });

        // Only a task picked from the complete list can go back to pending. After the list move a
        // reminder is requested again, recurring or not as the task's own flag says.
        bottomSheetMarkAsPendingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTaskState != SelectedTaskState.COMPLETED_TASK)
                    return;

                handleMarkAsPending();
                // reschedule task reminder on markAsPending action.
                handleReScheduleReminderForTask(selectedTask.getIsRecurringTask());
            }
        });

        // Opens TaskDialog on the selected task within this checklist after closing the sheet.
        // Tapping with nothing selected does nothing.
        bottomSheetEditActionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (selectedTask == null)
                    return;

                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                backgroundView.setVisibility(View.GONE);
                String listUuid = checklistUuid;

                TaskDialog taskDialog = new TaskDialog(TasksListActivity.this,TasksListActivity.this,listUuid);
                taskDialog.setTask(selectedTask);
                // For a completed task the dialog's alarm rescheduling is switched off; such a
                // task's reminder is only requested again when it is marked pending.
                if(selectedTaskState == SelectedTaskState.COMPLETED_TASK)
                    taskDialog.setRescheduleAlarm(false);
                taskDialog.show();
            }
        });

        // Deletion goes through a confirmation dialog. Cancel only dismisses it; confirm runs
        // deleteTaskListItem on the current selection.
        bottomSheetDeleteActionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // confirm deletion of the selected task.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(TasksListActivity.this);
                // The dialog title is the localised delete message formatted with the task's title
                // in the default locale.
                alertBuilder.setTitle(String.format(Locale.getDefault(),
                        getString(R.string.general_delete_list_message), selectedTask.getTitle()));

                alertBuilder.setPositiveButton(getResources().getString(R.string.general_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteTaskListItem();
                            }
                        });
                alertBuilder.setNegativeButton(getResources().getString(R.string.general_checklist_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });

                AlertDialog alertDialog = alertBuilder.create();
                alertDialog.show();
            }
        });

    }

    /**
     * Hands the task's uuid and title to TaskTimerActivity, with a flag saying the launch came
     * from this list, then finishes this screen so back does not return to it.
     */
    private void handleStartTimerForSelectedTask(Task selectedTask) {

        // start task timer activity.
        Intent taskActivityIntent = new Intent(getApplicationContext(), TaskTimerActivity.class);
        taskActivityIntent.putExtra("flag_task_uuid", selectedTask.getUuid());
        taskActivityIntent.putExtra("task_list_activity_intent_flag",true);
        taskActivityIntent.putExtra("task_title",selectedTask.getTitle());

        startActivity(taskActivityIntent);
        finish();
    }

    /**
     * Requests a reminder at the selected task's time, given as whole minutes from now. A -1 from
     * handleDeriveDurationMinutes, for a task time already past or a date that fails, skips the
     * request. The callback only logs; the lists and views are not touched whatever the outcome.
     */
    private void handleReScheduleReminderForTask(boolean isRecurring) {
        // reschedule the reminder relative to the current time.
        long durationMinutes = handleDeriveDurationMinutes();
        if(durationMinutes == -1)
            return;

        TaskReminderResource taskReminderResource = handleComposeTaskReminder(durationMinutes,isRecurring);
        // post the request to schedule a reminder.

        Callback<ApiResponse<Boolean>> callback = new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {

                // Success needs a body whose data equals Boolean.TRUE; a null body, null data or
                // false all log the failure line.
                if(response.body()!= null && Boolean.TRUE.equals(response.body().getData())){
                    Log.e(TAG, "onResponse: task reminder schedule success.");
                }
                else {
                    Log.e(TAG, "onResponse: reminder scheduling failed");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {

                Log.e(TAG, "onResponse: reminder scheduling failed" + t);

            }
        };

        ReminderScheduler.handleRescheduleReminder(taskReminderResource,callback);

    }

    /**
     * Minutes from now until the selected task's date. Both ends are rebuilt at minute precision,
     * seconds dropped, as Joda DateTimes in the default zone. Example: now 09:40:50 and a task at
     * 11:10 the same day gives 09:40 to 11:10, so 90. Joda's Interval throws when its end is
     * before its start, so a task time already past ends in the catch and returns -1; a null
     * selection or null task date fails there too.
     */
    private long handleDeriveDurationMinutes() {
        DateTime dateTime1;
        DateTime dateTime2;
        int minutes = 0 ;
        try {
            Calendar calendar1 = Calendar.getInstance();
            Calendar taskCalendar = Calendar.getInstance();
            taskCalendar.setTime(selectedTask.getTaskDate());

            // Calendar months are zero based, joda months start at one.
            dateTime1 = new DateTime(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DAY_OF_MONTH), calendar1.get(Calendar.HOUR_OF_DAY), calendar1.get(Calendar.MINUTE));
            dateTime2 = new DateTime(taskCalendar.get(Calendar.YEAR), taskCalendar.get(Calendar.MONTH) + 1, taskCalendar.get(Calendar.DAY_OF_MONTH), taskCalendar.get(Calendar.HOUR_OF_DAY), taskCalendar.get(Calendar.MINUTE));

            Interval interval = new Interval(dateTime1,dateTime2);
            Duration duration = interval.toDuration();
            // toStandardMinutes counts whole minutes; since both ends sit on a minute boundary the
            // result is exact.
            minutes = duration.toStandardMinutes().getMinutes();
        }catch (Exception e){
            Log.e(TAG, "handleDeriveDurationMinutes: exception occured ");
            return  -1L;
        }

        return minutes;
    }

    /**
     * Builds the reminder request from the selected task: its uuid is set both as the uuid and as
     * the task uuid, the list uuid comes from checklistUuid, and the FCM device id saved in
     * PlannerPreference is included.
     */
    private TaskReminderResource handleComposeTaskReminder(long durationMinutes, boolean recurring) {

        TaskReminderResource reminderResource = new TaskReminderResource(recurring);
        reminderResource.setUuid(selectedTask.getUuid());
        reminderResource.setDurationMinutes(durationMinutes);
        reminderResource.setTitle(selectedTask.getTitle());
        reminderResource.setTaskListUuid(checklistUuid);
        reminderResource.setTaskUuid(selectedTask.getUuid());
        reminderResource.setFcmToken(PlannerPreference.getGoogleFcmDeviceIdPref(this));
        return  reminderResource;
    }

    /**
     * Moves the selected completed task back out of the complete list. The status is saved as
     * PENDING, then arrangePendingTasks puts it into today's list or the pending list by date; a
     * task dated before today goes to pending here, not overdue, until the lists are next rebuilt.
     * All four adapters are refreshed and the sheet closes.
     */
    private void handleMarkAsPending() {

        if (selectedTask == null)
            return;

        // reset task view.
        updateTaskView(false);
        selectedTask.setCompletionStatus(CompletionStatus.PENDING.name());

        taskDao.save(selectedTask);

        // The pending card is shown at once; updateTaskCategoryLabels at the end hides it again if
        // the task went to today's list and pending is still empty.
        pendingTasksCardView.setVisibility(View.VISIBLE);

        // List.remove uses equals, which at least matches the very instance that was taken from
        // this list.
        completeTaskList.remove(selectedTask);
        // arrange tasks in their respective categories
        arrangePendingTasks(selectedTask);
        pendingTasksAdapter.notifyDataSetChanged();
        completeTasksAdapter.notifyDataSetChanged();
        todaysTaskAdapter.notifyDataSetChanged();
        overdueTasksAdapter.notifyDataSetChanged();

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        updateTaskCategoryLabels();
    }

    /**
     * Marks and saves the overdue task COMPLETE, then moves it from the overdue list to the end of
     * the complete list. The complete list is not re-sorted, so the task stays last there until
     * the lists are rebuilt.
     */
    private void handleMarkOverdueTaskAsDone() {

        if (selectedTask == null)
            return;

        selectedTask.setCompletionStatus(CompletionStatus.COMPLETE.name());
        taskDao.save(selectedTask);

        updateTaskView(true);

        // The complete card must show now because it may have been empty and hidden before this
        // move.
        completeTasksCardView.setVisibility(View.VISIBLE);

        overdueTaskList.remove(selectedTask);
        completeTaskList.add(selectedTask);

        // update both lists for them to receive the notification;
        overdueTasksAdapter.notifyDataSetChanged();
        completeTasksAdapter.notifyDataSetChanged();

        todaysTaskAdapter.notifyDataSetChanged();
        pendingTasksAdapter.notifyDataSetChanged();

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        updateTaskCategoryLabels();
    }

    /**
     * Same move as for overdue tasks, from pendingTaskList to the end of completeTaskList, with
     * the status saved before any list changes.
     */
    private void handleMarkPendingTaskAsDone() {

        if (selectedTask == null) {
            return;
        }

        // mark the selected task.
        selectedTask.setCompletionStatus(CompletionStatus.COMPLETE.name());
        taskDao.save(selectedTask);

        completeTasksCardView.setVisibility(View.VISIBLE);

        pendingTaskList.remove(selectedTask);
        completeTaskList.add(selectedTask);

        // update both lists for them to receive the notification;
        pendingTasksAdapter.notifyDataSetChanged();
        completeTasksAdapter.notifyDataSetChanged();
        overdueTasksAdapter.notifyDataSetChanged();
        todaysTaskAdapter.notifyDataSetChanged();

        // collapse the sheet
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        updateTaskCategoryLabels();

        // update view.
        updateTaskView(true);

    }

    /**
     * Same move from today's list to the end of the complete list. Here the background is also
     * hidden directly instead of waiting for the collapse callback.
     */
    private void handleMarkTodayTaskAsDone() {
        if (selectedTask == null)
            return;

        selectedTask.setCompletionStatus(CompletionStatus.COMPLETE.name());
        taskDao.save(selectedTask);

        completeTasksCardView.setVisibility(View.VISIBLE);

        todaysTaskList.remove(selectedTask);
        completeTaskList.add(selectedTask);

        // update both lists for them to receive the notification;
        overdueTasksAdapter.notifyDataSetChanged();
        completeTasksAdapter.notifyDataSetChanged();
        pendingTasksAdapter.notifyDataSetChanged();
        todaysTaskAdapter.notifyDataSetChanged();

        updateTaskCategoryLabels();

        // collapse the sheet
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        backgroundView.setVisibility(View.GONE);

        // update the view.
        updateTaskView(true);
    }

    /**
     * Must run before every other setup step: they all use the views, listener objects, sheet
     * behavior and DAOs assigned here.
     */
    private void handleInitializeUIResources() {

        completeTaskRecyclerViewLayoutManager = new LinearLayoutManager(this);
        pendingTaskRecyclerViewLayoutManager = new LinearLayoutManager(this);
        overdueTaskRecyclerViewLayoutManager = new LinearLayoutManager(this);
        todaysTaskRecyclerViewLayoutManager = new LinearLayoutManager(this);

        toolbar = findViewById(R.id.task_list_toolbar);
        floatingActionButton = findViewById(R.id.add_list_fab);

        pendingTasksCardView = findViewById(R.id.pending_tasks_cardview);
        completeTasksCardView = findViewById(R.id.complete_tasks_cardview);
        overdueTasksCardView = findViewById(R.id.overdue_tasks_cardview);
        todaysTasksCardView = findViewById(R.id.todays_tasks_cardview);

        pendingTasksRecyclerView = findViewById(R.id.pending_tasks_recycler_view);
        completeTasksRecyclerView = findViewById(R.id.complete_tasks_recycler_view);
        overdueTasksRecyclerView = findViewById(R.id.overdue_tasks_recycler_view);
        todaysTasksRecyclerView = findViewById(R.id.todays_tasks_recycler_view);

        noDataLayout = findViewById(R.id.task_list_no_data_layout);
        tasksListLayout = findViewById(R.id.task_list_scrollview);
        createTaskButton = findViewById(R.id.no_data_create_task_button);

        bottomSheetLayout = findViewById(R.id.fragment_task_list_actions_bottom_sheet);
        backgroundView = findViewById(R.id.activity_task_list_view_background);
        sheetTaskNotesTextView = findViewById(R.id.fragment_list_actions_notes_text_view);
        contentMainView = findViewById(R.id.cards_container_view);

        sheetTaskTitleTextView = findViewById(R.id.fragment_list_actions_title_text_view);
        bottomSheetEditActionsView = findViewById(R.id.fragment_list_actions_rename);
        bottomSheetDeleteActionsView = findViewById(R.id.fragment_list_actions_delete);
        bottomSheetStartTimerForTaskView = findViewById(R.id.fragment_list_actions_start_timer);

        bottomSheetMarkAsDoneView = findViewById(R.id.fragment_list_actions_make_done);
        bottomSheetMarkAsPendingView = findViewById(R.id.fragment_list_actions_make_pending);

        pendingTasksRecyclerView.setLayoutManager(completeTaskRecyclerViewLayoutManager);
        completeTasksRecyclerView.setLayoutManager(pendingTaskRecyclerViewLayoutManager);
        overdueTasksRecyclerView.setLayoutManager(overdueTaskRecyclerViewLayoutManager);
        todaysTasksRecyclerView.setLayoutManager(todaysTaskRecyclerViewLayoutManager);

        overdueTasksCardView.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
        pendingTasksCardView.setCardBackgroundColor(getResources().getColor(R.color.light_blue));
        completeTasksCardView.setCardBackgroundColor(getResources().getColor(R.color.light_gray));
        todaysTasksCardView.setCardBackgroundColor(getResources().getColor(R.color.orange));

        // Listener objects are made before handleInitializeChecklistAdapters hands them to the
        // adapters; made later, the adapters would receive null.
        onCompleteTaskClickedListener = new OnCompleteTaskClickedListener();
        onOverdueTaskClickedListener = new OnOverdueTaskClickedListener();
        onPendingTaskClickedListener = new OnPendingTaskClickedListener();
        onTodaysTaskClickedListener = new OnTodaysTaskClickedListener();

        onCompleteTaskLongClickedListener = new OnCompleteTaskLongClickedListener();
        onOverdueTaskLongClickedListener = new OnOverdueTaskLongClickedListener();
        onPendingTaskLongClickedListener = new OnPendingTaskLongClickedListener();
        onTodayTaskLongClickedListener = new OnTodayTaskLongClickedListener();

        // change the toolbar text color to black
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        // setSystemUiVisibility replaces the window's flags with the light status bar flag alone,
        // which asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // init bottom sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // Both casts need the app's Application class to be ApplicationContext, or they throw
        // ClassCastException.
        checklistDao = ((ApplicationContext) getApplicationContext()).getChecklistDao();
        taskDao = ((ApplicationContext) getApplicationContext()).getTaskDao();
    }

    /**
     * Only the all-empty case uses the passed visibilities; with any task present the list is
     * forced VISIBLE and the empty layout GONE. onCreate passes VISIBLE for the empty layout and
     * GONE for the list, so the two always show in turn there.
     */
    private void handleShowNoDataLayoutIfNecessary(@NonNull List<Task> pendingTaskList, List<Task> completeTaskList, List<Task> overdueTaskList, List<Task> todaysTasks, View noDataLayout, int noDataVisibility, View listLayout, int listLayoutVisibility) {
        if (pendingTaskList.isEmpty() && completeTaskList.isEmpty() && overdueTaskList.isEmpty() && todaysTasks.isEmpty()) {
            noDataLayout.setVisibility(noDataVisibility);
            listLayout.setVisibility(listLayoutVisibility);
        } else {
            listLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns nested scrolling off on all four lists so their scrolls are not passed up as nested
     * scrolls to the enclosing container.
     */
    private void handleEnableNestedScroll() {
        overdueTasksRecyclerView.setNestedScrollingEnabled(false);
        pendingTasksRecyclerView.setNestedScrollingEnabled(false);
        completeTasksRecyclerView.setNestedScrollingEnabled(false);
        todaysTasksRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Must follow handleInitializeChecklistAdapters, since each call captures the current value of
     * an adapter field.
     */
    private void handleInitializeSwipeListeners() {
        setCompleteRecyclerViewSwipeListener(completeTasksRecyclerView, completeTasksAdapter, completeTaskList);
        setPendingRecyclerViewSwipeListener(pendingTasksRecyclerView, pendingTasksAdapter, pendingTaskList);
        setOverdueRecyclerViewSwipeListener(overdueTasksRecyclerView, overdueTasksAdapter, overdueTaskList);
        setTodaysRecyclerViewSwipeListener(todaysTasksRecyclerView, todaysTaskAdapter, todaysTaskList);
    }

    /**
     * Loads this checklist's tasks into the four lists, then builds one adapter per list with that
     * category's click and long-click listeners and attaches it to its RecyclerView.
     */
    private void handleInitializeChecklistAdapters() {

        Intent intent = getIntent();
        if (intent != null) {
            // These extras are the only source of checklistUuid and checklistTitle here; without
            // them checklistUuid stays null and createNewTask throws.
            checklistUuid = intent.getStringExtra("fcm_checklist_uuid");
            checklistTitle = intent.getStringExtra("fcm_title_key");
            // populate all tasks.
            populateTasks(getChecklistTasks(checklistUuid));

        }

        completeTasksAdapter = new TasksAdapter(this, completeTaskList, onCompleteTaskClickedListener,onCompleteTaskLongClickedListener);
        pendingTasksAdapter = new TasksAdapter(this, pendingTaskList, onPendingTaskClickedListener,onPendingTaskLongClickedListener);
        overdueTasksAdapter = new TasksAdapter(this, overdueTaskList, onOverdueTaskClickedListener,onOverdueTaskLongClickedListener);
        todaysTaskAdapter = new TasksAdapter(this, todaysTaskList, onTodaysTaskClickedListener,onTodayTaskLongClickedListener);

        completeTasksRecyclerView.setAdapter(completeTasksAdapter);
        pendingTasksRecyclerView.setAdapter(pendingTasksAdapter);
        overdueTasksRecyclerView.setAdapter(overdueTasksAdapter);
        todaysTasksRecyclerView.setAdapter(todaysTaskAdapter);
    }

    /**
     * Shows the app name first, then the intent's checklistTitle when one is present; onStart may
     * then replace it with the stored title. The home button is turned on and handled in
     * onOptionsItemSelected.
     */
    private void handleInitializeToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if (checklistTitle != null) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(checklistTitle);
            }
        }
    }

    /**
     * Deletes the selected task from the store and from whichever list holds it; calling remove on
     * all four saves tracking which one, and a list without the task is left unchanged. The
     * snackbar's undo puts the task back with taskDao.insert and reloads every list from the
     * store.
     */
    private void deleteTaskListItem() {

        backgroundView.setVisibility(View.GONE);
        // check for nullability to avoid crashes
        if (selectedTask == null)
            return;

        // delete task item from the task store.
        taskDao.delete(selectedTask);

        // update all lists.
        todaysTaskList.remove(selectedTask);
        completeTaskList.remove(selectedTask);
        overdueTaskList.remove(selectedTask);
        pendingTaskList.remove(selectedTask);

        // update views.
        todaysTaskAdapter.notifyDataSetChanged();
        completeTasksAdapter.notifyDataSetChanged();
        overdueTasksAdapter.notifyDataSetChanged();
        pendingTasksAdapter.notifyDataSetChanged();

        updateTaskCategoryLabels();

        // The snackbar is anchored on the screen's parent layout and lasts LENGTH_LONG; undo is
        // only offered while it is showing.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.all_tasks_list_parent_layout), R.string.general_task_deleted, Snackbar.LENGTH_LONG);
        snackbar.setAction(getResources().getString(R.string.general_undo), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // restore the task with its previous status.
                taskDao.insert(selectedTask);

                // rebuild the lists so the task returns to the category its status and date give it.
                clearAllTasks();
                populateTasks(getChecklistTasks(checklistUuid));

                // update views.
                todaysTaskAdapter.notifyDataSetChanged();
                completeTasksAdapter.notifyDataSetChanged();
                overdueTasksAdapter.notifyDataSetChanged();
                pendingTasksAdapter.notifyDataSetChanged();
                updateTaskCategoryLabels();

            }
        });
        snackbar.show();
    }

    /**
     * Used by taps outside the sheet. Only an expanded sheet reacts, going straight to HIDDEN; a
     * sheet in any other state is left as it is.
     */
    private void controlBottomSheetCollapseState() {
        // check whether the sheet is expanded
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            backgroundView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens TaskDialog for a new task in this checklist. A null uuid or the text null in any case
     * throws AssertionError, and nothing here catches it.
     */
    private void createNewTask() {

        if (!(checklistUuid == null || checklistUuid.equalsIgnoreCase("null")))
            new TaskDialog(this,TasksListActivity.this,checklistUuid).show();

        else
            throw new AssertionError("checklist uuid is null");

    }

    /**
     * Runs every time the screen becomes visible: refreshes the toolbar title, clears the
     * notification that opened it, registers for TaskEvents and acts on notification extras. The
     * action extra is removed after use, but the checklist flag is not, so each onStart with this
     * intent opens the sheet again.
     */
    @Override
    protected void onStart() {
        super.onStart();

        handleInitializeToolbar();
        // The uuid is read from the intent again; a stored checklist that loads with a non-null
        // title overrides the title from the intent.
        String checklistUuid = getIntent().getStringExtra("fcm_checklist_uuid");

        if (checklistUuid != null) {

            TaskList checklist = checklistDao.load(checklistUuid);
            if (checklist != null) {

                String title = checklist.getTitle();
                if (title != null) {
                    checklistTitle = title;
                    getSupportActionBar().setTitle(checklistTitle);
                }
            }
        }

        Intent intent = getIntent();
        // 0 stands for no notification id in the intent, so nothing is cancelled then.
        int notificationId = intent.getIntExtra("fcm_notification_id", 0);
        if (notificationId != 0) {
            NotificationManager manager = (NotificationManager) (getSystemService(Context.NOTIFICATION_SERVICE));
            manager.cancel(notificationId);
        }
        // greenrobot's register throws EventBusException when this instance is already registered,
        // and the empty catch ignores that. onStop unregisters, balancing this call.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
        }

        String action = getIntent().getStringExtra("fcm_task_list_action");
        boolean fromChecklistActivity = getIntent().getBooleanExtra("fcm_notification_action_intent",false);

        // The notification action wins over the checklist flag; only one of the two is handled in
        // a given onStart.
        if (action != null) {
            // handle the notification action only once.
            getIntent().removeExtra("fcm_task_list_action");

            String taskUuid;
            taskUuid = getIntent().getStringExtra("fcm_task_uuid");
            // A missing task uuid leaves onStart here, after EventBus registration has already
            // been done.
            if(taskUuid == null)
                return;

            // SNOOZE and RESCHEDULE_ACTION both open the edit dialog on the loaded task; any other
            // action text is ignored.
            Task task = taskDao.load(taskUuid);
            switch (action) {
                case "SNOOZE":
                    showEditDialog(task,checklistUuid);
                    break;
                case "RESCHEDULE_ACTION":
                    showEditDialog(task,checklistUuid);
                    break;
                default:
            }
        }
        else if(fromChecklistActivity){
            String taskUuid = getIntent().getStringExtra("fcm_task_uuid_key");
            String title = getIntent().getStringExtra("fcm_title_key");

            handleOpenBottomSheetMenu(taskUuid,title);
        }
    }

    /**
     * The sheet shows the title from the intent rather than the loaded task's title, together with
     * the task's own notes.
     */
    private void handleOpenBottomSheetMenu(String taskUuid, String title) {

        // Opens the sheet already expanded for a task from the checklist screen and treats it as
        // a today task if dated today, otherwise as pending, so mark-done is shown. An unknown
        // uuid leaves the sheet hidden.
        Task task = taskDao.load(taskUuid);
        if(task != null){
            selectedTask = task;
            selectedTaskState = DateTimeUtils.isToday(task.getTaskDate())
                    ? SelectedTaskState.TODAY_TASK : SelectedTaskState.PENDING_TASK;

            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetMarkAsDoneView.setVisibility(View.VISIBLE);
            bottomSheetMarkAsPendingView.setVisibility(View.GONE);

            sheetTaskTitleTextView.setText(title);
            sheetTaskNotesTextView.setText(task.getNotes());
            backgroundView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Edit dialog for a task reached from a notification action; unlike the sheet's edit, the
     * dialog's alarm rescheduling is left at its default.
     */
    private void showEditDialog(Task task, String checklistUuid) {
        TaskDialog taskDialog = new TaskDialog(this,this,checklistUuid);
        taskDialog.setTask(task);
        taskDialog.show();
    }

    /**
     * Unregisters so TaskEvents stop reaching this screen while it is not visible; onStart
     * registers again on return.
     */
    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Reacts to TaskEvents posted while registered. A create event first swaps the empty layout
     * for the list if needed, then clears and reloads every list from the store and resets the
     * cards. An update event only redraws the adapters from the current lists, so no task changes
     * category. Any other event type is ignored.
     */
    @Subscribe
    public void onTaskEvent(TaskEvent event) {
        if (noDataLayout.getVisibility() == View.VISIBLE && "create_task_event".equals(event.getEventType())) {
            noDataLayout.setVisibility(View.GONE);
            tasksListLayout.setVisibility(View.VISIBLE);
        }

        if(event.getEventType().equalsIgnoreCase("update_task_event")){
            // update views.
            todaysTaskAdapter.notifyDataSetChanged();
            completeTasksAdapter.notifyDataSetChanged();
            overdueTasksAdapter.notifyDataSetChanged();
            pendingTasksAdapter.notifyDataSetChanged();

        }
        else if(event.getEventType().equalsIgnoreCase("create_task_event")) {

            clearAllTasks();
            // re-populate all tasks.
            populateTasks(getChecklistTasks(checklistUuid));
            // update views.
            todaysTaskAdapter.notifyDataSetChanged();
            completeTasksAdapter.notifyDataSetChanged();
            overdueTasksAdapter.notifyDataSetChanged();
            pendingTasksAdapter.notifyDataSetChanged();

            updateTaskCategoryLabels();
        }
    }

    /**
     * Empties all four lists and notifies each adapter, so the views are told about the empty
     * lists before populateTasks refills them.
     */
    private void clearAllTasks() {

        completeTaskList.clear();
        pendingTaskList.clear();
        todaysTaskList.clear();
        overdueTaskList.clear();

        completeTasksAdapter.notifyDataSetChanged();
        pendingTasksAdapter.notifyDataSetChanged();
        todaysTaskAdapter.notifyDataSetChanged();
        overdueTasksAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the category lists, so callers clear them first unless they are already empty, as
     * in onCreate. COMPLETE goes to complete, PENDING dated today to today's list and PENDING on
     * any other day to pending; a PENDING task with beforeToday true and isToday false is then
     * moved to overdue. Example: PENDING dated yesterday goes into pending and then to overdue,
     * while COMPLETE dated yesterday stays in complete, since overdue needs PENDING.
     */
    private void populateTasks(@NonNull List<Task> tasks) {

        for (Task task : tasks) {

            Date taskDate = task.getTaskDate();

            // Statuses are compared as text, ignoring case, with CompletionStatus toString values;
            // the mark methods save them with name().
            if (task.getCompletionStatus().toString().equalsIgnoreCase(CompletionStatus.COMPLETE.toString())) {
                completeTaskList.add(task);
            } else if (DateTimeUtils.isToday(taskDate) && task.getCompletionStatus().toString().equalsIgnoreCase(CompletionStatus.PENDING.toString())) {
                todaysTaskList.add(task);
            } else if (task.getCompletionStatus().toString().equalsIgnoreCase(CompletionStatus.PENDING.toString()) && !DateTimeUtils.isToday(taskDate)) {
                pendingTaskList.add(task);
            }

            boolean hasOverdue = false;
            if (DateTimeUtils.beforeToday(taskDate) && (!DateTimeUtils.isToday(taskDate)))
                hasOverdue = true;

            if (hasOverdue && (task.getCompletionStatus().toString().equalsIgnoreCase(CompletionStatus.PENDING.toString()))) {
                // Taking the task out of the other lists keeps each task in a single category.
                overdueTaskList.add(task);
                // overdue tasks are shown only in the overdue category.
                completeTaskList.remove(task);
                pendingTaskList.remove(task);
            }
        }

        // show necessary card views.
        if (overdueTaskList.isEmpty()) {
            // Card visibility is set once here; later single-task moves keep it right through
            // updateTaskCategoryLabels.
            overdueTasksCardView.setVisibility(View.GONE);
        } else {
            overdueTasksCardView.setVisibility(View.VISIBLE);
        }

        if (pendingTaskList.isEmpty()) {
            pendingTasksCardView.setVisibility(View.GONE);
        } else {
            pendingTasksCardView.setVisibility(View.VISIBLE);
        }

        if (completeTaskList.isEmpty()) {
            completeTasksCardView.setVisibility(View.GONE);

        } else {
            completeTasksCardView.setVisibility(View.VISIBLE);
        }

        if (todaysTaskList.isEmpty()) {
            todaysTasksCardView.setVisibility(View.GONE);
        } else {
            todaysTasksCardView.setVisibility(View.VISIBLE);
        }

        // sort the lists before attaching it to the adapter.
        TaskDateComparator taskComparator = new TaskDateComparator();

        // Each list is sorted in place with TaskDateComparator. List.sort exists only from API 24
        // (N), so older devices use Collections.sort with the same comparator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            completeTaskList.sort(taskComparator);
            pendingTaskList.sort(taskComparator);
            overdueTaskList.sort(taskComparator);
            todaysTaskList.sort(taskComparator);

        }
        else {
            Collections.sort(completeTaskList, taskComparator);
            Collections.sort(pendingTaskList, taskComparator);
            Collections.sort(overdueTaskList, taskComparator);
            Collections.sort(todaysTaskList, taskComparator);
        }
    }

    /**
     * Both swipe directions delete. For each dismissed position the task is deleted by uuid,
     * removed from the list, removed from the adapter and given its own undo snackbar; a full
     * refresh follows the loop.
     */
    private void setPendingRecyclerViewSwipeListener(RecyclerView pendingTasksRecyclerView, TasksAdapter adapter, List<Task> pendingTaskList) {


        SwappableRecyclerViewTouchListener touchListener = new SwappableRecyclerViewTouchListener(pendingTasksRecyclerView, new SwappableRecyclerViewTouchListener.SwipeListener() {
            @Override
            public boolean canSwipeLeft(int position) {
                return true;
            }

            @Override
            public boolean canSwipeRight(int position) {
                return true;
            }

            @Override
            public void onDismissedBySwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions) {

                // Example: dismissed positions {4, 1} remove index 4 before index 1, so index 1
                // still names the task that was swiped.
                for (int position : reverseSortedPositions) {
                    // follow the order from the very bottom so that when an item is removed,
                    // the said item index remains the same.
                    Task task = pendingTaskList.get(position);
                    TasksListActivity.this.taskDao.deleteByKey(task.getUuid());
                    pendingTaskList.remove(position);
                    adapter.notifyItemRemoved(position);
                    showUndoDeleteSnackbar(task);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDismissedBySwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions) {

                for (int position : reverseSortedPositions) {
                    // follow the order from the very bottom so that when an item is removed,
                    // the said item index remains the same.
                    Task task = pendingTaskList.get(position);
                    TasksListActivity.this.taskDao.deleteByKey(task.getUuid());
                    pendingTaskList.remove(position);
                    adapter.notifyItemRemoved(position);
                    showUndoDeleteSnackbar(task);
                }

                adapter.notifyDataSetChanged();
            }
        });

        pendingTasksRecyclerView.addOnItemTouchListener(touchListener);
    }

    /**
     * Same swipe delete as the pending list, applied to todaysTaskList and its adapter, each task
     * getting its own undo snackbar.
     */
    private void setTodaysRecyclerViewSwipeListener(RecyclerView todaysTasksRecyclerView, TasksAdapter adapter, List<Task> todaysTaskList) {

        SwappableRecyclerViewTouchListener touchListener = new SwappableRecyclerViewTouchListener(todaysTasksRecyclerView,
                new SwappableRecyclerViewTouchListener.SwipeListener() {
                    @Override
                    public boolean canSwipeLeft(int position) {
                        return true;
                    }

                    @Override
                    public boolean canSwipeRight(int position) {
                        return true;
                    }

                    @Override
                    public void onDismissedBySwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions) {

                        for (int position : reverseSortedPositions) {
                            // follow the order from the very bottom so that when an item is removed,
                            // the said item index remains the same.
                            Task task = todaysTaskList.get(position);
                            TasksListActivity.this.taskDao.deleteByKey(task.getUuid());
                            todaysTaskList.remove(position);
                            adapter.notifyItemRemoved(position);
                            showUndoDeleteSnackbar(task);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onDismissedBySwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions) {

                        for (int position : reverseSortedPositions) {
                            // follow the order from the very bottom so that when an item is removed,
                            // the said item index remains the same.
                            Task task = todaysTaskList.get(position);
                            TasksListActivity.this.taskDao.deleteByKey(task.getUuid());
                            todaysTaskList.remove(position);
                            adapter.notifyItemRemoved(position);
                            showUndoDeleteSnackbar(task);
                        }

                        adapter.notifyDataSetChanged();
                    }
                });

        todaysTasksRecyclerView.addOnItemTouchListener(touchListener);
    }

    /**
     * Same swipe delete as the pending list, applied to overdueTaskList and its adapter.
     */
    private void setOverdueRecyclerViewSwipeListener(RecyclerView overdueTasksRecyclerView, TasksAdapter adapter, List<Task> overdueTaskList) {

        SwappableRecyclerViewTouchListener touchListener = new SwappableRecyclerViewTouchListener(overdueTasksRecyclerView,
                new SwappableRecyclerViewTouchListener.SwipeListener() {
                    @Override
                    public boolean canSwipeLeft(int position) {
                        return true;
                    }

                    @Override
                    public boolean canSwipeRight(int position) {
                        return true;
                    }

                    @Override
                    public void onDismissedBySwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions) {

                        for (int position : reverseSortedPositions) {
                            // follow the order from the very bottom so that when an item is removed,
                            // the said item index remains the same.
                            Task task = overdueTaskList.get(position);
                            TasksListActivity.this.taskDao.deleteByKey(task.getUuid());
                            overdueTaskList.remove(position);
                            adapter.notifyItemRemoved(position);
                            showUndoDeleteSnackbar(task);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onDismissedBySwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions) {

                        for (int position : reverseSortedPositions) {
                            // follow the order from the very bottom so that when an item is removed,
                            // the said item index remains the same.
                            Task task = overdueTaskList.get(position);
                            TasksListActivity.this.taskDao.deleteByKey(task.getUuid());
                            overdueTaskList.remove(position);
                            adapter.notifyItemRemoved(position);
                            showUndoDeleteSnackbar(task);
                        }

                        adapter.notifyDataSetChanged();
                    }
                });

        overdueTasksRecyclerView.addOnItemTouchListener(touchListener);
    }

    /**
     * Same swipe delete as the pending list, applied to completeTaskList and its adapter.
     */
    private void setCompleteRecyclerViewSwipeListener(RecyclerView completeTasksRecyclerView, TasksAdapter adapter, List<Task> completeTaskList) {

        SwappableRecyclerViewTouchListener touchListener = new SwappableRecyclerViewTouchListener(completeTasksRecyclerView,
                new SwappableRecyclerViewTouchListener.SwipeListener() {
                    @Override
                    public boolean canSwipeLeft(int position) {
                        return true;
                    }

                    @Override
                    public boolean canSwipeRight(int position) {
                        return true;
                    }

                    @Override
                    public void onDismissedBySwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions) {

                        for (int position : reverseSortedPositions) {
                            // follow the order from the very bottom so that when an item is removed,
                            // the said item index remains the same.
                            Task task = completeTaskList.get(position);
                            TasksListActivity.this.taskDao.deleteByKey(task.getUuid());
                            completeTaskList.remove(position);
                            adapter.notifyItemRemoved(position);
                            showUndoDeleteSnackbar(task);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onDismissedBySwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions) {

                        for (int position : reverseSortedPositions) {
                            // follow the order from the very bottom so that when an item is removed,
                            // the said item index remains the same.
                            Task task = completeTaskList.get(position);
                            TasksListActivity.this.taskDao.deleteByKey(task.getUuid());
                            completeTaskList.remove(position);
                            adapter.notifyItemRemoved(position);
                            showUndoDeleteSnackbar(task);
                        }

                        adapter.notifyDataSetChanged();
                    }
                });

        completeTasksRecyclerView.addOnItemTouchListener(touchListener);
    }


    /**
     * Undo for a swipe delete: insertOrReplace writes the task back under its uuid, then a fresh
     * instance of this screen starts with the task's checklist uuid and the current title and this
     * one finishes, so every list is rebuilt from the store.
     */
    public void showUndoDeleteSnackbar(Task task) {

        Snackbar snackbar = Snackbar.make(findViewById(R.id.all_tasks_list_parent_layout), getResources().getString(R.string.delete_gen), Snackbar.LENGTH_LONG);

        snackbar.setAction(getResources().getString(R.string.general_undo), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskDao.insertOrReplace(task);
                Intent intent = new Intent(TasksListActivity.this, TasksListActivity.class);
                intent.putExtra("fcm_checklist_uuid", task.getChecklistUuid());
                intent.putExtra("fcm_title_key", checklistTitle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
                finish();
            }
        });
        snackbar.show();

    }

    /**
     * Adds a task that has just become pending to today's list when its date is today, otherwise
     * to the pending list, and notifies those two adapters. It neither removes the task from
     * another list nor re-sorts; the caller removes it from the complete list first. The Calendar
     * round trip gives back the same instant as the task date.
     */
    public void arrangePendingTasks(Task selectedTask) {
        // based on the date assigned.
        Calendar taskCalendar = Calendar.getInstance();
        taskCalendar.setTime(selectedTask.getTaskDate());
        Date taskDate = taskCalendar.getTime();

        if (DateTimeUtils.isToday(taskDate))
            todaysTaskList.add(selectedTask);
        else
            pendingTaskList.add(selectedTask);

        todaysTaskAdapter.notifyDataSetChanged();
        pendingTasksAdapter.notifyDataSetChanged();
    }

    /**
     * All tasks whose ChecklistUuid equals the given uuid, in the order the query returns them;
     * populateTasks does the sorting.
     */
    private List<Task> getChecklistTasks(String checklistUuid) {
        return taskDao.queryBuilder().where(TaskDao.Properties.ChecklistUuid.eq(checklistUuid)).list();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up navigation leads to the dashboard just as back does; super still runs and its result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            showInterstitial();
        }
        return super.onOptionsItemSelected(item);
    }


    // event listeners
    public class OnPendingTaskClickedListener implements TasksAdapter.OnTaskClickedListener {

        /**
         * A tap toggles the sheet. With the sheet expanded it closes and selectedTask is kept;
         * otherwise it opens with mark-as-done showing and selectedTask becomes the tapped task.
         * The state and checkbox fields are overwritten on both paths.
         */
        @Override
        public void onTaskClicked(int position, CheckBox checkBox, View taskView) {
            selectedTaskState = SelectedTaskState.PENDING_TASK;
            selectedTaskViewCheckBox = checkBox;

            // expand or collapse bottom sheet.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                backgroundView.setVisibility(View.GONE);

            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                bottomSheetMarkAsDoneView.setVisibility(View.VISIBLE);
                bottomSheetMarkAsPendingView.setVisibility(View.GONE);
                backgroundView.setVisibility(View.VISIBLE);

                // position is used as an index into pendingTaskList, so that list must be in the
                // order the adapter shows.
                selectedTask = pendingTaskList.get(position);
            }
        }
    }

    public class OnCompleteTaskClickedListener implements TasksAdapter.OnTaskClickedListener {

        /**
         * Same toggle as for pending rows, but the task comes from completeTaskList and the sheet
         * offers mark-as-pending in place of mark-as-done.
         */
        @Override
        public void onTaskClicked(int position, CheckBox checkBox, View taskView) {
            selectedTaskState = SelectedTaskState.COMPLETED_TASK;
            selectedTaskViewCheckBox = checkBox;

            // expand or collapse bottom sheet.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                backgroundView.setVisibility(View.GONE);

            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                selectedTask = completeTaskList.get(position);
                bottomSheetMarkAsDoneView.setVisibility(View.GONE);
                bottomSheetMarkAsPendingView.setVisibility(View.VISIBLE);
                backgroundView.setVisibility(View.VISIBLE);
            }
        }
    }

    public class OnOverdueTaskClickedListener implements TasksAdapter.OnTaskClickedListener {

        /**
         * Same toggle as for pending rows, with the task taken from overdueTaskList and
         * mark-as-done shown.
         */
        @Override
        public void onTaskClicked(int position, CheckBox checkBox, View taskView) {
            selectedTaskState = SelectedTaskState.OVERDUE_TASK;
            selectedTaskViewCheckBox = checkBox;

            // expand or collapse bottom sheet.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                backgroundView.setVisibility(View.GONE);

            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                bottomSheetMarkAsDoneView.setVisibility(View.VISIBLE);
                bottomSheetMarkAsPendingView.setVisibility(View.GONE);
                backgroundView.setVisibility(View.VISIBLE);

                selectedTask = overdueTaskList.get(position);
            }
        }

    }

    public class OnTodaysTaskClickedListener implements TasksAdapter.OnTaskClickedListener {

        /**
         * Same toggle as for pending rows, with the task taken from todaysTaskList and
         * mark-as-done shown.
         */
        @Override
        public void onTaskClicked(int position, CheckBox checkBox, View taskView) {
            selectedTaskState = SelectedTaskState.TODAY_TASK;
            selectedTaskViewCheckBox = checkBox;

            // expand or collapse bottom sheet.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                backgroundView.setVisibility(View.GONE);

            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                bottomSheetMarkAsDoneView.setVisibility(View.VISIBLE);
                bottomSheetMarkAsPendingView.setVisibility(View.GONE);
                backgroundView.setVisibility(View.VISIBLE);
                selectedTask = todaysTaskList.get(position);

            }
        }
    }


    // long click listeners

    public class OnPendingTaskLongClickedListener implements TasksAdapter.OnTaskLongClicked {

        /**
         * A long press on a pending row does the same as a tap: toggles the sheet and, when
         * opening, selects from pendingTaskList. It receives no row view.
         */
        @Override
        public void onTaskLongClicked(int position, CheckBox checkBox) {
            TasksListActivity.this.selectedTaskState = SelectedTaskState.PENDING_TASK;
            selectedTaskViewCheckBox = checkBox;

            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                // collapse the sheet.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                backgroundView.setVisibility(View.GONE);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                bottomSheetMarkAsDoneView.setVisibility(View.VISIBLE);
                bottomSheetMarkAsPendingView.setVisibility(View.GONE);
                backgroundView.setVisibility(View.VISIBLE);
                TasksListActivity.this.selectedTask = pendingTaskList.get(position);

            }

        }
    }

    public class OnCompleteTaskLongClickedListener implements TasksAdapter.OnTaskLongClicked {

        /**
         * A long press on a completed row does the same as a tap: selects from completeTaskList
         * and offers mark-as-pending.
         */
        @Override
        public void onTaskLongClicked(int position, CheckBox checkBox) {
            TasksListActivity.this.selectedTaskState = SelectedTaskState.COMPLETED_TASK;
            selectedTaskViewCheckBox = checkBox;

            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                // collapse the sheet.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                backgroundView.setVisibility(View.GONE);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                selectedTask = completeTaskList.get(position);

                bottomSheetMarkAsDoneView.setVisibility(View.GONE);
                bottomSheetMarkAsPendingView.setVisibility(View.VISIBLE);
                backgroundView.setVisibility(View.VISIBLE);
            }
        }
    }

    public class OnTodayTaskLongClickedListener implements TasksAdapter.OnTaskLongClicked {

        /**
         * A long press on today's row does the same as a tap: selects from todaysTaskList and
         * offers mark-as-done.
         */
        @Override
        public void onTaskLongClicked(int position, CheckBox checkBox) {

            TasksListActivity.this.selectedTaskState = SelectedTaskState.TODAY_TASK;
            selectedTaskViewCheckBox = checkBox;

            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                // collapse the sheet.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                backgroundView.setVisibility(View.GONE);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                bottomSheetMarkAsDoneView.setVisibility(View.VISIBLE);
                bottomSheetMarkAsPendingView.setVisibility(View.GONE);
                backgroundView.setVisibility(View.VISIBLE);

                TasksListActivity.this.selectedTask = todaysTaskList.get(position);
            }

        }
    }

    public class OnOverdueTaskLongClickedListener implements TasksAdapter.OnTaskLongClicked {

        /**
         * A long press on an overdue row does the same as a tap: selects from overdueTaskList and
         * offers mark-as-done.
         */
        @Override
        public void onTaskLongClicked(int position, CheckBox checkBox) {
            TasksListActivity.this.selectedTaskState = SelectedTaskState.OVERDUE_TASK;
            selectedTaskViewCheckBox = checkBox;

            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                // collapse the bottom sheet.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                backgroundView.setVisibility(View.GONE);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetMarkAsDoneView.setVisibility(View.VISIBLE);
                bottomSheetMarkAsPendingView.setVisibility(View.GONE);
                backgroundView.setVisibility(View.VISIBLE);
                TasksListActivity.this.selectedTask = overdueTaskList.get(position);
            }
        }
    }

    /**
     * Makes each card visible exactly when its list is non-empty. Example: after the last overdue
     * task is marked done, the overdue card hides and the complete card shows.
     */
    private void updateTaskCategoryLabels() {

        if (pendingTaskList.isEmpty()) {
            pendingTasksCardView.setVisibility(View.GONE);
        }

        if (completeTaskList.isEmpty()) {
            completeTasksCardView.setVisibility(View.GONE);
        }

        if (overdueTaskList.isEmpty()) {
            overdueTasksCardView.setVisibility(View.GONE);
        }

        if (todaysTaskList.isEmpty()) {
            todaysTasksCardView.setVisibility(View.GONE);
        }

        if (!pendingTaskList.isEmpty()) {
            pendingTasksCardView.setVisibility(View.VISIBLE);
        }

        if (!completeTaskList.isEmpty()) {
            completeTasksCardView.setVisibility(View.VISIBLE);
        }

        if (!overdueTaskList.isEmpty()) {
            overdueTasksCardView.setVisibility(View.VISIBLE);
        }

        if (!todaysTaskList.isEmpty()) {
            todaysTasksCardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * false applies the multi-line strike-through and checked style and ticks the box; true
     * removes the strike-through, restores the white style and text colour and unticks it. With no
     * row tapped yet it does nothing.
     */
    private void updateTaskView(boolean undoStrikeThrough) {

        if (selectedTaskViewCheckBox == null)
            return;

        if (!undoStrikeThrough) {
            TextUtils.multiLineCheckboxStrikeThrough(selectedTaskViewCheckBox, selectedTaskViewCheckBox.getText().toString());
            selectedTaskViewCheckBox.setTextAppearance(this, R.style.CheckBoxCheckedTheme);
            selectedTaskViewCheckBox.setChecked(true);

        } else {
            TextUtils.undoMultiLineCheckboxStrikeThrough(selectedTaskViewCheckBox, selectedTaskViewCheckBox.getText().toString());
            selectedTaskViewCheckBox.setTextAppearance(this, R.style.WhiteCheckBoxTheme);
            selectedTaskViewCheckBox.setTextColor(getResources().getColor(android.R.color.white));
            selectedTaskViewCheckBox.setChecked(false);
        }
    }

    /**
     * Opens MainProductivityDashboardActivity on its page 1 and finishes this screen.
     */
    private void showInterstitial() {
        Intent intent = new Intent(this, MainProductivityDashboardActivity.class);
        intent.putExtra("dashboard_fragment_index_key", 1); // pager fragment index
        startActivity(intent);
        finish();
    }

    /**
     * super finishes this screen as usual; the dashboard is then started anyway, so back lands on
     * the dashboard rather than on the previous screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        showInterstitial();
    }
}
