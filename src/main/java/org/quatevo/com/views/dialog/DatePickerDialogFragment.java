package org.quatevo.com.views.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker that writes the chosen date into the given TextView as formatted text. It does not
 * return a date value.
 */
public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    TextView textView;
    Context activity;

    public DatePickerDialogFragment(Context activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    /**
     * Used by the framework when it re-creates the picker, e.g. after the device turns. The
     * checklist dialog whose date field it fills is gone with the old screen, so the picker closes.
     */
    public DatePickerDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (textView == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use tomorrow's date as the default date in the picker
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // The picker opens one day after today, e.g. on the 10th it opens on the 11th. Month stays
        // 0-based, as both Calendar and DatePickerDialog expect.
        day += 1;

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datePicker = new DatePickerDialog(activity, this, year, month, day);
        return datePicker;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("EEE MMM dd, yyyy",
                Locale.getDefault());

        Calendar updateTime = Calendar.getInstance();
        // The picker's month is already 0-based like Calendar.MONTH, so it is set without
        // adjustment. The current time of day is kept but does not appear in the format.
        updateTime.set(Calendar.MONTH, month);
        updateTime.set(Calendar.YEAR, year);
        updateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Apply changes to text field
        Resources res = activity.getResources();
        Configuration conf = res.getConfiguration();
        // The resource locale only drives String.format. The date text itself uses
        // Locale.getDefault() from the formatter above.
        Locale locale = conf.locale;
        textView.setText( String.format(locale, "%s", dateTimeFormat.format(updateTime.getTime()) ));
    }

}
