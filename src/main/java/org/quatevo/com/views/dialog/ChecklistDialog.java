package org.quatevo.com.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.background.tasks.TaskCloudSyncTask;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.database.greendao.entites.UserDao;
import app.db.task.TaskList;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import org.quatevo.com.eventsbus.ChecklistEvent;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.views.TasksListActivity;

/**
 * Create/edit dialog for a checklist. Edit mode is decided in onCreate from the checklist's uuid,
 * not from whether a checklist was passed in.
 */
public class ChecklistDialog extends Dialog {

    @SuppressWarnings("unused")
    private static final String TAG = ChecklistDialog.class.getSimpleName();

    public static final String CHECKLIST_CREATE_EVENT = "checklist_create_event";
    public static final String CHECKLIST_UPDATE_EVENT = "checklist_update_event";


    EditText checklistNameEditText;

    EditText checklistDescriptionEditText;

    SwitchCompat addDeadlineSwitch;

    TextView createLable;

    boolean isInEditMode;
    TaskList checklist;
    AppCompatActivity context;
    TextView dueDateTextView;
    ChecklistDao checklistDao;
    UserDao userDao;
    DatePickerDialogFragment deadlineDatePicker;
    ObjectMapper objectMapper;
    String checklistSerialized;

    /**
     * A null checklistUpdate gives a fresh Checklist, so the checklist field is never null after
     * construction.
     */
    public ChecklistDialog(AppCompatActivity context, TaskList checklistUpdate){
        super(context);
        this.context = context;
        checklistDao = ((ApplicationContext) context.getApplicationContext()).getChecklistDao();
        userDao = ((ApplicationContext) context.getApplicationContext()).getUserDao();

        if(checklistUpdate !=  null){
            checklist = checklistUpdate;
        } else {
            checklist = new TaskList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_new_checklist);
        setCancelable(true);

        checklistNameEditText = (EditText) findViewById(R.id.new_checklist_name_edit_text);
        checklistDescriptionEditText = (EditText) findViewById(R.id.new_checklist_description_edit_text);
        addDeadlineSwitch = (SwitchCompat) findViewById(R.id.add_deadline_switch);
        createLable = (TextView) findViewById(R.id.new_checklist_create_label);
        dueDateTextView = (TextView) findViewById(R.id.due_date_text_view);
        deadlineDatePicker = new DatePickerDialogFragment(context, dueDateTextView);

        // Edit mode needs a non-empty uuid. A passed-in checklist without one is treated as new
        // and gets a uuid on save.
        if(checklist != null && checklist.getUuid() != null && !checklist.getUuid().isEmpty()){
            checklistNameEditText.setText(checklist.getTitle());
            checklistDescriptionEditText.setText(checklist.getDescription());
            createLable.setText(context.getString(R.string.general_checklist_update));
            isInEditMode = true;
        }

        // The same picker instance is reused on every toggle. Turning the switch off closes the
        // picker but leaves the date text in dueDateTextView; that text is only saved as the
        // deadline while the switch is on.
        addDeadlineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Switch turned on: pick a deadline
                    deadlineDatePicker.show(context.getSupportFragmentManager(), "tag");
                } else if (!isChecked) {
                    // Switch turned off: close the picker
                    deadlineDatePicker.dismiss();
                }
            }
        });

        createLable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully empty name is rejected; whitespace-only names pass. The dialog
                // stays open with the error shown.
                if(checklistNameEditText.getText().toString().isEmpty()){
                    checklistNameEditText.setError("...");
                    checklistNameEditText.requestFocus();
                    return;
                }
                if(!isInEditMode){
                    createNewChecklistEntry();
                } else if(isInEditMode){
                    updateChecklistEntry();
                }
            }
        });
         // serializedChecklist() relies on this mapper. It is safe to create last because it is
         // only reached through a click, and clicks come after onCreate.
         objectMapper = new ObjectMapper();
    }

    /**
     * React to updates made to the checklist
     * <p>
     *     The function will execute the following steps:
     *         - Check whether user is in edit mode
     *         - Update checklist entry
     *         - Broadcast an event containing the updated data
     *         - Trigger background sync task
     * </p>
     */
    private void updateChecklistEntry() {
        if(checklist != null && isInEditMode){
            checklist.setTitle(checklistNameEditText.getText().toString());
            checklist.setDescription(checklistDescriptionEditText.getText().toString());
            // While the deadline switch is on, the deadline is stored as the displayed text. That
            // is the picker's "EEE MMM dd, yyyy" string in the default locale, or whatever the
            // layout text is if no date was picked.
            if(addDeadlineSwitch.isChecked()){
                checklist.setDeadlineDate(dueDateTextView.getText().toString());
            }

            // Update entry in local database
            checklistDao.save(checklist);

            // Serialize checklist and broadcast event
            serializedChecklist();
            ChecklistEvent checklistEvent = new ChecklistEvent();
            checklistEvent.setEventType(CHECKLIST_UPDATE_EVENT);
            checklistEvent.setChecklistSerialized(checklistSerialized);
            EventBus.getDefault().post(checklistEvent);

            // Trigger cloud synchronization
            new TaskCloudSyncTask().execute(getContext());

            // Dismissal comes last, after the save, the event and starting the sync.
            dismiss();
        }
    }

    /**
     * Serializes the current checklist into JSON using Jackson's ObjectMapper
     */
    private void serializedChecklist() {
        try {
            checklistSerialized = objectMapper.writeValueAsString(checklist);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handle entry of a new checklist
     *<p>
     *     The function will execute the following steps:
     *         - Retrieve the current user
     *         - Insert a new checklist
     *         - Open the new checklist in the task list screen
     *         - Triggers cloud sync task
     *</p>
     */
    private void createNewChecklistEntry() {
        // Retrieve current user
        User user = userDao.load(PlannerPreference.getCurrentUserUuid(getContext()));

        // Insert new checklist entry
        checklist.setTitle(checklistNameEditText.getText().toString());
        // A new random uuid is assigned on every create. That uuid is what later puts this
        // checklist into edit mode.
        checklist.setUuid(UUID.randomUUID().toString());
        checklist.setDescription(checklistDescriptionEditText.getText().toString());
        // Without a deadline the empty string is stored, which the task list screens read as
        // "no deadline".
        checklist.setDeadlineDate(addDeadlineSwitch.isChecked() ? dueDateTextView.getText().toString() : "");
        // insertOrReplace overwrites any row with the same key instead of failing.
        checklistDao.insertOrReplace(checklist);

        // Display content
        Toast.makeText(context, context.getResources().getString(R.string.general_created_checklist_new_text), Toast.LENGTH_SHORT).show();
        Intent openChecklistBody = new Intent(context, TasksListActivity.class);
        // These extra keys must match the ones TasksListActivity reads.
        openChecklistBody.putExtra("fcm_checklist_uuid", checklist.getUuid());
        openChecklistBody.putExtra("fcm_title_key", checklist.getTitle());
        context.startActivity(openChecklistBody);
        // The host activity is finished so the task list replaces it. The sync task and dismiss
        // still run afterwards in this same call.
        context.finish();

        // Handle synchronization
        new TaskCloudSyncTask().execute(getContext());
        dismiss();
    }
}
