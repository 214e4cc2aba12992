/*
 * Bridges untyped callers to a PersonDao by casting Object arguments to Person or String; a wrong
 * type throws ClassCastException, and getEntry returns its result typed as Object.
 */
package org.quatevo.com.database.dao;

import org.quatevo.com.model.Person;

public final class PersonDaoDefaults {
    public static void create(PersonDao template, Object genericClass) {
        template.create((Person) genericClass);
    }

    public static Object getEntry(PersonDao template, Object element) {
        return template.getEntry((String) element);
    }

    public static void updateEntry(PersonDao template, Object t) {
        template.updateEntry((Person) t);
    }
}
