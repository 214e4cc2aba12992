package org.quatevo.com.views.eventsbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.StartApp;
import org.quatevo.com.views.AddPersonActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Event option screens: a person added on AddPersonActivity is offered on the invites
 * screen, and a time zone picked on TimeZoneListingActivity is shown by the events form.
 */
@RunWith(RobolectricTestRunner.class)
public class EventOptionScreensTest {

    @Test
    public void addedPersonIsOfferedForInvitation() {
        StartApp.installProviders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPersonActivity.class)
                .putExtra("title_store_key", "Team lunch");
        AddPersonActivity add = Robolectric.buildActivity(AddPersonActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.add_person_names_edit_text)).setText("Juma Otieno");
        ((EditText) add.findViewById(R.id.add_person_email_edit_text)).setText("juma@example.org");
        add.findViewById(R.id.add_person_save_button).performClick();

        Intent back = shadowOf(add).getNextStartedActivity();
        assertEquals(ActivityInvites.class.getName(), back.getComponent().getClassName());
        assertEquals("Team lunch", back.getStringExtra("title_store_key"));
        ActivityInvites invites = Robolectric.buildActivity(ActivityInvites.class, back).setup().get();
        assertEquals(1, invites.people.size());
        assertEquals("Juma Otieno", invites.people.get(0).getNames());
    }

    @Test
    public void pickedTimeZoneIsShownOnTheEventsForm() {
        TimeZoneListingActivity zones = Robolectric.buildActivity(TimeZoneListingActivity.class).setup().get();
        zones.onTimeZoneClicked(2);
        Intent toForm = shadowOf(zones).getNextStartedActivity();
        EventsFormActivity form = Robolectric.buildActivity(EventsFormActivity.class, toForm).setup().get();
        assertEquals(zones.getString(R.string.general_eat),
                ((TextView) form.findViewById(R.id.events_time_zone_text_view)).getText().toString());
    }
}
