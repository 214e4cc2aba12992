/*
 * Keeps the activity's bottom navigation in step with a ViewPager2 by selecting the journal or
 * trivia item from the page position reported while scrolling.
 */
package app.wellness.ui;

import androidx.viewpager2.widget.ViewPager2;

import org.quatevo.com.R;
import org.quatevo.com.ui.views.wellness.WellnessMainActivity;

public final class WellnessPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final WellnessMainActivity activity;

    public WellnessPageChangeListener(WellnessMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The position is the first visible page and fires repeatedly during a drag, so dragging
        // from 0 toward 1 keeps selecting journal; positions above 1 change nothing.
        switch (position) {
            case 0:
                activity.bottomNavigationView.setSelectedItemId(R.id.action_journal);
                break;
            case 1:
                activity.bottomNavigationView.setSelectedItemId(R.id.action_trivia);
                break;
        }
    }
}
