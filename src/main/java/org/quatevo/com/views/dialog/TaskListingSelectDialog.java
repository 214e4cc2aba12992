/*
 * Shows a dialog where the user picks a pending task and a work-session length, then opens the
 * task timer. The constructor captures the host activity, the preset task and the task DAO.
 * onCreate then wires views and listeners, and only after that loads pending task titles into
 * taskNames, the list behind the searchable spinner. A preset task with a UUID is pinned at index
 * 0 and the spinner is locked. Submitting, finding no pending tasks, or tapping create each starts
 * another activity and finishes the host activity, so the choice leaves through an Intent rather
 * than a return value.
 */
package org.quatevo.com.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.adapters.DialogTaskListAdapter;
import app.db.task.Task;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.model.enums.CompletionStatus;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.views.TaskTimerActivity;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;

public class TaskListingSelectDialog extends Dialog implements DialogTaskListAdapter.OnTaskClickedListener{

    private final static String TAG = "TaskListingSelectDialog";

    private Context context;
    private AppCompatActivity activity;

    /**
     * The task passed in. Its UUID decides in handleInitializeResources whether the dialog is
     * locked to it, and onTaskClicked replaces it.
     */
    private Task selectedTask;

    private TextView dialogTitleTextView;

    private SearchableSpinner searchableSpinner;
    private ArrayAdapter<String> taskListAdapter;

    private List<Task> taskList;
    /**
     * Titles shown by the searchable spinner. taskListAdapter is built over this list, so
     * additions appear only after notifyDataSetChanged.
     */
    private List<String> taskNames;

    private TaskDao taskDao;

    private View closeDialogView;
    private Button submitTaskButton;

    private Spinner durationSpinner;
    private ArrayAdapter<String> durationArrayAdapter;
    /**
     * Length in minutes handed to the timer. It starts at 120 and is replaced whenever the
     * duration spinner reports a selection.
     */
    private int selectedDurationMinutes;

    private View createTaskView;


    public TaskListingSelectDialog(Context context, AppCompatActivity activity, Task task){
        super(context);
        this.context = context;

        this.taskList = new ArrayList<>();
        taskNames = new ArrayList<>();
        this.selectedDurationMinutes = 120;

        this.selectedTask = task;

        this.activity = activity;

        // The cast assumes the application object is an ApplicationContext; any other type throws
        // ClassCastException here.
        ApplicationContext applicationContext = (ApplicationContext)context.getApplicationContext();
        this.taskDao = applicationContext.getTaskDao();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_task_select_list_layout);

        // Views and taskListAdapter must exist before loading, because handleLoadData fills
        // taskNames and then notifies that adapter.
        handleInitializeResources();

