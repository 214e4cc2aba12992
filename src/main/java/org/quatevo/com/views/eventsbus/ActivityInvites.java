/*
 * Lets the user choose people from the stored persons to invite to an event and hands the choice
 * back to the event form. All persons load into people for a list whose rows toggle selection.
 * Chosen ones go into selectedPersonsList, shown in a three-column grid, and each Person's
 * selected flag is kept in step with its membership there. Done and the system back key send the
 * selection as Jackson JSON to EventsFormActivity, while the back arrow returns the serialized
 * event received on entry. Every exit except the add-person button carries the event title read
 * from the launching Intent.
 */
package org.quatevo.com.views.eventsbus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.adapters.PeopleAdapter;
import org.quatevo.com.adapters.SelectedPersonsAdapter;
import org.quatevo.com.database.dao.PersonDao;
import org.quatevo.com.database.dao.impl.PersonDaoImpl;
import org.quatevo.com.model.Person;
import org.quatevo.com.views.AddPersonActivity;

public class ActivityInvites extends AppCompatActivity implements PeopleAdapter.OnPersonClickedListener {

    private static final String TAG = "ActivityInvites";
    /**
     * Extra key under which EventsFormActivity receives the selected persons as a JSON array.
     */
    public static String SELECTED_PERSONS_LIST_SERIALIZED = "selected_event_persons";
    private static final String SERIALIZED_PERSON_INSTANCE_KEY = "person_string_serialized_key";

    View backNav;
    View doneNav;
    View noDataView;

    RecyclerView recyclerView;
    RecyclerView selectedPersonsRecyclerView;
    Button addPersonButton;
    /**
     * Both lists go to their adapters at creation and are later changed in place, followed by
     * notifyDataSetChanged; they are never reassigned.
     */
    List<Person> people = new ArrayList<>();
    List<Person> selectedPersonsList = new ArrayList<>();
    PeopleAdapter peopleAdapter;
    SelectedPersonsAdapter selectedPersonsAdapter;
    FloatingActionButton addFab;
    View selectedPersonsView;

    ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Serialized event from the form, passed back unchanged by the back arrow. It is null when the
     * launching Intent had none.
     */
    String serializedEventInstance;
    /**
     * Set in onStart, which runs before any click can reach the handlers that forward it.
     */
    String eventTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invites);

        backNav = findViewById(R.id.back_navigation_view);
        doneNav = findViewById(R.id.invite_people_done_view);
        recyclerView = (RecyclerView) findViewById(R.id.people_list_recycler_view);
        addPersonButton = (Button) findViewById(R.id.add_people_create_button);
        noDataView = findViewById(R.id.people_no_data_view);
        addFab = (FloatingActionButton) findViewById(R.id.person_add_fab);
        selectedPersonsView = findViewById(R.id.activity_invites_selected_view);
        selectedPersonsRecyclerView = (RecyclerView) findViewById(R.id.selected_persons_recycler_view);

        peopleAdapter = new PeopleAdapter(people, this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(peopleAdapter);

        selectedPersonsAdapter = new SelectedPersonsAdapter(selectedPersonsList, this, new SelectedPersonsAdapter.OnPersonClickedListener() {
            @Override
            public void onPersonClicked(int index) {
                // Removes by position from the selected list, clears the Person's selected flag
                // and refreshes the main list so its checkbox follows.
                Person removed = selectedPersonsList.remove(index);
                removed.setSelected(false);
                peopleAdapter.notifyDataSetChanged();
                selectedPersonsAdapter.notifyDataSetChanged();
            }
        });
        selectedPersonsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        selectedPersonsRecyclerView.setAdapter(selectedPersonsAdapter);

        // This path leaves without the event title, unlike the floating add button below.
        addPersonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityInvites.this, AddPersonActivity.class);

                startActivity(intent);
                finish();
            }
        });

        addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityInvites.this, AddPersonActivity.class);
                intent.putExtra("title_store_key", eventTitle);

                startActivity(intent);
                finish();
            }
        });

        backNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityInvites.this, EventsFormActivity.class);
                // Sends back the event data received on entry rather than the current selection,
                // so choices made here are not returned on this path.
                intent.putExtra("inter_process_event_data", serializedEventInstance);
                intent.putExtra("title_store_key", eventTitle);
                startActivity(intent);
                finish();
            }
        });

        doneNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If Jackson cannot serialize the list, the exception is swallowed and the screen
                // stays open with nothing sent.
                try {
                    Intent intent = new Intent(ActivityInvites.this, EventsFormActivity.class);
                    intent.putExtra(SELECTED_PERSONS_LIST_SERIALIZED, objectMapper.writeValueAsString(selectedPersonsList));
                    intent.putExtra("title_store_key", eventTitle);
                    startActivity(intent);
                    finish();
                } catch (Exception e){

                }
            }
        });


        // Must follow adapter creation, since populatePersonsList notifies peopleAdapter.
        populatePersonsList();
        extractEventInstanceIfAny();

        // Dark status bar icons on a light background
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }

    private void extractEventInstanceIfAny() {
        Intent intent = getIntent();
        serializedEventInstance = intent.getStringExtra("inter_process_event_data");
    }

    private void populatePersonsList() {
        PersonDao personDao = new PersonDaoImpl(this);
        List<Person> persons = personDao.getAllEntries();
        // Appends to people, so it relies on running once per onCreate. An empty result shows the
        // no-data view and leaves the list's visibility as the layout sets it.
        people.addAll(persons);
        if(persons.isEmpty()){
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        peopleAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        eventTitle = intent.getStringExtra("title_store_key");
    }

    @Override
    public void onPersonClicked(int index, CheckBox view) {
        //Select person view
        Person person = people.get(index);
        // The Person's own selected flag decides the toggle, not the checkbox. Removal uses
        // List.remove(Object), so it matches by equals.
        if(person.isSelected()){
            person.setSelected(false);
            view.setChecked(false);
            selectedPersonsList.remove(person);
            selectedPersonsAdapter.notifyDataSetChanged();
        } else {
            person.setSelected(true);
            view.setChecked(true);
            // The grid becomes visible on the first addition, and deselecting here does not hide
            // it again.
            selectedPersonsView.setVisibility(View.VISIBLE);
            selectedPersonsList.add(person);
            //Add to selected data set
            selectedPersonsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the done action, so system back also returns the current selection. super is not
        // called, so if serialization fails the activity simply stays open.
        try {
            Intent intent = new Intent(ActivityInvites.this, EventsFormActivity.class);
            intent.putExtra(SELECTED_PERSONS_LIST_SERIALIZED, objectMapper.writeValueAsString(selectedPersonsList));
            intent.putExtra("title_store_key", eventTitle);
            startActivity(intent);
            finish();
        } catch (Exception e){

        }
    }

    /**
     * Returns one person as JSON, or null after printing the stack trace when Jackson cannot write
     * it.
     */
    private String serializePerson(Person person){
        try {
            return objectMapper.writeValueAsString(person);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return null;
    }
}
