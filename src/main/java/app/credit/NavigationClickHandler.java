/*
 * Turns a click into EventBus posts chosen by the action code fixed at construction, so one class
 * can serve several buttons.
 */
package app.credit;

import android.view.View;

import app.dashboard.CommunityLeaderboardFragment;
import app.event.ActiveEvent;
import app.event.EnabledEvent;
import app.event.FinanceAddActionBottomEvent;

import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.greenrobot.eventbus.EventBus;

public final class NavigationClickHandler implements View.OnClickListener {
    public final int action;


    public NavigationClickHandler(final int action) {
        this.action = action;
    }


    @Override
    public void onClick(View view) {
        // Action 0 posts FinanceAddActionBottomEvent and then ActiveEvent(false), in that order.
        // Action 1 posts EnabledEvent(false). Every other code, including negative ones, posts
        // EnabledEvent(true). Arrow cases do not fall through.
        switch (action) {
            case 0 -> {
                /*Intentionally read*/
                final int initialFlag = FinanceFragment.INITIAL_FLAG;
                EventBus.getDefault().post(new FinanceAddActionBottomEvent());
                EventBus.getDefault().post(new ActiveEvent(false));
            }

            case 1 -> {
                /*Intentionally read*/
                final int defaultValue = DashboardActivity.DEFAULT_VALUE;
                EventBus.getDefault().post(new EnabledEvent(false));
            }

            default -> {
                /*Intentionally read*/
                final int defaultRankIndex = CommunityLeaderboardFragment.DEFAULT_RANK_INDEX;
                EventBus.getDefault().post(new EnabledEvent(true));
            }
        }
    }
}
