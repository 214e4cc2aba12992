/*
 * Keeps the bottom navigation bar in step with the dashboard's ViewPager2. Pages 0, 1 and 2 select
 * the home, community and premium items, and any other position is ignored. The scroll and
 * selection callbacks run the same mapping, and reaching page 1 also calls
 * showCountrySelectionIfUnset. Only selecting a page posts EnabledEvent(false).
 * bottomNavigationView must be initialized before the pager fires a callback, or an
 * uninitialized-property exception is thrown.
 */
package dashboard;

import org.quatevo.com.R;
import androidx.viewpager2.widget.ViewPager2;

import app.event.EnabledEvent;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import com.google.android.material.navigation.NavigationBarView;
import org.greenrobot.eventbus.EventBus;

public final class DashboardPageChangeListener extends ViewPager2.OnPageChangeCallback {
   public final DashboardActivity activity;

   public DashboardPageChangeListener(DashboardActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      DashboardActivity activity = this.activity;
      NavigationBarView navigationView;
      int itemId;
      if (position != 0) {
         if (position != 1) {
            if (position != 2) {
               return;
            }

            navigationView = activity.bottomNavigationView;
            if (navigationView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
               throw null;
            }

            itemId = R.id.action_dashboard_premium;
         } else {
            navigationView = activity.bottomNavigationView;
            if (navigationView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
               throw null;
            }

            // Page 1 returns early because it also calls showCountrySelectionIfUnset, which pages
            // 0 and 2 do not.
            navigationView.setSelectedItemId(R.id.action_dashboard_community);
            DashboardActivity.showCountrySelectionIfUnset(activity);
            return;
         }
      } else {
         navigationView = activity.bottomNavigationView;
         if (navigationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
            throw null;
         }

         itemId = R.id.action_dashboard_home;
      }

      // Shared tail for pages 0 and 2; each path that reaches it has set itemId.
      navigationView.setSelectedItemId(itemId);
   }

   @Override
   public final void onPageSelected(int position) {
      // Posted on every selection, including positions outside 0 to 2 that leave the bar
      // unchanged.
      EventBus.getDefault().post(new EnabledEvent(false));
      DashboardActivity activity = this.activity;
      NavigationBarView navigationView;
      int itemId;
      if (position != 0) {
         if (position != 1) {
            if (position != 2) {
               return;
            }

            navigationView = activity.bottomNavigationView;
            if (navigationView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
               throw null;
            }

            itemId = R.id.action_dashboard_premium;
         } else {
            navigationView = activity.bottomNavigationView;
            if (navigationView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
               throw null;
            }

            navigationView.setSelectedItemId(R.id.action_dashboard_community);
            DashboardActivity.showCountrySelectionIfUnset(activity);
            return;
         }
      } else {
         navigationView = activity.bottomNavigationView;
         if (navigationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
            throw null;
         }

         itemId = R.id.action_dashboard_home;
      }

      navigationView.setSelectedItemId(itemId);
   }
}
