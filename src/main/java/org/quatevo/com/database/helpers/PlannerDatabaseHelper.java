/*
 * Opens the SQLite file named below at schema version 63 and, on first creation, builds ten tables
 * for schedules, people, checklists, tasks, the user, events, event attendees, reminders,
 * locations and attachments. Every column is TEXT except the INTEGER PRIMARY KEY _id, found in
 * eight of the tables, and the INTEGER date_long in Schedule; person and user have no _id. Rows
 * are linked through uuid strings such as task.checklist_uuid, reminder.event_uuid and
 * event.location_uuid, and no foreign keys are declared. Upgrades run nothing, and a downgrade is
 * routed into that same empty upgrade.
 */
package org.quatevo.com.database.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.database.greendao.entites.User;
import app.db.task.TaskList;
import app.db.task.Task;
import org.quatevo.com.model.Person;
import org.quatevo.com.model.Reminder;
import org.quatevo.com.model.Schedule;
import org.quatevo.com.model.events.Attachment;
import org.quatevo.com.model.events.Event;
import org.quatevo.com.model.events.Location;
import org.quatevo.com.model.events.PersonEvent;

public class PlannerDatabaseHelper extends SQLiteOpenHelper {
    /**
     * The framework keeps the file under the app's private databases directory by this name, so a
     * different name opens a separate, empty database instead of the existing one.
     */
    private static final String DATABASE_NAME = "faculty_reminder.db";
    private static final String TAG = PlannerDatabaseHelper.class.getSimpleName();
    private final Context context;
    private List<Schedule> scheduleListData = new ArrayList<>();
    private List<TaskList> checklistListData = new ArrayList<>();
    private List<Task> taskListData = new ArrayList<>();
    private List<Person> personListData = new ArrayList<>();
    private List<Reminder> reminderList = new ArrayList<>();
    private List<PersonEvent> personEventList = new ArrayList<>();
    private List<Location> locationList = new ArrayList<>();
    private List<Event> eventList = new ArrayList<>();
    private List<Attachment> attachmentList = new ArrayList<>();
    private User user = new User();

    public PlannerDatabaseHelper(Context context) {
        // The framework compares 63 with the version stored in the file. A new file triggers
        // onCreate, a lower stored number triggers onUpgrade and a higher one triggers
        // onDowngrade. The null argument selects the default cursor factory.
        super(context, DATABASE_NAME, null, 63);
        this.context = context;
    }

    /**
     * Runs only when the file is new, inside the transaction the framework opens before it records
     * version 63.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        try {
            executeDatabaseTablesCreateScripts(db);
        } catch (SQLiteException ex) {
            // The SQLiteException is logged and not rethrown. Tables created before the failing
            // statement therefore remain, the ones after it are never created, and the open still
            // completes.
            Log.e(TAG, "onCreate: " + ex);
        }
    }

    /**
     * Creates one table by name with the same DDL as executeDatabaseTablesCreateScripts, so both
     * must be edited together to keep the schemas equal. The string switch matches
     * case-sensitively, so "Schedule" needs its capital S while the other names are lowercase, and
     * a null name throws NullPointerException.
     */
    private void createGenericTable(final String tableName, final SQLiteDatabase db) {
        switch (tableName) {
            case "user":
                db.execSQL("CREATE TABLE user (uuid TEXT,username TEXT, email TEXT, phone_number TEXT)");
                break;

            case "checklist":
                db.execSQL("CREATE TABLE checklist (_id INTEGER PRIMARY KEY, uuid TEXT, title TEXT, complete_items TEXT, description TEXT, deadline_date TEXT, task_list_uuid TEXT, total_items TEXT, cloud_synced TEXT)");
                break;

            case "person":
                db.execSQL("CREATE TABLE person (uuid TEXT,names TEXT,phone TEXT,email TEXT,image_file TEXT,relation TEXT)");
                break;

            case "Schedule":
                db.execSQL("CREATE TABLE Schedule (_id INTEGER PRIMARY KEY, uuid TEXT, subject TEXT,room TEXT, day_of_week TEXT, event_name TEXT, location TEXT, start_time TEXT, note TEXT, poeple TEXT, end_time TEXT, date_long INTEGER, date TEXT)");
                break;

            case "task":
                db.execSQL("CREATE TABLE task (_id INTEGER PRIMARY KEY, uuid TEXT, title TEXT, checklist_uuid TEXT, completion_status TEXT, custom_color_id TEXT, start_time TEXT, end_time TEXT, date_classifier_key TEXT, repeat_sequence_key TEXT, priority TEXT, cloud_synced TEXT)");
                break;

            case "reminder":
                db.execSQL("CREATE TABLE reminder ( _id INTEGER PRIMARY KEY, uuid TEXT, title TEXT, minute TEXT, hour TEXT, days TEXT, event_uuid TEXT)");
                break;

            case "event":
                db.execSQL("CREATE TABLE event ( _id INTEGER PRIMARY KEY, uuid TEXT, title TEXT, conference_channel TEXT, color_id TEXT, start_date TEXT, end_date TEXT, start_time TEXT, end_time TEXT, location_uuid TEXT, notes TEXT, timezone TEXT, repeats TEXT)");
                break;

            case "person_event":
                db.execSQL("CREATE TABLE person_event ( _id INTEGER PRIMARY KEY, uuid TEXT, person_uuid TEXT, event_uuid TEXT)");
                break;

            case "location":
                db.execSQL("CREATE TABLE location ( _id INTEGER PRIMARY KEY, uuid TEXT, address_1 TEXT, address_2 TEXT, latitude TEXT, longitude TEXT)");
                break;

            case "attachment":
                db.execSQL("CREATE TABLE attachment ( _id INTEGER PRIMARY KEY, uuid TEXT, event_uuid TEXT, file_name TEXT, file_uri TEXT, attachment_type TEXT)");
                break;

            default:
                // Any unmatched name, including "schedule" in lowercase, ends in an AssertionError
                // and no SQL runs.
                throw new AssertionError("Table creation script does not exist...");
        }
    }

