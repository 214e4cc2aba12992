package app.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.quatevo.com.ui.views.search.SearchActivity;
import org.quatevo.com.ui.views.settings.SettingsActivity;

import app.auth.ViewAnimations;

public final class ActionClickListener implements View.OnClickListener {
    // 0 fades out the connected services card, 1 opens search, any other value opens settings.
    public final int mode;
    public final DashboardFragment fragment;

    public ActionClickListener(DashboardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Only fades the card out (its close view was tapped); no activity is started or
                // finished.
                ViewAnimations.fadeOut(this.fragment.connectedServicesCardView, 1000);
                return;
            case 1: {
                Activity activity = this.fragment.requireActivity();
                Intent intent = new Intent(activity.getApplicationContext(), SearchActivity.class);
                this.fragment.requireActivity().startActivity(intent);
                this.fragment.requireActivity().finish();
                return;
            }
            default: {
                // The progress bar shows while settings opens.
                this.fragment.progressBar.setVisibility(View.VISIBLE);
                Intent intent = new Intent(this.fragment.requireContext(), SettingsActivity.class);
                intent.putExtra("settings_edit_profile_key", false);
                this.fragment.startActivity(intent);
                // As in the search branch, the hosting activity is finished after the new one
                // starts.
                this.fragment.requireActivity().finish();
                return;
            }
        }
    }
}
