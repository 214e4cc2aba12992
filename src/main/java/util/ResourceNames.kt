package util

import android.content.Context
import app.auth.ViewAnimations

/**
 * The entry name of the resource [resId] (e.g. "ledger_extras" for R.drawable.ledger_extras), as
 * the built-in ledger tables store an icon; an id that does not resolve gives default_icon's name.
 */
fun Context.getResourceName(resId: Int): String = ViewAnimations.getResourceName(this, resId)
