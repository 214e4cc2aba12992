package org.quatevo.com.eventsbus;

/**
 * Posted by the legacy dashboard when the profile photo was taken (request 2120), so the settings
 * page shows the new picture.
 */
public class SettingsEvent {
}
