/*
 * Declares an empty class with no fields or methods.
 */
package org.quatevo.com.database.greendao;

public class PlannerDatabaseUtils {
}