    /**
     * Issues the ten CREATE TABLE statements in a fixed order without IF NOT EXISTS. If one of
     * these tables already exists, its statement throws SQLiteException and the statements after
     * it do not run.
     */
    private void executeDatabaseTablesCreateScripts(final SQLiteDatabase db) throws SQLiteException {
        db.execSQL("CREATE TABLE Schedule (_id INTEGER PRIMARY KEY, uuid TEXT, subject TEXT,room TEXT, day_of_week TEXT, event_name TEXT, location TEXT, start_time TEXT, note TEXT, poeple TEXT, end_time TEXT, date_long INTEGER, date TEXT)");
        db.execSQL("CREATE TABLE person (uuid TEXT,names TEXT,phone TEXT,email TEXT,image_file TEXT,relation TEXT)");
        db.execSQL("CREATE TABLE checklist (_id INTEGER PRIMARY KEY, uuid TEXT, title TEXT, complete_items TEXT, description TEXT, deadline_date TEXT, task_list_uuid TEXT, total_items TEXT, cloud_synced TEXT)");
        db.execSQL("CREATE TABLE task (_id INTEGER PRIMARY KEY, uuid TEXT, title TEXT, checklist_uuid TEXT, completion_status TEXT, custom_color_id TEXT, start_time TEXT, end_time TEXT, date_classifier_key TEXT, repeat_sequence_key TEXT, priority TEXT, cloud_synced TEXT)");
        db.execSQL("CREATE TABLE user (uuid TEXT,username TEXT, email TEXT, phone_number TEXT)");
        db.execSQL("CREATE TABLE event ( _id INTEGER PRIMARY KEY, uuid TEXT, title TEXT, conference_channel TEXT, color_id TEXT, start_date TEXT, end_date TEXT, start_time TEXT, end_time TEXT, location_uuid TEXT, notes TEXT, timezone TEXT, repeats TEXT)");
        db.execSQL("CREATE TABLE person_event ( _id INTEGER PRIMARY KEY, uuid TEXT, person_uuid TEXT, event_uuid TEXT)");
        db.execSQL("CREATE TABLE reminder ( _id INTEGER PRIMARY KEY, uuid TEXT, title TEXT, minute TEXT, hour TEXT, days TEXT, event_uuid TEXT)");
        db.execSQL("CREATE TABLE location ( _id INTEGER PRIMARY KEY, uuid TEXT, address_1 TEXT, address_2 TEXT, latitude TEXT, longitude TEXT)");
        db.execSQL("CREATE TABLE attachment ( _id INTEGER PRIMARY KEY, uuid TEXT, event_uuid TEXT, file_name TEXT, file_uri TEXT, attachment_type TEXT)");
    }

    /**
     * Drops the same ten tables. IF EXISTS lets each statement pass when its table is absent, so
     * this also works on a partly created schema, and running executeDatabaseTablesCreateScripts
     * afterwards yields an empty schema.
     */
    private void executeDatabaseTablesDeleteScripts(final SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS Schedule");
        db.execSQL("DROP TABLE IF EXISTS person");
        db.execSQL("DROP TABLE IF EXISTS checklist");
        db.execSQL("DROP TABLE IF EXISTS task");
        db.execSQL("DROP TABLE IF EXISTS user");
        db.execSQL("DROP TABLE IF EXISTS event");
        db.execSQL("DROP TABLE IF EXISTS person_event");
        db.execSQL("DROP TABLE IF EXISTS reminder");
        db.execSQL("DROP TABLE IF EXISTS location");
        db.execSQL("DROP TABLE IF EXISTS attachment");
    }

    /**
     * With nothing run here, DDL changed in executeDatabaseTablesCreateScripts reaches only newly
     * created files, and an existing install keeps its old columns after the version number
     * changes.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        // schema upgrades leave the existing tables untouched
    }

    @Override
    public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        try {
            // The framework's default onDowngrade throws SQLiteException to refuse the downgrade,
            // and catching it lets the open go on.
            super.onDowngrade(db, oldVersion, newVersion);
        } catch (SQLiteException ex) {
            Log.e(TAG, "onDowngrade: " + ex);
        }
        // onUpgrade does nothing, so a downgraded file keeps its tables and rows, and the
        // framework records the lower version once this returns.
        onUpgrade(db, oldVersion, newVersion);
    }

}
