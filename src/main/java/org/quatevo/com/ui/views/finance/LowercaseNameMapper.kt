/*
 * Gives a category's name lowercased in the default locale, the first sort key for categories.
 */
package org.quatevo.com.ui.views.finance

import app.db.finance.AutoTag
import java.util.Locale

internal object LowercaseNameMapper : Function1<AutoTag, String> {
    override operator fun invoke(autoTag: AutoTag): String {
        return autoTag.name.lowercase(Locale.getDefault())
    }
}
