/*
 * Holds the schema of the app's database as string constants. Each nested Entry class names one
 * table and its columns, the CREATE_TABLE_ strings build table definitions by concatenating those
 * names, and the DELETE_TABLE_ strings drop the same tables. Because every statement is built from
 * the Entry constants, renaming a constant changes the SQL these strings produce.
 * getTablesMasterList returns the ten table names in the same order as the create statements are
 * declared. Tables refer to one another only through uuid text values.
 */
package org.quatevo.com.database.contracts;

import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

/*      Table definitions and enforcements are found in this contract    */

public final class DatabaseContract {

    /**
     * Private, so the class is only used through its static constants and nested classes and is
     * never instantiated.
     */
    private DatabaseContract(){}

    /**
     * Column names for the Schedule table; implementing BaseColumns supplies the _ID name that
     * CREATE_TABLE_SCHEDULE uses as its integer primary key.
     */
    public static class ScheduleEntry implements BaseColumns {

        public static final String TABLE_NAME = "Schedule";

        public static final String COLUMN_NAME_EVENT_UUID = "uuid";
        public static final String COLUMN_NAME_SUBJECT = "subject";
        public static final String COLUMN_NAME_ROOM = "room";
        public static final String COLUMN_NAME_DAY_OF_WEEK = "day_of_week";
        public static final String COLUMN_NAME_EVENT_NAME = "event_name";
        public static final String COLUMN_NAME_LOCATION_NAME = "location";
        public static final String COLUMN_NAME_START_TIME = "start_time";
        public static final String COLUMN_NAME_NOTE = "note";
        /**
         * The stored column is spelled "poeple", so queries should go through this constant rather
         * than a hand-typed name.
         */
        public static final String COLUMN_NAME_PEOPLE_STRING = "poeple";
        public static final String COLUMN_NAME_END_TIME = "end_time";
        /**
         * Apart from the _ID keys, this is the only column in the whole schema declared INTEGER;
         * the date column below is TEXT.
         */
        public static final String COLUMN_NAME_DATE_LONG = "date_long";
        public static final String COLUMN_NAME_DATE = "date";

    }

    /**
     * Person columns; although it implements BaseColumns, CREATE_TABLE_PERSON declares no _ID
     * column, so uuid is the only identifier the table declares.
     */
    public static class PersonEntry implements BaseColumns{

        public static final String TABLE_NAME = "person";

        public static final String COLUMN_NAME_UUID = "uuid";
        public static final String COLUMN_NAME_NAMES = "names";
        public static final String COLUMN_NAME_PHONE = "phone";
        public static final String COLUMN_NAME_EMAIL = "email";
        public static final String COLUMN_NAME_RELATION = "relation";
        public static final String COLUMN_NAME_IMAGE_FILE_SERIALIZED = "image_file";
    }

    /**
     * Checklist columns; TaskEntry has a checklist_uuid column, so these tables are linked by uuid
     * text rather than _ID, and no foreign key enforces the link.
     */
    public static class ChecklistEntry implements BaseColumns{

        public static final String TABLE_NAME = "checklist";

        public static final String COLUMN_NAME_UUID = "uuid";
        public static final String COLUMN_NAME_TITLE = "title";
        /**
         * Both item counts are created as TEXT, so comparing or ordering them in SQL is textual:
         * "10" sorts before "9".
         */
        public static final String COLUMN_NAME_TOTAL_ITEMS = "total_items";
        public static final String COLUMN_NAME_COMPLETE_ITEMS = "complete_items";
        public static final String COLUMN_NAME_DESCRIPTION = "description";
        public static final String COLUMN_NAME_DEADLINE_DATE = "deadline_date";
        public static final String COLUMN_NAME_TASK_LIST_UUID = "task_list_uuid";
        /**
         * Uses the same column name as TaskEntry and EventEntry; it is created as TEXT, so any
         * flag written here is kept as a string.
         */
        public static final String COLUMN_NAME_SYNCED = "cloud_synced";
    }

    public static class TaskEntry implements  BaseColumns{

        public static final String TABLE_NAME = "task";

