package dashboard;

import event.DashboardReloadEvent;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;

public final class DashboardReloadTask implements Runnable {
   @Override
   public final void run() {
      int defaultValue = DashboardActivity.DEFAULT_VALUE;
      // Each run posts a fresh DashboardReloadEvent.
      pg.b_2.b().e(new DashboardReloadEvent());
   }
}
