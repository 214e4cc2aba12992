package app.auth;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.activity.y_2;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeHelper {
    public final void applyTheme(Activity activity) {
        // Has to run before the activity inflates its views for the theme to apply.
        activity.setTheme(!ThemeUtils.isDarkTheme(activity) ? R.style.AppTheme : R.style.AppThemeDark);
        Context applicationContext = activity.getApplicationContext();
        y_2.u(applicationContext);
    }

    public static final class ThemeUtils {
        // With the automatic theme selected, the system night mode decides
        public static boolean isDarkTheme(Context context) {
            // A missing preference falls back to the auto string and so follows the system; a
            // stored value other than the auto and dark strings means light.
            String string = y_2.p(context, R.string.autoTheme);
            // Mask 48 keeps the night-mode bits of uiMode; 32 means night mode is on.
            return Intrinsics.areEqual(context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("app_theme_pref_key", string), y_2.p(context, R.string.autoTheme)) ? (context.getResources().getConfiguration().uiMode & 48) == 32 : Intrinsics.areEqual(context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("app_theme_pref_key", y_2.p(context, R.string.autoTheme)), y_2.p(context, R.string.darkTheme));
        }

        public static int getCardColor(Context context) {
            return y.a_2.b_2.a(context, isDarkTheme(context) ? R.color.darkCard : R.color.colorCard);
        }

        public static int getTextColor(Context context) {
            return y.a_2.b_2.a(context, isDarkTheme(context) ? R.color.darkTextColor : R.color.textColor);
        }

        public static Drawable getLogoDrawable(Context context) {
            return y.a_2.a_3.b(context, isDarkTheme(context) ? R.drawable.ic_action_flex_logo_white : R.drawable.ic_action_flex_logo);
        }

        /**
         * Dark theme gets the white alt logo, light theme the plain white logo, so both return a
         * white variant.
         */
        public static Drawable getAltLogoDrawable(Context context) {
            return y.a_2.a_3.b(context, isDarkTheme(context) ? R.drawable.ic_action_flex_logo_alt_white : R.drawable.ic_action_flex_logo_white);
        }
    }
}
