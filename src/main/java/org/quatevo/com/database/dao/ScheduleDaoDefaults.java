/*
 * Static bridges that accept Object, cast it to Schedule or String and hand it to the given
 * ScheduleDao; a wrong runtime type throws ClassCastException before the DAO is reached.
 */
package org.quatevo.com.database.dao;

import org.quatevo.com.model.Schedule;

public final class ScheduleDaoDefaults {

    public static void create(ScheduleDao template, Object genericClass) {
        template.create((Schedule) genericClass);
    }

    public static Object getEntry(ScheduleDao template, Object element) {
        return template.getEntry((String) element);
    }

    public static void updateEntry(ScheduleDao template, Object t) {
        template.updateEntry((Schedule) t);
    }
}
