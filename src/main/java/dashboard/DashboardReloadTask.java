/*
 * Runnable that requests a dashboard data reload by posting RequestLoadDashboardDataEvent on the
 * default EventBus; subscribers do the actual loading.
 */
package dashboard;

import event.RequestLoadDashboardDataEvent;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.greenrobot.eventbus.EventBus;

public final class DashboardReloadTask implements Runnable {
   @Override
   public final void run() {
      int defaultValue = DashboardActivity.DEFAULT_VALUE;
      // Each run posts a fresh RequestLoadDashboardDataEvent.
      EventBus.getDefault().post(new RequestLoadDashboardDataEvent());
   }
}
