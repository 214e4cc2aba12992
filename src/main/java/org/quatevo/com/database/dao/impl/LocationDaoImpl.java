/*
 * Stores and reads Location records in the location table, each holding two address lines plus
 * latitude and longitude, keyed by uuid. The constructor opens the helper's writable and readable
 * handles once. The other methods share these handles until closeConnection closes them and then
 * the helper. Reads copy each cursor row into a Location, taking the coordinates with getDouble,
 * and writes build ContentValues from the same five fields.
 */
package org.quatevo.com.database.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.database.dao.LocationDao;
import org.quatevo.com.database.helpers.PlannerDatabaseHelper;
import org.quatevo.com.model.events.Location;

public class LocationDaoImpl implements LocationDao {

    private Context context;
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase writableDatabase, readableDatabase;

    /**
     * Both handles are obtained at construction, so the helper creates or upgrades the schema at
     * this point and the handles stay open until closeConnection.
     */
    public LocationDaoImpl(Context context) {
        this.context = context;

        openHelper = new PlannerDatabaseHelper(context);

        writableDatabase = openHelper.getWritableDatabase();
        readableDatabase = openHelper.getReadableDatabase();
    }

    @Override
    public void create(Location model) {
        ContentValues values = new ContentValues();

        values.put("uuid", model.getUuid());
        values.put("address_1", model.getAddress_1());
        values.put("address_2", model.getAddress_2());
        values.put("latitude", model.getLatitude());
        values.put("longitude", model.getLongitude());

        // insert returns -1 on failure instead of throwing, and that value is not checked, so the
        // method completes either way.
        writableDatabase.insert("location",
                null,
                values);

    }

    @Override
    public Location getEntry(String uuid) {
        Location location = new Location();
        String whereClause = "uuid = ?";
        String [] whereArgs = {uuid};

        // All columns are selected, with the uuid bound as a query argument.
        Cursor cursor = readableDatabase.query("location",
                null,
                whereClause,
                whereArgs,
                null,
                null,
                null);

        // With no matching row, the returned Location is blank rather than null. With several
        // matches, the last row read overwrites the earlier ones.
        while(cursor.moveToNext()){
            location.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            location.setAddress_1(cursor.getString(cursor.getColumnIndex("address_1")));
            location.setAddress_2(cursor.getString(cursor.getColumnIndex("address_2")));
            location.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
            location.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
        }

        cursor.close();
        return location;
    }

    @Override
    public List<Location> getAllEntries() {
        // An empty table gives an empty list, and each row gets its own Location object.
        List<Location> locations = new ArrayList<>();

        Cursor cursor = readableDatabase.query("location",
                null,
                null,
                null,
                null,
                null,
                null);

        while(cursor.moveToNext()){
            Location location = new Location();
            location.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            location.setAddress_1(cursor.getString(cursor.getColumnIndex("address_1")));
            location.setAddress_2(cursor.getString(cursor.getColumnIndex("address_2")));
            location.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
            location.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));

            locations.add(location);

        }

        cursor.close();
        return locations;
    }

    @Override
    public void updateEntry(Location model) {
        String whereClause = "uuid = ?";
        String [] whereArgs = {model.getUuid()};

        ContentValues values = new ContentValues();

        // Every column is set, with uuid written back unchanged, so fields left null on the model
        // become NULL in the stored row.
        values.put("uuid", model.getUuid());
        values.put("address_1", model.getAddress_1());
        values.put("address_2", model.getAddress_2());
        values.put("longitude", model.getLongitude());
        values.put("latitude", model.getLatitude());

        // A uuid that matches no row updates zero rows silently.
        writableDatabase.update("location",
                values,
                whereClause,
                whereArgs);
    }

    @Override
    public void deleteEntry(String uuid) {
        String whereClause = "uuid = ?";
        String [] whereArgs = {uuid};

        writableDatabase.delete("location",
                whereClause,
                whereArgs);

    }

    @Override
    public void deleteAll() {
        // Passing no where clause deletes every location row.
        writableDatabase.delete("location",
                null,
                null);

    }

    @Override
    public void closeConnection() {
        // No other method can run after this, because each depends on the handles closed here.
        writableDatabase.close();
        readableDatabase.close();
        openHelper.close();
    }
}
