/*
 * Click listener holding an icon picker activity and an index. On click it selects icon group 2
 * for index 0, or group 9 for any other index.
 */
package app.ui.icons;

import android.view.View;

import org.quatevo.com.ui.views.icons.HabitIconsCollectionActivity;

/**
 * Custom click listeners for icon picker buttons
 */
public final class IconPickerSecondaryClickListener implements View.OnClickListener {
    public final int index;
    public final HabitIconsCollectionActivity activity;

    public IconPickerSecondaryClickListener(HabitIconsCollectionActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = this.index;
        HabitIconsCollectionActivity activity = this.activity;

        // Only index 0 is special-cased. For example, index 0 calls selectIconGroup(2), while
        // index 5 takes the default and calls selectIconGroup(9).
        switch (index) {
            case 0: {
                activity.selectIconGroup(2);
                break;
            }
            default: {
                activity.selectIconGroup(9);
                break;
            }
        }
    }
}
