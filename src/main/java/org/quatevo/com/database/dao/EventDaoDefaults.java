/*
 * Static adapters that take untyped Object arguments, cast them to Event or String and forward
 * them to an EventDao; a value of the wrong type throws ClassCastException, while null passes
 * through the cast.
 */
package org.quatevo.com.database.dao;

import org.quatevo.com.model.events.Event;

public final class EventDaoDefaults {
    public static void create(EventDao template, Object genericClass) {
        template.create((Event) genericClass);
    }

    public static Object getEntry(EventDao template, Object element) {
        return template.getEntry((String) element);
    }

    public static void updateEntry(EventDao template, Object t) {
        template.updateEntry((Event) t);
    }
}
