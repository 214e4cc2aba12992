package org.quatevo.com.ui.views.wellness

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2
import app.auth.ThemeHelper
import app.auth.ui.ClickDispatcher
import app.content.loaders.WellnessScoreSync
import app.pager.TabPagerAdapter
import app.planner.ui.ActionClickListener
import app.startup.StartupTask
import app.wellness.ui.WellnessPageChangeListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity

class WellnessMainActivity : AppCompatActivity() {

    lateinit var viewPager: ViewPager2
    lateinit var bottomNavigationView: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is picked before super.onCreate and setContentView so that the inflated
            // views take the dark or light style.
            if (ThemeHelper.NightModeChecker.isNightMode(this)) {
               setTheme(R.style.AppTheme_Dark)
            } else {
               setTheme(R.style.AppTheme_Light)
            }
            y_2.u(applicationContext)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_fragment_container_base)
            viewPager = findViewById(R.id.wellness_activity_view_pager)

            bottomNavigationView = findViewById(R.id.wellness_bottom_nav_view)
            val adapter = TabPagerAdapter(supportFragmentManager, lifecycle)
            viewPager.adapter = adapter
            viewPager.registerOnPageChangeCallback(WellnessPageChangeListener(this))

            val journaltab = bottomNavigationView.findViewById<View>(R.id.action_journal)
            val triviaTab = bottomNavigationView.findViewById<View>(R.id.action_trivia)

        triviaTab.setOnClickListener(ClickDispatcher(this, 5))
            journaltab.setOnClickListener(ActionClickListener(this, 7))

            // Dark status bar icons are only requested in light mode, which keeps them readable on
            // a light bar. Night mode leaves the platform default.
            if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
                WindowInsetsControllerCompat(window, window.decorView).apply {
                    isAppearanceLightStatusBars = true
                }
            }

    }
    override fun onStart() {
        super.onStart()
        // The caller chooses the starting tab through this extra. If the extra is missing,
        // defaultTabIndex (0) is used, which opens the journal tab.
        val selectedIndex = intent.getIntExtra("dashboard_fragment_index_key", defaultTabIndex)
        // The bottom nav selection and the pager page are set together so they stay in step. Any
        // index other than 0 or 1 falls back to the journal tab.
        when (selectedIndex) {
            0 -> {
                bottomNavigationView.selectedItemId = R.id.action_journal
                viewPager.currentItem   = 0
            }
            1 -> {
                viewPager.currentItem = 1
                bottomNavigationView.selectedItemId = R.id.action_trivia
            }
            
            else -> {
                bottomNavigationView.selectedItemId = R.id.action_journal
                viewPager.currentItem  = defaultTabIndex
            }
        }
        // This cast requires the application object to be ApplicationContext, or it throws
        // ClassCastException. Both tasks are queued every time onStart runs, not only on first
        // launch.
        val startupExecutorService = (applicationContext as ApplicationContext).executorService
        startupExecutorService.execute(StartupTask(applicationContext, 1))

        val wellnessScoreExecutorService = (applicationContext.applicationContext as ApplicationContext).executorService
        wellnessScoreExecutorService.execute(WellnessScoreSync(applicationContext.applicationContext))

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        // Every menu item is reported as handled.
        return true
    }

    override fun onBackPressed() {
        // On the trivia page (1), back goes to the journal tab. On the journal page, back opens
        // DashboardActivity and finishes this activity.
        if(viewPager.currentItem == 1){
            bottomNavigationView.selectedItemId = R.id.action_journal
            viewPager.currentItem = 0
        }else{
            val dashboardActivityIntent =
                Intent(applicationContext, DashboardActivity::class.java)
            startActivity(dashboardActivityIntent)
            finish()
        }
    }
    companion object {
        const val defaultTabIndex = 0
    }
}
