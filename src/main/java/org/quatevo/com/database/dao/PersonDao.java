/*
 * Fixes the generic CRUD contract to Person entities keyed by String, declaring no operations
 * beyond it.
 */
package org.quatevo.com.database.dao;

import java.util.List;

import org.quatevo.com.model.Person;

public interface PersonDao extends CrudeTemplate<Person, String>{

    /**
     * Must match DatabaseContract.PersonEntry.TABLE_NAME and PeopleDao's DATABASE_TABLE_NAME; all
     * three are separate literals.
     */
    String TABLE_NAME = "person";

    @Override
    void create(Person t);

    @Override
    Person getEntry(String element);

    @Override
    List<Person> getAllEntries();

    @Override
    void updateEntry(Person person);

    @Override
    void deleteEntry(String entryId);

    @Override
    void closeConnection();
}
