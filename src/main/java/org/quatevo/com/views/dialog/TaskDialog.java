package org.quatevo.com.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.api.data.ApiResponse;
import app.db.task.Task;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.eventsbus.TaskDateSelectedEvent;
import org.quatevo.com.eventsbus.TaskEvent;
import org.quatevo.com.model.TaskReminderResource;
import org.quatevo.com.model.enums.CompletionStatus;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.utils.ReminderScheduler;
import org.quatevo.com.views.eventsbus.TaskTimeSelectedEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Create/edit dialog for a task of one checklist (legacy screens). Without setTask it creates a
 * PENDING task in the given checklist; with it, it edits that task. The date and the two times come
 * from ReminderDatePickerDialog and TaskTimePickerDialogFragment through the event bus. Saving posts
 * a TaskEvent ("create_task_event" or "update_task_event") and, unless turned off, schedules the
 * task's reminder.
 */
public class TaskDialog extends Dialog {
    private static final String TAG = TaskDialog.class.getSimpleName();
    public static final String CREATE_TASK_EVENT = "create_task_event";
    public static final String UPDATE_TASK_EVENT = "update_task_event";

    private final AppCompatActivity activity;
    private final String checklistUuid;
    private final TaskDao taskDao;
    private Task task;
    private boolean rescheduleAlarm = true;

    EditText titleEditText;
    EditText notesEditText;
    TextView dateTextView;
    TextView startTimeTextView;
    TextView endTimeTextView;
    TextView saveLabel;

    Calendar taskDate;
    Calendar startTime;
    Calendar endTime;

    public TaskDialog(Context context, AppCompatActivity activity, String checklistUuid) {
        super(context);
        this.activity = activity;
        this.checklistUuid = checklistUuid;
        this.taskDao = ((ApplicationContext) context.getApplicationContext()).getTaskDao();
    }

    /**
     * The task to edit. Its date and times become the dialog's starting values.
     */
    public void setTask(Task task) {
        this.task = task;
    }

    public void setRescheduleAlarm(boolean rescheduleAlarm) {
        this.rescheduleAlarm = rescheduleAlarm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_legacy_task_form);
        setCancelable(true);
        titleEditText = findViewById(R.id.legacy_task_title_edit_text);
        notesEditText = findViewById(R.id.legacy_task_notes_edit_text);
        dateTextView = findViewById(R.id.legacy_task_date_text_view);
        startTimeTextView = findViewById(R.id.legacy_task_start_time_text_view);
        endTimeTextView = findViewById(R.id.legacy_task_end_time_text_view);
        saveLabel = findViewById(R.id.legacy_task_save_label);

        // A new task starts today, from now to one hour later.
        taskDate = Calendar.getInstance();
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        endTime.add(Calendar.HOUR_OF_DAY, 1);
        if (task != null) {
            titleEditText.setText(task.getTitle());
            notesEditText.setText(task.getNotes());
            if (task.getTaskDate() != null) taskDate.setTime(task.getTaskDate());
            if (task.getStartTime() != null) startTime.setTime(task.getStartTime());
            if (task.getEndTime() != null) endTime.setTime(task.getEndTime());
        }
        showDateAndTimes();

        dateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReminderDatePickerDialog(activity).show(activity.getSupportFragmentManager(), "task_date");
            }
        });
        startTimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TaskTimePickerDialogFragment(activity, true).show(activity.getSupportFragmentManager(), "task_start_time");
            }
        });
        endTimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TaskTimePickerDialogFragment(activity, false).show(activity.getSupportFragmentManager(), "task_end_time");
            }
        });
        saveLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTask();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void handleUpdateNewDateSelected(TaskDateSelectedEvent event) {
        taskDate = event.getSelectedData();
        showDateAndTimes();
    }

    @Subscribe
    public void handleUpdateNewTimeSelected(TaskTimeSelectedEvent event) {
        if (Boolean.TRUE.equals(event.getTaskStartTime())) {
            startTime = event.getSelectedTime();
        } else {
            endTime = event.getSelectedTime();
        }
        showDateAndTimes();
    }

    private void showDateAndTimes() {
        dateTextView.setText(new SimpleDateFormat("EEE MMM dd, yyyy", Locale.getDefault()).format(taskDate.getTime()));
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        startTimeTextView.setText(timeFormat.format(startTime.getTime()));
        endTimeTextView.setText(timeFormat.format(endTime.getTime()));
    }

    /**
     * An empty title keeps the dialog open with an error on the field.
     */
    void saveTask() {
        String title = titleEditText.getText().toString().trim();
        if (title.isEmpty()) {
            titleEditText.setError(getContext().getString(R.string.general_task_title_hint));
            titleEditText.requestFocus();
            return;
        }
        boolean isNew = task == null;
        if (isNew) {
            task = new Task();
            task.uuid = UUID.randomUUID().toString();
            task.checklistUuid = checklistUuid;
            task.setCompletionStatus(CompletionStatus.PENDING.name());
        }
        task.title = title;
        task.notes = notesEditText.getText().toString();
        // The task starts on the chosen day at the chosen start time.
        Calendar start = (Calendar) taskDate.clone();
        start.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY));
        start.set(Calendar.MINUTE, startTime.get(Calendar.MINUTE));
        Calendar end = (Calendar) taskDate.clone();
        end.set(Calendar.HOUR_OF_DAY, endTime.get(Calendar.HOUR_OF_DAY));
        end.set(Calendar.MINUTE, endTime.get(Calendar.MINUTE));
        task.taskDate = start.getTime();
        task.startTime = start.getTime();
        task.endTime = end.getTime();
        if (isNew) {
            taskDao.insertOrReplace(task);
        } else {
            taskDao.save(task);
        }
        if (rescheduleAlarm) {
            scheduleReminder(isNew);
        }
        Toast.makeText(getContext(), getContext().getString(R.string.general_task_saved), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new TaskEvent(task, isNew ? CREATE_TASK_EVENT : UPDATE_TASK_EVENT));
        dismiss();
    }

    /**
     * Asks the reminder service for a reminder at the task's start; a start already past asks for
     * none. Failures are only logged.
     */
    private void scheduleReminder(boolean isNew) {
        long minutes = (task.taskDate.getTime() - System.currentTimeMillis()) / 60000L;
        if (minutes <= 0) {
            return;
        }
        TaskReminderResource resource = new TaskReminderResource(task.getIsRecurringTask());
        resource.setUuid(task.getUuid());
        resource.setDurationMinutes(minutes);
        resource.setTitle(task.getTitle());
        resource.setTaskListUuid(checklistUuid);
        resource.setTaskUuid(task.getUuid());
        resource.setFcmToken(PlannerPreference.getGoogleFcmDeviceIdPref(getContext()));
        Callback<ApiResponse<Boolean>> callback = new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                Log.i(TAG, "task reminder answered " + response.code());
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                Log.e(TAG, "task reminder scheduling failed " + t);
            }
        };
        if (isNew) {
            ReminderScheduler.handleScheduleReminder(getContext(), resource, callback);
        } else {
            ReminderScheduler.handleRescheduleReminder(resource, callback);
        }
    }
}