        public static final String COLUMN_NAME_UUID = "uuid";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_CHECKLIST_UUID = "checklist_uuid";
        public static final String COLUMN_NAME_COMPLETION_STATUS = "completion_status";
        public static final String COLUMN_NAME_CUSTOM_COLOR_ID = "custom_color_id";
        public static final String COLUMN_NAME_START_TIME = "start_time";
        public static final String COLUMN_NAME_END_TIME = "end_time";
        /**
         * The constant's name and the stored column name differ; the SQL uses date_classifier_key.
         */
        public static final String COLUMN_NAME_TASK_DATE = "date_classifier_key";
        public static final String COLUMN_NAME_REPEAT_SEQUENCE_KEY = "repeat_sequence_key";
        public static final String COLUMN_NAME_PRIORITY = "priority";
        public static final String COLUMN_NAME_SYNCED = "cloud_synced";

    }

    /**
     * User columns; like person, the user table is created without an _ID column.
     */
    public static class UserEntry implements BaseColumns{
        public static final String TABLE_NAME = "user";

        public static final String COLUMN_NAME_UUID = "uuid";
        public static final String COLUMN_NAME_USERNAME = "username";
        public static final String COLUMN_NAME_EMAIL = "email";
        public static final String COLUMN_NAME_PHONE_NUMBER = "phone_number";
        }

    /**
     * Event columns; COLUMN_NAME_LOCATION is stored under location_uuid, and nothing in the schema
     * checks that the value exists in the location table.
     */
    public static class EventEntry implements BaseColumns{
        public static final String TABLE_NAME = "event";

        public static final String COLUMN_NAME_UUID = "uuid";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_CHANNEL = "conference_channel";
        public static final String COLUMN_NAME_COLOR_ID = "color_id";
        public static final String COLUMN_NAME_START_DATE = "start_date";
        public static final String COLUMN_NAME_END_DATE = "end_date";
        public static final String COLUMN_NAME_START_TIME = "start_time";
        public static final String COLUMN_NAME_END_TIME = "end_time";
        public static final String COLUMN_NAME_LOCATION = "location_uuid";
        public static final String COLUMN_NAME_NOTES = "notes";
        public static final String COLUMN_NAME_TIME_ZONE = "timezone";
        public static final String COLUMN_NAME_REPEATS = "repeats";
        public static final String COLUMN_NAME_SYNCED = "cloud_synced";
    }

    /**
     * Reminder columns; event_uuid ties a reminder to an event by value only, and the timing parts
     * are separate columns.
     */
    public static class ReminderEntry implements BaseColumns{

        public static final String TABLE_NAME = "reminder";

        public static final String COLUMN_NAME_UUID = "uuid";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_MINUTE = "minute";
        public static final String COLUMN_NAME_HOUR = "hour";
        public static final String COLUMN_NAME_DAYS = "days";
        public static final String COLUMN_NAME_WEEKS = "weeks";
        public static final String COLUMN_NAME_EVENT_UUID = "event_uuid";
    }

    /**
     * Pairs a person uuid with an event uuid; no uniqueness is declared, so inserting the same
     * pair twice yields two rows.
     */
    public static class PersonEventEntry implements BaseColumns{

        public static final String TABLE_NAME = "person_event";

        public static final String COLUMN_NAME_UUID = "uuid";
        public static final String COLUMN_NAME_PERSON_UUID = "person_uuid";
        public static final String COLUMN_NAME_EVENT_UUID = "event_uuid";
    }

    /**
     * Location columns; latitude and longitude are created as TEXT, so a range comparison on them
     * in SQL compares strings, not numbers.
     */
    public static class LocationEntry implements BaseColumns{
        public static final String TABLE_NAME = "location";
        public static final String COLUMN_NAME_UUID = "uuid";
        public static final String COLUMN_NAME_ADDRESS_1 = "address_1";
        public static final String COLUMN_NAME_ADDRESS_2 = "address_2";
        public static final String COLUMN_NAME_LATITUDE = "latitude";
        public static final String COLUMN_NAME_LONGITUDE = "longitude";
    }


