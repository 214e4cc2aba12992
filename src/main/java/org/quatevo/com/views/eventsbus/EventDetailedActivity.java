package org.quatevo.com.views.eventsbus;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.R;
import org.quatevo.com.database.dao.impl.EventDaoImpl;
import org.quatevo.com.database.dao.impl.PersonEventDaoImpl;
import org.quatevo.com.model.events.Event;
import org.quatevo.com.model.events.PersonEvent;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;

/**
 * Shows one event passed in as JSON under SERIALIZED_EVENT_DATA. The close, back and delete paths
 * all return to the dashboard with fragment index 2.
 */
public class EventDetailedActivity extends AppCompatActivity {

    /**
     * Component fields
     */
    ImageView closeImageView;
    ImageView editImageView;
    ImageView contextImageView;
    ImageView colorCodeImageView;
    TextView eventTitleTextView;
    TextView eventDateTextView;
    TextView eventLocationTextView;
    TextView remidersTextView;
    TextView notesTextView;
    RecyclerView guestsRecyclerView;
    TextView conferenceOptionTextView;
    TextView eventGuestsNumberTextView;
    TextView eventGuestsNUmberDetailedTextView;
    ImageView deleteImageView;

    /**
     * Other AppCompatActivity Fields
     */
    private static final String TAG = EventDetailedActivity.class.getSimpleName();
    // serialized event data
    public static final String SERIALIZED_EVENT_DATA = "serialized_event_data";
    // event data
    Event eventData;
    // initialize the object mapper
    ObjectMapper objectMapper;

    /**
     * Only binds views and listeners here. eventData is read in onStart, so it stays null until
     * onStart has parsed the extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details_view);
        // get the views
        closeImageView = findViewById(R.id.event_detailed_close_image_view);
        editImageView = findViewById(R.id.event_detail_edit_image_view);
        contextImageView = findViewById(R.id.event_detailed_context_menu_image_view);
        colorCodeImageView = findViewById(R.id.event_color_code_image_view);
        eventTitleTextView = findViewById(R.id.events_detailed_title_text_view);
        eventDateTextView = findViewById(R.id.events_detailed_dates_text_view);
        eventLocationTextView = findViewById(R.id.events_detailed_location_text_view);
        remidersTextView = findViewById(R.id.events_detailed_reminders_text_view);
        notesTextView = findViewById(R.id.events_detailed_notes_text_view);
        guestsRecyclerView = findViewById(R.id.events_detailed_guests_recycler_view);
        conferenceOptionTextView = findViewById(R.id.events_detailed_conference_text_view);
        eventGuestsNumberTextView = findViewById(R.id.event_guest_number_text_view);
        eventGuestsNUmberDetailedTextView = findViewById(R.id.events_send_emails_to_guests);
        deleteImageView = findViewById(R.id.event_detail_delete_image_view);
        // initialize the object mapper instance
        objectMapper = new ObjectMapper();
        // dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // close click listener
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dashboardIntent = new Intent(EventDetailedActivity.this, MainProductivityDashboardActivity.class);
                // Index 2 tells the dashboard which fragment to open. Every exit from this screen
                // passes the same value, so change them together.
                dashboardIntent.putExtra("dashboard_fragment_index_key", 2);
                startActivity(dashboardIntent);
                finish();
            }
        });
        // edit image view click listener
        editImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires eventData to be non-null, because the getUuid() call below throws
                // otherwise. That only holds once onStart has parsed the extra.
                try {
                    // serialize the pojo data
                    String serializedCalendarObject = objectMapper.writeValueAsString(eventData);
                    // extract the event instance Uuid
                    String eventInstanceUuid = eventData.getUuid();
                    // create an intent with the serialized data
                    Intent eventsFormActivityIntent = new Intent(EventDetailedActivity.this, EventsFormActivity.class);
                    // The form gets the event twice, as the full JSON and as its uuid under a
                    // separate key.
                    eventsFormActivityIntent.putExtra("inter_process_event_data", serializedCalendarObject);
                    eventsFormActivityIntent.putExtra("event_uuid_key", eventInstanceUuid);
                    // start the activity
                    startActivity(eventsFormActivityIntent);
                    // finish this activity
                    finish();
                    // handle exception
                } catch (JsonProcessingException ex) {
                    // print the stack trace
                    ex.printStackTrace();
                }
            }
        });
        // handle the deletion of the event data
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion happens only after the user confirms in this dialog. The negative
                // button just dismisses it and leaves the event in place.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(EventDetailedActivity.this);
                // set the title
                alertDialog.setTitle(getResources().getString(R.string.general_delete_event_message));
                // positive
                alertDialog.setPositiveButton(getResources().getString(R.string.general_delete), new DialogInterface.OnClickListener() {
                    // Deletes by uuid and then leaves, so this screen never keeps showing an event
                    // that has been removed.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Event Instance
                        EventDaoImpl eventImpl = new EventDaoImpl(EventDetailedActivity.this);
                        // delete the event
                        eventImpl.deleteEntry(eventData.getUuid());
                        // toast the event deletion
                        Toast.makeText(EventDetailedActivity.this, getResources().getString(R.string.general_event_delete_text), Toast.LENGTH_LONG).show();
                        // create an intent
                        Intent mainDashboardIntent = new Intent(EventDetailedActivity.this, MainProductivityDashboardActivity.class);
                        mainDashboardIntent.putExtra("dashboard_fragment_index_key", 2);
                        startActivity(mainDashboardIntent);
                        finish();
                    }
                });
                // negative
                alertDialog.setNegativeButton(getResources().getString(R.string.general_checklist_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                // create and show the alert
                alertDialog.create().show();

            }
        });
    } // end of onCreate()

    /**
     * Runs on every start, including a return from another activity. The event is parsed again
     * from the same intent and the views are refilled each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // get event data if available
        getEventDataIfAvailable();
        // get and list the guests if available
        extractAndListGuests();
    }

    /**
     * Extracts all the guests associated with the event
     */
    private void extractAndListGuests() {
        // null pointer avoidance
        if (eventData == null) {
            // do nothing
            return;
        }
        // Extract the event uuid
        String eventUuid = eventData.getUuid();
        // get all associated person event instances
        PersonEventDaoImpl personEventDao = new PersonEventDaoImpl(this);
        // get the user data
        List<PersonEvent> personEventList = personEventDao.getByEventUuid(eventUuid);
    }

