/*
 * Handles a currency pick. It stores the currency's detail text as a label in the app's private
 * preferences, turns on the dashboard progress indicator, then opens the expense form for the
 * current moment and finishes the dashboard. The monthNames array passed in supplies the month
 * label that goes to the form along with the year.
 */
package dashboard;

import android.content.Context;
import android.content.Intent;

import androidx.activity.y_2;
import androidx.emoji2.text.h_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.resources.StringFormatter;
import app.tags.CurrencyPickerDialog;
import event.ToggleDashboardProgressEvent;
import kotlin.jvm.internal.Intrinsics;
import model2.LabeledCode;
import org.quatevo.com.ui.views.finance.ExpenseFormActivity;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.greenrobot.eventbus.EventBus;

public final class CurrencySelectListener implements CurrencyPickerDialog.CurrencySelectionListener {
   public final DashboardActivity activity;
   public final String[] monthNames;

   public CurrencySelectListener(DashboardActivity activity, String[] monthNames) {
      super();
      this.activity = activity;
      this.monthNames = monthNames;
   }

   @Override
   public final void onCurrencySelected(LabeledCode currency) {
      Intrinsics.checkNotNullParameter(currency, "currency");
      DashboardActivity activity = this.activity;
      Context prefsContext = activity.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(prefsContext, "applicationContext");
      Context localeContext = activity.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(localeContext, "applicationContext");
      Locale locale = y_2.n(localeContext);
      Object[] labelArgs = new Object[]{currency.detail};
      // currency.detail goes through a single-argument "%s" format under the locale obtained just
      // above, and that text is the value stored.
      String currencyLabel = StringFormatter.format(labelArgs, 1, locale, "%s", "format(locale, format, *args)");
      prefsContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putString("currency_label_pref", currencyLabel).apply();
      // Progress is switched on before the new activity starts, and nothing in this listener
      // switches it off.
      EventBus.getDefault().post(new ToggleDashboardProgressEvent(true));
      Context monthContext = activity.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(monthContext, "applicationContext");
      Locale monthLocale = y_2.n(monthContext);
      // Calendar.MONTH is 0-based, so monthNames needs 12 entries; the
      // third month reads monthNames[2].
      Object[] monthArgs = new Object[]{this.monthNames[Calendar.getInstance().get(Calendar.MONTH)], Calendar.getInstance().get(Calendar.YEAR)};
      // %d prints the year, so the label is the month name, one space, then the year.
      String entryMonth = StringFormatter.format(monthArgs, 2, monthLocale, "%s %d", "format(locale, format, *args)");
      Calendar calendar = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
      Intent intent = new Intent(activity, ExpenseFormActivity.class);
      intent.putExtra("date_for_entry_key", entryMonth);
      h_2.i(calendar, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()), "simpleDateFormat.format(calendar.time)", intent, "finance_entry_date_key");
      activity.startActivity(intent);
      // Finishing the dashboard means pressing back from the expense form does not return to this
      // activity instance.
      activity.finish();
   }
}
