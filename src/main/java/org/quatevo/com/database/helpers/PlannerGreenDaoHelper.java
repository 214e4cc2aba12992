package org.quatevo.com.database.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.quatevo.com.database.greendao.entites.DaoMaster;
import org.quatevo.com.database.greendao.entites.LedgeEntryDao;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.database.greendao.entites.productivity.TimerSessionDao;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * greenDAO open helper; on a schema version change it drops the greenDAO tables and
 * creates them again.
 */

public class PlannerGreenDaoHelper extends DaoMaster.OpenHelper {

    private static final String TAG = "PlannerGreenDaoHelper";
    private Context context;

    public PlannerGreenDaoHelper(Context context, String name) {
        super(context, name);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //here we will create the greenDAO tables for this application
        super.onCreate(db);
    }

    /**
     * Every version change discards all rows in these five tables. DROP TABLE IF EXISTS skips a
     * table that is absent, so the statements after it still run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);

        //if the migration fails here it may crash the whole app...
        db.execSQL("DROP TABLE IF EXISTS TASK");
        db.execSQL("DROP TABLE IF EXISTS CHECKLIST");
        db.execSQL("DROP TABLE IF EXISTS TIMER_SESSION");
        db.execSQL("DROP TABLE IF EXISTS LEDGE_ENTRY");
        db.execSQL("DROP TABLE IF EXISTS FINANCE_ENTRY");
        // greenDAO's createTable needs its own Database wrapper rather than the platform
        // SQLiteDatabase.
        StandardDatabase standardDatabase = new StandardDatabase(db);
        // true makes greenDAO emit IF NOT EXISTS, so an existing table is left alone.
        TaskDao.createTable(standardDatabase, true);
        ChecklistDao.createTable(standardDatabase, true);
        TimerSessionDao.createTable(standardDatabase, true);
        LedgeEntryDao.createTable(standardDatabase, true);
        FinanceEntryDao.createTable(standardDatabase, true);

        Log.e(TAG, "onUpgrade: database migration is complete...");
    }
}
