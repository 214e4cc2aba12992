package androidx.biometric

import app.credit.FinanceChartsFragment
import com.whiteelephant.monthpicker.MonthPickerDialog
import kotlin.jvm.internal.Ref

/**
 * Month-change listener of the month pickers: [k] selects where the month the wheel moves to is
 * kept ([l]), so the date-set listener of the same picker reads it.
 */
class MonthChangeListener(@JvmField val l: Any, @JvmField val k: Int) : MonthPickerDialog.OnMonthChangedListener {

    override fun onMonthChanged(selectedMonth: Int) {
        when (k) {
            13 -> (l as FinanceChartsFragment).selectedMonth = selectedMonth
            // The month is shared through the holder with the picker's date-set listener.
            14 -> (l as Ref.IntRef).element = selectedMonth
            else -> throw IllegalStateException("MonthChangeListener has no month listener $k")
        }
    }
}
