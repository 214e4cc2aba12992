package org.quatevo.com.model;

/**
 * An event time zone offered by TimeZoneListingActivity (title and country); travels to the events form as JSON.
 */
public class TimeZone {
    private String uuid;
    private String title;
    private String country;

    public TimeZone() {
    }

    public TimeZone(String uuid, String title, String country) {
        this.uuid = uuid;
        this.title = title;
        this.country = country;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
