/*
 * Declares an empty schedule event type that holds no data; only its class tells it apart.
 */
package org.quatevo.com.eventsbus;

public class ScheduleEvent {
}
