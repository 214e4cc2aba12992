/*
 * Handles two dashboard taps chosen by mode. One shows or hides the habits card and turns its
 * drop-down icon. The other switches auto sync on, starts the sync scheduler and spins the sync
 * icon until AutoSyncPopupEndListener restarts the dashboard.
 */
package app.dashboard;

import org.quatevo.com.R;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import app.sync4.SyncHelper;

public final class HabitsToggleClickListener implements View.OnClickListener {
    // 0 toggles the habits card, any other value turns auto sync on.
    public final int mode;
    public final DashboardFragment fragment;

    public HabitsToggleClickListener(DashboardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Visibility is read once before it changes, so a card that is INVISIBLE counts as
                // hidden and is made VISIBLE.
                boolean visible = false;
                // The card flips to GONE with the icon at 180 degrees, or
                // back to VISIBLE with it at 0.
                if (this.fragment.habitsCard.getVisibility() == View.VISIBLE) {
                    visible = true;
                }

                if (visible) {
                    this.fragment.habitsCard.setVisibility(View.GONE);
                    this.fragment.habitsDropDownIcon.animate().rotation(180.0F);
                } else {
                    this.fragment.habitsCard.setVisibility(View.VISIBLE);
                    this.fragment.habitsDropDownIcon.animate().rotation(0.0F);
                }
                return;
            }
            default: {
                this.fragment.autoSyncPopupTextView.setText(this.fragment.getResources().getString(R.string.auto_sync_off_message));
                Context context = this.fragment.requireContext();
                // apply() updates the in-memory preference at once and writes it to disk
                // asynchronously, so the value is already true when the scheduler starts below.
                context.getSharedPreferences("org.aplus.planner.prefs", 0).edit()
                        .putBoolean("auto_sync_enabled_pref_key", true).apply();
                Context applicationContext = this.fragment.requireContext().getApplicationContext();
                SyncHelper.SyncScheduler.run(applicationContext);
                AutoSyncPopupEndListener endListener = new AutoSyncPopupEndListener(this.fragment);
                ObjectAnimator animator = ObjectAnimator.ofFloat(this.fragment.autoSyncImageView, "rotation", 180.0F, 0.0F);
                animator.setDuration(1000L);
                // A repeat count of 60 means 61 runs of 1000 ms, so the dashboard restart from the
                // end listener comes about a minute after the tap.
                animator.setRepeatCount(60);
                animator.addListener(endListener);
                animator.start();
                return;
            }
        }
    }
}
