package app.dashboard;

import android.content.Context;

import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * Callbacks for the home dashboard's get-started guide. Both record that the guide was shown; a
 * tap on the target also presses the edit button it points at.
 */
public final class ShowcaseCompletedListener extends TapTargetView.Listener {

    public final DashboardFragment fragment;

    public ShowcaseCompletedListener(DashboardFragment dashboardFragment) {
        super();
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        Context requireContext = fragment.requireContext();
        requireContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putBoolean("general_get_started_guide_show", true).apply();
        fragment.editActionFab.callOnClick();
    }

    @Override
    public final void onTargetCancel(TapTargetView view) {
        view.dismiss(false);
        Context requireContext = fragment.requireContext();
        requireContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putBoolean("general_get_started_guide_show", true).apply();
    }
}
