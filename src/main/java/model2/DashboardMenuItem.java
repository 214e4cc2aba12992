package model2;

/**
 * One module card of the home dashboard: its id (4041 tasks, 4042 habits, 4043 finance, 4044
 * wellness), title, item count, icon, card colour and subtitle. The count is updated in place
 * once the counts are loaded.
 */
public final class DashboardMenuItem {
    public final int id;
    public final String title;
    public long tasksCount;
    public final int iconResId;
    public final int colorResId;
    public final String subtitle;

    public DashboardMenuItem(int id, String title, long tasksCount, int iconResId, int colorResId, String subtitle) {
        this.id = id;
        this.title = title;
        this.tasksCount = tasksCount;
        this.iconResId = iconResId;
        this.colorResId = colorResId;
        this.subtitle = subtitle;
    }
}
