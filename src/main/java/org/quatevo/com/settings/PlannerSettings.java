/*
 * Declares an empty settings class with no fields or methods.
 */
package org.quatevo.com.settings;

public class PlannerSettings {
}
