/*
 * Click handler with a fixed index. Index 0 moves the dashboard pager to page 2 and highlights the
 * premium item. Any other index opens the add-task screen for the current moment and finishes the
 * dashboard. Unlike the habit and wellness listeners, this one posts no progress event before
 * leaving.
 */
package dashboard;

import org.quatevo.com.R;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import com.google.android.material.navigation.NavigationBarView;

public final class TaskTabClickListener implements View.OnClickListener {
   public final int index;
   public final DashboardActivity activity;

   public TaskTabClickListener(DashboardActivity activity, int index) {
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
            ViewPager2 viewPager = activity.viewPager;
            if (viewPager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewPager");
               throw null;
            }

            // Here the pager moves before the bar, the reverse of the habit listener, so a null
            // bottomNavigationView throws after the page has already changed.
            viewPager.setCurrentItem(2);
            NavigationBarView navigationView = activity.bottomNavigationView;
            if (navigationView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
               throw null;
            }

            navigationView.setSelectedItemId(R.id.action_dashboard_premium);
            break;
         default:
            index = DashboardActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Calendar taskDate = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(taskDate, "getInstance()");
            Intent intent = new Intent(activity, AddTaskActivity.class);
            // Marks the launch origin with the fixed value main_landing_origin under the
            // launcher_origin_activity key.
            intent.putExtra("launcher_origin_activity", "main_landing_origin");
            Date time = taskDate.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "taskDate.time");
            // The task time travels as text in this pattern, using the default locale's rules, so
            // the receiver must parse the same pattern. HH is the 24-hour clock, so 9:05:07 in the
            // evening becomes 21:05:07.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String formattedDate = dateFormat.format(time);
            Intrinsics.checkNotNullExpressionValue(formattedDate, "simpleDateFormat.format(date)");
            intent.putExtra("task_date_key", formattedDate);
            activity.startActivity(intent);
            activity.finish();
      }

   }
}
