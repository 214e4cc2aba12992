package checks;

/**
 * Small helpers of the receipt importers and the notification store.
 */
public final class ResponseChecks {

    private ResponseChecks() {
    }

    /** Product name of a receipt line: the item words, a space, then the count after them. */
    public static String combine(String name, String count) {
        return name + " " + count;
    }

    /**
     * The action a stored gamification notification opens, by its number: 1 the task form, 2 the
     * productivity dashboard, 3 the habit progress view, 4 the habits leaderboard. The dashboard
     * reads these names back when it shows the notification.
     */
    public static String actionName(int action) {
        switch (action) {
            case 1:
                return "OPEN_FORM";
            case 2:
                return "OPEN_DASHBOARD";
            case 3:
                return "OPEN_HABIT_PROGRESS_VIEW";
            case 4:
                return "OPEN_HABITS_LEADERBOARD";
            default:
                throw new IllegalArgumentException("No notification action " + action);
        }
    }
}