        handleLoadData();

    }

    private void handleLoadData() {
        // Fetches only tasks whose stored completion status equals the PENDING enum name. This
        // local list shadows the taskList field.
        List<Task> taskList = taskDao.queryBuilder().where(TaskDao.Properties.CompletionStatus.eq(CompletionStatus.PENDING.name())).list();

        for(Task task: taskList){
            this.taskNames.add(task.getTitle());
        }

        taskListAdapter.notifyDataSetChanged();

        // The check is on the query result, not on taskNames, so the dialog still redirects when
        // nothing is pending even if a preset task is pinned at index 0.
        if(taskList.isEmpty()){
            Toast.makeText(getContext(), R.string.info_no_pending_tasks_message, Toast.LENGTH_LONG).show();

            //Open work section fragment
            Intent intent = new Intent(context, MainProductivityDashboardActivity.class);
            // Extra value 1 chooses which dashboard fragment opens; the create-task link sends the
            // same value.
            intent.putExtra("dashboard_fragment_index_key", 1);
            context.startActivity(intent);
            activity.finish();
        }

    }

    private void handleInitializeResources() {
        this.taskListAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, this.taskNames);

        this.searchableSpinner = (SearchableSpinner) findViewById(R.id.task_searchable_spinner);
        this.closeDialogView = findViewById(R.id.close_task_select_dialog_view);
        this.submitTaskButton = (Button) findViewById(R.id.submit_task_button);
        this.durationSpinner = (Spinner) findViewById(R.id.work_session_duration_spinner);
        this.dialogTitleTextView = (TextView) findViewById(R.id.select_task_dialog_title_text_view);
        this.createTaskView = findViewById(R.id.create_task_select_dialog_view);

        this.searchableSpinner.setAdapter(this.taskListAdapter);
        this.searchableSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Picking a task reveals the submit button, which then reads the spinner's
                // selected title.
                submitTaskButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        this.createTaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Open work section fragment
                Intent intent = new Intent(getContext(), MainProductivityDashboardActivity.class);
                intent.putExtra("dashboard_fragment_index_key", 1);
                getContext().startActivity(intent);
                activity.finish();
            }
        });

        // Labels and handleDetermineDurationMinutes are matched only by position, so reordering
        // this array requires changing the switch to match.
        String [] durationArray = handleComposeDurationOptions();
        durationArrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,durationArray);

        durationSpinner.setAdapter(durationArrayAdapter);

        durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedDurationMinutes = handleDetermineDurationMinutes(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

            // Maps a spinner position to minutes. For example, position 3 ("20 minutes") gives 20
            // and position 12 gives 120. Position 10 ("1 Hour") breaks out of the switch to the
            // final return of 60, which any unlisted position also gets.
            private int handleDetermineDurationMinutes(int position) {
                switch (position){
                    case 0:
                        return 5;
                    case 1:
                        return 10;
                    case 2:
                        return 15;
                    case 3:
                        return 20;
                    case 4:
                        return 25;
                    case 5:
                        return 30;
                    case 6:
                        return 35;
                    case 7:
                        return 40;
                    case 8:
                        return 45;
                    case 9:
                        return 50;
                    case 10:
                        break;
                    case 11:
                        return 90;
                    case 12:
                        return 120;
                    case 13:
                        return 180;
                }

                return 60;
            }
        });

        this.closeDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.submitTaskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected title is stored in preferences as well as sent in the Intent, and
                // both read the same spinner item.
                PlannerPreference.setActiveTimerTaskTitlePref(getContext(), (String) searchableSpinner.getSelectedItem());

                Intent intent = new Intent(getContext(), TaskTimerActivity.class);
                intent.putExtra("task_title", (String) searchableSpinner.getSelectedItem());
                // The timer receives the minutes under "task_duration_minutes"; for example,
                // picking "1 Hour 30 minutes" sends 90.
                intent.putExtra("task_duration_minutes", selectedDurationMinutes);
                getContext().startActivity(intent);
                activity.finish();
            }
        });

        // A preset task with a UUID fixes the dialog to that task. Its title goes in at index 0
        // before handleLoadData appends the pending titles, and the disabled spinner keeps it
        // selected.
        if(selectedTask.getUuid() != null){
            this.dialogTitleTextView.setText("Start work on this task");
            this.searchableSpinner.setEnabled(false);
            this.taskNames.add(0, selectedTask.getTitle());
            this.searchableSpinner.setSelection(0);
        }

    }

    private String[] handleComposeDurationOptions() {
        return new String[] {"5 Minutes", "10 minutes", "15 minutes", "20 minutes", "25 minutes", "30 minutes", "35 minutes", "40 minutes", "45 minutes", "50 minutes", "1 Hour", "1 Hour 30 minutes", "2 Hours", "3 Hours"};
    }

    /**
     * Row callback from DialogTaskListAdapter: it takes the task at that position in taskList as
     * the selection and recolours the clicked row blue with white text.
     */
    @Override
    public void onTaskClicked(int position, View rowView, TextView taskTitleTextView, TextView taskDetailsTextView) {
        this.selectedTask = taskList.get(position);

        rowView.setBackgroundColor(getContext().getResources().getColor(R.color.blue_700));
        taskTitleTextView.setTextColor(getContext().getResources().getColor(R.color.white));
        taskDetailsTextView.setTextColor(getContext().getResources().getColor(R.color.white));
    }
}
