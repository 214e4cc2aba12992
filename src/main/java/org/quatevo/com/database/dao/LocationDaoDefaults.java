/*
 * Casts Object arguments to Location or String and forwards them to the given LocationDao; a
 * mismatched runtime type fails with ClassCastException before the DAO runs.
 */
package org.quatevo.com.database.dao;

import org.quatevo.com.model.events.Location;

public final class LocationDaoDefaults {
    public static void create(LocationDao template, Object genericClass) {
        template.create((Location) genericClass);
    }

    public static Object getEntry(LocationDao template, Object element) {
        return template.getEntry((String) element);
    }

    public static void updateEntry(LocationDao template, Object t) {
        template.updateEntry((Location) t);
    }
}
