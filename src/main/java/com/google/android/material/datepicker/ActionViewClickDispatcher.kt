package com.google.android.material.datepicker

import android.view.View
import app.tags.CurrencyPickerDialog
import org.quatevo.com.ui.views.finance.PayLoansActivity

/**
 * Click listener of a menu item's action view: [k] selects what the click does on the screen [l].
 * A screen that does not match its id fails with ClassCastException on the first click.
 */
class ActionViewClickDispatcher(@JvmField val l: Any, @JvmField val k: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (k) {
            // Currency chip of the pay-loans screen: the picker opens, and the label chosen is
            // stored and shown by the screen's own listener.
            13 -> {
                val activity = l as PayLoansActivity
                CurrencyPickerDialog(activity, PayLoansActivity.CurrencyPickedListener(activity)).show()
            }
            else -> throw IllegalStateException("ActionViewClickDispatcher has no action $k")
        }
    }
}
