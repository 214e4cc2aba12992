/*
 * Click handler with a fixed index. Index 0 highlights the community item and moves the dashboard
 * pager to page 1. Any other index shows the progress indicator, opens the wellness main screen
 * and finishes the dashboard.
 */
package dashboard;

import org.quatevo.com.R;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import event.ToggleDashboardProgressEvent;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.quatevo.com.ui.views.wellness.WellnessMainActivity;
import com.google.android.material.navigation.NavigationBarView;
import org.greenrobot.eventbus.EventBus;

public final class WellnessClickListener implements View.OnClickListener {
   public final int index;
   public final DashboardActivity activity;

   public WellnessClickListener(DashboardActivity activity, int index) {
      super();
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int index = this.index;
      DashboardActivity activity = this.activity;
      switch (index) {
         case 0:
            index = DashboardActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            NavigationBarView navigationView = activity.bottomNavigationView;
            // The bar changes before the pager, so a null viewPager throws after the community
            // item is already selected.
            if (navigationView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
               throw null;
            }

            navigationView.setSelectedItemId(R.id.action_dashboard_community);
            ViewPager2 viewPager = activity.viewPager;
            if (viewPager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewPager");
               throw null;
            }

            // Page 1 is the page for which DashboardPageChangeListener also calls
            // showCountrySelectionIfUnset, if that listener is attached to this pager.
            viewPager.setCurrentItem(1);
            break;
         default:
            index = DashboardActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Progress is turned on before startActivity and finish, and nothing here turns it
            // off.
            EventBus.getDefault().post(new ToggleDashboardProgressEvent(true));
            Intent intent = new Intent(activity, WellnessMainActivity.class);
            activity.startActivity(intent);
            activity.finish();
      }

   }
}
