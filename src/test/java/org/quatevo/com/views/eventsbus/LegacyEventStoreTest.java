package org.quatevo.com.views.eventsbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.database.dao.EventDao;
import org.quatevo.com.database.dao.PersonDao;
import org.quatevo.com.database.dao.PersonEventDao;
import org.quatevo.com.database.dao.ReminderDao;
import org.quatevo.com.database.dao.impl.EventDaoImpl;
import org.quatevo.com.database.dao.impl.PersonDaoImpl;
import org.quatevo.com.database.dao.impl.PersonEventDaoImpl;
import org.quatevo.com.database.dao.impl.ReminderDaoImpl;
import org.quatevo.com.model.Person;
import org.quatevo.com.model.Reminder;
import org.quatevo.com.model.events.Event;
import org.quatevo.com.model.events.PersonEvent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy events store: an event saved the way EventsFormActivity saves it (reminder,
 * invitee link, then the event row) is read back by the details screen and by the calendar's
 * day query, and is gone after the details screen's delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyEventStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedEventIsFoundByDayWithItsGuestAndDeletedAgain() {
        PersonDao personDao = new PersonDaoImpl(context);
        Person guest = new Person();
        guest.setUuid("p-1");
        guest.setNames("Amina");
        guest.setEmail("amina@example.org");
        personDao.create(guest);

        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 5, 9, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 2);
        Event event = new Event();
        event.setUuid("e-1");
        event.setTitle("Planning");
        event.setNotes("room 2");
        event.setStartDate(start.getTimeInMillis());
        event.setEndDate(end.getTimeInMillis());
        event.setColor_id(3);

        ReminderDao reminderDao = new ReminderDaoImpl(context);
        Reminder reminder = new Reminder();
        reminder.setUuid("r-1");
        reminder.setTitle("10 minutes before");
        reminder.setEventUuid(event.getUuid());
        reminderDao.create(reminder);
        PersonEventDao personEventDao = new PersonEventDaoImpl(context);
        PersonEvent link = new PersonEvent();
        link.setUuid("l-1");
        link.setPersonUuid(guest.getUuid());
        link.setEventUuid(event.getUuid());
        personEventDao.create(link);
        EventDao eventDao = new EventDaoImpl(context);
        eventDao.create(event);

        Event stored = eventDao.getEntry("e-1");
        assertEquals("Planning", stored.getTitle());
        assertEquals("room 2", stored.getNotes());
        assertEquals(3, stored.getColor_id());
        List<PersonEvent> guests = personEventDao.getByEventUuid("e-1");
        assertEquals(1, guests.size());
        assertEquals("Amina", personDao.getEntry(guests.get(0).getPersonUuid()).getNames());

        Calendar lastDay = (Calendar) end.clone();
        assertEquals(1, eventDao.getEventsByDate(lastDay).size());
        Calendar dayAfter = (Calendar) end.clone();
        dayAfter.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(eventDao.getEventsByDate(dayAfter).isEmpty());

        eventDao.deleteEntry("e-1");
        assertTrue(eventDao.getAllEntries().isEmpty());
    }
}