    /**
     * Attachment columns; each row points at an event through event_uuid and keeps the file URI
     * and type as text.
     */
    public static class AttachmentEntry implements BaseColumns{
        public static final String TABLE_NAME = "attachment";
        public static final String COLUMN_NAME_UUID = "uuid";
        public static final String COLUMN_NAME_EVENT_UUID = "event_uuid";
        public static final String COLUMN_NAME_FILE_NAME = "file_name";
        public static final String COLUMN_NAME_FILE_URI = "file_uri";
        public static final String COLUMN_NAME_TYPE = "attachment_type";
    }

    /**
     * In SQLite, INTEGER PRIMARY KEY aliases the rowid and is assigned automatically when an
     * insert leaves it out. No column carries NOT NULL or UNIQUE, so any other field may be null
     * or duplicated. Every fragment must end with a comma separator except the last, which closes
     * the parenthesis, as in "date_long INTEGER, date TEXT)".
     */
    public static final String CREATE_TABLE_SCHEDULE = "CREATE TABLE " + ScheduleEntry.TABLE_NAME +
            " (" +
            ScheduleEntry._ID + " INTEGER PRIMARY KEY, " +
            ScheduleEntry.COLUMN_NAME_EVENT_UUID + " TEXT, " +
            ScheduleEntry.COLUMN_NAME_SUBJECT + " TEXT," +
            ScheduleEntry.COLUMN_NAME_ROOM + " TEXT, " +
            ScheduleEntry.COLUMN_NAME_DAY_OF_WEEK + " TEXT, " +
            ScheduleEntry.COLUMN_NAME_EVENT_NAME + " TEXT, " +
            ScheduleEntry.COLUMN_NAME_LOCATION_NAME + " TEXT, " +
            ScheduleEntry.COLUMN_NAME_START_TIME + " TEXT, " +
            ScheduleEntry.COLUMN_NAME_NOTE + " TEXT, " +
            ScheduleEntry.COLUMN_NAME_PEOPLE_STRING + " TEXT, " +
            ScheduleEntry.COLUMN_NAME_END_TIME + " TEXT, " +
            ScheduleEntry.COLUMN_NAME_DATE_LONG + " INTEGER, " +
            ScheduleEntry.COLUMN_NAME_DATE + " TEXT)";

    /**
     * No _ID, primary key or UNIQUE on uuid, so the same uuid can be inserted twice and a lookup
     * by uuid may match several rows.
     */
    public static final String CREATE_TABLE_PERSON = "CREATE TABLE " + PersonEntry.TABLE_NAME + " (" +
            PersonEntry.COLUMN_NAME_UUID + " TEXT," +
            PersonEntry.COLUMN_NAME_NAMES + " TEXT," +
            PersonEntry.COLUMN_NAME_PHONE + " TEXT," +
            PersonEntry.COLUMN_NAME_EMAIL + " TEXT," +
            PersonEntry.COLUMN_NAME_IMAGE_FILE_SERIALIZED + " TEXT," +
            PersonEntry.COLUMN_NAME_RELATION + " TEXT)";

    /**
     * The column order differs from ChecklistEntry's declaration order, with total_items near the
     * end; code that reads by column index must follow this statement.
     */
    public static final String CREATE_TABLE_CHECKLIST = "CREATE TABLE " + ChecklistEntry.TABLE_NAME + " (" +
            ChecklistEntry._ID + " INTEGER PRIMARY KEY, " +
            ChecklistEntry.COLUMN_NAME_UUID + " TEXT, " +
            ChecklistEntry.COLUMN_NAME_TITLE + " TEXT, " +
            ChecklistEntry.COLUMN_NAME_COMPLETE_ITEMS + " TEXT, " +
            ChecklistEntry.COLUMN_NAME_DESCRIPTION + " TEXT, " +
            ChecklistEntry.COLUMN_NAME_DEADLINE_DATE + " TEXT, " +
            ChecklistEntry.COLUMN_NAME_TASK_LIST_UUID + " TEXT, " +
            ChecklistEntry.COLUMN_NAME_TOTAL_ITEMS + " TEXT, " +
            ChecklistEntry.COLUMN_NAME_SYNCED + " TEXT)";

