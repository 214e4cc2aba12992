/*
 * Gives the first sort key for ledgers: the name lowercased in the default locale, ignoring case.
 */
package org.quatevo.com.ui.views.finance

import app.db.finance.AutoTag
import java.util.Locale

internal object LedgerNameKeyMapper : (AutoTag) -> String {
    override fun invoke(ledger: AutoTag): String {
        val obj = ledger.name
        val locale = Locale.getDefault()
        return obj.lowercase(locale)
    }
}
