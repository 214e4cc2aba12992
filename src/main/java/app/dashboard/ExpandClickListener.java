package app.dashboard;

import android.view.View;

import app.auth.ViewAnimations;

public final class ExpandClickListener implements View.OnClickListener {

    // 0 toggles the expenses list, any other value highlights the auto sync popup.
    public final int mode;
    public final DashboardFragment fragment;
    public ExpandClickListener(DashboardFragment fragment, int mode){
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // The icon turns to 180 degrees when the
                // list hides and back to 0 when shown.
                if (this.fragment.dashboardExpensesRecyclerView.getVisibility() == View.VISIBLE) {
                    this.fragment.dashboardExpensesRecyclerView.setVisibility(View.GONE);
                    this.fragment.expensesDropDownIcon.animate().rotation(180.0F);
                } else {
                    this.fragment.dashboardExpensesRecyclerView.setVisibility(View.VISIBLE);
                    this.fragment.expensesDropDownIcon.animate().rotation(0.0F);
                }
                return;
            default:
                // Any mode other than 0 lands here: the auto-sync-off popup fades out.
                ViewAnimations.fadeOut(this.fragment.autoSyncOffPopup, 1000);
                return;
        }
    }
}
