/*
 * Applies a year chosen in NumberPickerDialog to the yearly bar chart. The fragment's selectedYear
 * is updated and the selection label shows the year. The chart refresh is triggered only after
 * both are done.
 */
package app.credit;

import android.widget.TextView;

import org.quatevo.com.views.dialog.NumberPickerDialog;

import kotlin.jvm.internal.Intrinsics;

public final class YearBarChartListener implements NumberPickerDialog.OnYearSelectedListener {

    public final FinanceChartsFragment fragment;

    public YearBarChartListener(FinanceChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onYearSelected(int year) {
        fragment.selectedYear = year;
        TextView barChartSelectionTextView = fragment.yearlyBarChartSelectionTextView;
        // The label view must be bound before a year is picked. Otherwise an
        // uninitialized-property exception stops the update after selectedYear has changed but
        // before the chart refresh.
        if (barChartSelectionTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyBarChartSelectionTextView");
            throw null;
        }
        barChartSelectionTextView.setText(String.valueOf(year));
        fragment.updateYearlyBarChart();
    }
}
