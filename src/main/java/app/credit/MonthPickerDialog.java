package app.credit;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Picks a month and a year (the trend tab's month chip and year selector). The choice is reported
 * through a DatePickerDialog.OnDateSetListener as (null, year, zero-based month, 1); the listener
 * dismisses the dialog.
 */
public class MonthPickerDialog extends DialogFragment {
    private static final int MIN_YEAR = 2000;
    private static final int MAX_YEAR = 2050;

    private final int initialYear;
    private DatePickerDialog.OnDateSetListener listener;

    public MonthPickerDialog() {
        this(Calendar.getInstance().get(Calendar.YEAR));
    }

    public MonthPickerDialog(int year) {
        this.initialYear = year;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker monthPicker = new NumberPicker(requireContext());
        String[] months = Arrays.copyOf(new DateFormatSymbols().getMonths(), 12);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(months);
        monthPicker.setValue(Calendar.getInstance().get(Calendar.MONTH));

        final NumberPicker yearPicker = new NumberPicker(requireContext());
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(MAX_YEAR);
        yearPicker.setValue(Math.max(MIN_YEAR, Math.min(MAX_YEAR, initialYear)));

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(monthPicker);
        layout.addView(yearPicker);

        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 1);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
