/*
 * Shows a fixed list of eighteen time zone entries in a RecyclerView and sends the one the user
 * taps back to EventsFormActivity as JSON text. onCreate attaches the layout manager and adapter,
 * then fills timeZoneList, which the adapter also holds. A tap arrives through onTimeZoneClicked
 * with an adapter position, which indexes straight into that same list. The entry is serialized
 * with Jackson and put in the intent extra under SELECTED_TIME_ZONE_SERIALIZED_KEY. Both the tap
 * and the up widget start a new EventsFormActivity and finish this one.
 */
package org.quatevo.com.views.eventsbus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.adapters.TimeZoneAdapter;
import org.quatevo.com.model.TimeZone;

/**
 * The adapter receives this activity as its click listener, so taps on rows come back here through
 * onTimeZoneClicked.
 */
public class TimeZoneListingActivity extends AppCompatActivity implements TimeZoneAdapter.OnTimeZoneClickedListener {
    /**
     * Component fields
     */
    // up navigation widget
    ImageView upNavImageView;
    // recycler view
    RecyclerView recyclerView;
    // list of time zones
    List<TimeZone> timeZoneList = new ArrayList<>();
    // search field
    EditText searchField;

    /**
     * Adapter
     */
    // time zone adapter
    TimeZoneAdapter timeZoneAdapter;

    /**
     * Object mapper
     */
    ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Selected time zone serialized object
     */
    public static final String SELECTED_TIME_ZONE_SERIALIZED_KEY = "selected_time_zone_serialized_object";

    /**
     * The adapter must be built and attached before populateTimeZonesList runs, because that
     * method calls notifyDataSetChanged on timeZoneAdapter; calling it first would hit a null
     * field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zones_list);
        // up navigation widget
        upNavImageView = findViewById(R.id.back_navigation_widget);
        // recycler view
        recyclerView = findViewById(R.id.time_zone_select_recycler_view);
        // search field
        searchField = findViewById(R.id.search_time_zone_edit_text);
        // Set the layout instance of the recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // set the adapter instance
        timeZoneAdapter = new TimeZoneAdapter(timeZoneList, this, this);
        // set the adapter to the recycler view
        recyclerView.setAdapter(timeZoneAdapter);
        // handle the nav click listener
        upNavImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // intent
                Intent eventActivityIntent = new Intent(TimeZoneListingActivity.this, EventsFormActivity.class);
                // The form is started with no extra, so it receives no time zone selection, the
                // same as when serialization fails.
                startActivity(eventActivityIntent);
                // Finishing keeps this list off the back stack, so returning from the form does
                // not show it again.
                finish();
            }
        });
        // dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // function to populate the time zone list
        populateTimeZonesList();
    }

    /**
     * Populating the time zone list
     */
    private void populateTimeZonesList() {
        // Each entry gets the same literal first argument, so entries are told apart only by their
        // position in the list. The second argument comes from a string resource for most entries
        // and is a literal for entries 10 to 16.
        TimeZone timeZone1 = new TimeZone("uuid", getResources().getString(R.string.general_cat), "Botswana");
        TimeZone timeZone2 = new TimeZone("uuid", getResources().getString(R.string.general_nauru_time), "Nauru");
        TimeZone timeZone3 = new TimeZone("uuid", getResources().getString(R.string.general_eat), "Kenya");
        TimeZone timeZone4 = new TimeZone("uuid", getResources().getString(R.string.general_hawaii_aluta), "United States");
        TimeZone timeZone5 = new TimeZone("uuid", getResources().getString(R.string.general_alaska_daylight), "United States");
        TimeZone timeZone6 = new TimeZone("uuid", getResources().getString(R.string.general_ctt), "Macau");
        TimeZone timeZone7 = new TimeZone("uuid", getResources().getString(R.string.general_bst), "United Kingdom");
        TimeZone timeZone8 = new TimeZone("uuid", getResources().getString(R.string.general_auropean_summer), "Ukraine");
        TimeZone timeZone9 = new TimeZone("uuid", getResources().getString(R.string.general_standard_text), "United States");
        TimeZone timeZone10 = new TimeZone("uuid", "Mountain Standard - Arizona", "United States");
        TimeZone timeZone11 = new TimeZone("uuid", "Phillippine Standard Time", "Phillipines");
        TimeZone timeZone12 = new TimeZone("uuid", "Korea Standard Time", "Korea");
        TimeZone timeZone13 = new TimeZone("uuid", "Pacific Daylight Time", "United States");
        TimeZone timeZone14 = new TimeZone("uuid", "Indochina Time", "Thailand");
        TimeZone timeZone15 = new TimeZone("uuid", "Mountain Daylight Time", "United States");
        TimeZone timeZone16 = new TimeZone("uuid", "British Summer Time", "United States");
        TimeZone timeZone17 = new TimeZone("uuid", getResources().getString(R.string.general_gulf_stanard_time), "United States");
        TimeZone timeZone18 = new TimeZone("uuid", getResources().getString(R.string.general_cst), "China");
        // list manipulation
        timeZoneList.add(timeZone1);
        // The insertion order defines the adapter positions that onTimeZoneClicked receives.
        timeZoneList.add(timeZone2);
        timeZoneList.add(timeZone3);
        timeZoneList.add(timeZone4);
        timeZoneList.add(timeZone5);
        timeZoneList.add(timeZone6);
        timeZoneList.add(timeZone7);
        timeZoneList.add(timeZone8);
        timeZoneList.add(timeZone9);
        timeZoneList.add(timeZone10);
        timeZoneList.add(timeZone11);
        timeZoneList.add(timeZone12);
        timeZoneList.add(timeZone13);
        timeZoneList.add(timeZone14);
        timeZoneList.add(timeZone15);
        timeZoneList.add(timeZone16);
        // timeZone18 is added before timeZone17, so position 16 holds the China entry and position
        // 17 holds timeZone17.
        timeZoneList.add(timeZone18);
        timeZoneList.add(timeZone17);
        // update the view
        timeZoneAdapter.notifyDataSetChanged();
    }

    /**
     * index is used directly with timeZoneList.get, so it must lie between 0 and 17, or get throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onTimeZoneClicked(int index) {
        // serialized time zone instance
        String serializedTimeZone = serializeTimeZoneInstance(timeZoneList.get(index));
        // null pointer exception avoidance
        if (serializedTimeZone == null) {
            // When serialization returns null, the form still opens, but without the selection
            // extra.
            Intent eventActivityIntent = new Intent(this, EventsFormActivity.class);
            startActivity(eventActivityIntent);
            finish();
            return;
        }
        // intent instance
        Intent eventActivityIntent = new Intent(this, EventsFormActivity.class);
        // The value is the JSON string of the chosen entry, stored under the public key so the
        // receiving form can look it up by that name.
        eventActivityIntent.putExtra(SELECTED_TIME_ZONE_SERIALIZED_KEY, serializedTimeZone);
        startActivity(eventActivityIntent);
        finish();
    }

    /**
     * Serializes the selected POJO instance, or returns null on failure
     */
    private String serializeTimeZoneInstance(TimeZone timeZone) {
        // Only JsonProcessingException is caught; returning null tells onTimeZoneClicked to open
        // the form without a selection.
        try {
            return objectMapper.writeValueAsString(timeZone);
        } catch (JsonProcessingException ex) {
            // print the stack trace
            ex.printStackTrace();
            // return a null value
            return null;
        }
    }


}
