/*
 * Handles an avatar pick on the dashboard. It looks up the picked item's file name in the
 * activity's avatar list and stores it under selected.avatar.pref in the app's private
 * preferences. It then posts CommunityAvatarLocationSelectedEvent so that subscribers can react.
 */
package dashboard;

import android.content.Context;

import va.AvatarAdapter;
import remote.AvatarItem;
import event.CommunityAvatarLocationSelectedEvent;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.greenrobot.eventbus.EventBus;

public final class AvatarSelectListener implements AvatarAdapter.OnAvatarSelectedListener {
   public final DashboardActivity activity;

   public AvatarSelectListener(DashboardActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onAvatarSelected(int position) {
      DashboardActivity activity = this.activity;
      Context context = activity.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
      // position indexes the list from getAvatarsList(), and an out-of-range position throws before
      // anything is saved.
      String fileName = ((AvatarItem)activity.getAvatarsList().get(position)).fileName;
      Intrinsics.checkNotNullExpressionValue(fileName, "getAvatars()[position].fileName");
      // apply() writes to disk asynchronously, so the event posted next may be handled before the
      // file is written, though in-memory reads of these preferences already return the new value.
      context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putString("selected.avatar.pref", fileName).apply();
      EventBus.getDefault().post(new CommunityAvatarLocationSelectedEvent());
   }
}
