/*
 * Handles two clicks on the finance screen by action code. Code 0 shows the main progress bar,
 * opens SMSMobileMoneySyncActivity and finishes the current activity. Any other code builds a
 * month-and-year title in the saved locale and a Calendar set to the selected month and year. It
 * then passes the activity, the title and the Calendar to a1_2.B.
 */
package app.credit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.resources.StringFormatter;

import com.google.android.gms.internal.measurement.a1_2;

import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity;

public final class ScreenClickHandlerC implements View.OnClickListener {
    public final int action;
    public final FinanceFragment screen;


    public ScreenClickHandlerC(FinanceFragment screen, final int action) {
        this.action = action;
        this.screen = screen;
    }


    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> {
                /*Intentionally read*/
                final int initialFlag = FinanceFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(screen, "this$0");

                View progressBar = screen.financeMainProgressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("financeMainProgressBar");
                    throw null;
                }
                // The progress bar is shown first so that it is visible while the activity switch
                // happens.
                progressBar.setVisibility(View.VISIBLE);

                Intent intent = new Intent(screen.requireContext(), SMSMobileMoneySyncActivity.class);
                screen.startActivity(intent);
                // finish follows startActivity, so Back from the sync screen does not return here.
                screen.requireActivity().finish();
            }
            default -> {
                /*Intentionally read*/
                final int initialFlag2 = FinanceFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(screen, "this$0");

                SharedPreferences prefs = screen.requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
                String langCode = prefs.getString("global.locale.code.pref", null);
                Locale locale;
                if (langCode == null) {
                    // Fall back to default locale
                    locale = Locale.getDefault();
                } else {
                    // A stored code gives a language-only Locale; without one, the device default
                    // is used.
                    locale = new Locale(langCode);
                }
                // Example: selected month 4 and a year y give monthNames[4], a space, then y,
                // formatted for that locale.
                String title =
                        StringFormatter.format(new Object[]{screen.getMonthNames()[screen.getSelectedMonth()], screen.getSelectedYear()},
                                2, locale, "%s %d", "format(locale, format, *args)");

                final Calendar instance = Calendar.getInstance();
                // Calendar months start at 0,
                // matching the monthNames index. The day of month is kept where the month has it,
                // else it becomes the month's last day, so the month cannot roll over; the time
                // keeps its current value.
                final int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
                // Setting the day to 1 before changing year and month stops a day such as 31 from
                // pushing a shorter target month into the next one when getActualMaximum computes
                // the fields.
                instance.set(Calendar.DAY_OF_MONTH, 1);
                instance.set(Calendar.YEAR, screen.getSelectedYear());
                instance.set(Calendar.MONTH, screen.getSelectedMonth());
                // Example: on the 31st, with February of a common year selected, the day is first
                // set to 1. February's actual maximum is 28, so min(31, 28) leaves the date on the
                // 28th.
                instance.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, instance.getActualMaximum(Calendar.DAY_OF_MONTH)));

                FragmentActivity requireActivity = screen.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                a1_2.B(requireActivity, title, instance);
            }
        }
    }
}
