/*
 * Opens one of two screens from the dashboard, depending on mode, and then finishes the host
 * activity, so the dashboard is not left on the back stack behind the new screen.
 */
package app.dashboard;

import android.content.Intent;
import android.view.View;

import org.quatevo.com.ui.views.apps.RentaNorActivity;
import org.quatevo.com.ui.views.notifications.NotificationsActivity;

public final class NavigationClickListener implements View.OnClickListener {
    // 0 opens the supported apps, any other value opens the notifications.
    public final int mode;
    public final DashboardFragment fragment;

    public NavigationClickListener(DashboardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            // Both branches start the new screen before calling finish(); requireContext and
            // requireActivity throw IllegalStateException if the fragment is detached, and nothing
            // here catches it.
            case 0:
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), RentaNorActivity.class));
                this.fragment.requireActivity().finish();
                return;
            default:
                Intent intent = new Intent(this.fragment.requireActivity().getApplicationContext(), NotificationsActivity.class);
                this.fragment.requireActivity().startActivity(intent);
                this.fragment.requireActivity().finish();
                return;
        }
    }
}
