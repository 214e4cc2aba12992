/*
 * Applies one new count to the dashboard menu. It copies the value to the matching count field on
 * the fragment and to tasksCount on each menu item with the matching id, then tells the menu
 * adapter to redraw. A value of -1 marks an argument as not given.
 */
package app.dashboard;

import java.util.Iterator;

import model2.DashboardMenuItem;

/**
 * Stores the first given count on the fragment and its menu item, then refreshes the menu.
 * Menu item ids: 4041 tasks, 4042 habits, 4043 finances, 4044 wellness.
 */

public final class UpdateMenuIdsRunnable implements Runnable {
    public final long taskCount;
    public final DashboardFragment fragment;
    public final long habitCount;
    public final long expenseCount;
    public final long wellnessCount;

    public UpdateMenuIdsRunnable(long taskCount, DashboardFragment fragment, long habitCount, long expenseCount, long wellnessCount) {
        this.taskCount = taskCount;
        this.fragment = fragment;
        this.habitCount = habitCount;
        this.expenseCount = expenseCount;
        this.wellnessCount = wellnessCount;
    }

    @Override
    public void run() {
        // An IllegalStateException anywhere in the update is swallowed, leaving any counts already
        // written in place and possibly skipping the adapter refresh.
        try {
            // Only the first argument that is not -1 is used, checked in the order taskCount,
            // habitCount, expenseCount, wellnessCount; if all are -1 only the adapter is refreshed.
            if (taskCount != -1) {
                fragment.taskCount = taskCount;
                // Every item is checked, not just the first match, so duplicate ids all receive
                // the count. Example: taskCount -1 and habitCount 5 set fragment.habitCount to 5
                // and tasksCount to 5 on each 4042 item.
                Iterator iterator = fragment.menuItems.iterator();
                while (iterator.hasNext()) {
                    DashboardMenuItem item = (DashboardMenuItem) iterator.next();
                    if (item.id == 4041) {
                        item.tasksCount = taskCount;
                    }
                }
            } else if (habitCount != -1) {
                fragment.habitCount = habitCount;
                Iterator iterator = fragment.menuItems.iterator();
                while (iterator.hasNext()) {
                    DashboardMenuItem item = (DashboardMenuItem) iterator.next();
                    if (item.id == 4042) {
                        // Each menu kind stores its count in the tasksCount field, whatever the
                        // item represents.
                        item.tasksCount = habitCount;
                    }
                }
            } else if (expenseCount != -1) {
                fragment.expenseCount = expenseCount;
                Iterator iterator = fragment.menuItems.iterator();
                while (iterator.hasNext()) {
                    DashboardMenuItem item = (DashboardMenuItem) iterator.next();
                    if (item.id == 4043) {
                        item.tasksCount = expenseCount;
                    }
                }
            } else if (wellnessCount != -1) {
                fragment.wellnessCount = wellnessCount;
                Iterator iterator = fragment.menuItems.iterator();
                while (iterator.hasNext()) {
                    DashboardMenuItem item = (DashboardMenuItem) iterator.next();
                    if (item.id == 4044) {
                        item.tasksCount = wellnessCount;
                    }
                }
            }

            // notifyDataSetChanged redraws every row, since which item changed is not tracked.
            fragment.menuAdapter.notifyDataSetChanged();
        } catch (IllegalStateException ignored) {
        }
    }
}