    /**
     * Follows TaskEntry's order; every column other than _ID is TEXT, including priority and
     * completion_status.
     */
    public static final String CREATE_TABLE_TASK = "CREATE TABLE " + TaskEntry.TABLE_NAME + " (" +
            TaskEntry._ID + " INTEGER PRIMARY KEY, " +
            TaskEntry.COLUMN_NAME_UUID + " TEXT, " +
            TaskEntry.COLUMN_NAME_TITLE + " TEXT, " +
            TaskEntry.COLUMN_NAME_CHECKLIST_UUID + " TEXT, " +
            TaskEntry.COLUMN_NAME_COMPLETION_STATUS + " TEXT, " +
            TaskEntry.COLUMN_NAME_CUSTOM_COLOR_ID + " TEXT, " +
            TaskEntry.COLUMN_NAME_START_TIME + " TEXT, " +
            TaskEntry.COLUMN_NAME_END_TIME + " TEXT, " +
            TaskEntry.COLUMN_NAME_TASK_DATE + " TEXT, " +
            TaskEntry.COLUMN_NAME_REPEAT_SEQUENCE_KEY + " TEXT, " +
            TaskEntry.COLUMN_NAME_PRIORITY + " TEXT, " +
            TaskEntry.COLUMN_NAME_SYNCED + " TEXT)";

    /**
     * As with person, there is no primary key column, so rows are told apart only by their values.
     */
    public static final String CREATE_TABLE_USER = "CREATE TABLE " + UserEntry.TABLE_NAME + " (" +
            UserEntry.COLUMN_NAME_UUID + " TEXT," +
            UserEntry.COLUMN_NAME_USERNAME + " TEXT, " +
            UserEntry.COLUMN_NAME_EMAIL + " TEXT, " +
            UserEntry.COLUMN_NAME_PHONE_NUMBER + " TEXT)";

    /**
     * Dates and times are TEXT, so range queries compare strings and give correct order only if
     * values are written in a sortable form such as yyyy-MM-dd.
     */
    public static final String CREATE_TABLE_EVENT = "CREATE TABLE " + EventEntry.TABLE_NAME + " ( " +
            EventEntry._ID + " INTEGER PRIMARY KEY, " +
            EventEntry.COLUMN_NAME_UUID + " TEXT, " +
            EventEntry.COLUMN_NAME_TITLE + " TEXT, " +
            EventEntry.COLUMN_NAME_CHANNEL + " TEXT, " +
            EventEntry.COLUMN_NAME_COLOR_ID + " TEXT, " +
            EventEntry.COLUMN_NAME_START_DATE + " TEXT, " +
            EventEntry.COLUMN_NAME_END_DATE + " TEXT, " +
            EventEntry.COLUMN_NAME_START_TIME + " TEXT, " +
            EventEntry.COLUMN_NAME_END_TIME + " TEXT, " +
            EventEntry.COLUMN_NAME_LOCATION + " TEXT, " +
            EventEntry.COLUMN_NAME_NOTES + " TEXT, " +
            EventEntry.COLUMN_NAME_TIME_ZONE + " TEXT, " +
            EventEntry.COLUMN_NAME_REPEATS + " TEXT)";

    /**
     * minute, hour and days are each stored as TEXT in their own column.
     */
    public static final String CREATE_TABLE_REMINDER = "CREATE TABLE " + ReminderEntry.TABLE_NAME + " ( " +
            ReminderEntry._ID + " INTEGER PRIMARY KEY, " +
            ReminderEntry.COLUMN_NAME_UUID + " TEXT, " +
            ReminderEntry.COLUMN_NAME_TITLE + " TEXT, " +
            ReminderEntry.COLUMN_NAME_MINUTE + " TEXT, " +
            ReminderEntry.COLUMN_NAME_HOUR + " TEXT, " +
            ReminderEntry.COLUMN_NAME_DAYS + " TEXT, " +
            ReminderEntry.COLUMN_NAME_EVENT_UUID + " TEXT)";

    /**
     * The join rows get their own _ID and uuid in addition to the two linked uuids.
     */
    public static final String CREATE_TABLE_PERSON_EVENT = "CREATE TABLE " + PersonEventEntry.TABLE_NAME + " ( " +
            PersonEventEntry._ID + " INTEGER PRIMARY KEY, " +
            PersonEventEntry.COLUMN_NAME_UUID + " TEXT, " +
            PersonEventEntry.COLUMN_NAME_PERSON_UUID + " TEXT, " +
            PersonEventEntry.COLUMN_NAME_EVENT_UUID + " TEXT)";

