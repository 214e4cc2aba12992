package app.dashboard;

import java.util.Iterator;

import model2.DashboardMenuItem;

/**
 * Stores the first given count on the fragment and its menu item, then refreshes the menu.
 * Menu item ids: 4041 tasks, 4042 habits, 4043 finances, 4044 wellness.
 */

public final class UpdateMenuIdsRunnable implements Runnable {
    public final long categoryId;
    public final DashboardFragment fragment;
    public final long accountId;
    public final long payeeId;
    public final long tagId;

    /**
     * Pass -1 for every count except the one to store.
     */
    public UpdateMenuIdsRunnable(long categoryId, DashboardFragment fragment, long accountId, long payeeId, long tagId) {
        this.categoryId = categoryId;
        this.fragment = fragment;
        this.accountId = accountId;
        this.payeeId = payeeId;
        this.tagId = tagId;
    }

    @Override
    public void run() {
        // An IllegalStateException anywhere below is dropped, and then the adapter is not
        // refreshed.
        try {
            // Only the first argument that is not -1 is used, checked in the order categoryId,
            // accountId, payeeId, tagId; if all are -1 only the adapter is refreshed.
            if (categoryId != -1) {
                fragment.taskCount = categoryId;
                Iterator iterator = fragment.menuItems.iterator();
                while (iterator.hasNext()) {
                    DashboardMenuItem item = (DashboardMenuItem) iterator.next();
                    if (item.id == 4041) {
                        item.tasksCount = categoryId;
                    }
                }
            } else if (accountId != -1) {
                fragment.habitCount = accountId;
                Iterator iterator = fragment.menuItems.iterator();
                while (iterator.hasNext()) {
                    DashboardMenuItem item = (DashboardMenuItem) iterator.next();
                    if (item.id == 4042) {
                        item.tasksCount = accountId;
                    }
                }
            } else if (payeeId != -1) {
                fragment.expenseCount = payeeId;
                Iterator iterator = fragment.menuItems.iterator();
                while (iterator.hasNext()) {
                    DashboardMenuItem item = (DashboardMenuItem) iterator.next();
                    if (item.id == 4043) {
                        item.tasksCount = payeeId;
                    }
                }
            } else if (tagId != -1) {
                fragment.wellnessCount = tagId;
                Iterator iterator = fragment.menuItems.iterator();
                while (iterator.hasNext()) {
                    DashboardMenuItem item = (DashboardMenuItem) iterator.next();
                    if (item.id == 4044) {
                        item.tasksCount = tagId;
                    }
                }
            }

            // Runs even when no menu item matched, so the menu always redraws.
            fragment.menuAdapter.notifyDataSetChanged();
        } catch (IllegalStateException ignored) {
        }
    }
}
