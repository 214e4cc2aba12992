/*
 * Shows the about screen from R.xml.preferences_about and turns its terms and privacy entries into
 * launchers for GenericWebView. Each launcher passes a page bundled in the app's assets under the
 * document_url_key extra, then finishes the host activity so that closing the page does not return
 * to settings.
 */
package org.quatevo.com.settings.fragments

import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import org.quatevo.com.R
import org.quatevo.com.ui.views.web.GenericWebView

@Keep
class PreferenceFragmentAbout : PreferenceFragmentCompat {

    /**
     * Both fields are reassigned from the inflated hierarchy in onCreatePreferences, so they are
     * null until then and also null if the XML lacks the key.
     */
    private var termsPreference: Preference? = null
    private var privacyPolicyPreference: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_about, rootKey)
        termsPreference = findPreference("terms_pref")
        privacyPolicyPreference = findPreference("policy_pref")
        termsPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val webViewIntent = Intent(requireContext(), GenericWebView::class.java)
            webViewIntent.putExtra(
                "document_url_key",
                "file:///android_asset/www/terms-and-conditions.html"
            )
            startActivity(webViewIntent)
            // Finishing after startActivity removes the settings activity from the back stack.
            requireActivity().finish()
            true
        }
        privacyPolicyPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val webViewIntent = Intent(requireContext(), GenericWebView::class.java)
            webViewIntent.putExtra("document_url_key", "file:///android_asset/www/privacy-policy.html")
            startActivity(webViewIntent)
            requireActivity().finish()
            true
        }
    }

    /**
     * The values stored here last only until onCreatePreferences, which replaces both with
     * findPreference results.
     */
    constructor(
        termsPreference: Preference?,
        privacyPolicyPreference: Preference?
    ) {
        this.termsPreference = termsPreference
        this.privacyPolicyPreference = privacyPolicyPreference
    }

    /**
     * The framework needs this no-argument constructor to recreate the fragment.
     */
    constructor()
}
