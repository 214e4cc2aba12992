/*
 * Reads and writes people in the person table through an interface that supports bulk saves and
 * multi-uuid lookup. The constructor opens write and read handles once and every method shares
 * them. savePeople passes each list entry to savePerson, one insert at a time. getPeople turns a
 * uuid list into an IN clause with one placeholder per id. The columns mapped here are uuid,
 * names, phone, email and relation.
 */
package org.quatevo.com.database.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.database.dao.PeopleDao;
import org.quatevo.com.database.helpers.PlannerDatabaseHelper;
import org.quatevo.com.model.Person;

public class PeopleDaoImpl implements PeopleDao {

    private static final String TAG = PeopleDao.class.getSimpleName();

    private Context context;
    private SQLiteOpenHelper databaseOpenHelper;
    private SQLiteDatabase writeOpDatabase, readOpDatabase;

    /**
     * Both handles are opened at construction, which lets the helper create or upgrade the schema
     * before any read or write.
     */
    public PeopleDaoImpl(Context context) {
        this.context = context;
        databaseOpenHelper = new PlannerDatabaseHelper(context);

        writeOpDatabase = databaseOpenHelper.getWritableDatabase();
        readOpDatabase = databaseOpenHelper.getReadableDatabase();
    }

    @Override
    public void savePerson(Person person) {
        ContentValues values = new ContentValues();
        values.put("uuid", person.getUuid());
        values.put("names", person.getNames());
        values.put("phone", person.getPhone());
        values.put("email", person.getEmail());
        values.put("relation", person.getRelations());

        // A failed insert returns -1 instead of throwing; the result is dropped, so the caller is
        // not told.
        writeOpDatabase.insert("person",
                null,
                values);

    }

    @Override
    public void savePeople(List<Person> personList) {
        // Each person is a separate insert with no enclosing transaction, so rows written before a
        // later failure stay in place. A null list throws NullPointerException from the for-each
        // loop.
        for (Person person: personList){
            savePerson(person);
        }
    }


    @Override
    public void updatePerson(String... args) {

    }

    @Override
    public void updatePeople(String... args) {

    }

    @Override
    public void deletePerson(String personUUID) {

    }

    @Override
    public Person getPerson(String personUUID) {
        readOpDatabase.query("person",
                null,
                null,
                null,
                null,
                null,
                null);

        return null;
    }

    @Override
    public List<Person> getPeople(String... uuidList) {
        List<Person> people = new ArrayList<>();

        // A null or empty uuidList leaves selection null, which makes the query return every
        // person.
        String selection = null;
        if (uuidList != null && uuidList.length > 0) {
            // Three uuids, for example, build "uuid IN (?,?,?)", one placeholder per id in array
            // order, so the number of bound arguments matches the placeholders.
            StringBuilder builder = new StringBuilder("uuid IN (");
            for (int i = 0; i < uuidList.length; i++) {
                builder.append(i == 0 ? "?" : ",?");
            }
            selection = builder.append(")").toString();
        }

        // The whole uuidList is bound as the selection arguments only when a selection was built;
        // otherwise null is passed along with the null selection.
        Cursor cursor = readOpDatabase.query("person",
                null,
                selection,
                selection == null ? null : uuidList,
                null,
                null,
                null);

        // Rows come back in the order SQLite returns them, not the order of uuidList. Ids with no
        // matching row are simply absent, and duplicate ids do not produce duplicate rows.
        while(cursor.moveToNext()){
            Person person = new Person();

            person.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            person.setNames(cursor.getString(cursor.getColumnIndex("names")));
            person.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            person.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            person.setRelations(cursor.getString(cursor.getColumnIndex("relation")));

            people.add(person);

        }
        cursor.close();

        return people;
    }

    @Override
    public List<Person> getAllPersons() {
        // Reads every row with every column; an empty table returns an empty list.
        List <Person> persons = new ArrayList<Person>();

        Cursor cursor = readOpDatabase.query("person",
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
            person.setRelations(cursor.getString(cursor.getColumnIndex("relation")));

            persons.add(person);
        }
        cursor.close();

        return persons;
    }

    @Override
    public void deleteAllPersons() {
        // A null where clause removes all rows from the person table.
        writeOpDatabase.delete("person", null, null);
    }

    @Override
    public Person getPersonByName(String name) {
        // A null name returns null, but a name with no match returns a blank Person, so callers
        // see two different results for "not found".
        if(name == null)
            return null;
        // names must equal the stored value exactly. If several people share a name, each row
        // overwrites the same Person, so the last row read is returned.
        String whereClause = "names = ?";
        String [] whereArgs = new String []{name};
        Person person = new Person();

        Cursor cursor = readOpDatabase.query("person",
                null,
                whereClause,
                whereArgs,
                null,
                null,
                null);

        while (cursor.moveToNext()){

            person.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            person.setNames(cursor.getString(cursor.getColumnIndex("names")));
            person.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            person.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            person.setRelations(cursor.getString(cursor.getColumnIndex("relation")));
        }
        cursor.close();

        return person;
    }

    @Override
    public void closeConnection() {
        // Every query and write in this class uses these two handles, so this must be the last
        // call on the instance.
        readOpDatabase.close();
        writeOpDatabase.close();
    }
}
