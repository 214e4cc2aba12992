package app.util

import java.util.Date

/**
 * The date helpers of [DateUtils] as extensions, for the rows that label an entry by its date.
 */
fun Date.isToday(): Boolean = DateUtils.isToday(this)

fun Date.isYesterday(): Boolean = DateUtils.isYesterday(this)

fun Date.formatTimeAmPm(): String = DateUtils.formatTimeAmPm(this)

fun Date.formatDateSlash(): String = DateUtils.formatDateSlash(this)
