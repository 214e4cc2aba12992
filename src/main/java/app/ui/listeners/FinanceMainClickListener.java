/*
 * Handles two clicks on the finance main screen, chosen by type. Type 0 closes the income/expense
 * dialog and opens ExpenseFormActivity for the month and year the screen shows, then finishes the
 * main screen. It passes a localized "month year" title and a date made of that month and year
 * with today's day. Any other type switches both the bottom navigation and the pager to the budget
 * destination and sets the action bar title.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.resources.StringFormatter;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.R;
import org.quatevo.com.ui.views.finance.ExpenseFormActivity;
import org.quatevo.com.ui.views.finance.FinanceMainActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.navigation.NavigationBarView;

public final class FinanceMainClickListener implements View.OnClickListener {

    public final int type;
    public final FinanceMainActivity activity;

    public FinanceMainClickListener(FinanceMainActivity financeMainActivity, int i) {
        this.type = i;
        this.activity = financeMainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int i = FinanceMainActivity.selectedFragmentIndex;
                FinanceMainActivity financeMainActivity = this.activity;
                Intrinsics.checkNotNullParameter(financeMainActivity, "this$0");
                Context applicationContext = financeMainActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0);
                // The title uses the locale stored in the app preferences, falling back to the
                // device default when none is stored. A stored code is used as a language only.
                String string = sharedPreferences.getString("global.locale.code.pref", null);
                Locale locale;
                if (string == null) {
                    locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                } else {
                    locale = new Locale(string);
                }
                // monthsArray is indexed by the activity's month, so month must lie within the
                // array's bounds.
                String[] monthsArray = financeMainActivity.monthsArray;
                if (monthsArray == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthsArray");
                    throw null;
                }
                // "%s %d" places the month name before the year number. For example, a name
                // "March" becomes "March" followed by a space and the year.
                String monthTitle = StringFormatter.format(new Object[]{monthsArray[financeMainActivity.month], financeMainActivity.year}, 2, locale, "%s %d", "format(locale, format, *args)");
                // The calendar keeps today's day and time while year and month
                // are replaced. A day past the target month's end is limited to that month's last
                // day, e.g. the 31st set into a 30-day month becomes the 30th.
                Calendar calendar = Calendar.getInstance();
                int today = calendar.get(Calendar.DAY_OF_MONTH);
                // Setting the day to 1 before changing the month stops an overflow. Today being
                // the 31st, a move straight into a 30-day month would otherwise roll over into the
                // following month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, financeMainActivity.year);
                int i2 = financeMainActivity.month;
                // Calendar.MONTH is zero-based, so month 1 is February and prints as "02" in the
                // yyyy.MM.dd date.
                calendar.set(Calendar.MONTH, i2);
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(today, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                AppCompatDialog incomeExpenseDialog = financeMainActivity.incomeExpenseDialog;
                if (incomeExpenseDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("incomeExpenseDialog");
                    throw null;
                }
                // A null incomeExpenseDialog throws above; otherwise the dialog is closed before
                // leaving the screen.
                incomeExpenseDialog.dismiss();
                Intent intent = new Intent(financeMainActivity, (Class<?>) ExpenseFormActivity.class);
                intent.putExtra("date_for_entry_key", monthTitle);
                // The date goes in under finance_entry_date_key. It is formatted with the device
                // default locale, while the title uses the preferred locale.
                androidx.emoji2.text.h_2.i(calendar, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()), "simpleDateFormat.format(calendar.time)", intent, "finance_entry_date_key");
                financeMainActivity.startActivity(intent);
                // The form replaces the main screen instead of stacking on it.
                financeMainActivity.finish();
                return;
            default:
                int i3 = FinanceMainActivity.selectedFragmentIndex;
                FinanceMainActivity financeMainActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(financeMainActivity2, "this$0");
                // A null bottom navigation throws, with the message naming
                // bottomNavigationItemView.
                NavigationBarView navigationView = financeMainActivity2.bottomNavigationView;
                if (navigationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationItemView");
                    throw null;
                }
                // Both the bottom navigation and the pager are set, so the selected tab and the
                // visible page agree. Page 1 is the budget page.
                navigationView.setSelectedItemId(R.id.action_finance_budget);
                ViewPager2 viewPager2 = financeMainActivity2.financeMainViewPager;
                if (viewPager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("financeMainViewPager");
                    throw null;
                }
                viewPager2.setCurrentItem(1);
                ActionBar actionBar = financeMainActivity2.getSupportActionBar();
                // getSupportActionBar returns null when the activity has no action bar, and
                // setting the title is then skipped.
                if (actionBar != null) {
                    actionBar.setTitle(financeMainActivity2.getResources().getString(R.string.finance_category_report));
                    return;
                }
                return;
        }
    }
}
