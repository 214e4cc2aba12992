/*
 * Stand-in for com.whiteelephant:monthandyearpicker (MonthPickerDialog), which no reachable registry serves.
 * Only the members the app calls, under the library's own names: a dialog with a month and a year wheel.
 */
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class MonthPickerDialog extends AlertDialog {

    /** Called with the chosen month (0 = January) and year when OK is pressed. */
    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;

    private MonthPickerDialog(Context context, final Builder builder) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        monthPicker = new NumberPicker(context);
        String[] names = new DateFormatSymbols().getShortMonths();
        String[] shown = new String[builder.maxMonth - builder.minMonth + 1];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = names[builder.minMonth + i];
        }
        monthPicker.setMinValue(builder.minMonth);
        monthPicker.setMaxValue(builder.maxMonth);
        monthPicker.setDisplayedValues(shown);
        monthPicker.setValue(clamp(builder.activatedMonth, builder.minMonth, builder.maxMonth));
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (builder.onMonthChanged != null) {
                builder.onMonthChanged.onMonthChanged(newVal);
            }
        });
        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(builder.minYear);
        yearPicker.setMaxValue(builder.maxYear);
        yearPicker.setValue(clamp(builder.activatedYear, builder.minYear, builder.maxYear));
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (builder.onYearChanged != null) {
                builder.onYearChanged.onYearChanged(newVal);
            }
        });
        if (!builder.yearOnly) {
            layout.addView(monthPicker);
        }
        if (!builder.monthOnly) {
            layout.addView(yearPicker);
        }
        setView(layout);
        if (builder.title != null) {
            setTitle(builder.title);
        }
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (builder.callBack != null) {
                builder.callBack.onDateSet(monthPicker.getValue(), yearPicker.getValue());
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dismiss());
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener callBack;
        private int activatedMonth;
        private int activatedYear;
        private int minMonth = Calendar.JANUARY;
        private int maxMonth = Calendar.DECEMBER;
        private int minYear = 1900;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        private boolean monthOnly;
        private boolean yearOnly;
        private String title;
        private OnMonthChangedListener onMonthChanged;
        private OnYearChangedListener onYearChanged;

        public Builder(Context context, OnDateSetListener callBack, int year, int monthOfYear) {
            this.context = context;
            this.callBack = callBack;
            this.activatedYear = year;
            this.activatedMonth = monthOfYear;
            if (year > maxYear) {
                maxYear = year;
            }
        }

        public Builder setActivatedMonth(int activatedMonth) {
            this.activatedMonth = activatedMonth;
            return this;
        }

        public Builder setActivatedYear(int activatedYear) {
            this.activatedYear = activatedYear;
            return this;
        }

        public Builder setMinMonth(int minMonth) {
            checkMonth(minMonth);
            this.minMonth = minMonth;
            return this;
        }

        public Builder setMaxMonth(int maxMonth) {
            checkMonth(maxMonth);
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMonthRange(int minMonth, int maxMonth) {
            checkMonth(minMonth);
            checkMonth(maxMonth);
            if (minMonth > maxMonth) {
                throw new IllegalArgumentException("Minimum month should be less then maximum month");
            }
            this.minMonth = minMonth;
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder setYearRange(int minYear, int maxYear) {
            if (minYear > maxYear) {
                throw new IllegalArgumentException("Minimum year should be less then Maximum year");
            }
            this.minYear = minYear;
            this.maxYear = maxYear;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder showMonthOnly() {
            monthOnly = true;
            yearOnly = false;
            return this;
        }

        public Builder showYearOnly() {
            yearOnly = true;
            monthOnly = false;
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener onMonthChangedListener) {
            this.onMonthChanged = onMonthChangedListener;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener onYearChangedListener) {
            this.onYearChanged = onYearChangedListener;
            return this;
        }

        private static void checkMonth(int month) {
            if (month < Calendar.JANUARY || month > Calendar.DECEMBER) {
                throw new IllegalArgumentException("Month range should be between 0 (Calender.JANUARY) to 11 (Calendar.DECEMBER)");
            }
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(context, this);
        }
    }
}
