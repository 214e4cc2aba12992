/*
 * Runs an onboarding walkthrough: a ViewPager2 filled by ActivityPagerAdapter, a get-started view,
 * a privacy-policy link and a language chip whose flag and text come from the saved locale.
 * onCreate picks the theme, builds the views and sets their listeners. onStart queues
 * WalkThroughAutoScrollTask on a main-thread handler after autoScrollDelay, and onStop clears that
 * queue. The back button steps backward through the pages before it leaves the screen.
 */
package org.quatevo.com.ui.views.onboarding

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.y_2
import androidx.viewpager2.widget.ViewPager2
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.clicks.ClickDispatcher
import com.google.android.material.chip.Chip
import com.google.android.material.datepicker.q_2
import clicks.ClickDispatcher as ClickHandler
import androidx.core.content.ContextCompat
import languages.Language
import org.quatevo.com.R
import app.finance.ui3.ActivityPagerAdapter
import app.auth.ThemeHelper
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.listeners2.WalkThroughAutoScrollTask
import app.ui.listeners2.WalkThroughPageCallback
import java.util.Date
import java.util.Locale
import java.util.Random

class WalkThroughActivity : ActivityHolder() {

    init {
        Date()
    }

    @JvmField val autoScrollDelay: Long = 7000 // 7 seconds delay for auto-scrolling
    /**
     * Bound to the main looper in onCreate, so posted tasks run on the UI thread; it must be set
     * before onStart, which posts to it.
     */
    lateinit var autoScrollHandler: Handler
    lateinit var viewPager: ViewPager2
    lateinit var pagerAdapter: ActivityPagerAdapter

    lateinit var getStartedView: View
    lateinit var privacyPolicyView: TextView
    lateinit var globeImageView: Chip

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before setContentView so the inflated layout uses its attributes;
        // here it is set even before super.onCreate.
        val themeId = if (ThemeHelper.NightModeChecker.isNightMode(this)) {
            R.style.Theme_ScribbleBook_Dark // Apply the dark theme
        } else {
            R.style.Theme_ScribbleBook // Apply the light theme
        }
        setTheme(themeId)

        // Apply the saved locale from SharedPreferences
        val context = applicationContext
        y_2.u(context)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walk_through)

        // Initialize the ViewPager
        viewPager = findViewById(R.id.walkthrough_view_pager)

        autoScrollHandler = Handler(Looper.getMainLooper())

        getStartedView = findViewById(R.id.walk_get_started_view)

        pagerAdapter = ActivityPagerAdapter(this)


        getStartedView.setOnClickListener(q_2(this, 26))

        privacyPolicyView = findViewById(R.id.privacy_policy_and_terms_conditions)

        globeImageView = findViewById(R.id.walk_globe_icon_view)

        // INITIAL_PAGE is 0, the first walkthrough page.
        viewPager.currentItem = INITIAL_PAGE
        viewPager.setAdapter(pagerAdapter)
        viewPager.registerOnPageChangeCallback(WalkThroughPageCallback(this))

        //Click Listener
        privacyPolicyView.setOnClickListener(ClickDispatcher(this, 27))

        globeImageView.setOnClickListener(ClickHandler(this, 27))

        // Use the saved locale code, falling back to the device locale
        val savedLocaleCode = applicationContext
            .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("global.locale.code.pref", null)
        // A saved code such as "fr" becomes Locale("fr"); with no saved value the device default
        // locale is used instead.
        val locale = if (savedLocaleCode == null) Locale.getDefault() else Locale(savedLocaleCode)

        val languages = y_2.o()
        // Entries are matched by comparing each code with locale.language; when none matches, a
        // fallback Language is built with the usaflag_ drawable and the language code for its
        // other two arguments, so the chip still shows an icon and text.
        val selectedLanguage = languages.find { it.code == locale.language }
            ?: Language(R.drawable.usaflag_, locale.language, locale.language)
        val flagDrawable = ContextCompat.getDrawable(
            getApplicationContext(), selectedLanguage.iconRes)
        globeImageView.setChipIcon(flagDrawable)

        // Reads the same preference key again, so textLocale ends up equal to locale.
        val textLocaleCode = applicationContext
            .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("global.locale.code.pref", null)
        val textLocale = if (textLocaleCode == null) Locale.getDefault() else Locale(textLocaleCode)
        // Formatting with "%s" returns the name unchanged, because the locale does not alter a
        // plain string.
        globeImageView.setChipText(
            String.format(textLocale, "%s", selectedLanguage.name)
        )

        // Dark system bar icons for the light theme
        if (!ThemeHelper.NightModeChecker.isNightMode(getApplicationContext())) {
            val decorView = window.decorView
            val sdkInt = Build.VERSION.SDK_INT
            val insetsController = if (sdkInt >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat(window, decorView)
            } else if (sdkInt >= Build.VERSION_CODES.O) {
                WindowInsetsControllerCompat(window, decorView)
            } else {
                WindowInsetsControllerCompat(window, decorView)
            }
            insetsController.setAppearanceLightStatusBars(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Start auto-scrolling
        autoScrollHandler.postDelayed(WalkThroughAutoScrollTask(this), autoScrollDelay)
    }

    override fun onStop() {
        // Passing null removes every pending callback and message on this handler, so no
        // auto-scroll task fires while the activity is stopped.
        autoScrollHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onBackPressed() {
        // Go to the previous page when the back button is pressed
        if (viewPager.currentItem == 0) {
            super.onBackPressed()
            return
        }
        viewPager.currentItem = viewPager.currentItem - 1
    }

    public companion object {
        const val INITIAL_PAGE = 0

        init {
            Random().nextLong()
        }
    }
}
