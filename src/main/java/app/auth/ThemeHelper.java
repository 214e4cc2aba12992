package app.auth;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.activity.y_2;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.R;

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
            return ContextCompat.getColor(context, isDarkTheme(context) ? R.color.darkCard : R.color.colorCard);
        }

        public static int getTextColor(Context context) {
            return ContextCompat.getColor(context, isDarkTheme(context) ? R.color.darkTextColor : R.color.textColor);
        }

        public static Drawable getLogoDrawable(Context context) {
            return ContextCompat.getDrawable(context, isDarkTheme(context) ? R.drawable.ic_action_flex_logo_white : R.drawable.ic_action_flex_logo);
        }

        /**
         * Dark theme gets the white alt logo, light theme the plain white logo, so both return a
         * white variant.
         */
        public static Drawable getAltLogoDrawable(Context context) {
            return ContextCompat.getDrawable(context, isDarkTheme(context) ? R.drawable.ic_action_flex_logo_alt_white : R.drawable.ic_action_flex_logo_white);
        }
    }

    // The names below are the ones the screens call; each asks ThemeUtils.isDarkTheme.
    public static boolean isNightMode(Context context) {
        return ThemeUtils.isDarkTheme(context);
    }

    public static boolean isNightModeEnabled(Context context) {
        return ThemeUtils.isDarkTheme(context);
    }

    public static boolean isDarkThemeOn(Context context) {
        return ThemeUtils.isDarkTheme(context);
    }

    /** Text colour of amounts, readable on the card of the current theme. */
    public static int nightModeColor(Context context) {
        return ThemeUtils.getTextColor(context);
    }

    /** Page indicator dots of the walkthrough and the plan screen. */
    public static Drawable activeDot(Context context) {
        return NightModeChecker.selectedDot(context);
    }

    public static Drawable inactiveDot(Context context) {
        return NightModeChecker.unselectedDot(context);
    }

    public static Drawable getActiveStepIconResource(Context context) {
        return NightModeChecker.selectedDot(context);
    }

    public static Drawable getInactiveStepIconResource(Context context) {
        return NightModeChecker.unselectedDot(context);
    }

    /** Java callers of the Kotlin companion reach the same checks here. */
    public static final class Companion {
        private Companion() {
        }

        public static boolean isNightMode(Context context) {
            return ThemeUtils.isDarkTheme(context);
        }

        public static boolean isNightModeEnabled(Context context) {
            return ThemeUtils.isDarkTheme(context);
        }

        public static boolean isDarkModeEnabled(Context context) {
            return ThemeUtils.isDarkTheme(context);
        }
    }

    /**
     * Theme checks and theme colours for screens that pick their theme, status bar and accents
     * before inflating. Dark means the dark app theme as ThemeUtils.isDarkTheme decides it.
     */
    public static final class NightModeChecker {
        private NightModeChecker() {
        }

        public static boolean isNightMode(Context context) {
            return ThemeUtils.isDarkTheme(context);
        }

        public static boolean isNightModeEnabled(Context context) {
            return ThemeUtils.isDarkTheme(context);
        }

        public static boolean isDarkMode(Context context) {
            return ThemeUtils.isDarkTheme(context);
        }

        public static boolean isDarkModeEnabled(Context context) {
            return ThemeUtils.isDarkTheme(context);
        }

        public static boolean isDarkTheme(Context context) {
            return ThemeUtils.isDarkTheme(context);
        }

        /** Tells whether the dark theme applies; the caller sets the matching theme id. */
        public static boolean applyTheme(Context context) {
            return ThemeUtils.isDarkTheme(context);
        }

        /** Outline of a text field once its error is cleared. */
        public static int getStrokeColor(Context context) {
            return ContextCompat.getColor(context, isDarkTheme(context) ? R.color.white : R.color.colorPrimary);
        }

        public static int getTextColorPrimary(Context context) {
            return ThemeUtils.getTextColor(context);
        }

        /** Accent of income forms: the theme's accent colour. */
        public static int getAccentColor(Context context) {
            return ContextCompat.getColor(context, isDarkTheme(context) ? R.color.accent_color : R.color.colorAccent);
        }

        public static Drawable selectedDot(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.dot_selct);
        }

        public static Drawable unselectedDot(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.dotunselect);
        }

        public static final class Companion {
            private Companion() {
            }

            /** Background of the submit button of a ledger created from an income form. */
            public static int backgroundColor(Context context) {
                return getAccentColor(context);
            }
        }
    }
}
