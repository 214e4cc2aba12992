package org.quatevo.com.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.media.Habit;
import app.database.upgrade.DatabaseUpgradeHelper;
import app.db.finance.FinanceEntry;
import app.db.journal.JournalEntry;
import app.db.task.Task;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.database.dao.impl.ScheduleDaoImpl;
import org.quatevo.com.database.greendao.entites.DaoMaster;
import org.quatevo.com.database.greendao.entites.DaoSession;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.quatevo.com.model.Schedule;
import org.quatevo.com.model.ScheduleLocation;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The data layer: the database opened and the session built the way ApplicationContext.onCreate
 * does it (DatabaseUpgradeHelper, DaoMaster, newSession), every table created, and a row saved and read
 * back through each area's main DAO.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoSessionTest {

    private SQLiteDatabase db;
    private DaoSession daoSession;

    @Before
    public void openDatabase() {
        db = new DatabaseUpgradeHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void everyDaoHasItsTable() {
        for (AbstractDao<?, ?> dao : daoSession.getAllDaos()) {
            Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{dao.getTablename()});
            assertTrue(dao.getTablename(), cursor.moveToFirst());
            cursor.close();
        }
    }

    @Test
    public void taskIsSavedAndReadBack() {
        Date day = new Date(1700000000000L);
        daoSession.getTaskDao().insert(new Task("task-1", "list-1", 7, "Pay rent", "before noon", 2, "PENDING",
                day, null, day, false, false, true, true, false));
        daoSession.clear();

        Task task = daoSession.getTaskDao().load("task-1");
        assertEquals("Pay rent", task.title);
        assertEquals("list-1", task.checklistUuid);
        assertEquals("PENDING", task.completionStatus);
        assertEquals(day, task.taskDate);
        assertTrue(task.important);
        assertTrue(task.noTimeTask);
    }

    @Test
    public void habitGetsItsRowIdAndIsReadBack() {
        Habit habit = new Habit(null, "Read", 2, 5, "ic_book", 3, new Date(1700000000000L), null, 1, "MORNING", "daily_habit");
        long id = daoSession.getHabitDao().insert(habit);
        assertEquals(Long.valueOf(id), habit.id);
        daoSession.clear();

        Habit loaded = daoSession.getHabitDao().load(id);
        assertEquals("Read", loaded.name);
        assertEquals(2, loaded.dailyFrequency);
        assertEquals("MORNING", loaded.timeOfDay);
    }

    @Test
    public void financeEntryIsFoundByType() {
        FinanceEntry entry = new FinanceEntry(null, 2024, 0, new Date(1700000000000L), "Jan 1", 250.5, 4L, 2394L,
                "Rent", "January", 0L, 0, "ledger_extras", "sms-1", false, 1981);
        daoSession.getFinanceEntryDao().insert(entry);
        daoSession.clear();

        List<FinanceEntry> expenses = daoSession.getFinanceEntryDao().queryBuilder()
                .where(FinanceEntryDao.Properties.EntryType.eq(1981)).list();
        assertEquals(1, expenses.size());
        assertEquals("Rent", expenses.get(0).name);
        assertEquals(250.5, expenses.get(0).amount, 0.0);
        assertEquals(2394L, expenses.get(0).ledgerId);
    }

    @Test
    public void journalEntryIsSavedAndReadBack() {
        daoSession.getJournalDao().insert(new JournalEntry(42L, 3L, "Monday", "sticker_sun", "A calm day", new Date(1700000000000L)));
        daoSession.clear();

        JournalEntry entry = daoSession.getJournalDao().load(42L);
        assertNotNull(entry);
        assertEquals("A calm day", entry.description);
        assertEquals(3L, entry.emojiId);
    }

    @Test
    public void scheduleIsReadBackWithItsLocation() {
        ScheduleLocation hall = new ScheduleLocation();
        hall.setLocationName("Main hall");
        Schedule schedule = new Schedule();
        schedule.setUuid("s-1");
        schedule.setSubject("Maths");
        schedule.setEventLocation(hall);
        ScheduleDaoImpl schedules = new ScheduleDaoImpl(RuntimeEnvironment.getApplication());
        schedules.create(schedule);

        Schedule read = schedules.getEntry("s-1");
        assertEquals("Main hall", read.getEventLocation().getLocationName());
        assertEquals("Main hall", schedules.getAllEntries().get(0).getEventLocation().getLocationName());
    }

    @Test
    public void upgradeKeepsStoredRows() {
        daoSession.getTaskDao().insert(new Task("task-2", null, 0, "Keep me", null, 0, null,
                null, null, null, false, true, true, false, false));

        new DatabaseUpgradeHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, DaoMaster.SCHEMA_VERSION - 1,
                DaoMaster.SCHEMA_VERSION);
        daoSession.clear();

        assertEquals("Keep me", daoSession.getTaskDao().load("task-2").title);
    }
}
