package app.planner.ui

import android.content.Context
import android.content.res.Configuration
import android.util.LayoutDirection
import java.util.Locale

/**
 * Applies a locale to a context's resources, with the layout direction either taken from that
 * locale (LayoutDirection.LOCALE) or forced left-to-right or right-to-left.
 */
class RTLConfig(val locale: Locale, val layoutDirection: Int) {

    @Suppress("DEPRECATION")
    fun applyLayoutDirection(context: Context) {
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        when (layoutDirection) {
            LayoutDirection.RTL -> config.setLayoutDirection(Locale("ar"))
            LayoutDirection.LTR -> config.setLayoutDirection(Locale.ENGLISH)
            else -> config.setLayoutDirection(locale)
        }
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
