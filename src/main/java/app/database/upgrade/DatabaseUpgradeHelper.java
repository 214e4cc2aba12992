/*
 * Upgrades the greenDAO SQLite schema by carrying each entity's rows through a temporary table.
 * onUpgrade first creates any tables that do not exist yet. For each DAO in its array it then
 * copies the columns that both the entity and the old table have into a table named with a _TEMP
 * suffix. It then drops and recreates the tables from DaoMaster, adds to each temporary table any
 * entity column it lacks, copies the rows back and drops the temporary table. The two passes must
 * walk the same DAO array in that order, because the second pass reads the temporary tables the
 * first one made. Fresh installs go through the parent's onCreate, using the database name given
 * in the constructor.
 */
package app.database.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

import migration.ColumnHelper;

import org.quatevo.com.database.greendao.entites.DaoMaster;
import org.quatevo.com.database.greendao.entites.DataArchiveDao;
import org.quatevo.com.database.greendao.entites.UserDao;
import org.quatevo.com.database.greendao.entites.core.ProfileDetailsDao;
import org.quatevo.com.database.greendao.entites.finance.BankInterestEarnedDao;
import org.quatevo.com.database.greendao.entites.finance.BudgetDao;
import org.quatevo.com.database.greendao.entites.finance.BudgetExpenseDao;
import org.quatevo.com.database.greendao.entites.finance.CreditImageDao;
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.quatevo.com.database.greendao.entites.finance.LedgeEntryDao;
import org.quatevo.com.database.greendao.entites.finance.LendingAccountDao;
import org.quatevo.com.database.greendao.entites.finance.LoansAccountDao;
import org.quatevo.com.database.greendao.entites.finance.RepeatFrequencyDao;
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalDao;
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalImageDao;
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalTransactionDao;
import org.quatevo.com.database.greendao.entites.finance.WalletDao;
import org.quatevo.com.database.greendao.entites.gamification.GamificationNotificationDao;
import org.quatevo.com.database.greendao.entites.gamification.LeaderboardDao;
import org.quatevo.com.database.greendao.entites.habits.HabitDao;
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao;
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDao;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteImageDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteScribbleEntryDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteVoiceNoteDao;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.database.greendao.entites.productivity.TaskLedgerDao;
import org.quatevo.com.database.greendao.entites.productivity.TimerSessionDao;
import org.quatevo.com.database.greendao.entites.reminders.BudgetReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.GeneralDailyRemindersDao;
import org.quatevo.com.database.greendao.entites.reminders.HabitReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.TaskReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.TimerReminderDao;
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

/**
 * A support library helper to upgrade the greenDAO database between versions. <br>
 * Extending {@link DaoMaster.OpenHelper}, this class allows implementing greenDAO
 * database upgrades over SQLite directly.
 * Every upgrade copies each table into a temporary table, recreates the schema
 * and copies the data back.
 */
public final class DatabaseUpgradeHelper extends DaoMaster.OpenHelper {


    /**
     * Constructor for {@code DatabaseUpgradeHelper}.
     * @param context current application context.
     */
    public DatabaseUpgradeHelper(@NonNull final Context context) { super(context, "life_planner_db"); }

