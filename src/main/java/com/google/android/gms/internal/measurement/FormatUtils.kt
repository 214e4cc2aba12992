package com.google.android.gms.internal.measurement

/**
 * Text helpers of the duplicate-entry scan (R8 merged the app's helpers into this package): the
 * notes of two finance entries are compared once they are reduced to their letters and digits.
 */
object FormatUtils {

    /** The note with everything but letters and digits removed; null stays null. */
    @JvmStatic
    fun fullyClean(text: String?): String? {
        return text?.replace(Regex("[^\\p{L}\\p{N}]"), "")
    }

    /** Whether the note names the bank, in any case. */
    @JvmStatic
    fun containsBankName(text: String, bank: String): Boolean {
        return text.contains(bank, ignoreCase = true)
    }
}
