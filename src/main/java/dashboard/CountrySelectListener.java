/*
 * Handles a country pick from the picker dialog. It shows the country in the dashboard's country
 * text view, persists it under community.location.country.pref, and posts the same event that the
 * avatar picker posts.
 */
package dashboard;

import android.content.Context;
import android.widget.TextView;

import app.tags.CountryPickerDialog;
import event.CommunityAvatarLocationSelectedEvent;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.greenrobot.eventbus.EventBus;

public final class CountrySelectListener implements CountryPickerDialog.OnCountrySelectedListener {
   public final DashboardActivity activity;

   public CountrySelectListener(DashboardActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onCountrySelected(String country) {
      // A null country fails here, before the view or the preferences are touched.
      Intrinsics.checkNotNullParameter(country, "country");
      DashboardActivity activity = this.activity;
      TextView countryTextView = activity.countryTextView;
      // countryTextView must already be set on the activity. If it is null, nothing is shown or
      // saved and an uninitialized-property exception is thrown instead.
      if (countryTextView != null) {
         countryTextView.setText(country);
         Context context = activity.getApplicationContext();
         Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
         // It is stored in the same preferences file as the avatar, then CommunityAvatarLocationSelectedEvent is
         // posted.
         context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putString("community.location.country.pref", country).apply();
         EventBus.getDefault().post(new CommunityAvatarLocationSelectedEvent());
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("countryTextView");
         throw null;
      }
   }
}