    /**
     * oldVersion and newVersion are only logged, so the same full copy-and-rebuild runs whatever
     * the two numbers are.
     */
    @Override
    public void onUpgrade(@NonNull final SQLiteDatabase db, int oldVersion, final int newVersion)
    {
        Log.e("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);

        // Wraps the Android database in greenDAO's Database type, which the static createTable and
        // dropTable methods and DaoConfig take; every statement below runs on this one connection.
        final StandardDatabase database = new StandardDatabase(db);
        LedgeEntryDao.dropTable(database, true);
        // The true argument makes each CREATE TABLE use IF NOT EXISTS, so existing tables keep
        // their rows and entities new in this schema get an empty table that the copy pass can
        // read. These calls cover the same 47 DAOs as the array below, so a new entity must be
        // added in both places.
        TaskDao.createTable(database, true);
        TaskLedgerDao.createTable(database, true);
        TimerSessionDao.createTable(database, true);
        UserDao.createTable(database, true);
        ChecklistDao.createTable(database, true);
        RepeatFrequencyDao.createTable(database, true);
        LedgeEntryDao.createTable(database, true);
        FinanceEntryDao.createTable(database, true);
        HabitDao.createTable(database, true);
        HabitProgressDao.createTable(database, true);
        WeeklyIntervalDao.createTable(database, true);
        BudgetDao.createTable(database, true);
        BudgetExpenseDao.createTable(database, true);
        DataArchiveDao.createTable(database, true);
        BudgetReminderDao.createTable(database, true);
        GeneralDailyRemindersDao.createTable(database, true);
        HabitReminderDao.createTable(database, true);
        TaskReminderDao.createTable(database, true);
        TimerReminderDao.createTable(database, true);
        AudioRecordingDao.createTable(database, true);
        JournalDao.createTable(database, true);
        JournalImageDao.createTable(database, true);
        JournalTagDao.createTable(database, true);
        TagDao.createTable(database, true);
        EmojiStorageDao.createTable(database, true);
        ProfileDetailsDao.createTable(database, true);
        SavingsGoalImageDao.createTable(database, true);
        SavingsGoalDao.createTable(database, true);
        SavingsGoalTransactionDao.createTable(database, true);
        BankInterestEarnedDao.createTable(database, true);
        SynchronizationLedgerDao.createTable(database, true);
        LendingAccountDao.createTable(database, true);
        LoansAccountDao.createTable(database, true);
        CreditRepaymentDao.createTable(database, true);
        CreditImageDao.createTable(database, true);
        WalletDao.createTable(database, true);
        NoteDao.createTable(database, true);
        NoteImageDao.createTable(database, true);
        NoteVoiceNoteDao.createTable(database, true);
        NoteScribbleEntryDao.createTable(database, true);

        TriviaScoreDao.createTable(database, true);
        TriviaQuestionDao.createTable(database, true);
        TriviaCategoryDao.createTable(database, true);
        TriviaAnswerDao.createTable(database, true);

        LeaderboardDao.createTable(database, true);
        WellnessScoreDao.createTable(database, true);
        GamificationNotificationDao.createTable(database, true);

        //Make sure the column helper singleton exists
        if (ColumnHelper.instance == null) {
            // Creates the shared ColumnHelper only when none exists yet; a later upgrade in the
            // same process keeps the existing instance.
            ColumnHelper.instance = new ColumnHelper(26);
        }

        //Get all DAO classes and loop through them
        final Class[] daoClasses = {
                UserDao.class,
                ChecklistDao.class,
                TimerSessionDao.class,
                LedgeEntryDao.class,
                FinanceEntryDao.class,
                HabitDao.class,
                HabitProgressDao.class,
                RepeatFrequencyDao.class,
                WeeklyIntervalDao.class,
                BudgetDao.class,
                BudgetExpenseDao.class,
                TaskDao.class,
                TaskLedgerDao.class,
                DataArchiveDao.class,
                BudgetReminderDao.class,
                GeneralDailyRemindersDao.class,
                HabitReminderDao.class,
                TaskReminderDao.class,
                TimerReminderDao.class,
                AudioRecordingDao.class,
                JournalDao.class,
                JournalImageDao.class,
                JournalTagDao.class,
                SavingsGoalImageDao.class,
                SavingsGoalDao.class,
                TagDao.class,
                EmojiStorageDao.class,
                ProfileDetailsDao.class,
                SavingsGoalTransactionDao.class,
                BankInterestEarnedDao.class,
                SynchronizationLedgerDao.class,
                LendingAccountDao.class,
                LoansAccountDao.class,
                CreditRepaymentDao.class,
                CreditImageDao.class,
                WalletDao.class,
                NoteDao.class,
                NoteImageDao.class,
                NoteVoiceNoteDao.class,
                NoteScribbleEntryDao.class,
                TriviaScoreDao.class,
                TriviaQuestionDao.class,
                TriviaCategoryDao.class,
                TriviaAnswerDao.class,
                WellnessScoreDao.class,
                LeaderboardDao.class,
                GamificationNotificationDao.class
        };
        // First pass: every table must be saved to its temporary copy here, before dropAllTables
        // below removes the originals.
        for (final Class daoClass : daoClasses) {

            //Convert to DaoConfig to fetch all properties
            final DaoConfig daoConfig = new DaoConfig(database, daoClass);

            final String tableName = daoConfig.tablename;
            // For a table named T the copy is T_TEMP; the second pass builds the same name again
            // to find it.
            final String temporaryName = tableName.concat("_TEMP");

            //Get all columns names
            final ArrayList<String> columnNames = new ArrayList<>();
            final StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE ").append(temporaryName).append(" (");
            // comma is empty for the first kept column and "," afterwards, so with kept columns
            // _id and NAME the statement reads "CREATE TABLE T_TEMP (_id ... PRIMARY KEY,NAME
            // ...);".
            String comma = "";
            for (int i = 0; i < daoConfig.properties.length; i++) {

                final String column = daoConfig.properties[i].columnName;
                // Only columns present in both the entity and the existing table are kept. A
                // column that is new in the entity is added later, in the second pass. A column
                // the entity no longer declares never reaches the temporary table, so its values
                // are gone after the rebuild.
                if (ColumnHelper.getColumnNames(database, tableName).contains(column)) {

                    columnNames.add(column);

                    //Add COLUMN TYPE
                    String typeString;
                    try {

                        // The SQL type comes from the property's current Java type through
                        // ColumnHelper, not from the type the old table declared.
                        typeString = ColumnHelper.getSqlType(daoConfig.properties[i].type);
                    }
                    catch (final Exception ignored) { typeString = null; }

                    builder.append(comma).append(column).append(" ").append(typeString);

                    // Only properties flagged as primary key get PRIMARY KEY, which keeps the key
                    // column unique in the copy.
                    if (daoConfig.properties[i].primaryKey) { builder.append(" PRIMARY KEY"); }

                    comma = ",";
                }
            }
            builder.append(");");

            database.execSQL(builder.toString());

            // The same list names both the target and the source columns, so values line up by
            // name; for _id and NAME this runs "INSERT INTO T_TEMP (_id,NAME) SELECT _id,NAME FROM
            // T;".
            final String name = TextUtils.join(",", columnNames);
            final String statementString = "INSERT INTO " + temporaryName + " (" + name + ") SELECT " + name + " FROM " + tableName + ";";
            database.execSQL(statementString);
        }

        //Drop all tables
        DaoMaster.dropAllTables(database, true);
        //Recreate all tables
        DaoMaster.createAllTables(database, false);

        // Second pass: by now every original table has been dropped and recreated empty from the
        // current schema, so each temporary table holds the only copy of its rows.
        for (final Class daoClass : daoClasses) {

            final DaoConfig daoConfig = new DaoConfig(database, daoClass);
            final String tableName = daoConfig.tablename;
            final String temporaryName = tableName.concat("_TEMP");
            //Get all columns names
            final List<String> columnNames = ColumnHelper.getColumnNames(database, temporaryName);

            final ArrayList<String> properties = new ArrayList<>(columnNames.size());
            // Walks the entity's properties in order; after this loop, properties lists every
            // entity column and each one exists in the temporary table.
            for (int i = 0; i < daoConfig.properties.length; i++) {

                final String column = daoConfig.properties[i].columnName;
                if (columnNames.contains(column)) { properties.add(column); }
                else {

                    // A column missing from the copy is added to it, so the single INSERT below
                    // can name every property; for an int property AGE this runs "ALTER TABLE
                    // T_TEMP ADD COLUMN AGE INTEGER DEFAULT 0", and every copied row then holds 0
                    // in AGE.
                    final StringBuilder alter = new StringBuilder();
                    alter.append("ALTER TABLE ").append(temporaryName).append(" ADD COLUMN ").append(column);

                    //Add COLUMN TYPE
                    final Class<?> type = daoConfig.properties[i].type;
                    // int, short, long, double, float and boolean get DEFAULT 0, so copied rows hold
                    // 0 rather than NULL in greenDAO's NOT NULL primitive columns. Boxed and other
                    // types get TEXT with no default, so existing rows hold NULL there.
                    if (type.equals(int.class) || type.equals(short.class)) { alter.append(" INTEGER DEFAULT 0"); }
                    else if (type.equals(long.class)) { alter.append(" Long DEFAULT 0"); }
                    else if (type.equals(double.class) || type.equals(float.class)) { alter.append(" REAL DEFAULT 0"); }
                    else if (type.equals(String.class)) { alter.append(" TEXT "); }
                    else if (type.equals(boolean.class)) { alter.append(" NUMERIC DEFAULT 0"); }
                    else { alter.append(" TEXT"); }

                    database.execSQL(alter.toString());
                    properties.add(column);
                }
            }

            // Unlike in the first pass, this list includes the columns just added, so the
            // recreated table gets a value in each entity column, for example "INSERT INTO T
            // (_id,NAME,AGE) SELECT _id,NAME,AGE FROM T_TEMP;".
            final String name = TextUtils.join(",", properties);
            final String statementString = "INSERT INTO " + tableName + " (" + name + ") SELECT " + name + " FROM " + temporaryName + ";";
            database.execSQL(statementString);

            //Drop temporary
            database.execSQL("DROP TABLE " + temporaryName);
        }
    }

    /**
     * Delegates to the parent helper, so a new database gets its tables straight from the
     * generated DaoMaster with no copy step.
     */
    @Override
    public void onCreate(@NonNull final SQLiteDatabase db) { super.onCreate(db); }

}
