/*
 * Builds and opens the app's SQLite schema for greenDAO and hands out sessions for reading and
 * writing it. createAllTables and dropAllTables each walk the entity tables, either through a
 * Dao's static createTable or dropTable or through an inline SQL statement with quoted names.
 * OpenHelper builds the tables when a database file is first created. DevOpenHelper handles a
 * version change by dropping the tables and rebuilding them, which discards the stored rows. The
 * DaoMaster constructor registers each Dao class in the inherited config map, and newSession
 * passes that map to a DaoSession, so a Dao must be registered there to be reachable from a
 * session.
 */
package org.quatevo.com.database.greendao.entites;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.StandardDatabase;

import org.quatevo.com.database.greendao.entites.compare.CompareProductDao;
import org.quatevo.com.database.greendao.entites.core.ProfileDetailsDao;
import org.quatevo.com.database.greendao.entites.core.ReleaseProfileDao;
import org.quatevo.com.database.greendao.entites.errors.MPesaProcessingErrorDao;
import org.quatevo.com.database.greendao.entites.finance.BankInterestEarnedDao;
import org.quatevo.com.database.greendao.entites.finance.BudgetDao;
import org.quatevo.com.database.greendao.entites.finance.BudgetExpenseDao;
import org.quatevo.com.database.greendao.entites.finance.CreditImageDao;
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryAttachmentDao;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.quatevo.com.database.greendao.entites.finance.LedgeEntryDao;
import org.quatevo.com.database.greendao.entites.finance.LendingAccountDao;
import org.quatevo.com.database.greendao.entites.finance.LoansAccountDao;
import org.quatevo.com.database.greendao.entites.finance.RepeatFrequencyDao;
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalDao;
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalImageDao;
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalTransactionDao;
import org.quatevo.com.database.greendao.entites.finance.SavingsTransactionImageDao;
import org.quatevo.com.database.greendao.entites.finance.WalletDao;
import org.quatevo.com.database.greendao.entites.gamification.GamificationNotificationDao;
import org.quatevo.com.database.greendao.entites.gamification.LeaderboardDao;
import org.quatevo.com.database.greendao.entites.habits.HabitDao;
import org.quatevo.com.database.greendao.entites.habits.HabitDraftDao;
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao;
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDao;
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDraftDao;
import org.quatevo.com.database.greendao.entites.metadata.IntermediaryFinanceEntryDao;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteImageDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteScribbleEntryDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteVoiceNoteDao;
import org.quatevo.com.database.greendao.entites.productivity.SubTaskDao;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.database.greendao.entites.productivity.TaskLedgerDao;
import org.quatevo.com.database.greendao.entites.productivity.TimerSessionDao;
import org.quatevo.com.database.greendao.entites.productivity.GroceryCategoryDao;
import org.quatevo.com.database.greendao.entites.productivity.GroceryItemDao;
import org.quatevo.com.database.greendao.entites.reminders.BudgetReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.FinanceSavingsReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.FiredReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.GeneralDailyRemindersDao;
import org.quatevo.com.database.greendao.entites.reminders.HabitReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.HabitRemindersDraftDao;
import org.quatevo.com.database.greendao.entites.reminders.RemindersLedgerDao;
import org.quatevo.com.database.greendao.entites.reminders.TaskReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.TimerReminderDao;
import org.quatevo.com.database.greendao.entites.resources.RemoteResourceDao;
import org.quatevo.com.database.greendao.entites.survey.SurveyDataPointDao;
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao;
import org.quatevo.com.database.greendao.entites.wellness.EmojiStorageDao;
import org.quatevo.com.database.greendao.entites.wellness.WellnessScoreDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.AudioRecordingDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalImageDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalTagDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.TagDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaAnswerDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaCategoryDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaQuestionDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaScoreDao;
import org.greenrobot.greendao.AbstractDaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Extends greenDAO's AbstractDaoMaster, which holds the Database and the daoConfigMap that
 * registerDaoClass fills and that both newSession overloads read.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both OpenHelper constructors and to the AbstractDaoMaster constructor. When a
     * stored database has a different version, SQLiteOpenHelper calls onUpgrade. For example, a
     * file at 227 opened with 228 reaches DevOpenHelper.onUpgrade(db, 227, 228), which wipes and
     * rebuilds the tables.
     */
    public static final int SCHEMA_VERSION = 228;

    /** Creates all underlying database tables. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each Dao's static createTable receives the same ifNotExists flag, so its statement
        // follows the same rule as the inline CREATE statements below.
        BackupScheduleDao.createTable(db, ifNotExists);
        DataArchiveDao.createTable(db, ifNotExists);
        DataSyncSchedulerDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        // With ifNotExists true the text reads CREATE TABLE IF NOT EXISTS "COMPARE_PRODUCT" (...).
        // With false it is a plain CREATE TABLE, which raises SQLiteException if the table already
        // exists. INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"COMPARE_PRODUCT\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"PRICE\" REAL,\"STORE_NAME\" TEXT,\"LOCATION\" TEXT,\"CURRENCY\" TEXT,\"LAST_PRICE_UPDATE\" TEXT,\"SYNC_STATUS\" TEXT,\"SMS_BODY\" TEXT);");
        ProfileDetailsDao.createTable(db, ifNotExists);
        // RELEASE_PROFILE declares _id as INTEGER PRIMARY KEY without NOT NULL, unlike
        // COMPARE_PRODUCT above; RELEASE_TYPE is a nullable integer.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"RELEASE_PROFILE\" (\"_id\" INTEGER PRIMARY KEY ,\"RELEASE_TYPE\" INTEGER);");
        // SMS_BODY and ERROR_BODY are both free-text columns with no constraints, so rows may hold
        // nulls in either one.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"MPESA_PROCESSING_ERROR\" (\"_id\" INTEGER PRIMARY KEY ,\"SMS_BODY\" TEXT,\"ERROR_BODY\" TEXT);");
        BankInterestEarnedDao.createTable(db, ifNotExists);
        BudgetDao.createTable(db, ifNotExists);
        BudgetExpenseDao.createTable(db, ifNotExists);
        CreditImageDao.createTable(db, ifNotExists);
        CreditRepaymentDao.createTable(db, ifNotExists);
        FinanceEntryDao.createTable(db, ifNotExists);
        // FINANCE_ENTRY_ID must be non-null, but there is no FOREIGN KEY clause, so SQLite does
        // not check that a matching FINANCE_ENTRY row exists. Keeping attachments and entries
        // consistent is left to whoever writes them.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"FINANCE_ENTRY_ATTACHMENT\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"FINANCE_ENTRY_ID\" INTEGER NOT NULL ,\"IMAGE_FILE_NAME\" TEXT,\"ABSOLUTE_PATH\" TEXT,\"TYPE\" TEXT);");
        LedgeEntryDao.createTable(db, ifNotExists);
        LendingAccountDao.createTable(db, ifNotExists);
        LoansAccountDao.createTable(db, ifNotExists);
        RepeatFrequencyDao.createTable(db, ifNotExists);
        SavingsGoalDao.createTable(db, ifNotExists);
        SavingsGoalImageDao.createTable(db, ifNotExists);
        SavingsGoalTransactionDao.createTable(db, ifNotExists);
        // TRANSACTION_ID is a nullable integer with no foreign key, so an image row can exist
        // without a transaction link.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"SAVINGS_TRANSACTION_IMAGE\" (\"_id\" INTEGER PRIMARY KEY ,\"IMAGE_URL\" TEXT,\"TRANSACTION_ID\" INTEGER);");
        WalletDao.createTable(db, ifNotExists);
        GamificationNotificationDao.createTable(db, ifNotExists);
        LeaderboardDao.createTable(db, ifNotExists);
        HabitDao.createTable(db, ifNotExists);
        // DAILY_FREQUENCY, IMAGE_ID, COLOR_ID and RECORDED_FREQUENCY are NOT NULL, so an insert
        // that leaves any of them null fails. The date columns are nullable integers.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"HABIT_DRAFT\" (\"_id\" INTEGER PRIMARY KEY ,\"HABIT_ID\" INTEGER,\"NAME\" TEXT,\"DAILY_FREQUENCY\" INTEGER NOT NULL ,\"IMAGE_ID\" INTEGER NOT NULL ,\"IMAGE_RES_NAME\" TEXT,\"COLOR_ID\" INTEGER NOT NULL ,\"ENTRY_DATE\" INTEGER,\"LAST_RECORDED_DATE\" INTEGER,\"RECORDED_FREQUENCY\" INTEGER NOT NULL ,\"TIME_OF_DAY\" TEXT,\"EVERY_DAY_HABIT_STATUS\" TEXT);");
        HabitProgressDao.createTable(db, ifNotExists);
        WeeklyIntervalDao.createTable(db, ifNotExists);
        // DAY_OF_WEEK and IS_SELECTED are NOT NULL integers. SQLite has no boolean storage class,
        // so a selection flag has to be stored as a number here.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"WEEKLY_INTERVAL_DRAFT\" (\"_id\" INTEGER PRIMARY KEY ,\"HABIT_ID\" INTEGER,\"NAME\" TEXT,\"DAY_OF_WEEK\" INTEGER NOT NULL ,\"IS_SELECTED\" INTEGER NOT NULL );");
        // YEAR and MONTH are stored as separate non-null integers next to the nullable ENTRY_DATE
        // and ENTRY_DATE_TEXT, so the month grouping can be read without parsing a date. AMOUNT is
        // a non-null REAL, and several id columns must also be supplied on insert.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"INTERMEDIARY_FINANCE_ENTRY\" (\"_id\" INTEGER PRIMARY KEY ,\"FINANCE_ENTRY_ID\" INTEGER,\"YEAR\" INTEGER NOT NULL ,\"MONTH\" INTEGER NOT NULL ,\"ENTRY_DATE\" INTEGER,\"ENTRY_DATE_TEXT\" TEXT,\"AMOUNT\" REAL NOT NULL ,\"CATEGORY_ID\" INTEGER NOT NULL ,\"LEDGER_ID\" INTEGER NOT NULL ,\"NAME\" TEXT,\"NOTES\" TEXT,\"REPEAT_ID\" INTEGER NOT NULL ,\"IMAGE_DRAWABLE_ID\" INTEGER NOT NULL ,\"IMG_DRAWABLE_RES_NAME\" TEXT,\"DATA_IMPORT_REFERENCE_ID\" TEXT,\"IS_CUSTOM_LEDGER_ENTRY\" INTEGER NOT NULL ,\"ENTRY_TYPE\" INTEGER NOT NULL );");
        ChecklistDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        NoteImageDao.createTable(db, ifNotExists);
        NoteScribbleEntryDao.createTable(db, ifNotExists);
        NoteVoiceNoteDao.createTable(db, ifNotExists);
        // SUB_TASK uses a TEXT primary key named ID instead of an integer _id, so SQLite does not
        // alias it to rowid and does not assign it. Callers must supply a unique string key.
        // TASK_ID is also text.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"SUB_TASK\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"TASK_ID\" TEXT,\"TITLE\" TEXT,\"COMPLETED\" INTEGER NOT NULL );");
        TaskDao.createTable(db, ifNotExists);
        TaskLedgerDao.createTable(db, ifNotExists);
        TimerSessionDao.createTable(db, ifNotExists);
        GroceryCategoryDao.createTable(db, ifNotExists);
        GroceryItemDao.createTable(db, ifNotExists);
        BudgetReminderDao.createTable(db, ifNotExists);
        // The three IS_ flags and SAVINGS_ACCOUNT_ID are NOT NULL, while REMINDER_TIME and MESSAGE
        // may be null.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"FINANCE_SAVINGS_REMINDER\" (\"_id\" INTEGER PRIMARY KEY ,\"SAVINGS_ACCOUNT_ID\" INTEGER NOT NULL ,\"REMINDER_TIME\" INTEGER,\"MESSAGE\" TEXT,\"IS_NOTIFIED\" INTEGER NOT NULL ,\"IS_CANCELLED\" INTEGER NOT NULL ,\"IS_SCHEDULED\" INTEGER NOT NULL );");
        // DATE is kept as TEXT rather than an integer timestamp. REMINDER_ID and REMINDER_TYPE are
        // non-null integers.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"FIRED_REMINDER\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"DATE\" TEXT,\"REMINDER_ID\" INTEGER NOT NULL ,\"REMINDER_TYPE\" INTEGER NOT NULL ,\"FIRED\" INTEGER NOT NULL );");
        GeneralDailyRemindersDao.createTable(db, ifNotExists);
        HabitReminderDao.createTable(db, ifNotExists);
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"HABIT_REMINDERS_DRAFT\" (\"_id\" INTEGER PRIMARY KEY ,\"HABIT_ID\" INTEGER NOT NULL ,\"REMINDER_TIME\" INTEGER,\"MESSAGE\" TEXT,\"IS_NOTIFIED\" INTEGER NOT NULL ,\"IS_CANCELLED\" INTEGER NOT NULL ,\"IS_SCHEDULED\" INTEGER NOT NULL );");
        // SCHEDULE_TIME is a required integer, and SCHEDULED_TIME_TEXT holds an optional text form
        // of it.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"REMINDERS_LEDGER\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"REMINDER_TYPE\" INTEGER NOT NULL ,\"SCHEDULE_TIME\" INTEGER NOT NULL ,\"SCHEDULED_TIME_TEXT\" TEXT,\"REMINDER_ID\" INTEGER NOT NULL ,\"IS_FIRED\" INTEGER NOT NULL );");
        TaskReminderDao.createTable(db, ifNotExists);
        TimerReminderDao.createTable(db, ifNotExists);
        // Every column other than _id is nullable TEXT, so a row can be inserted with only an id.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"REMOTE_RESOURCE\" (\"_id\" INTEGER PRIMARY KEY ,\"CATEGORY\" TEXT,\"FILE_NAME\" TEXT,\"LOCAL_PATH\" TEXT,\"METADATA\" TEXT);");
        // QUESTION, ANSWER and OPTIONAL_DESCRIPTION are all nullable text.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"SURVEY_DATA_POINT\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"QUESTION\" TEXT,\"ANSWER\" TEXT,\"OPTIONAL_DESCRIPTION\" TEXT);");
        SynchronizationLedgerDao.createTable(db, ifNotExists);
        EmojiStorageDao.createTable(db, ifNotExists);
        WellnessScoreDao.createTable(db, ifNotExists);
        AudioRecordingDao.createTable(db, ifNotExists);
        JournalDao.createTable(db, ifNotExists);
        JournalImageDao.createTable(db, ifNotExists);
        JournalTagDao.createTable(db, ifNotExists);
        TagDao.createTable(db, ifNotExists);
        TriviaAnswerDao.createTable(db, ifNotExists);
        TriviaCategoryDao.createTable(db, ifNotExists);
        TriviaQuestionDao.createTable(db, ifNotExists);
        // Statements run one after another. When this is reached through onCreate,
        // SQLiteOpenHelper runs it inside a transaction, so a throwing statement rolls back the
        // tables made before it.
        TriviaScoreDao.createTable(db, ifNotExists);
    }

    /** Drops all underlying database tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // The ifExists flag controls the drops the same way ifNotExists controls the creates. With
        // false, dropping a table that does not exist raises SQLiteException and stops the
        // remaining drops.
        BackupScheduleDao.dropTable(db, ifExists);
        DataArchiveDao.dropTable(db, ifExists);
        DataSyncSchedulerDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        // The text becomes DROP TABLE IF EXISTS "COMPARE_PRODUCT" when ifExists is true. The
        // quoted name must match the one in createAllTables, or the old table survives and the
        // later CREATE fails when ifNotExists is false.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPARE_PRODUCT\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_DETAILS\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELEASE_PROFILE\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MPESA_PROCESSING_ERROR\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANK_INTEREST_EARNED\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUDGET\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUDGET_EXPENSE\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREDIT_IMAGE\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREDIT_REPAYMENT\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FINANCE_ENTRY\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FINANCE_ENTRY_ATTACHMENT\"");
        // Like the Dao-based creates, LedgeEntryDao.dropTable gets the same flag. Most other
        // tables here are dropped by name.
        LedgeEntryDao.dropTable(db, ifExists);
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LENDING_ACCOUNT\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOANS_ACCOUNT\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPEAT_FREQUENCY\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVINGS_GOAL\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVINGS_GOAL_IMAGE\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVINGS_GOAL_TRANSACTION\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVINGS_TRANSACTION_IMAGE\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WALLET\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAMIFICATION_NOTIFICATION\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEADERBOARD\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HABIT\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HABIT_DRAFT\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HABIT_PROGRESS\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEEKLY_INTERVAL\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEEKLY_INTERVAL_DRAFT\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTERMEDIARY_FINANCE_ENTRY\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECKLIST\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_IMAGE\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_SCRIBBLE_ENTRY\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_VOICE_NOTE\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_TASK\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_LEDGER\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIMER_SESSION\"");
        // The grocery tables are dropped through their Dao classes rather than by inline names.
        GroceryCategoryDao.dropTable(db, ifExists);
        GroceryItemDao.dropTable(db, ifExists);
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUDGET_REMINDER\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FINANCE_SAVINGS_REMINDER\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIRED_REMINDER\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENERAL_DAILY_REMINDERS\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HABIT_REMINDER\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HABIT_REMINDERS_DRAFT\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMINDERS_LEDGER\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_REMINDER\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIMER_REMINDER\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE_RESOURCE\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SURVEY_DATA_POINT\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYNCHRONIZATION_LEDGER\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMOJI_STORAGE\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WELLNESS_SCORE\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_RECORDING\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOURNAL\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOURNAL_IMAGE\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOURNAL_TAG\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIVIA_ANSWER\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIVIA_CATEGORY\"");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIVIA_QUESTION\"");
        // Nothing in the shown statements declares a foreign key, so none of them forces a drop
        // order.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIVIA_SCORE\"");
    }

    /**
     * Abstract because SQLiteOpenHelper's onUpgrade stays unimplemented here. A subclass must
     * decide how to move between versions, as DevOpenHelper does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Fixes the helper to SCHEMA_VERSION, so the platform compares the file's stored
            // version with this constant when the database is opened.
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * Same as the two-argument form, but forwards a cursor factory for queries run through
         * this helper.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a newly created database file, where no
            // table should already exist.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Name is the database file name handed to the platform helper, along with SCHEMA_VERSION
         * through OpenHelper.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Runs on any version change reported by the platform helper, whatever the old and new
         * numbers are.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passes true because an older schema may lack some of today's tables. With false, the
            // first missing table would throw and the rebuild would never happen.
            dropAllTables(db, true);
            // Rebuilds through onCreate, so a database upgraded from, say, 227 to 228 ends with
            // empty tables in the 228 layout and none of its old rows.
            onCreate(db);
        }
    }

    /**
     * Wraps the platform database in a StandardDatabase and delegates to the Database constructor,
     * so both entry points register the same Dao set.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Both constructors end here with a greenDAO Database, so the same Dao classes get registered
     * whichever one is called.
     */
    public DaoMaster(Database db) {
        // The superclass stores db and the schema version. registerDaoClass below relies on that
        // stored db and fills daoConfigMap.
        super(db, SCHEMA_VERSION);
        // registerDaoClass builds a DaoConfig for each Dao class and keys it by that class in
        // daoConfigMap. A Dao left out of this list gets no config, so sessions created from this
        // master cannot supply it.
        registerDaoClass(BackupScheduleDao.class);
        registerDaoClass(DataArchiveDao.class);
        registerDaoClass(DataSyncSchedulerDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(CompareProductDao.class);
        registerDaoClass(ProfileDetailsDao.class);
        registerDaoClass(ReleaseProfileDao.class);
        registerDaoClass(MPesaProcessingErrorDao.class);
        registerDaoClass(BankInterestEarnedDao.class);
        registerDaoClass(BudgetDao.class);
        registerDaoClass(BudgetExpenseDao.class);
        registerDaoClass(CreditImageDao.class);
        registerDaoClass(CreditRepaymentDao.class);
        registerDaoClass(FinanceEntryDao.class);
        registerDaoClass(FinanceEntryAttachmentDao.class);
        registerDaoClass(LedgeEntryDao.class);
        registerDaoClass(LendingAccountDao.class);
        registerDaoClass(LoansAccountDao.class);
        registerDaoClass(RepeatFrequencyDao.class);
        registerDaoClass(SavingsGoalDao.class);
        registerDaoClass(SavingsGoalImageDao.class);
        registerDaoClass(SavingsGoalTransactionDao.class);
        registerDaoClass(SavingsTransactionImageDao.class);
        registerDaoClass(WalletDao.class);
        registerDaoClass(GamificationNotificationDao.class);
        registerDaoClass(LeaderboardDao.class);
        registerDaoClass(HabitDao.class);
        registerDaoClass(HabitDraftDao.class);
        registerDaoClass(HabitProgressDao.class);
        registerDaoClass(WeeklyIntervalDao.class);
        registerDaoClass(WeeklyIntervalDraftDao.class);
        registerDaoClass(IntermediaryFinanceEntryDao.class);
        registerDaoClass(ChecklistDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(NoteImageDao.class);
        registerDaoClass(NoteScribbleEntryDao.class);
        registerDaoClass(NoteVoiceNoteDao.class);
        registerDaoClass(SubTaskDao.class);
        registerDaoClass(TaskDao.class);
        registerDaoClass(TaskLedgerDao.class);
        registerDaoClass(TimerSessionDao.class);
        registerDaoClass(GroceryCategoryDao.class);
        registerDaoClass(GroceryItemDao.class);
        registerDaoClass(BudgetReminderDao.class);
        registerDaoClass(FinanceSavingsReminderDao.class);
        registerDaoClass(FiredReminderDao.class);
        registerDaoClass(GeneralDailyRemindersDao.class);
        registerDaoClass(HabitReminderDao.class);
        registerDaoClass(HabitRemindersDraftDao.class);
        registerDaoClass(RemindersLedgerDao.class);
        registerDaoClass(TaskReminderDao.class);
        registerDaoClass(TimerReminderDao.class);
        registerDaoClass(RemoteResourceDao.class);
        registerDaoClass(SurveyDataPointDao.class);
        registerDaoClass(SynchronizationLedgerDao.class);
        registerDaoClass(EmojiStorageDao.class);
        registerDaoClass(WellnessScoreDao.class);
        registerDaoClass(AudioRecordingDao.class);
        registerDaoClass(JournalDao.class);
        registerDaoClass(JournalImageDao.class);
        registerDaoClass(JournalTagDao.class);
        registerDaoClass(TagDao.class);
        registerDaoClass(TriviaAnswerDao.class);
        registerDaoClass(TriviaCategoryDao.class);
        registerDaoClass(TriviaQuestionDao.class);
        // Registration order only decides the order entries are added to the config map. Table
        // creation happens separately, in createAllTables.
        registerDaoClass(TriviaScoreDao.class);
    }

    /**
     * Uses IdentityScopeType.Session, so entities loaded within one session are cached by key and
     * reused instead of being built again.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope. For example, IdentityScopeType.None turns off
        // the per-session entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens a writable database through a {@link DevOpenHelper} and starts a new session on it.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the file and, before returning, runs onCreate for a new file or
        // onUpgrade when its stored version differs from SCHEMA_VERSION.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        // A new DaoMaster is built on each call, so every call re-registers the Dao classes on
        // this database.
        DaoMaster daoMaster = new DaoMaster(db);
        // The returned session uses the default Session identity scope from the no-argument
        // newSession.
        return daoMaster.newSession();
    }
}
