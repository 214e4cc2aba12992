/*
 * Hosts the finance entry form screen: it applies the day or night theme, sets the layout, and
 * titles the toolbar with the date text from the intent. The navigation origin and the budget id
 * from the intent are written to shared preferences, so the stored values outlast this activity's
 * intent. The options menu shows the stored currency label as an item whose clicks go to
 * FinanceMenuItemListener. Up always returns to the main finance screen.
 */
package org.quatevo.com.ui.views.finance

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.y_2
import androidx.core.view.WindowCompat
import com.google.android.material.appbar.MaterialToolbar
import androidx.appcompat.app.AppCompatActivity as d_2
import java.util.Calendar
import app.ui.listeners.FinanceMenuItemListener
import org.quatevo.com.R
import app.auth.ThemeHelper

class FinanceEntryFormActivity : d_2() {
    var originActivityName: String? = null
    lateinit var toolbar: MaterialToolbar
    lateinit var currencyLabelMenuItemView: MenuItem
    /**
     * Zero-based Calendar month (0 is January) of construction time, replaced in onCreate only
     * when the intent carries the extra.
     */
    var selectedMonth = Calendar.getInstance().get(Calendar.MONTH)
    var selectedYear = Calendar.getInstance().get(Calendar.YEAR)

    override fun onCreate(savedInstanceState: Bundle?) {
        val themeStyle = if (ThemeHelper.NightModeChecker.isNightMode(this)) {
            R.style.AplusCreators_AppThemeDark
        } else {
            R.style.AplusCreators_AppTheme
        }
        setTheme(themeStyle)
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)

        //set layout
        setContentView(R.layout.finance_entry_form_activity)

        //set views
        toolbar = findViewById(R.id.ledger_form_toolbar)
        val monthNames = resources.getStringArray(R.array.general_calendar_months_array)

        val editMode: Boolean = intent.getBooleanExtra("edit_mode_status_key", false)
        val entryId: Long = intent.getLongExtra("edit_mode_entry_id_key", -1L)

        //set calendar values with fallbacks

        selectedMonth = intent.getIntExtra("selected_month_key", selectedMonth)
        selectedYear = intent.getIntExtra("selected_year_key", selectedYear)
        val entryDateText: String? = intent.getStringExtra("date_for_entry_key")

        //set toolbar
        setSupportActionBar(toolbar)
        // The title is null when the date extra is missing.
        supportActionBar?.title = entryDateText
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        supportActionBar?.invalidateOptionsMenu()

        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)){
            WindowCompat.getInsetsController(window, window.decorView)!!
                .isAppearanceLightStatusBars = true
        }

        val sharedPrefs = applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)

        // Get budget id if any passed
        val budgetId = intent.getLongExtra("budget_id_if_any_key", -1)

        // get origin name
        originActivityName = intent.getStringExtra("origin_activity_name_key")

        // save origin name
        applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE).edit()
            .putString("finance_form_navigation_origin_pref", originActivityName).apply()
        // save budget Id
        sharedPrefs.edit().putLong("finance_form_budget_id_pref", budgetId).apply()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_business_form, menu)
        currencyLabelMenuItemView = menu.findItem(R.id.finance_edit_currency_action_menu)
        // The title is an empty string when no currency label has been saved.
        currencyLabelMenuItemView.title = applicationContext.applicationContext
            .getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
            .getString("currency_label_pref", "")
        currencyLabelMenuItemView.setOnMenuItemClickListener(FinanceMenuItemListener())
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up ignores the stored origin and always opens the main finance screen, then finishes
            // this one; every item is reported as handled.
            android.R.id.home -> {
                val intent = Intent(applicationContext, FinanceMainActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
        return true
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
