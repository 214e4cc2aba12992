/*
 * Generic CRUD contract that the DAO interfaces extend; T is the stored type and E is getEntry's
 * key.
 */
package org.quatevo.com.database.dao;

import java.util.List;

/*        CRUDE - Create Read Update Delete Entry       */

public interface CrudeTemplate<T,E> {

    void create(T genericClass);

    T getEntry(E element);

    List<T> getAllEntries();

    void updateEntry(T t);

    /**
     * The id is always a String, whatever E is.
     */
    void deleteEntry(String entryId);

    void deleteAll();

    void closeConnection();
}
