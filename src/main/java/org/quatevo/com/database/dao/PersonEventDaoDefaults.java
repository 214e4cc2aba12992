/*
 * Static helpers that cast Object arguments to PersonEvent or String before calling the matching
 * PersonEventDao method; any other runtime type throws ClassCastException, and null is passed
 * through unchanged.
 */
package org.quatevo.com.database.dao;

import org.quatevo.com.model.events.PersonEvent;

public final class PersonEventDaoDefaults {
    public static void create(PersonEventDao template, Object genericClass) {
        template.create((PersonEvent) genericClass);
    }

    public static Object getEntry(PersonEventDao template, Object element) {
        return template.getEntry((String) element);
    }

    public static void updateEntry(PersonEventDao template, Object t) {
        template.updateEntry((PersonEvent) t);
    }
}
