package androidx.fragment.app;

import org.greenrobot.greendao.database.Database;

/**
 * Static helpers that R8 outlined from repeated code and parked in this package. Each member does
 * what its call sites had inline.
 */
public final class o_2 {
    private o_2() {
    }

    /**
     * The greenDAO createTable body: joins "CREATE TABLE ", the optional "IF NOT EXISTS " and the
     * table definition, and runs the statement on db.
     */
    public static void f(String createTable, String constraint, String definition, Database db) {
        db.execSQL(createTable + constraint + definition);
    }
}
