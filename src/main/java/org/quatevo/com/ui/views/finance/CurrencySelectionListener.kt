/*
 * Saves the picked currency's detail text as the app-wide currency label, announces the change on
 * EventBus, and rebuilds the detail screen.
 */
package org.quatevo.com.ui.views.finance

import android.content.Context

import app.tags.CurrencyPickerDialog
import app.event.CurrencyLabelChangeEvent
import model2.LabeledCode
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class CurrencySelectionListener(private val activity: SavingsGoalDetailedActivity) : CurrencyPickerDialog.CurrencySelectionListener {
    override fun onCurrencySelected(currency: LabeledCode) {

        val localeCode = activity.applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        ).getString("global.locale.code.pref", null)
        // Uses the stored locale code when one is saved, otherwise the device default.
        val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
        val titleLabel = String.format(
            locale,
            "%s",
            currency.detail
        )

        activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .edit().putString("currency_label_pref", titleLabel).apply()
        // Posted only after apply(), so subscribers re-reading the preference find the new label
        // in memory.
        EventBus.getDefault().post(CurrencyLabelChangeEvent())
        activity.recreate()
    }
}
