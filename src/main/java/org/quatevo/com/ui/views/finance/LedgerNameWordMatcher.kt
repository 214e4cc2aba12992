package org.quatevo.com.ui.views.finance

import app.db.finance.AutoTag
import java.util.Locale
import text.SearchHelper

/**
 * Lowercases with the default locale before SearchHelper.normalizedPrefix, so case never affects the returned
 * key.
 */
internal object LedgerNameWordMatcher : (AutoTag) -> Comparable<*>? {
    override fun invoke(ledger: AutoTag): Comparable<*>? {
        var obj = ledger.name
        val locale = Locale.getDefault()
        obj = obj.lowercase(locale)
        return SearchHelper.normalizedPrefix(1, obj)
    }
}
