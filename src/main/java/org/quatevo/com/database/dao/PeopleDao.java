/*
 * Declares person storage with its own method set rather than the generic CRUD contract: single
 * and bulk saves, lookups by id or by name, varargs uuid updates and fetches, and deletion of one
 * or all persons.
 */
package org.quatevo.com.database.dao;

import java.util.List;

import org.quatevo.com.model.Person;

//data access object for people entry
public interface PeopleDao {

    String DATABASE_TABLE_NAME = "person";

    void savePeople(List<Person> people);

    List<Person> getAllPersons();

    Person getPerson(String id);

    Person getPersonByName(String name);

    void savePerson(Person person);

    void updatePeople(String... uuid);

    void updatePerson(String... uuid);

    void closeConnection();

    void deleteAllPersons();

    void deletePerson(String uuid);

    List<Person> getPeople(String... uuid);

}
