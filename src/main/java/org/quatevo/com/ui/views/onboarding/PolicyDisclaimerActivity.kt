/*
 * Presents the privacy policy, loaded as HTML from the app assets, in a scrollable text view with
 * agree and disagree buttons. Click handling for both buttons, the custom scroll view's
 * bottom-reached event and global layout changes are delegated to listener objects, each of which
 * receives this activity. Links in the rendered text are made clickable. Back returns the user to
 * the walkthrough. The splash screen routes here while the terms are not accepted.
 */
package org.quatevo.com.ui.views.onboarding

import org.quatevo.com.R
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.util.Linkify
import android.widget.TextView
import androidx.activity.y_2
import androidx.biometric.m_2
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import androidx.core.text.HtmlCompat
import kotlin.text.Charsets
import clicks.ClickDispatcher
import com.akexorcist.roundcornerprogressbar.ClickRouter as a_2
import com.google.android.material.button.MaterialButton
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.listeners2.DisclaimerLayoutListener
import org.quatevo.com.ui.views.custom.ScrollViewWithDetection
import app.auth.ThemeHelper
import java.io.IOException
import java.util.Random

class PolicyDisclaimerActivity : ActivityHolder() {

    companion object {
        const val ZERO = 0

        init {
            Random().nextLong()
        }
    }

    lateinit var scrollViewWithDetection: ScrollViewWithDetection
    lateinit var disagreeButton: MaterialButton
    lateinit var agreeButton: MaterialButton

    lateinit var disclaimerTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {

        // setTheme still runs before setContentView, so the inflated layout takes the chosen
        // theme.
        super.onCreate(savedInstanceState)

        // Set the desired theme
        val themeId = if (!ThemeHelper.NightModeChecker.isNightMode(this)) {
            R.style.AppTheme_Light_NoActionBar // Light mode
        } else {
            R.style.AppTheme_Dark_NoActionBar // Dark mode
        }
        setTheme(themeId)

        y_2.u(applicationContext)

        setContentView(R.layout.activity_policy_disclaimer)

        // The views must be looked up before the listeners below are attached to them.
        agreeButton = findViewById(R.id.agree_button)
        disagreeButton = findViewById(R.id.disagree_button)
        disclaimerTextView = findViewById(R.id.disclaimer_text_view)
        scrollViewWithDetection = findViewById(R.id.disclaimer_scroller)

        agreeButton.setOnClickListener(
            ClickDispatcher(this, 25)
        )

        disagreeButton.setOnClickListener(
            a_2(this, 23)
        )

        // Set the listener for when bottom is reached
        scrollViewWithDetection.setOnBottomReachedListener(m_2(this, 12))

        // Add a listener to detect layout changes (e.g., content loading)
        scrollViewWithDetection.viewTreeObserver.addOnGlobalLayoutListener(
            DisclaimerLayoutListener(this)
        )

        val assetManager = applicationContext.assets

        try {

            // read html file into buffer
            val inputStream = assetManager.open("www/privacy-policy.html")
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val htmlContent = String(buffer, Charsets.UTF_8)

            // set html content
            disclaimerTextView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.fromHtml(htmlContent, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(htmlContent)
            }

            // Auto-link URLs, e-mail addresses, phone numbers and map addresses in the TextView
            Linkify.addLinks(disclaimerTextView, Linkify.ALL)
        } catch (e: IOException) {
            // An IOException from opening or reading the asset is only printed. The text view
            // keeps its text from the layout, and the status bar step below still runs.
            e.printStackTrace()
        }

        // In light mode the status bar icons switch to the dark style so they stay readable on the
        // light background.
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            val decorViewWrapper = window.decorView
            val sdkInt = Build.VERSION.SDK_INT
            (if (sdkInt >= Build.VERSION_CODES.R) WindowInsetsControllerCompat(window, decorViewWrapper)
            else if (sdkInt >= Build.VERSION_CODES.O) WindowInsetsControllerCompat(window, decorViewWrapper)
            else WindowInsetsControllerCompat(window, decorViewWrapper))
                .setAppearanceLightStatusBars(true)
        }
    }

    /**
     * Back is overridden without calling super: the walkthrough is started and this screen is
     * finished, so the user returns to the walkthrough instead of leaving the app.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@PolicyDisclaimerActivity, WalkThroughActivity::class.java))
        finish()
    }
}
