package event;

/**
 * Event asking the home dashboard to reload its lists.
 */
public final class RequestLoadDashboardDataEvent {
}
