package org.quatevo.com.views.eventsbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.tapWord;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.StartApp;
import org.quatevo.com.database.dao.impl.AttachmentDaoImpl;
import org.quatevo.com.database.dao.impl.EventDaoImpl;
import org.quatevo.com.database.dao.impl.PersonDaoImpl;
import org.quatevo.com.database.dao.impl.PersonEventDaoImpl;
import org.quatevo.com.finance.FinanceSupport;
import org.quatevo.com.model.Person;
import org.quatevo.com.model.events.Event;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Legacy events: the events form refuses an empty title, saves a titled event and
 * returns to the dashboard's events page; a colour and a repeat picked in their dialogs show on
 * the form; the details screen deletes an event after confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyEventScreensTest {

    @Test
    public void formSavesATitledEventAndReturnsToTheEventsPage() {
        EventsFormActivity form = Robolectric.buildActivity(EventsFormActivity.class).setup().get();
        form.findViewById(R.id.save_events_form_button).performClick();
        EventDaoImpl events = new EventDaoImpl(form);
        assertTrue(events.getAllEntries().isEmpty());

        ((EditText) form.findViewById(R.id.event_title_edit_text)).setText("Team lunch");
        form.findViewById(R.id.save_events_form_button).performClick();

        List<Event> saved = events.getAllEntries();
        assertEquals(1, saved.size());
        assertEquals("Team lunch", saved.get(0).getTitle());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MainProductivityDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("dashboard_fragment_index_key", -1));
    }

    @Test
    public void colourAndRepeatTappedInTheirDialogsShowOnTheForm() {
        EventsFormActivity form = Robolectric.buildActivity(EventsFormActivity.class).setup().get();
        View page = form.getWindow().getDecorView();

        tapWord(page, form.findViewById(R.id.color_pallet_view), "Color palette");
        Dialog colours = ShadowDialog.getLatestDialog();
        View tomato = colours.findViewById(R.id.tomato_color_option_view);
        assertEquals(0xFFD50000, ((ColorDrawable) tomato.getBackground()).getColor());
        assertTrue(FinanceSupport.onScreen(tomato));
        FinanceSupport.tap(colours.getWindow().getDecorView(), tomato);
        assertEquals("Tomato", ((TextView) form.findViewById(R.id.color_option_text_view)).getText().toString());

        tapWord(page, form.findViewById(R.id.event_repeats_view), "Event repeats");
        Dialog repeats = ShadowDialog.getLatestDialog();
        tapWord(repeats.getWindow().getDecorView(), repeats.findViewById(R.id.every_week_repeat_view), "Every week");
        assertEquals("Every week", ((TextView) form.findViewById(R.id.event_repeat_title_text_view)).getText().toString());
        // opened again, the dialog shows the chosen repeat's tick
        tapWord(page, form.findViewById(R.id.event_repeats_view), "Event repeats");
        View tick = ShadowDialog.getLatestDialog().findViewById(R.id.every_week_tick);
        assertTrue(FinanceSupport.onScreen(tick) && tick.getBackground() != null);
    }


    @Test
    public void invitedGuestAndPickedAttachmentAreSavedWithTheEvent() {
        StartApp.installProviders();
        Person guest = new Person();
        guest.setUuid("p-1");
        guest.setNames("Amina");
        guest.setEmail("amina@example.org");
        new PersonDaoImpl(RuntimeEnvironment.getApplication()).create(guest);

        ActivityInvites invites = Robolectric.buildActivity(ActivityInvites.class).setup().get();
        FinanceSupport.row(invites.findViewById(R.id.people_list_recycler_view), 0)
                .findViewById(R.id.item_people_container).performClick();
        invites.findViewById(R.id.invite_people_done_view).performClick();
        Intent toForm = shadowOf(invites).getNextStartedActivity();
        EventsFormActivity form = Robolectric.buildActivity(EventsFormActivity.class, toForm).setup().get();

        form.findViewById(R.id.add_attachment_view).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.downloads.documents/document/agenda.pdf")));
        ((EditText) form.findViewById(R.id.event_title_edit_text)).setText("Team lunch");
        form.findViewById(R.id.save_events_form_button).performClick();

        Event saved = new EventDaoImpl(form).getAllEntries().get(0);
        assertEquals("p-1", new PersonEventDaoImpl(form).getByEventUuid(saved.getUuid()).get(0).getPersonUuid());
        assertEquals(saved.getUuid(), new AttachmentDaoImpl(form).getAllEntries().get(0).getEventUuid());
    }

    @Test
    public void detailsScreenDeletesTheEventAfterConfirmation() throws Exception {
        Event event = new Event();
        event.setUuid("e-9");
        event.setTitle("Dentist");
        event.setStartDate(System.currentTimeMillis());
        event.setEndDate(System.currentTimeMillis());
        EventDaoImpl events = new EventDaoImpl(RuntimeEnvironment.getApplication());
        events.create(event);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailedActivity.class)
                .putExtra(EventDetailedActivity.SERIALIZED_EVENT_DATA, new ObjectMapper().writeValueAsString(event));
        EventDetailedActivity details = Robolectric.buildActivity(EventDetailedActivity.class, intent).setup().get();
        details.findViewById(R.id.event_detail_delete_image_view).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(events.getAllEntries().isEmpty());
        assertEquals(MainProductivityDashboardActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsScreenShowsTheEventsOwnDates() throws Exception {
        Calendar start = Calendar.getInstance();
        start.set(2021, Calendar.MARCH, 5, 9, 0);
        Calendar end = Calendar.getInstance();
        end.set(2021, Calendar.MARCH, 7, 17, 0);
        Event event = new Event();
        event.setUuid("e-10");
        event.setTitle("Conference");
        event.setStartDate(start.getTimeInMillis());
        event.setEndDate(end.getTimeInMillis());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailedActivity.class)
                .putExtra(EventDetailedActivity.SERIALIZED_EVENT_DATA, new ObjectMapper().writeValueAsString(event));
        EventDetailedActivity details = Robolectric.buildActivity(EventDetailedActivity.class, intent).setup().get();

        SimpleDateFormat day = new SimpleDateFormat("EEE MMM dd, yyyy", Locale.getDefault());
        assertEquals(day.format(start.getTime()) + " - " + day.format(end.getTime()),
                ((TextView) details.findViewById(R.id.events_detailed_dates_text_view)).getText().toString());
    }
}
