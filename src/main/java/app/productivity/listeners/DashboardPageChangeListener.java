/*
 * Keeps the dashboard's bottom navigation in step with its ViewPager2. On each scroll callback it
 * makes the navigation bar visible, posts a PageScrolledEvent on the default EventBus and selects
 * the menu item for the page position. Page 2 also posts a ConfigReader object on the bus before
 * its item is selected. Positions outside 0 to 3 change no selection.
 */
package app.productivity.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationBarView;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.R;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.greenrobot.eventbus.EventBus;

import app.config.ConfigReader;
import app.event.PageScrolledEvent;

public final class DashboardPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final MainProductivityDashboardActivity activity;

    public DashboardPageChangeListener(MainProductivityDashboardActivity mainProductivityDashboardActivity) {
        this.activity = mainProductivityDashboardActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        MainProductivityDashboardActivity mainProductivityDashboardActivity = this.activity;
        View view = mainProductivityDashboardActivity.bottomNavigationView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
            throw null;
        }
        // The bar is shown again on each scroll, whatever visibility other code gave it.
        view.setVisibility(View.VISIBLE);
        EventBus eventBus = EventBus.getDefault();
        PageScrolledEvent pageScrolledEvent = new PageScrolledEvent();
        eventBus.post(pageScrolledEvent);
        // Page to menu item, per the R.id names: 0 timer, 1 dairy, 2 task, 3 notes.
        // setSelectedItemId behaves like tapping the item, so the bar's item-selected listener
        // also runs.
        switch (position) {
            case 0:
                NavigationBarView bottomNavigationView = mainProductivityDashboardActivity.bottomNavigationView;
                if (bottomNavigationView != null) {
                    bottomNavigationView.setSelectedItemId(R.id.action_timer);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
                    throw null;
                }
            case 1:
                NavigationBarView bottomNavigationView2 = mainProductivityDashboardActivity.bottomNavigationView;
                if (bottomNavigationView2 != null) {
                    bottomNavigationView2.setSelectedItemId(R.id.action_dairy);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
                    throw null;
                }
            case 2:
                EventBus eventBus2 = EventBus.getDefault();
                // A new ConfigReader instance is posted each time page 2 is reported, so its
                // subscribers run on every such scroll callback.
                ConfigReader notesPageShownEvent = new ConfigReader();
                eventBus2.post(notesPageShownEvent);
                NavigationBarView bottomNavigationView3 = mainProductivityDashboardActivity.bottomNavigationView;
                if (bottomNavigationView3 != null) {
                    bottomNavigationView3.setSelectedItemId(R.id.action_task);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
                    throw null;
                }
            case 3:
                NavigationBarView bottomNavigationView4 = mainProductivityDashboardActivity.bottomNavigationView;
                if (bottomNavigationView4 != null) {
                    bottomNavigationView4.setSelectedItemId(R.id.action_notes);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
                    throw null;
                }
            default:
                return;
        }
    }
}
