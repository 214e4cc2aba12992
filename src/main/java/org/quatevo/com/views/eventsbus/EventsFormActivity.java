/*
 * Shows a form for creating or editing a calendar event and stores it through the DAO classes.
 * onCreate finds the widgets, fills default date and time labels and attaches listeners. onStart
 * prefills the form once per instance from intent extras: an event as Jackson JSON and a list of
 * people chosen on ActivityInvites. Option dialogs report their choices back through greenrobot
 * EventBus to onUpdateEventsForm, and date and time pickers write straight into shared static text
 * views and the static start and end millis. On save, composeEventModel copies the widgets into
 * the Event, and then the event and its attachment, reminder and invitee rows are written, so
 * composeEventModel has to run before saveEvent, updateEventData or serializeEventData.
 */
package org.quatevo.com.views.eventsbus;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.quatevo.com.R;
import org.quatevo.com.adapters.AttachmentsAdapter;
import org.quatevo.com.adapters.EventPeopleAdapter;
import org.quatevo.com.adapters.EventRemindersAdapter;
import org.quatevo.com.database.dao.AttachmentDao;
import org.quatevo.com.database.dao.EventDao;
import org.quatevo.com.database.dao.PersonDao;
import org.quatevo.com.database.dao.PersonEventDao;
import org.quatevo.com.database.dao.ReminderDao;
import org.quatevo.com.database.dao.impl.AttachmentDaoImpl;
import org.quatevo.com.database.dao.impl.EventDaoImpl;
import org.quatevo.com.database.dao.impl.PersonDaoImpl;
import org.quatevo.com.database.dao.impl.PersonEventDaoImpl;
import org.quatevo.com.database.dao.impl.ReminderDaoImpl;
import org.quatevo.com.eventsbus.EventsFormEvent;
import org.quatevo.com.model.Person;
import org.quatevo.com.model.Reminder;
import org.quatevo.com.model.TimeZone;
import org.quatevo.com.model.events.Attachment;
import org.quatevo.com.model.events.Event;
import org.quatevo.com.model.events.PersonEvent;
import org.quatevo.com.utils.DateTimeUtils;
import org.quatevo.com.views.dialog.EventColorsDialog;
import org.quatevo.com.views.dialog.EventConferencingOptionsDialog;
import org.quatevo.com.views.dialog.EventCyclesDialog;
import org.quatevo.com.views.dialog.EventEditDialog;
import org.quatevo.com.views.dialog.EventNotificationOptionsDialog;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;

/**
 * Implements the reminder-cancel callback so that EventRemindersAdapter can ask the form to drop a
 * reminder through onReminderCaceled.
 */
