/*
 * Click listener for the journal form's time, date and font controls, choosing its action from
 * which. 0 opens a time picker seeded with the hour and minute of selectedJournalTime, 1 hides the
 * fonts bottom sheet, and any other value opens a date picker seeded from selectedJournalDate
 * whose result goes to JournalDateSetListener. Every read of the activity's calendars and sheet
 * behavior throws an UninitializedPropertyAccessException if that field was never assigned.
 */
package app.journal;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Calendar;

import app.productivity.listeners.ReminderTimeSetListener;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;

public final class JournalPickerClickListener implements View.OnClickListener {
    public final int which;
    public final JournalFormActivity activity;

    public JournalPickerClickListener(JournalFormActivity journalFormActivity, int i) {
        this.which = i;
        this.activity = journalFormActivity;
    }

    @Override
    public final void onClick(View view) {
        JournalFormActivity journalFormActivity = this.activity;
        switch (this.which) {
            case 0:
                // The chosen time goes to a ReminderTimeSetListener built with code 1, not
                // straight back to this activity; how that code is handled is up to that class.
                ReminderTimeSetListener reminderTimeSetListener = new ReminderTimeSetListener(1);
                Calendar calendar = journalFormActivity.selectedJournalTime;
                if (calendar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedJournalTime");
                    throw null;
                }
                int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                Calendar calendar2 = journalFormActivity.selectedJournalTime;
                if (calendar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedJournalTime");
                    throw null;
                }
                // The false argument turns off 24-hour view, so the picker shows AM and PM; for
                // example 14:05 appears as 2:05 PM.
                new TimePickerDialog(journalFormActivity, reminderTimeSetListener, hourOfDay, calendar2.get(Calendar.MINUTE), false).show();
                break;
            case 1:
                BottomSheetBehavior bottomSheetBehavior = journalFormActivity.fontsBottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // Hiding is the counterpart of JournalSheetClickListener's which 1, which
                    // expands the same sheet.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fontsBottomSheetBehavior");
                    throw null;
                }
            default:
                JournalDateSetListener dateSetListener = new JournalDateSetListener(journalFormActivity);
                Calendar calendar3 = journalFormActivity.selectedJournalDate;
                if (calendar3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedJournalDate");
                    throw null;
                }
                int year = calendar3.get(Calendar.YEAR);
                Calendar calendar4 = journalFormActivity.selectedJournalDate;
                if (calendar4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedJournalDate");
                    throw null;
                }
                // Calendar.MONTH is zero-based, the same convention DatePickerDialog expects, so
                // March passes through as 2 with no adjustment.
                int month = calendar4.get(Calendar.MONTH);
                Calendar calendar5 = journalFormActivity.selectedJournalDate;
                if (calendar5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedJournalDate");
                    throw null;
                }
                new DatePickerDialog(journalFormActivity, dateSetListener, year, month, calendar5.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }
}
