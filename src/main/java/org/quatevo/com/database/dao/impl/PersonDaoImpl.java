/*
 * Stores and reads Person rows in the person table, including the image_file column that holds the
 * model's image URI. The constructor opens the helper's writable and readable handles once.
 * create, updateEntry and the deletes use the writable handle, getEntry and getAllEntries use the
 * readable one, and closeConnection closes both and then the helper. Each read copies six columns
 * into a Person, and each write builds ContentValues from the same six fields, with uuid as the
 * lookup key.
 */
package org.quatevo.com.database.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.database.dao.PersonDao;
import org.quatevo.com.database.helpers.PlannerDatabaseHelper;
import org.quatevo.com.model.Person;

public class PersonDaoImpl implements PersonDao {

    private Context context;
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase writableDatabase, readbleDatabase;

    /**
     * Opening both handles here makes the helper create or upgrade the schema at construction; the
     * handles are then kept for every later call.
     */
    public PersonDaoImpl(Context context) {
        this.context = context;

        openHelper = new PlannerDatabaseHelper(context);

        writableDatabase = openHelper.getWritableDatabase();
        readbleDatabase = openHelper.getReadableDatabase();
    }

    @Override
    public void create(Person model) {
        ContentValues values = new ContentValues();

        values.put("uuid", model.getUuid());
        values.put("names", model.getNames());
        values.put("email", model.getEmail());
        values.put("phone", model.getPhone());
        values.put("relation", model.getRelations());
        values.put("image_file", model.getImageUri());

        // insert returns -1 instead of throwing when the row is rejected; the result is discarded,
        // so failure is silent.
        writableDatabase.insert("person",
                null,
                values);

    }

    @Override
    public Person getEntry(String uuid) {
        Person person = new Person();
        String whereClause = "uuid = ?";
        String [] whereArgs = {uuid};

        Cursor cursor = readbleDatabase.query("person",
                null,
                whereClause,
                whereArgs,
                null,
                null,
                null);

        // A uuid with no row leaves the returned Person blank rather than null. When several rows
        // match, the last one read wins.
        while(cursor.moveToNext()){
            person.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            person.setNames(cursor.getString(cursor.getColumnIndex("names")));
            person.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            person.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            person.setRelations(cursor.getString(cursor.getColumnIndex("relation")));
            person.setImageUri(cursor.getString(cursor.getColumnIndex("image_file")));
        }
        cursor.close();
        return person;
    }

    @Override
    public List<Person> getAllEntries() {
        List <Person> persons = new ArrayList<Person>();

        // Reads all rows with every column; an empty table yields an empty list.
        Cursor cursor = readbleDatabase.query("person",
                null,
                null,
                null,
                null,
                null,
                null);

        while(cursor.moveToNext()){
            Person person = new Person();

            person.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            person.setNames(cursor.getString(cursor.getColumnIndex("names")));
            person.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            person.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            person.setImageUri(cursor.getString(cursor.getColumnIndex("image_file")));
            person.setRelations(cursor.getString(cursor.getColumnIndex("relation")));

            persons.add(person);
        }
        cursor.close();

        return persons;
    }

    @Override
    public void updateEntry(Person model) {

        ContentValues values = new ContentValues();

        // uuid is rewritten with the same value used in the where clause, so the key stays fixed
        // while the other five columns are replaced.
        values.put("uuid", model.getUuid());
        values.put("names", model.getNames());
        values.put("email", model.getEmail());
        values.put("phone", model.getPhone());
        values.put("image_file", model.getImageUri());
        values.put("relation", model.getRelations());

        String whereClause = "uuid = ?";
        String [] whereArgs = {model.getUuid()};

        // An update for a uuid with no row affects zero rows and reports nothing.
        writableDatabase.update("person", values, whereClause, whereArgs);
    }

    @Override
    public void deleteEntry(String uuid) {
        String whereClause = "uuid = ?";
        String [] whereArgs = {uuid};

        writableDatabase.delete("person",
                whereClause,
                whereArgs);

    }

    @Override
    public void deleteAll() {
        // Without a where clause every person row is removed.
        writableDatabase.delete("person",
                null,
                null);

    }

    @Override
    public void closeConnection() {
        // This must come last for the instance, since the other methods all go through the handles
        // closed here.
        writableDatabase.close();
        readbleDatabase.close();
        openHelper.close();
    }
}