public class EventsFormActivity extends AppCompatActivity implements
        EventRemindersAdapter.OnReminderCancelClickedListener {

    /**
     * Intent extra key for the Jackson JSON of an Event. It is sent to ActivityInvites, and
     * onStart reads it twice, first in extractEventDataIfAny and then again to switch the form
     * into update mode.
     */
    public static final String INTER_PROCESS_EVENT_DATA = "inter_process_event_data";
    /**
     * Intent extra key for the raw title text sent to ActivityInvites alongside the serialized
     * event.
     */
    public static final String INTERPROCESS_EVENT_TITLE = "title_store_key";
    /**
     * These views are static so the static picker listener classes at the bottom can write to
     * them. Each onCreate and onStart points them at this form's views and onDestroy clears its
     * own, so they point at the views of the form last shown while it exists.
     */
    public static TextView eventEndDateTextView;
    /**
     * Request code passed to startActivityForResult by openFileExplorer and matched in
     * onActivityResult to recognise the document picker's result.
     */
    private static final int OPEN_DOCUMENT_REQUEST_CODE = 1440;
    @SuppressWarnings("FieldCanBeLocal")
    private static final String TAG = EventsFormActivity.class.getSimpleName();
    public static TextView eventEndTimeTextView;
    public static TextView eventStartDateTextView;
    public static TextView eventStartTimeTextView;
    TextView addReminderView;
    View addAttachmentView;
    View addConferencingView;
    AttachmentsAdapter attachmentsAdapter;
    RecyclerView attachmentRecyclerView;
    ImageView defaultReminderCancelView;
    View defaultReminderParentView;
    TextView defaultReminderTimeTextView;
    Switch reminderAllDaySwitch;
    ImageView exitFormButton;
    View eventsRepeatView;
    RecyclerView eventPeopleRecyclerView;
    TextView eventRepeatSequenceTitleTextView;
    EditText eventTitleEditText;
    EditText eventNoteEditText;
    TextView eventNoteLabelTextView;
    EditText locationEditTextView;
    View timeZoneView;
    EditText uberChannelEditText;
    RecyclerView remindersRecyclerView;
    Button saveEventsFormButton;
    View colorPalletView;
    ImageView conferenceOptionImageView;
    TextView conferenceTitleTextView;
    View invitePeopleView;
    ImageView colorOptionImageView;
    TextView colorOptionTextView;
    TextView timeZoneTextView;
    EventPeopleAdapter peopleAdapter;
    TextView moreOptionsTextView;
    /**
     * Set true when the all-day switch is turned on and false when it is turned off; the default
     * reminder text view opens the notification dialog only while it is true.
     */
    boolean defaultReminderRemoved;
    /**
     * Backing list of remindersAdapter; every change to it is followed by notifyDataSetChanged so
     * the list on screen matches.
     */
    List<Reminder> reminderList = new ArrayList<>();
    /**
     * Backing list of attachmentsAdapter; filled from document picker results and emptied item by
     * item when an attachment is tapped.
     */
    List<Attachment> attachmentList = new ArrayList<>();
    /**
     * Model that is saved. A new instance serves fresh forms; onStart replaces it with the
     * deserialized event when the intent carries one, and composeEventModel overwrites its fields
     * from the widgets.
     */
    Event event = new Event();
    EventEditDialog eventEditDialog;
    ArrayAdapter<String> locationOptionsAdapter;
    /**
     * Set only by composeEventFields; when true, save calls updateEntry instead of create, and
     * composeEventModel keeps the existing UUID.
     */
    private boolean isUpdateEvent;
    /**
     * Makes onStart read the intent extras once per activity instance, so coming back from the
     * time zone screen, the document picker or a dialog does not add the invitees again or
     * overwrite edits.
     */
    private boolean intentDataExtracted;
    /**
     * Drawable resource id picked in the colour dialog; it stays 0 until a colour is chosen and is
     * stored on the event by composeEventModel.
     */
    private int color_drawable_id;
    private Drawable colorDrawable;
    /**
     * Random per instance and used only as the provisional event UUID of picked attachments;
     * saveEvent and updateEventData replace it with the event's own UUID before writing.
     */
    private String eventUuid = UUID.randomUUID().toString();
    /**
     * People chosen on ActivityInvites for this session; only these get new PersonEvent link rows
     * when the event is saved.
     */
    private List<Person> invitedPeopleList = new ArrayList<>();
    private List<PersonEvent> personEventList = new ArrayList<>();
    /**
     * Backing list of peopleAdapter and the source of invite email addresses. It holds the people
     * from the intent plus guests loaded from the database by composeEventGuests.
     */
    private List<Person> invitedPersonList = new ArrayList<>();
    /**
     * Pattern of weekday abbreviation, month abbreviation, two-digit day and four-digit year in
     * the device locale, used for the date labels of an edited event.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd, yyyy", Locale.getDefault());
    EventRemindersAdapter remindersAdapter;
    /**
     * JSON of the event written by serializeEventData; if serialization fails it keeps its
     * previous value, which is null the first time.
     */
    private String serializedEvent;
    /**
     * Static so the static date listeners can write it. It is -1 until onCreate sets both values
     * to the current time, and composeEventModel copies them into the event.
     */
    private static long startDateLong = -1;
    private static long endDateLong = -1;
    /**
     * One Jackson mapper shared for Event, TimeZone, Reminder and the untyped people list.
     */
    ObjectMapper objectMapper = new ObjectMapper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_form);

        exitFormButton = findViewById(R.id.exit_events_form_button);
        eventTitleEditText = findViewById(R.id.event_title_edit_text);
        saveEventsFormButton = findViewById(R.id.save_events_form_button);
        reminderAllDaySwitch = findViewById(R.id.all_day_events_reminder_switch);
        // Static field assignment: after this, the static time listeners write to this form's
        // start time view.
        eventStartTimeTextView = findViewById(R.id.event_start_time_textview);
        eventEndTimeTextView = findViewById(R.id.event_end_time_textview);
        defaultReminderCancelView = findViewById(R.id.default_reminder_cancel_button);
        defaultReminderTimeTextView = findViewById(R.id.default_reminder_entry_text_view);
        addReminderView = findViewById(R.id.add_reminder_text_view);
        timeZoneView = findViewById(R.id.select_time_zone_view);
        eventsRepeatView = findViewById(R.id.event_repeats_view);
        invitePeopleView = findViewById(R.id.invite_people_view);
        colorPalletView = findViewById(R.id.color_pallet_view);
        eventNoteEditText = findViewById(R.id.add_event_note_edit_text);
        eventNoteLabelTextView = findViewById(R.id.add_note_label);
        addAttachmentView = findViewById(R.id.add_attachment_view);
        conferenceOptionImageView = findViewById(R.id.conference_option_imageview);
        conferenceTitleTextView = findViewById(R.id.conferencing_option_title);
        addConferencingView = findViewById(R.id.add_conference_view);
        eventEndDateTextView = findViewById(R.id.event_end_date_text_view);
        eventStartDateTextView = findViewById(R.id.event_start_date_textview);
        colorOptionImageView = findViewById(R.id.color_option_image_view);
        colorOptionTextView = findViewById(R.id.color_option_text_view);
        eventRepeatSequenceTitleTextView = findViewById(R.id.event_repeat_title_text_view);
        remindersRecyclerView = findViewById(R.id.reminders_recycler_view);
        defaultReminderParentView = findViewById(R.id.default_reminder_parent_view);
        timeZoneView = findViewById(R.id.select_time_zone_view);
        timeZoneTextView = findViewById(R.id.events_time_zone_text_view);
        moreOptionsTextView = findViewById(R.id.more_options_view);
        eventPeopleRecyclerView = findViewById(R.id.event_people_recycler_view);
        attachmentRecyclerView = findViewById(R.id.event_attachments_recycler_view);
        locationEditTextView = findViewById(R.id.events_form_location_auto_text_field);

        // These texts are for display only; the millis saved with the event come from
        // startDateLong and endDateLong, which are set separately at the end of onCreate and by
        // the date listeners.
        eventStartDateTextView.setText(DateTimeUtils.getTodayLabel());
        eventEndDateTextView.setText(DateTimeUtils.getTomorrowLabel());
        eventStartTimeTextView.setText(DateTimeUtils.getNowAmPm(EventsFormActivity.this));
        eventEndTimeTextView.setText(DateTimeUtils.getNowAmPm(EventsFormActivity.this));

        // Requests dark status bar icons, as suits a light status bar background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        uberChannelEditText = findViewById(R.id.uber_channel_id_editText);

        // This activity is passed as the cancel listener, so a reminder's cancel button leads to
        // onReminderCaceled.
        remindersAdapter = new EventRemindersAdapter(reminderList, EventsFormActivity.this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(EventsFormActivity.this, LinearLayoutManager.VERTICAL, false);
        remindersRecyclerView.setLayoutManager(layoutManager);
        remindersRecyclerView.setAdapter(remindersAdapter);

        // Tapping any invitee chip opens ActivityInvites and finishes this form, without passing
        // the serialized event or title that the invite row sends.
        peopleAdapter = new EventPeopleAdapter(EventsFormActivity.this, invitedPersonList, new EventPeopleAdapter.OnEventPeopleClickedListener() {
            @Override
            public void onEventPersonClicked(int position) {
                Intent invitePeopleIntent = new Intent(EventsFormActivity.this, ActivityInvites.class);
                startActivity(invitePeopleIntent);
                EventsFormActivity.this.finish();
            }
        });

        eventPeopleRecyclerView.setAdapter(peopleAdapter);
        // Shows invitees in a grid three columns wide.
        eventPeopleRecyclerView.setLayoutManager(new GridLayoutManager(EventsFormActivity.this, 3));

        attachmentsAdapter = new AttachmentsAdapter(attachmentList, EventsFormActivity.this, new AttachmentsAdapter.OnAttachmentClickedListener() {
            @Override
            public void onAttachmentClicked(int position, View view) {
                // Tapping an attachment removes it at that adapter position; there is no
                // confirmation, and notifyDataSetChanged redraws the whole list.
                attachmentList.remove(position);
                attachmentsAdapter.notifyDataSetChanged();
                attachmentRecyclerView.requestFocus();
            }
        });

        LinearLayoutManager attachmentsLayoutManager = new LinearLayoutManager(EventsFormActivity.this);
        attachmentsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        attachmentRecyclerView.setLayoutManager(attachmentsLayoutManager);
        attachmentRecyclerView.setAdapter(attachmentsAdapter);


        eventEditDialog = new EventEditDialog(this);

        // Confirms before leaving. Keep editing only dismisses; Discard opens the dashboard with
        // fragment index 2 and finishes, saving nothing.
        exitFormButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder eventDiscardDialog = new AlertDialog.Builder(EventsFormActivity.this)
                        .setCancelable(true)
                        .setMessage(getResources().getString(R.string.general_sure_discard_event))
                        .setNegativeButton(EventsFormActivity.this.getString(R.string.general_keep_editing), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(EventsFormActivity.this.getResources().getString(R.string.general_discard_action), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent mainDashboardIntent = new Intent(EventsFormActivity.this, MainProductivityDashboardActivity.class);
                                mainDashboardIntent.putExtra("dashboard_fragment_index_key", 2);
                                startActivity(mainDashboardIntent);
                                EventsFormActivity.this.finish();
                            }
                        });

                eventDiscardDialog.show();
            }
        });

        moreOptionsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time zone row doubles as the more options section, so its visibility decides
                // which label the toggle shows.
                if (timeZoneView.getVisibility() == View.VISIBLE) {
                    timeZoneView.setVisibility(View.GONE);
                    moreOptionsTextView.setText(getResources().getString(R.string.general_more_options));
                } else {
                    moreOptionsTextView.setText(getResources().getString(R.string.general_less_options));
                    timeZoneView.setVisibility(View.VISIBLE);
                }
            }
        });

        reminderAllDaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // All-day on hides both time views, the default reminder's cancel button and the
                // add reminder link, and turns the default reminder text into an add-notification
                // prompt so tapping it opens the notification dialog.
                if (isChecked) {
                    eventStartTimeTextView.setVisibility(View.GONE);
                    eventEndTimeTextView.setVisibility(View.GONE);
                    defaultReminderCancelView.setVisibility(View.GONE);
                    addReminderView.setVisibility(View.GONE);
                    defaultReminderTimeTextView.setText(getResources().getString(R.string.general_add_notification));
                    defaultReminderTimeTextView.setTextColor(getResources().getColor(R.color.dark_grey));
                    defaultReminderRemoved = true;
                    return;
                }
                // Turning all-day off shows only the two time views again; the reminder views
                // hidden above stay hidden.
                eventStartTimeTextView.setVisibility(View.VISIBLE);
                eventEndTimeTextView.setVisibility(View.VISIBLE);
                defaultReminderRemoved = false;
            }
        });

        // Gives the save button initial focus rather than an edit text.
        saveEventsFormButton.requestFocus();
        timeZoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the time zone list without finishing this form. A chosen zone is applied
                // only through the selected_time_zone_serialized_object extra, which
                // updateTimeZoneIfNeeded reads during onCreate.
                Intent intent = new Intent(EventsFormActivity.this, TimeZoneListingActivity.class);
                startActivity(intent);
            }
        });

        eventsRepeatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current repeat label so the dialog starts from it; the choice returns
                // as a repeat_sequence_update_event.
                new EventCyclesDialog(EventsFormActivity.this, eventRepeatSequenceTitleTextView.getText().toString()).show();
            }
        });

        defaultReminderCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole default reminder row; it does not touch defaultReminderRemoved
                // or reminderList.
                defaultReminderParentView.setVisibility(View.GONE);
            }
        });

        invitePeopleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Composes and serializes first so ActivityInvites receives a snapshot of what is
                // typed now. For a new event, each compose gives the event a fresh UUID.
                composeEventModel();
                serializeEventData();
                Intent eventPeople = new Intent(EventsFormActivity.this, ActivityInvites.class);
                eventPeople.putExtra(INTER_PROCESS_EVENT_DATA, serializedEvent);
                eventPeople.putExtra(INTERPROCESS_EVENT_TITLE, eventTitleEditText.getText().toString());
                startActivity(eventPeople);
            }
        });

        colorPalletView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen colour comes back as a select_color_pallet_event, handled by
                // updateColorPref.
                EventColorsDialog colorsDialog = new EventColorsDialog(EventsFormActivity.this);
                colorsDialog.setCancelable(true);
                colorsDialog.show();
            }
        });

        eventNoteLabelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note label is a placeholder that swaps itself for the real edit text on
                // first tap.
                eventNoteLabelTextView.setVisibility(View.GONE);
                eventNoteEditText.setVisibility(View.VISIBLE);
            }
        });

        addAttachmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileExplorer();
            }
        });

        addReminderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventNotificationOptionsDialog(EventsFormActivity.this).show();
            }
        });

        defaultReminderTimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Active only after the all-day switch has marked the default reminder as removed;
                // otherwise a tap does nothing.
                if (!defaultReminderRemoved) {
                    return;
                }
                new EventNotificationOptionsDialog(EventsFormActivity.this).show();
            }
        });

        addConferencingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventConferencingOptionsDialog(EventsFormActivity.this).show();
            }
        });

        eventStartTimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                // Opens on the current hour and minute in 24-hour mode; the listener writes only
                // the start time label, not startDateLong.
                TimePickerDialog timePickerDialog = new TimePickerDialog(EventsFormActivity.this, new OnEventStartTimeSetListener(), hour, min, true);
                timePickerDialog.show();
            }
        });

        eventEndTimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(EventsFormActivity.this, new OnEventEndTimeSetListener(), hour, min, true);
                timePickerDialog.show();
            }
        });

        // Opens on today's date; OnEndDateSetListener updates both the end date label and
        // endDateLong.
        eventEndDateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                OnEndDateSetListener datePickerListener = new OnEndDateSetListener();
                DatePickerDialog datePickerDialog = new DatePickerDialog(EventsFormActivity.this,
                        datePickerListener, year, month, day);
                datePickerDialog.show();
            }
        });

        eventStartDateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                OnStartDateSetListener datePickerEndListener = new OnStartDateSetListener();
                DatePickerDialog startDatePickerDialog = new DatePickerDialog(EventsFormActivity.this,
                        datePickerEndListener, year, month, day);
                startDatePickerDialog.show();
            }
        });

        // Needs the views found above, since it writes the more options label and the time zone
        // text.
        updateTimeZoneIfNeeded();

        saveEventsFormButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is the only field checked; everything else may be left at its default.
                if (!verifyKeyFields()) {
                    return;
                }
                // Both branches call composeEventModel before writing, directly or through
                // updateEvent, so the stored rows reflect the widgets at this moment.
                if (isUpdateEvent) {
                    updateEvent();
                } else {
                    composeEventModel();
                    saveEvent();
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(event.getStartDate());

                // With no invitees from either the intent or the database, the form goes straight
                // to the dashboard; otherwise the user is first asked whether to send invite
                // emails.
                if (invitedPeopleList.isEmpty() && invitedPersonList.isEmpty()) {
                    Toast.makeText(EventsFormActivity.this, EventsFormActivity.this.getResources().getString(R.string.general_event_saved), Toast.LENGTH_LONG).show();
                    Intent goTohome = new Intent(EventsFormActivity.this, MainProductivityDashboardActivity.class);
                    goTohome.putExtra("dashboard_fragment_index_key", 2);
                    startActivity(goTohome);
                    EventsFormActivity.this.finish();
                } else {
                    requestInviteEmailSend();
                }
            }
        });

        // Both millis become the current time on every onCreate. onStart runs after this, so for
        // an edited event composeEventFields replaces them with the stored dates.
        Calendar c = Calendar.getInstance();
        startDateLong = c.getTimeInMillis();
        endDateLong = c.getTimeInMillis();
    }

    /**
     * Keeps the compose-then-write order of the create path, here ending in updateEntry.
     */
    private void updateEvent() {
        composeEventModel();
        updateEventData();
    }

    /**
     * Both answers show the saved toast, open the dashboard with fragment index 2 and finish. Only
     * Send then builds the email, and finish only schedules the close, so the chooser can still be
     * started from this activity.
     */
    private void requestInviteEmailSend() {
        AlertDialog.Builder sendEmailDialog = new AlertDialog.Builder(this);
        sendEmailDialog.setMessage(EventsFormActivity.this.getResources().getString(R.string.general_send_invite_email_message));

        sendEmailDialog.setPositiveButton(getResources().getString(R.string.general_send), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(EventsFormActivity.this, EventsFormActivity.this.getResources().getString(R.string.general_event_saved), Toast.LENGTH_LONG).show();
                Intent goTohome = new Intent(EventsFormActivity.this, MainProductivityDashboardActivity.class);
                goTohome.putExtra("dashboard_fragment_index_key", 2);
                startActivity(goTohome);
                EventsFormActivity.this.finish();
                sendInviteEmails();
            }
        });

        sendEmailDialog.setNegativeButton(getResources().getString(R.string.general_dont_send), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(EventsFormActivity.this, EventsFormActivity.this.getResources().getString(R.string.general_event_saved), Toast.LENGTH_LONG).show();
                Intent goTohome = new Intent(EventsFormActivity.this, MainProductivityDashboardActivity.class);
                goTohome.putExtra("dashboard_fragment_index_key", 2);
                startActivity(goTohome);
                EventsFormActivity.this.finish();
            }
        });

        AlertDialog dialog = sendEmailDialog.create();
        dialog.show();
    }

    /**
     * Collects one address per person in invitedPersonList, including guests loaded from the
     * database. The message/rfc822 type offers the share to email apps; the subject is a fixed
     * text with brace placeholders and the body is fixed. If startActivity throws
     * ActivityNotFoundException, a short toast is shown instead.
     */
    private void sendInviteEmails() {
        List<String> listOfEmails = new ArrayList<>();
        for (Person person : invitedPersonList) {
            listOfEmails.add(person.getEmail());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, listOfEmails.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Invitation: {Event Title} @ {location} from {time} to {time} on {Weekly Day} {Time Zone} {user's email address}");
        intent.putExtra(Intent.EXTRA_TEXT, "body of email");

        try {
            startActivity(Intent.createChooser(intent, getString(R.string.general_send_email)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(EventsFormActivity.this, R.string.no_email_clients, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean verifyKeyFields() {
        // A title made only of spaces is not empty and passes; an empty one shows the "?" error,
        // takes focus and stops the save.
        if (eventTitleEditText.getText().toString().isEmpty()) {
            eventTitleEditText.setError("?");
            eventTitleEditText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Jackson writes the current state of event, so composeEventModel must come first for the JSON
     * to match the form.
     */
    private void serializeEventData() {
        try {
            serializedEvent = objectMapper.writeValueAsString(event);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    private void composeEventModel() {
        if (!isUpdateEvent) {
            // Only new events get a UUID here, and a new one on each call, so composing for
            // invites and again on save gives different UUIDs; an edited event keeps its stored
            // UUID.
            event.setUuid(UUID.randomUUID().toString());
        }
        event.setTitle(eventTitleEditText.getText().toString());
        event.setRepeatSequence(eventRepeatSequenceTitleTextView.getText().toString());
        event.setNotes(eventNoteEditText.getText().toString());
        event.setConferenceChannel(conferenceTitleTextView.getText().toString());
        event.setColor_id(color_drawable_id);
        // Stores the displayed zone title text, not a parsed time zone; start and end times are
        // likewise stored as their label texts.
        event.setTimezone(timeZoneTextView.getText().toString());
        event.setStartDate(startDateLong);
        event.setEndDate(endDateLong);
        event.setStartTime(eventStartTimeTextView.getText().toString());
        event.setEndTime(eventEndTimeTextView.getText().toString());
        event.setLocation(locationEditTextView.getText().toString());
    }

    /**
     * Adds new rows for every current attachment and reminder and for each person in
     * invitedPeopleList, then updates the event row. It deletes no rows, and guests loaded from
     * the database are not linked again.
     */
    private void updateEventData() {
        EventDao eventDao = new EventDaoImpl(EventsFormActivity.this);
        AttachmentDao attachmentDao = new AttachmentDaoImpl(EventsFormActivity.this);
        ReminderDao reminderDao = new ReminderDaoImpl(EventsFormActivity.this);
        PersonEventDao personEventDao = new PersonEventDaoImpl(EventsFormActivity.this);
        for (Attachment attachment : attachmentList) {
            // Each child row is tied by event.getUuid(), which replaces the provisional eventUuid
            // set when the attachment was picked.
            attachment.setEventUuid(event.getUuid());
            attachmentDao.create(attachment);
        }
        for (Reminder reminder : reminderList) {
            reminder.setEventUuid(event.getUuid());
            reminderDao.create(reminder);
        }
        for (Person person : invitedPeopleList) {
            PersonEvent personEvent = new PersonEvent();
            personEvent.setUuid(UUID.randomUUID().toString());
            personEvent.setPersonUuid(person.getUuid());
            personEvent.setEventUuid(event.getUuid());
            personEventDao.create(personEvent);
        }
        eventDao.updateEntry(event);
    }

    /**
     * Same child-row writes as updateEventData, but the event row is created, using the UUID
     * composeEventModel just gave it.
     */
    private void saveEvent() {
        EventDao eventDao = new EventDaoImpl(EventsFormActivity.this);
        AttachmentDao attachmentDao = new AttachmentDaoImpl(EventsFormActivity.this);
        ReminderDao reminderDao = new ReminderDaoImpl(EventsFormActivity.this);
        PersonEventDao personEventDao = new PersonEventDaoImpl(EventsFormActivity.this);
        for (Attachment attachment : attachmentList) {
            attachment.setEventUuid(event.getUuid());
            attachmentDao.create(attachment);
        }
        for (Reminder reminder : reminderList) {
            reminder.setEventUuid(event.getUuid());
            reminderDao.create(reminder);
        }
        for (Person person : invitedPeopleList) {
            PersonEvent personEvent = new PersonEvent();
            personEvent.setUuid(UUID.randomUUID().toString());
            personEvent.setPersonUuid(person.getUuid());
            personEvent.setEventUuid(event.getUuid());
            personEventDao.create(personEvent);
        }
        eventDao.create(event);
    }

    /**
     * The extra is present only when this activity was started with a chosen zone. It then expands
     * more options before parsing, so on bad JSON the section is still shown but keeps its old
     * title.
     */
    private void updateTimeZoneIfNeeded() {
        String serializedTimeZone = getIntent().getStringExtra("selected_time_zone_serialized_object");
        if (serializedTimeZone != null) {
            moreOptionsTextView.setText(getResources().getString(R.string.general_less_options));
            timeZoneView.setVisibility(View.VISIBLE);
            TimeZone timeZone = deserializeTimeZone(serializedTimeZone);
            if (timeZone == null) {
                return;
            }
            timeZoneTextView.setText(timeZone.getTitle());
        }
    }

    private TimeZone deserializeTimeZone(String serializedTimeZone) {
        try {
            // JsonProcessingException is an IOException, so any parse or mapping failure returns
            // null here.
            return objectMapper.readValue(serializedTimeZone, TimeZone.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void openFileExplorer() {
        Intent openDocument = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        openDocument.addCategory(Intent.CATEGORY_OPENABLE);
        openDocument.setType("*/*");
        startActivityForResult(openDocument, OPEN_DOCUMENT_REQUEST_CODE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventEndDateTextView = findViewById(R.id.event_end_date_text_view);
        eventEndTimeTextView = findViewById(R.id.event_end_time_textview);
        eventStartDateTextView = findViewById(R.id.event_start_date_textview);
        eventStartTimeTextView = findViewById(R.id.event_start_time_textview);
        try {
            // Registers while the form is visible and onStop unregisters. Any EventBusException
            // from registering is ignored so onStart carries on.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
        }

        if (intentDataExtracted) {
            return;
        }
        intentDataExtracted = true;
        // The event fields are filled before the people, and both run only the first time onStart
        // passes the guard above.
        extractEventDataIfAny();
        extractInvitedPeopleIfAny();

        // The same extra is parsed a second time so composeEventFields can switch to update mode
        // and set the date labels and millis. Any exception here is ignored, and the guests are
        // still loaded for whatever event is held.
        String serializedEvent = getIntent().getStringExtra(INTER_PROCESS_EVENT_DATA);
        if (serializedEvent == null) {
            return;
        }
        try {
            event = objectMapper.readValue(serializedEvent, Event.class);
            composeEventFields(event);
        } catch (Exception e1) {
        }

        composeEventGuests();
    }

    /**
     * When given an event it turns the button into Update, copies the stored millis into the
     * static start and end values, and formats both date labels with simpleDateFormat.
     */
    private void composeEventFields(Event event) {
        if (event != null) {
            saveEventsFormButton.setText(getResources().getString(R.string.general_update_event));
            isUpdateEvent = true;
            startDateLong = event.getStartDate();
            endDateLong = event.getEndDate();
            EventsFormActivity.this.event = event;
        }
        eventTitleEditText.setText(event.getTitle());
        locationEditTextView.setText(event.getLocation());
        eventNoteEditText.setText(event.getNotes());

        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarStart.setTimeInMillis(event.getStartDate());
        calendarEnd.setTimeInMillis(event.getEndDate());
        eventStartDateTextView.setText(simpleDateFormat.format(calendarStart.getTime()));
        eventEndDateTextView.setText(simpleDateFormat.format(calendarEnd.getTime()));
        eventRepeatSequenceTitleTextView.setText(event.getRepeatSequence());
        conferenceTitleTextView.setText(event.getConferenceChannel());
    }

    /**
     * Follows PersonEvent rows for the event's UUID to Person rows, skipping links whose person is
     * not found. People go only into invitedPersonList, so saving does not create their links
     * again.
     */
    private void composeEventGuests() {
        if (event == null) {
            return;
        }
        String eventUuid = event.getUuid();
        List<PersonEvent> personEventList = new ArrayList<>();
        PersonEventDao personEventDao = new PersonEventDaoImpl(this);
        PersonDao personDao = new PersonDaoImpl(this);
        personEventList = personEventDao.getByEventUuid(eventUuid);
        for (PersonEvent personEvent : personEventList) {
            String personUuid = personEvent.getPersonUuid();
            Person person = personDao.getEntry(personUuid);
            if (person != null) {
                invitedPersonList.add(person);
            }
            peopleAdapter.notifyDataSetChanged();
        }
    }

    private void extractInvitedPeopleIfAny() {
        try {
            // Jackson reads an untyped List of JSON objects as maps, and each map is copied field
            // by field into a new Person. Any exception, including a missing or malformed extra,
            // is swallowed, leaving whatever was added before the failure.
            String serializedSelectedPersonsList = getIntent().getStringExtra(ActivityInvites.SELECTED_PERSONS_LIST_SERIALIZED);
            List<?> persons = objectMapper.readValue(serializedSelectedPersonsList, List.class);
            for (Object personObject : persons) {
                HashMap<String, String> person = (HashMap) personObject;
                Person person1 = new Person();

                String email = person.get("email");
                String imageUri = person.get("imageUri");
                String names = person.get("names");
                String phone = person.get("phone");
                String relations = person.get("relations");
                String uuid = person.get("uuid");
                person1.setUuid(uuid);
                person1.setImageUri(imageUri);
                person1.setNames(names);
                person1.setRelations(relations);
                person1.setPhone(phone);
                person1.setEmail(email);
                // Each person goes into both lists: the display list for the chips and emails, and
                // the list that gets new link rows on save.
                invitedPersonList.add(person1);
                invitedPeopleList.add(person1);
                peopleAdapter.notifyDataSetChanged();
            }
            eventPeopleRecyclerView.requestFocus();
        } catch (Exception e) {
        }
    }

    /**
     * Prefills the text widgets from the event JSON; the date labels are set later by
     * composeEventFields.
     */
    private void extractEventDataIfAny() {
        String serializedEvent = getIntent().getStringExtra(INTER_PROCESS_EVENT_DATA);
        if (serializedEvent == null) {
            return;
        }
        event = deserializeEventInstance(serializedEvent);
        if (event == null) {
            return;
        }
        eventTitleEditText.setText(event.getTitle());
        eventStartTimeTextView.setText(event.getStartTime());
        eventEndTimeTextView.setText(event.getEndTime());
        locationEditTextView.setText(event.getLocation());
        eventRepeatSequenceTitleTextView.setText(event.getRepeatSequence());
        String conferencingChannel = event.getConferenceChannel();
        // Only the two channel names listed here change the conferencing title and icon; any other
        // value leaves them at their layout defaults.
        switch (conferencingChannel) {
            case "Hangouts":
                conferenceTitleTextView.setText(conferencingChannel);
                conferenceOptionImageView.setImageResource(R.drawable.hangouts_icon);
                break;
            case "Uberconference":
                conferenceTitleTextView.setText(conferencingChannel);
                conferenceOptionImageView.setImageResource(R.drawable.uberconference);
                break;
        }
        eventNoteEditText.setText(event.getNotes());
        timeZoneTextView.setText(event.getTimezone());

        // The stored colour id is used directly as a drawable resource id.
        colorOptionImageView.setImageResource(event.getColor_id());
    }

    private Event deserializeEventInstance(String serializedEvent) {
        try {
            return objectMapper.readValue(serializedEvent, Event.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears the static views only if they still belong to this activity, so a newer form that
        // has already reassigned them keeps its own references.
        if (eventEndDateTextView == findViewById(R.id.event_end_date_text_view)) {
            eventEndDateTextView = null;
            eventEndTimeTextView = null;
            eventStartDateTextView = null;
            eventStartTimeTextView = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onUpdateEventsForm(EventsFormEvent eventsFormEvent) {
        HashMap<String, String> updatedData = eventsFormEvent.getUpdatedEventData();
        String event = eventsFormEvent.getEventType();
        int caseStatementIndex = -1;
        switch (event) {
            case "conference_option_event":
                caseStatementIndex = 0;
                break;
            case "add_notification_event":
                caseStatementIndex = 1;
                break;
            case "select_color_pallet_event":
                caseStatementIndex = 2;
                break;
            case "repeat_sequence_update_event":
                caseStatementIndex = 3;
                break;
        }
        switch (caseStatementIndex) {
            case 0:
                updateConferencingOption(updatedData);
                break;
            case 1:
                // The new reminder is added first and the list is deduplicated afterwards.
                updateNotificationList(updatedData);
                revalidateNotificationsList();
                break;
            case 2:
                updateColorPref(updatedData);
                break;
            case 3:
                updateEventRepeatSequence(updatedData);
                break;
        }
    }

    /**
     * Compares titles ignoring case, and only between neighbouring entries.
     */
    private void revalidateNotificationsList() {
        List<String> names = new ArrayList<>();
        List<Reminder> newReminderList = new ArrayList<>();
        for (Reminder reminder : reminderList) {
            names.add(reminder.getTitle());
        }
        // Drop a reminder whose title repeats the following one
        for (int i = 0; i + 1 < reminderList.size(); i++) {
            String currentNotificationTitle = reminderList.get(i).getTitle();
            String nextNotificationTitle = reminderList.get(i + 1).getTitle();
            if (currentNotificationTitle.equalsIgnoreCase(nextNotificationTitle)) {
                reminderList.remove(i);
            }
        }
    }

    private void updateEventRepeatSequence(HashMap<String, String> updatedData) {
        // The repeat dialog sends its choice under the reminder_select_key key, and that text
        // becomes the repeat label later stored by composeEventModel.
        String repeatDate = updatedData.get("reminder_select_key");
        eventRepeatSequenceTitleTextView.setText(repeatDate);
    }

    private void updateColorPref(HashMap<String, String> updatedData) {
        // A missing id leaves the colour unchanged. Otherwise the id is parsed as an integer, kept
        // for composeEventModel and used to load the drawable shown in the colour row.
        String drawableId = updatedData.get("color_option_drawable_id");
        if (drawableId == null) {
            return;
        }
        color_drawable_id = Integer.parseInt(drawableId);
        colorDrawable = getResources().getDrawable(color_drawable_id);
        String title = updatedData.get("color_title_key");
        colorOptionTextView.setText(title);
        colorOptionImageView.setImageDrawable(colorDrawable);
    }

    private void updateNotificationList(HashMap<String, String> updatedData) {
        try {
            // The reminder arrives as JSON under event_notification_select. It is added only when
            // no reminder already in the list has the same title ignoring case; a parse failure
            // adds nothing.
            Reminder reminder = objectMapper.readValue(updatedData.get("event_notification_select"), Reminder.class);
            boolean alreadyAdded = false;
            for (Reminder reminder1 : reminderList) {
                String rem = reminder.getTitle();
                String rem1 = reminder1.getTitle();
                if (rem1.equalsIgnoreCase(rem)) {
                    alreadyAdded = true;
                    break;
                }
            }
            if (!alreadyAdded) {
                reminderList.add(reminder);
                remindersAdapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
        }
    }

    private void updateConferencingOption(HashMap<String, String> updatedData) {
        // The drawable id is parsed before the option name is checked. Only the second known
        // channel name shows the channel id field; every other name hides it.
        String drawableResourceId = updatedData.get("drawable_resource_id");
        int resourcesDrawable = Integer.parseInt(drawableResourceId);
        String plannerConferencingOption = updatedData.get("planner_conference_option");
        if (plannerConferencingOption == null) {
            return;
        }
        switch (plannerConferencingOption) {
            case "Hangouts":
                uberChannelEditText.setVisibility(View.GONE);
                break;
            case "Uberconference":
                uberChannelEditText.setVisibility(View.VISIBLE);
                break;
            default:
                uberChannelEditText.setVisibility(View.GONE);
                break;
        }

        conferenceTitleTextView.setText(plannerConferencingOption);
        conferenceOptionImageView.setImageDrawable(EventsFormActivity.this.getResources().getDrawable(resourcesDrawable));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before the request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case OPEN_DOCUMENT_REQUEST_CODE:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                // For a content URI this is the provider path, and File is used only to take its
                // last segment: with path /document/123 the file name becomes 123. The path string
                // itself is stored as the attachment's URI.
                String path = uri.getPath();
                File file = new File(uri.getPath());
                String baseName = file.getName();
                Attachment attachment = new Attachment();
                attachment.setUuid(UUID.randomUUID().toString());
                attachment.setEventUuid(eventUuid);
                attachment.setFileName(baseName);
                attachment.setFileUri(path);

                updateAttachmentsList(attachment);
                break;
        }
    }

    /**
     * Adds one picked file and redraws the horizontal attachment list.
     */
    private void updateAttachmentsList(Attachment attachment) {
        attachmentList.add(attachment);
        attachmentsAdapter.notifyDataSetChanged();
        attachmentRecyclerView.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // Shows the same discard choice as the exit button, with fixed English text.
        // super.onBackPressed is never called, so back never closes the form without this dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setMessage("Are you sure want to discard this event form ?")
                .setNegativeButton("Keep editing", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent goTohome = new Intent(EventsFormActivity.this, MainProductivityDashboardActivity.class);
                        goTohome.putExtra("dashboard_fragment_index_key", 2);
                        startActivity(goTohome);
                        EventsFormActivity.this.finish();
                    }
                })
                .setTitle("Alert!");
        alertDialog.show();
    }

    @Override
    public void onReminderCaceled(int position, View view) {
        // Removes the reminder at the adapter position that was cancelled; nothing is written to
        // the database until save.
        reminderList.remove(position);
        remindersAdapter.notifyDataSetChanged();
    }

    /**
     * Static so the date picker holds no reference to the activity; it reaches the form through
     * the static end date view and endDateLong. This formatter uses the default locale implicitly.
     */
    public static class OnEndDateSetListener implements DatePickerDialog.OnDateSetListener {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd, yyyy");

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Calendar starts at now, so only the date changes and the current time of day and
            // seconds are kept: picking day 15 at 14:30 gives the millis of day 15 at 14:30. The
            // month is zero-based, as DatePicker delivers it.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            eventEndDateTextView.setText(simpleDateFormat.format(calendar.getTime()));
            endDateLong = calendar.getTimeInMillis();
        }
    }

    public static class OnStartDateSetListener implements DatePickerDialog.OnDateSetListener {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd, yyyy", Locale.getDefault());

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Same date handling as the end listener, writing the static start label and
            // startDateLong.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            eventStartDateTextView.setText(simpleDateFormat.format(calendar.getTime()));
            startDateLong = calendar.getTimeInMillis();
        }
    }

    /**
     * Builds today's date with the chosen hour and minute, formats it through
     * DateTimeUtils.getTimeAmPm and updates only the static start time label; startDateLong is
     * left unchanged.
     */
    public static class OnEventStartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            String serializedTime = DateTimeUtils.getTimeAmPm(calendar, view.getContext());
            eventStartTimeTextView.setText(serializedTime);
        }
    }

    /**
     * Same as the start time listener, but writes the static end time label.
     */
    public static class OnEventEndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            String serializedTime = DateTimeUtils.getTimeAmPm(calendar, view.getContext());
            eventEndTimeTextView.setText(serializedTime);
        }
    }
}
