package app.database.media;

import java.util.Date;

public final class PushRegistration {
    public Long id;
    public Long habitId;
    public String pushId;
    public Date registeredAt;
    public int platformCode;

    public PushRegistration(Long id, Long habitId, Date registeredAt, int platformCode) {
        this.id = id;
        this.habitId = habitId;
        // Without a push id, this placeholder is stored instead of null.
        this.pushId = "NO-IOS-ID";
        this.registeredAt = registeredAt;
        this.platformCode = platformCode;
    }

    public PushRegistration(Long id, Long habitId, String pushId, Date date, int platformCode) {
        this.id = id;
        this.habitId = habitId;
        this.pushId = pushId;
        this.registeredAt = date;
        this.platformCode = platformCode;
    }

    /**
     * Every field stays null or 0.
     */
    public PushRegistration() {}
}
