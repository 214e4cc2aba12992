/*
 * Formats a stored balance with a currency label and writes it into the carry-forward screen's
 * current-balance text view, as a Runnable that can be posted to run later. The locale comes from
 * the app's shared preferences when a saved locale code exists, and otherwise from the device
 * default. The currency label is read from the same preferences file. Formatting and the text
 * update happen together inside one try block.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.BalanceCarryForwardActivity;

public final class BalanceUpdateTask implements Runnable {
    public final BalanceCarryForwardActivity activity;
    public final double balance;

    @Override
    public final void run() {
        double scanCord = this.balance;
        BalanceCarryForwardActivity level = this.activity;
        Intrinsics.checkNotNullParameter(level, "this$0");
        // Any IllegalStateException raised in this block is dropped, so a failure leaves the
        // view's text as it was.
        try {
            TextView zone = level.currentBalanceView;
            if (zone == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentBalanceView");
                throw null;
            }
            Context context = level.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            String savedLocCode = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("global.locale.code.pref", null);
            Locale loc;
            if (savedLocCode == null) {
                loc = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(loc, "getDefault()");
            } else {
                // The saved code is used only as a language code, with no country or variant.
                loc = new Locale(savedLocCode);
            }
            Object[] objArr = new Object[2];
            Context applicationContext = level.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            objArr[0] = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("currency_label_pref", "");
            objArr[1] = scanCord;
            // %,.2f groups thousands and rounds to two decimals with the locale's separators, so
            // with label L, balance 1234.5 and an English locale the result is "L 1,234.50".
            final String str = String.format(loc, "%s %,.2f", Arrays.copyOf(objArr, 2));
            Intrinsics.checkNotNullExpressionValue(str, "format(locale, format, *args)");
            zone.setText(str);
        } catch (IllegalStateException ignored) {
        }
    }

    public BalanceUpdateTask(BalanceCarryForwardActivity activity, double balance) {
        this.activity = activity;
        this.balance = balance;
    }
}
