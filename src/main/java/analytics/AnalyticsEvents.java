package analytics;

import java.util.UUID;

/**
 * Ids of the screen events the app reports for its analytics (e.g. the subscription screen's exit event, passed
 * on as "exit_screen_analytics_event_id").
 */
public final class AnalyticsEvents {

    private AnalyticsEvents() {
    }

    /** A new random id for one analytics event. */
    public static String generateEventId() {
        return UUID.randomUUID().toString();
    }
}
