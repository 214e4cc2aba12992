package event;

/**
 * Event posted by the home dashboard's edit button; the landing screen opens its plan-day dialog.
 */
public final class DashboardEditFabEvent {
}
