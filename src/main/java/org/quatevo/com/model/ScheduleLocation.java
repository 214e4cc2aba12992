package org.quatevo.com.model;

/**
 * Where a Schedule entry takes place; only its name is stored.
 */
public class ScheduleLocation {
    private String locationName;

    public ScheduleLocation() {
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
