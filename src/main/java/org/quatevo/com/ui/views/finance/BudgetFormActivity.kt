/*
 * Shows a form for creating or editing a budget with a name, an amount, an open or closed choice
 * and a monthly or one-time choice. In onCreate the "edit_budget_key" extra picks the mode: -1
 * means a new budget, and any other id loads the budget through budgetDao, fills the fields from
 * it and relabels the submit button as an update. Clicks on the close view and the submit button
 * go to dispatcher objects built with this activity and a case number. budgetId is the state the
 * back handler reads to choose which screen to return to.
 */
package org.quatevo.com.ui.views.finance

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.ActivityLocaleHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import clicks.ClickDispatcher as ClickHandler
import app.clicks.ClickDispatcher
import app.db.finance.Budget
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import c2.TaskRunner
import app.auth.ThemeHelper.NightModeChecker

@SuppressLint("UseCompatLoadingForDrawables")
class BudgetFormActivity : AppCompatActivity() {
    /**
     * Stays null for a new budget, and also when loading by id finds no row.
     */
    var budget: Budget? = null
    lateinit var nameEditText: EditText
    lateinit var submitExtFab: Button
    lateinit var closedBudgetRadioButton: RadioButton
    lateinit var openBudgetRadioButton: RadioButton
    lateinit var monthlyBudgetRadioButton: RadioButton
    lateinit var oneTimeBudgetRadioButton: RadioButton
    lateinit var amountEditText: EditText
    /**
     * -1 means no existing budget; onCreate sets it from the intent, and budgetRowId reads and
     * writes this same field.
     */
    var budgetId: Long = -1

    // The budget's row id, under the name the save listener reads and sets it by
    var budgetRowId: Long
        get() = budgetId
        set(value) {
            budgetId = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the layout inflates
        // with it; a true result from applyTheme selects the dark theme.
        setTheme(
            if (NightModeChecker.applyTheme(this)) R.style.AppTheme_Dark_NoActionBar else R.style.AppTheme_Light_NoActionBar
        )
        ActivityLocaleHelper.applyLocale(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_budget_form)
        nameEditText = findViewById(R.id.budget_form_name_edit_text)
        amountEditText = findViewById(R.id.budget_form_amount_edit_text)
        closedBudgetRadioButton = findViewById(R.id.budget_form_closed_time_radio_button)
        openBudgetRadioButton = findViewById(R.id.budget_form_open_radio_button)
        val budgetTypeRadioGroup = findViewById<RadioGroup>(R.id.budget_type_radio_view)
        submitExtFab = findViewById(R.id.budget_form_ext_fab)
        val typeHintImageView: ImageView = findViewById(R.id.budget_type_image_view)
        val frequencyHintImageView: ImageView =
            findViewById(R.id.budget_frequency_image_view)
        monthlyBudgetRadioButton =
            findViewById(R.id.budget_form_monthly_radio_button)
        oneTimeBudgetRadioButton =
            findViewById(R.id.budget_form_one_time_radio_button)
        val budgetFrequencyRadioGroup =
            findViewById<RadioGroup>(R.id.budget_frequency_radio_view)

        val closeIcon = findViewById<View>(R.id.close_action_view)
        closeIcon.setOnClickListener(ClickDispatcher(this, 7))
        // The name field gets focus first, so typing starts there.
        nameEditText.requestFocus()
        nameEditText.callOnClick()
        submitExtFab.setOnClickListener(ClickHandler(this, 9))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        // The action bar is shown and then hidden, so it ends up hidden.
        supportActionBar?.hide()
        // On the light theme the status bar is switched to dark icons so they stay readable on a
        // light background.
        if (!NightModeChecker.applyTheme(applicationContext)) {
            val windowInsetsController =
                WindowInsetsControllerCompat(window, window.decorView)
            val isLightStatusBars = true
            windowInsetsController.isAppearanceLightStatusBars = isLightStatusBars
        }
        // -1 is the default when the extra is absent, which makes the form a create form.
        budgetId = intent.getLongExtra("edit_budget_key", -1)
        if (budgetId != -1L) {
            submitExtFab.text = resources.getString(R.string.update_budget_msg)
            val loadedBudget: Budget? =
                (applicationContext as ApplicationContext).budgetDao.load(budgetId)
            budget = loadedBudget
            // If no row is found, the fields stay empty while the button still reads as an update.
            if (loadedBudget != null) {
                amountEditText.setText(loadedBudget.amount.toString())
                nameEditText.setText(loadedBudget.name)
                // Each pair is set as complements, so exactly one button in each group is checked
                // after a load.
                closedBudgetRadioButton.isChecked = !loadedBudget.isOpen
                openBudgetRadioButton.isChecked = loadedBudget.isOpen
                monthlyBudgetRadioButton.isChecked = loadedBudget.isMonthly
                oneTimeBudgetRadioButton.isChecked = !loadedBudget.isMonthly
            }
        }
        // Monthly is the default frequency when nothing is checked, as for a new budget or a
        // missing row; open or closed gets no default here.
        if (!monthlyBudgetRadioButton.isChecked && !oneTimeBudgetRadioButton.isChecked) monthlyBudgetRadioButton.isChecked =
            true
    }

    override fun onBackPressed() {
        // A new budget returns to FinanceMainActivity at fragment index 1, and an existing one
        // returns to BudgetExpensesActivity with its id; finish() then removes the form from the
        // back stack.
        val intent = if (budgetId == -1L) {
            val intent =
                Intent(applicationContext, FinanceMainActivity::class.java)
            intent.putExtra("fragment_index_key", 1)
            intent
        } else {
            val intent =
                Intent(applicationContext, BudgetExpensesActivity::class.java)
            intent.putExtra("budget_id_if_any_key", budgetId)
            intent
        }
        startActivity(intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This reads the id from the intent again rather than from budgetId, so it only matches
        // onBackPressed while budgetId still holds the value from the extra.
        if (item.itemId == android.R.id.home) {
            val intent =
                if (getIntent().getLongExtra("edit_budget_key", -1) == -1L) {
                    val intent = Intent(
                        applicationContext,
                        FinanceMainActivity::class.java
                    )
                    intent.putExtra("fragment_index_key", 1)
                    intent
                } else {
                    val intent =
                        Intent(applicationContext, BudgetExpensesActivity::class.java)
                    intent.putExtra("budget_id_if_any_key", getIntent().getLongExtra("edit_budget_key", -1))
                    intent
                }
            startActivity(intent)
            finish()
        }
        // Returns true for every item, so any menu selection counts as handled, not just Up.
        return true
    }

    override fun onStart() {
        // Each time the activity starts, a TaskRunner for it is handed to the application's
        // executor to run off the main thread.
        super.onStart()
        (applicationContext.applicationContext as ApplicationContext).executorService.execute(
            TaskRunner
                (
                this,
                "Personal Finance"
            ))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
