package migration;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * Schema lookups for the database upgrade: the columns a table has now, and the SQLite type of an
 * entity property. DatabaseUpgradeHelper keeps one instance while it copies tables.
 */
public final class ColumnHelper {
    public static ColumnHelper instance;

    /** The schema version the helper was made for. */
    public final int schemaVersion;

    public ColumnHelper(int schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /** Names of the columns of the table, in table order; empty if the table does not exist. */
    public static List<String> getColumnNames(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    /** The SQLite column type greenDAO uses for a property of this Java type. */
    public static String getSqlType(Class<?> type) throws Exception {
        if (type.equals(String.class)) {
            return "TEXT";
        }
        if (type.equals(long.class) || type.equals(Long.class) || type.equals(int.class) || type.equals(Integer.class)
                || type.equals(short.class) || type.equals(Short.class) || type.equals(byte.class) || type.equals(Byte.class)
                || type.equals(boolean.class) || type.equals(Boolean.class) || type.equals(Date.class)) {
            return "INTEGER";
        }
        if (type.equals(double.class) || type.equals(Double.class) || type.equals(float.class) || type.equals(Float.class)) {
            return "REAL";
        }
        if (type.equals(byte[].class)) {
            return "BLOB";
        }
        throw new Exception("No SQLite type for " + type.getName());
    }
}
