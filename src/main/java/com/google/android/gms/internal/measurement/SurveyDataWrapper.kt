package com.google.android.gms.internal.measurement

import androidx.annotation.Keep

/**
 * One survey answer as sent to the analytics service (SurveyApiActions.buildWrapper).
 */
@Keep
data class SurveyDataWrapper(
    val uuid: String = "",
    val question: String? = null,
    val answer: String? = null
)
