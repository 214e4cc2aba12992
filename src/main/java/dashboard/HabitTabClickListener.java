/*
 * Click handler whose fixed index picks one of two actions. Index 0 returns the dashboard pager to
 * page 0 and highlights the home item. Any other index shows the progress indicator, opens the
 * habit form and finishes the dashboard.
 */
package dashboard;

import org.quatevo.com.R;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import event.ToggleDashboardProgressEvent;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.habits.HabitFormActivity;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import com.google.android.material.navigation.NavigationBarView;
import org.greenrobot.eventbus.EventBus;

public final class HabitTabClickListener implements View.OnClickListener {
   public final int index;
   public final DashboardActivity activity;

   public HabitTabClickListener(DashboardActivity activity, int index) {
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
            // A null bottomNavigationView throws before anything changes, but a null viewPager
            // throws after the bar has already moved to home.
            if (navigationView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
               throw null;
            }

            // If DashboardPageChangeListener is attached to this pager, moving to page 0 makes it
            // select the same home item, so the bar stays consistent.
            navigationView.setSelectedItemId(R.id.action_dashboard_home);
            ViewPager2 viewPager = activity.viewPager;
            if (viewPager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewPager");
               throw null;
            }

            viewPager.setCurrentItem(0);
            break;
         default:
            index = DashboardActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            EventBus.getDefault().post(new ToggleDashboardProgressEvent(true));
            // The Intent is built with the application context, unlike in the task and wellness
            // listeners, which pass the activity. startActivity is still called on the activity,
            // so no new-task flag is needed.
            Intent intent = new Intent(activity.getApplicationContext(), HabitFormActivity.class);
            activity.startActivity(intent);
            activity.finish();
      }

   }
}
