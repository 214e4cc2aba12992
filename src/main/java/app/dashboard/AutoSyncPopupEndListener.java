/*
 * Finishes the auto-sync-on flow when the sync icon's rotation ends: hides the auto-sync-off
 * popup, then restarts the dashboard by starting DashboardActivity and finishing the current
 * activity.
 */
package app.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;

public final class AutoSyncPopupEndListener extends AnimatorListenerAdapter {
    public final DashboardFragment fragment;

    public AutoSyncPopupEndListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        try {
            View popup = this.fragment.autoSyncOffPopup;

            // The popup hides before the dashboard restarts.
            popup.setVisibility(View.GONE);
            // If the fragment is detached, requireActivity throws IllegalStateException, which is
            // ignored: the popup still hides but no restart occurs.
            Activity activity = this.fragment.requireActivity();
            activity.startActivity(new Intent(activity, DashboardActivity.class));
            activity.finish();
        } catch (IllegalStateException ignored) {
        }
    }
}
