package org.quatevo.com.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import java.util.UUID;
import org.quatevo.com.R;
import org.quatevo.com.database.dao.PersonDao;
import org.quatevo.com.database.dao.impl.PersonDaoImpl;
import org.quatevo.com.model.Person;
import org.quatevo.com.views.eventsbus.ActivityInvites;

/**
 * Adds a person who can be invited to calendar events (legacy events screens). Save stores the
 * person in the person table and returns to the invites list, carrying the event title on.
 */
public class AddPersonActivity extends AppCompatActivity {

    EditText namesEditText;
    EditText emailEditText;
    EditText phoneEditText;
    EditText relationEditText;
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_person);
        namesEditText = findViewById(R.id.add_person_names_edit_text);
        emailEditText = findViewById(R.id.add_person_email_edit_text);
        phoneEditText = findViewById(R.id.add_person_phone_edit_text);
        relationEditText = findViewById(R.id.add_person_relation_edit_text);
        saveButton = findViewById(R.id.add_person_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePerson();
            }
        });
    }

    /**
     * A person needs a name; without one the field shows an error and nothing is stored.
     */
    void savePerson() {
        String names = namesEditText.getText().toString().trim();
        if (names.isEmpty()) {
            namesEditText.setError(getString(R.string.general_person_names_hint));
            namesEditText.requestFocus();
            return;
        }
        Person person = new Person();
        person.setUuid(UUID.randomUUID().toString());
        person.setNames(names);
        person.setEmail(emailEditText.getText().toString().trim());
        person.setPhone(phoneEditText.getText().toString().trim());
        person.setRelations(relationEditText.getText().toString().trim());
        PersonDao personDao = new PersonDaoImpl(this);
        personDao.create(person);
        personDao.closeConnection();
        returnToInvites();
    }

    @Override
    public void onBackPressed() {
        returnToInvites();
    }

    private void returnToInvites() {
        Intent intent = new Intent(this, ActivityInvites.class);
        intent.putExtra("title_store_key", getIntent().getStringExtra("title_store_key"));
        startActivity(intent);
        finish();
    }
}