    /**
     * The default back handling runs first. The dashboard is then opened explicitly at fragment
     * index 2, the same as the close button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // intent to navigate to dashboard
        Intent backNavIntent = new Intent(this, MainProductivityDashboardActivity.class);
        backNavIntent.putExtra("dashboard_fragment_index_key", 2);
        startActivity(backNavIntent);
        finish();
    }

    /**
     * Obtains a serialized form of the Event and deserializes it
     */
    private void getEventDataIfAvailable() {
        // A missing intent, a missing extra or a parse failure leaves eventData as it was and the
        // views unfilled. An IOException is swallowed without logging.
        try {
            // get the incoming intent
            Intent incomingIntent = getIntent();
            // null pointer exception avoidance
            if (incomingIntent == null) {
                // nothing to do here
                return;
            }
            // get the event data if available
            String serializedEventData = incomingIntent.getStringExtra(SERIALIZED_EVENT_DATA);
            // null pointer exception avoidance
            if (serializedEventData == null) {
                // Without the extra there is nothing to show, and initEventUi is skipped.
                return;
            }
            // attempt to evaluate the data
            eventData = objectMapper.readValue(serializedEventData, Event.class);
            // attempt to display the ui
            if (eventData != null) {
                // initialise the user interface
                initEventUi();
            }
            // handle the exception
        } catch (IOException ex) {

        }
    }

    /**
     * Initializes the user interface
     */
    private void initEventUi() {
        // date formatter
        SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE MMM dd, yyyy", Locale.getDefault());
        // The pattern "EEE MMM dd, yyyy" gives a short weekday, a short month, a two-digit day and
        // a four-digit year, with names in the device's default locale.
        Calendar startTimeCalendar = Calendar.getInstance();
        Calendar endTimeCalendar = Calendar.getInstance();
        startTimeCalendar.setTimeInMillis(eventData.getStartDate());
        endTimeCalendar.setTimeInMillis(eventData.getEndDate());
        // extract the event uuid
        String eventUuid = eventData.getUuid();
        // list of guests
        List<PersonEvent> guests = new ArrayList<>();
        // attempt to get the guests associated to the event
        PersonEventDaoImpl personEventDaoInstance = new PersonEventDaoImpl(this);
        // get the guests
        guests = personEventDaoInstance.getByEventUuid(eventUuid);
        // Set the text on the textviews
        eventTitleTextView.setText(eventData.getTitle());
        // Both ends of the range use the same formatter, joined as "start - end".
        eventDateTextView.setText(String.format(Locale.getDefault(), "%s - %s", dateFormatter.format(startTimeCalendar.getTime()), dateFormatter.format(endTimeCalendar.getTime())));
        notesTextView.setText(eventData.getNotes());
        eventLocationTextView.setText(eventData.getLocation());
        conferenceOptionTextView.setText(eventData.getConferenceChannel());
        // if guests list is of size 0
        if (guests.size() == 0) {
            // With no guests, both guest labels show prompts. Otherwise only the count label
            // changes, so the detailed label keeps its layout text.
            eventGuestsNumberTextView.setText(getResources().getString(R.string.general_no_guest));
            eventGuestsNUmberDetailedTextView.setText(getResources().getString(R.string.general_add_guests));
        } else {
            // print the number of guests
            eventGuestsNumberTextView.setText(String.format(Locale.getDefault(), "%d guests", guests.size()));
        }
        // Runs after the setText above, so a null or empty note is replaced by the "..."
        // placeholder. The location check below works the same way.
        if (eventData.getNotes() == null || eventData.getNotes().isEmpty()) {
            notesTextView.setText("...");
        }
        if (eventData.getLocation() == null || eventData.getLocation().isEmpty()) {
            eventLocationTextView.setText("...");
        }
    }
}
