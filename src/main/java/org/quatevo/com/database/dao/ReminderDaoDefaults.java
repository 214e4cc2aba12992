/*
 * Casts untyped arguments to Reminder or String and delegates to the supplied ReminderDao; passing
 * anything else fails with ClassCastException before the delegate is called.
 */
package org.quatevo.com.database.dao;

import org.quatevo.com.model.Reminder;

public final class ReminderDaoDefaults {
    public static void create(ReminderDao template, Object genericClass) {
        template.create((Reminder) genericClass);
    }

    public static Object getEntry(ReminderDao template, Object element) {
        return template.getEntry((String) element);
    }

    public static void updateEntry(ReminderDao template, Object t) {
        template.updateEntry((Reminder) t);
    }
}
