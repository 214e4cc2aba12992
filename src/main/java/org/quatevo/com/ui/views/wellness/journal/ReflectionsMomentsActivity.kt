/*
 * Hosts a two-tab pager of journal entries and scribbles, with SimplePagerAdapter supplying the
 * pages and TabLayoutMediator labeling the tabs. The add button opens the journal form or the
 * scribble screen depending on the visible tab, and back always leads to WellnessMainActivity.
 * Each of these moves finishes this activity.
 */
package org.quatevo.com.ui.views.wellness.journal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat

import app.finance.ui3.SimplePagerAdapter

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator

import app.auth.ThemeHelper

import org.quatevo.com.R
import org.quatevo.com.ui.views.wellness.WellnessMainActivity
import org.quatevo.com.ui.views.productivity.ScribbleActivity as ScribbleDraftsActivity

class ReflectionsMomentsActivity : AppCompatActivity() {

    // This is the layout where the tab is showed
    private lateinit var tabLayout: com.google.android.material.tabs.TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var addNewEntry: View
    private lateinit var backImageView: ImageView
    /**
     * Left public rather than private, unlike the other views, so code outside this class can
     * reach the progress bar.
     */
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The theme is set after super.onCreate but before setContentView, so the layout is
        // inflated with the chosen style.
        setTheme(
            if (!ThemeHelper.NightModeChecker.isNightMode(this@ReflectionsMomentsActivity))
                R.style.Theme_CreativeWorlds
            else R.style.Theme_CreativeWorlds_Dark
        )
        y_2.u(applicationContext)
        setContentView(R.layout.activity_reflections_moments)

        backImageView = findViewById(R.id.back_icon)
        addNewEntry = findViewById(R.id.add_entry_view)
        tabLayout = findViewById(R.id.reflections_moments_dashboard_tab_layout)
        viewPager = findViewById(R.id.reflections_moments_viewpager)
        progressBar = findViewById(R.id.progress_bar)

        val fragmentManager = supportFragmentManager

        // The adapter is bound to the activity lifecycle, so its fragments follow this screen's
        // lifecycle.
        val adapter = SimplePagerAdapter(fragmentManager, lifecycle)
        viewPager.adapter = adapter

        backImageView.setOnClickListener {
            onBackPressed()
        }

        // Attaching the tab layout to the view pager
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                // Position 0 is labeled journal and 1 scribbles; any further position also gets
                // the journal label.
                0 -> {
                    tab.text = getString(R.string.journal_label)
                }
                1 -> {
                    tab.text = getString(R.string.scribbles_label)
                }
                else -> {
                    tab.text = getString(R.string.journal_label)
                }
            }
        }.attach()

        addNewEntry.setOnClickListener {

            // The target follows the visible page: 0 opens the journal form, 1 opens the scribble
            // screen, and any other page does nothing.
            when ( viewPager.currentItem ) {

                0 -> {

                    startActivity(Intent(this@ReflectionsMomentsActivity, JournalFormActivity::class.java))
                    finish()

                }

                1 -> {

                    startActivity(Intent(this@ReflectionsMomentsActivity, ScribbleDraftsActivity::class.java))
                    finish()

                }

            }

        }

        // Dark status bar icons while the light theme is active
        if ( !ThemeHelper.NightModeChecker.isNightMode(applicationContext) ) {

            val insetsController = WindowInsetsControllerCompat(
                window,
                window.decorView
            )

            insetsController.setAppearanceLightStatusBars(true)

        }

    }

    /**
     * Instead of popping the back stack, back starts WellnessMainActivity and finishes this
     * screen.
     */
    override fun onBackPressed() {

        startActivity(Intent(this@ReflectionsMomentsActivity, WellnessMainActivity::class.java))
        finish()

    }

    companion object {
        /** Value of the companion read in app.planner.ui.ClickDispatcher. */
        const val INITIAL_VALUE = 0
    }
}