    /**
     * Coordinates are kept as text, so a value such as 51.5 reads back as the string that was
     * written.
     */
    public static final String CREATE_TABLE_LOCATION = "CREATE TABLE " + LocationEntry.TABLE_NAME + " ( " +
            LocationEntry._ID + " INTEGER PRIMARY KEY, " +
            LocationEntry.COLUMN_NAME_UUID + " TEXT, " +
            LocationEntry.COLUMN_NAME_ADDRESS_1 + " TEXT, " +
            LocationEntry.COLUMN_NAME_ADDRESS_2 + " TEXT, " +
            LocationEntry.COLUMN_NAME_LATITUDE + " TEXT, " +
            LocationEntry.COLUMN_NAME_LONGITUDE + " TEXT)";

    /**
     * No ON DELETE clause links event_uuid to event, so attachment rows stay when their event row
     * is deleted.
     */
    public static final String CREATE_TABLE_ATTACHMENT = "CREATE TABLE " + AttachmentEntry.TABLE_NAME + " ( "+
            AttachmentEntry._ID + " INTEGER PRIMARY KEY, " +
            AttachmentEntry.COLUMN_NAME_UUID + " TEXT, " +
            AttachmentEntry.COLUMN_NAME_EVENT_UUID + " TEXT, " +
            AttachmentEntry.COLUMN_NAME_FILE_NAME + " TEXT, " +
            AttachmentEntry.COLUMN_NAME_FILE_URI + " TEXT, " +
            AttachmentEntry.COLUMN_NAME_TYPE + " TEXT)";

    /**
     * Each DROP uses IF EXISTS, so running it where the table is absent does nothing instead of
     * failing; with no foreign keys declared, the drops can run in any order.
     */
    public static final String DELETE_TABLE_USER = "DROP TABLE IF EXISTS " + UserEntry.TABLE_NAME;

    public static final String DELETE_TABLE_CHECKLIST = "DROP TABLE IF EXISTS " + ChecklistEntry.TABLE_NAME;

    public static final String DELETE_TABLE_TASK = "DROP TABLE IF EXISTS " + TaskEntry.TABLE_NAME;

    public static final String DELETE_TABLE_PERSON = "DROP TABLE IF EXISTS " + PersonEntry.TABLE_NAME;

    public static final String DELETE_TABLE_EVENT = "DROP TABLE IF EXISTS " + EventEntry.TABLE_NAME;

    public static final String DELETE_TABLE_REMINER = "DROP TABLE IF EXISTS " + ReminderEntry.TABLE_NAME;

    public static final String DELETE_TABLE_PERSON_EVENT = "DROP TABLE IF EXISTS " + PersonEventEntry.TABLE_NAME;

    public static final String DELETE_TABLE_LOCATION = "DROP TABLE IF EXISTS " + LocationEntry.TABLE_NAME;

    public static final String DELETE_TABLE_ATTACHMENT = "DROP TABLE IF EXISTS " + AttachmentEntry.TABLE_NAME;

    public static final String DELETE_TABLE_SCHEDULE = "DROP TABLE IF EXISTS " + ScheduleEntry.TABLE_NAME;

    /**
     * Builds a new ArrayList on each call with the ten table names in CREATE declaration order, so
     * a caller may change its copy without affecting later calls. It returns names only, not the
     * SQL statements.
     */
    public static List<String> getTablesMasterList(){
        List<String> tableList = new ArrayList<>();
        tableList.add(ScheduleEntry.TABLE_NAME);
        tableList.add(PersonEntry.TABLE_NAME);
        tableList.add(ChecklistEntry.TABLE_NAME);
        tableList.add(TaskEntry.TABLE_NAME);
        tableList.add(UserEntry.TABLE_NAME);
        tableList.add(EventEntry.TABLE_NAME);
        tableList.add(ReminderEntry.TABLE_NAME);
        tableList.add(PersonEventEntry.TABLE_NAME);
        tableList.add(LocationEntry.TABLE_NAME);
        tableList.add(AttachmentEntry.TABLE_NAME);
        return tableList;
    }
}
