package app.credit;

import android.view.View;

import app.dashboard.CommunityLeaderboardFragment;
import app.event.ActiveEvent;
import app.event.EnabledEvent;
import app.event.FinanceAddActionBottomEvent;

import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;

/**
 * Holds no fragment; each click only issues events chosen by action.
 */
public final class NavigationClickHandler implements View.OnClickListener {
    public final int action;


    public NavigationClickHandler(final int action) {
        this.action = action;
    }


    @Override
    public void onClick(View view) {
        // Action 0 issues FinanceAddActionBottomEvent and then ActiveEvent(false); 1 issues
        // EnabledEvent(false); any other value issues EnabledEvent(true).
        switch (action) {
            case 0 -> {
                /*Intentionally read*/
                final int initialFlag = FinanceFragment.INITIAL_FLAG;
                pg.b_2.b().e(new FinanceAddActionBottomEvent());
                pg.b_2.b().e(new ActiveEvent(false));
            }

            case 1 -> {
                /*Intentionally read*/
                final int defaultValue = DashboardActivity.DEFAULT_VALUE;
                pg.b_2.b().e(new EnabledEvent(false));
            }

            default -> {
                /*Intentionally read*/
                final int defaultRankIndex = CommunityLeaderboardFragment.DEFAULT_RANK_INDEX;
                pg.b_2.b().e(new EnabledEvent(true));
            }
        }
    }
}
