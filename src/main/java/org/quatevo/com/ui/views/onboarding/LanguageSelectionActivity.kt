/*
 * Shows a list of languages in a RecyclerView, with the saved language marked as selected. The
 * saved choice is read as a locale code from shared preferences; without one, the device locale is
 * used, and a code that matches no list entry falls back to English. Handling of a selection is
 * delegated to a LanguageSelectedListener that receives this activity. The theme and the status
 * bar appearance follow the system night mode.
 */
package org.quatevo.com.ui.views.onboarding

import org.quatevo.com.R
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.activity.y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.language.LanguageAdapter
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import androidx.core.view.WindowInsetsControllerCompat
import languages.Language
import app.ui.listeners2.LanguageSelectedListener
import app.auth.ThemeHelper
import java.util.Locale

class LanguageSelectionActivity : ActivityHolder() {

    lateinit var recyclerView: RecyclerView
    lateinit var languagesAdapter: LanguageAdapter
    /**
     * Filled when the activity is constructed, handed to the adapter in onCreate and emptied in
     * onDestroy.
     */
    @JvmField val languages: ArrayList<Language> = y_2.o()
    lateinit var selectedLanguage: Language

    override fun onCreate(savedInstanceState: Bundle?) {

        // Set the desired theme
        val themeId = if (!ThemeHelper.NightModeChecker.isNightMode(this)) {
            R.style.AppTheme_Light_NoActionBar // Light mode
        } else {
            R.style.AppTheme_Dark_NoActionBar // Dark mode
        }
        setTheme(themeId)

        y_2.u(applicationContext)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_language_selection)

        recyclerView = findViewById(R.id.setup_languages_recycler_view)

        val sp: SharedPreferences = applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)

        // A missing key gives null, so the device default locale is used instead. A stored "de",
        // for example, yields Locale("de"), whose language is "de".
        val code = sp.getString("global.locale.code.pref", null)
        val locale = if (code != null) Locale(code) else Locale.getDefault()

        // Compares each entry's code with the locale's language and takes the first match. When
        // nothing matches, an English entry with code "en" is built here.
        selectedLanguage = y_2.o().filter { it.code == locale.language }.firstOrNull() ?: Language(
            R.drawable.gb, "English", "en")

        languagesAdapter = LanguageAdapter(applicationContext, languages, selectedLanguage, LanguageSelectedListener(this))
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        recyclerView.adapter = languagesAdapter
        recyclerView.addItemDecoration(DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL))

        // Only in light mode are the status bar icons switched to the dark style, so they stay
        // visible on a light background.
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            val decorViewWrapper = window.decorView
            val sdkInt = Build.VERSION.SDK_INT
            (if (sdkInt >= Build.VERSION_CODES.R) WindowInsetsControllerCompat(window, decorViewWrapper)
            else if (sdkInt >= Build.VERSION_CODES.O) WindowInsetsControllerCompat(window, decorViewWrapper)
            else WindowInsetsControllerCompat(window, decorViewWrapper))
                .setAppearanceLightStatusBars(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the languages list after super.onDestroy has run.
        languages.clear()
    }
}
