/*
 * Backs a settings screen with two entries, each of which opens a fixed social media profile
 * through an ACTION_VIEW intent, letting the system pick the handling app. Nothing is stored or
 * read.
 */
package org.quatevo.com.settings.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.Keep
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import org.quatevo.com.R

/**
 * Attaches a click listener to each of the two entries; neither handler uses the preference passed
 * to it.
 */
@Keep
class PreferenceFragmentSocialMedia : PreferenceFragmentCompat() {

    private var twitterConnectPref: Preference? = null
    private var instagramConnectPref: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.social_media_pref, rootKey)
        twitterConnectPref = findPreference("twitter_connect_pref")
        instagramConnectPref = findPreference("instagram_connect_pref")

        // An entry whose key is missing from the XML is null, and the safe call skips it.
        twitterConnectPref?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { p0 ->
                openTwitter(
                    p0
                )
            }
        instagramConnectPref?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { p0 ->
                openInstagram(
                    p0
                )
            }
    }

    private fun openTwitter(
        preference: Preference
    ): Boolean {
        // Opens the Twitter profile, and returning true marks the click as handled.
        val twitterUrl = "https://twitter.com/ExampleHandle"
        val openTwitter = Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl))
        startActivity(openTwitter)
        return true
    }

    private fun openInstagram(
        preference: Preference
    ): Boolean {
        // Opens the Instagram profile in the same way as openTwitter.
        val instaUrl = "https://www.instagram.com/examplehandle/"
        val openInstagram = Intent(Intent.ACTION_VIEW, Uri.parse(instaUrl))
        startActivity(openInstagram)
        return true
    }
}
