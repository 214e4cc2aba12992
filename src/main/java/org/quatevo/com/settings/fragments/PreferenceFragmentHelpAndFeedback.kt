/*
 * Builds the help and feedback screen from R.xml.preferences_help_and_feeback and routes three
 * entries to outside apps. One opens an email composer, one opens a social media support page, and
 * one opens the app's store listing. The email path has two tries: a mailto draft first, then any
 * email app's main screen. A toast appears only if both fail. The store launch shows its own toast
 * when no store app can handle the link.
 */
package org.quatevo.com.settings.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.Keep
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import org.quatevo.com.R
import java.util.UUID

@Keep
class PreferenceFragmentHelpAndFeedback : PreferenceFragmentCompat() {
    private var emailSupportPreference: Preference? = null
    private var twitterSupportPreference: Preference? = null
    private var faqsPreference: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_help_and_feeback, rootKey)
        emailSupportPreference = findPreference("email_support_pref")
        twitterSupportPreference = findPreference("pref_message_us_twitter")
        faqsPreference = findPreference("faq_prefs")
        // The !! means all three keys must exist in the XML, or onCreatePreferences throws.
        emailSupportPreference!!.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            launchEmailSupport()
            true
        }
        // The FAQ entry opens the app's Play Store listing.
        faqsPreference!!.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            startPlayStore(activity)
            true
        }
        // A plain VIEW intent leaves the system to pick the app that shows the page.
        twitterSupportPreference!!.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://twitter.com/example_support")
                )
            )
            true
        }
    }

    /**
     * Builds a SENDTO intent addressed to the support inbox. The random UUID in the subject gives
     * each message its own support ID.
     */
    fun launchEmailSupport() {
        try {
            val emailIntent = Intent("android.intent.action.SENDTO")
            emailIntent.setAction("android.intent.action.SENDTO")
            emailIntent.setType("message/rfc822")
            emailIntent.putExtra("android.intent.extra.EMAIL", arrayOf("support@mail.example"))
            emailIntent.putExtra(
                "android.intent.extra.SUBJECT",
                "Support ID: " + UUID.randomUUID()
            )
            emailIntent.setData(Uri.parse("mailto:"))
            startActivity(emailIntent)
        } catch (anfe: ActivityNotFoundException) {
            // This fallback opens an email app without a prepared message.
            try {
                val intent = Intent("android.intent.action.MAIN")
                intent.addCategory("android.intent.category.APP_EMAIL")
                startActivity(intent)
            } catch (ae: ActivityNotFoundException) {
                // Reached only when neither intent finds a handler. It uses activity!!, so it
                // throws if the fragment is detached.
                Toast.makeText(
                    activity!!.applicationContext,
                    resources.getString(R.string.no_email_apps_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Builds a market: details URI from the running app's own package name. The !! means a null
     * context throws before any launch is tried.
     */
    fun startPlayStore(context: Context?) {
        val appPackageName = context!!.packageName
        val uri = Uri.parse("market://details?id=$appPackageName")
        val goPlayStore = Intent("android.intent.action.VIEW", uri)
        try {
            context.startActivity(goPlayStore)
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(
                context, R.string.play_store_not_installed,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
