/*
 * Click listener bound to an icon picker activity and a fixed index. Index 0 selects icon group 1,
 * and any other index selects group 7.
 */
package app.ui.icons;

import android.view.View;

import org.quatevo.com.ui.views.icons.HabitIconsCollectionActivity;

/**
 * Custom click listeners for icon picker buttons
 */
public final class IconPickerClickListener implements View.OnClickListener {
    public final int index;
    public final HabitIconsCollectionActivity activity;

    public IconPickerClickListener(HabitIconsCollectionActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = this.index;
        HabitIconsCollectionActivity activity = this.activity;

        // Only 0 gets its own case. For example, index 1 or -3 both fall to the default and call
        // selectIconGroup(7).
        switch (index) {
            case 0: {
                activity.selectIconGroup(1);
                break;
            }
            default: {
                activity.selectIconGroup(7);
                break;
            }
        }
    }
}
