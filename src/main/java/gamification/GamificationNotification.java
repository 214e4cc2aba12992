package gamification;

/**
 * A row of GAMIFICATION_NOTIFICATION: a motivational notification for one module of the app.
 */
public final class GamificationNotification {
    public long id;
    public String title;
    public String message;
    public String module;
    public String notificationFormat;
    public String notificationAction;

    public GamificationNotification() {
    }

    public GamificationNotification(long id, String title, String message, String module, String notificationFormat, String notificationAction) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.module = module;
        this.notificationFormat = notificationFormat;
        this.notificationAction = notificationAction;
    }

    /**
     * Accessors the reminder loader calls.
     */
    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
