/*
 * Gives SearchHelper.normalizedPrefix, with argument 1, of a category's lowercased name; it breaks
 * ties when sorting categories.
 */
package org.quatevo.com.ui.views.finance

import app.db.finance.AutoTag
import text.SearchHelper
import java.util.Locale

internal object LowercaseNameSearchMapper : Function1<AutoTag, String> {
    override operator fun invoke(autoTag: AutoTag): String {
        return SearchHelper.normalizedPrefix(1, autoTag.name.lowercase(Locale.getDefault()))
    }
}
