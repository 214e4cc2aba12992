/*
 * Turns number-keypad presses into the amount shown on a savings amount form. The typed characters
 * live in the activity's amountText, and each key redraws its inputEditText in a locale-aware
 * format. Digits append, the right aux button deletes the last character, and the left aux button
 * adds a decimal point and sets isDirty. In edit mode, the first digit or delete replaces the
 * preloaded amount and then sets isNewTransaction. Later keys then edit normally. Whole numbers
 * are grouped with no decimals, parsed as int and then as long on overflow; amounts with a point
 * show two decimals.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

import app.resources.StringFormatter;
import com.zenbemex.numberkeyboard.NumberKeyboardListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.quatevo.com.ui.views.finance.SavingsAmountFormActivity;
import text.DateFormatter;

public final class AmountKeypadListener implements NumberKeyboardListener {

    /**
     * The form whose amountText, isDirty, isNewTransaction and inputEditText every handler reads
     * and writes directly; the listener keeps no state of its own, so all handlers share and
     * mutate this one activity.
     */
    public final SavingsAmountFormActivity activity;

    public AmountKeypadListener(SavingsAmountFormActivity savingsAmountFormActivity) {
        this.activity = savingsAmountFormActivity;
    }

    /**
     * Backspace key: in edit mode before the first key it wipes the preloaded amount, otherwise it
     * drops the last typed character and redraws the remainder.
     */
    @Override
    public final void onRightAuxButtonClicked() {
        int defaultOffset = SavingsAmountFormActivity.defaultOffset;
        SavingsAmountFormActivity savingsAmountFormActivity = this.activity;
        // The intent extra defaults to false, so a normal launch always edits character by
        // character; once isNewTransaction is true this wipe never happens again for this
        // activity.
        if (savingsAmountFormActivity.getIntent().getBooleanExtra("edit_mode_launch_key", false) && !savingsAmountFormActivity.isNewTransaction) {
            savingsAmountFormActivity.amountText = "";
            // inputEditText must already be bound when any key arrives, otherwise this throws
            // instead of drawing.
            TextView textView = savingsAmountFormActivity.inputEditText;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                throw null;
            }
            textView.setText("");
            savingsAmountFormActivity.isNewTransaction = true;
        } else {
            String str = savingsAmountFormActivity.amountText;
            Intrinsics.checkNotNullParameter(str, "str");
            try {
                // On an empty amountText this is substring(0, -1), which throws; the catch leaves
                // str as the empty string, so deleting from nothing is a no-op rather than a
                // crash.
                str = str.substring(0, str.length() - 1);
                Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String…ing(startIndex, endIndex)");
            } catch (StringIndexOutOfBoundsException ignored) {
            }
            savingsAmountFormActivity.amountText = str;
            // With nothing left the field is blanked directly, because parsing an empty string as
            // a number below would throw.
            if (str.length() == 0) {
                TextView textView2 = savingsAmountFormActivity.inputEditText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                    throw null;
                }
                textView2.setText(savingsAmountFormActivity.amountText);
            } else if (!StringsKt.contains(savingsAmountFormActivity.amountText, ".", false)) {
                // No decimal point left, so the text is drawn as a grouped whole number; for
                // example deleting from "12345" leaves "1234", shown as "1,234" in an English
                // locale.
                try {
                    TextView textView3 = savingsAmountFormActivity.inputEditText;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                        throw null;
                    }
                    Context applicationContext = savingsAmountFormActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // The preference stores a language code used to build the Locale; if it is
                    // absent the device default locale decides the grouping and decimal
                    // separators.
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0);
                    String string = sharedPreferences.getString("global.locale.code.pref", null);
                    Locale locale = string == null ? Locale.getDefault() : new Locale(string);
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String formatted = String.format(locale, "%,d",
                            Arrays.copyOf(new Object[]{Integer.valueOf(Integer.parseInt(savingsAmountFormActivity.amountText))}, 1));
                    Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
                    textView3.setText(formatted);
                } catch (NumberFormatException e) {
                    // Too large for an int, format it as a long instead
                    TextView textView4 = savingsAmountFormActivity.inputEditText;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                        throw null;
                    }
                    Context applicationContext2 = savingsAmountFormActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                    SharedPreferences sharedPreferences2 = applicationContext2.getSharedPreferences("org.aplus.planner.prefs", 0);
                    String string2 = sharedPreferences2.getString("global.locale.code.pref", null);
                    Locale locale2 = string2 == null ? Locale.getDefault() : new Locale(string2);
                    Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                    // Reached when the digits exceed int range, e.g. "2147483648"; because
                    // onNumberClicked stops appending past 16 characters, typed text stays well
                    // inside long's 19 digits.
                    StringFormatter.setFormatted(new Object[]{Long.valueOf(Long.parseLong(savingsAmountFormActivity.amountText))}, 1, locale2, "%,d",
                            "format(locale, format, *args)", textView4);
                }
            } else {
                // A point is still present, so the text is parsed as a double: deleting from
                // "12.5" leaves "12.", which Double.parseDouble reads as 12.0 and shows as
                // "12.00".
                TextView textView5 = savingsAmountFormActivity.inputEditText;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                    throw null;
                }
                Context applicationContext3 = savingsAmountFormActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext3, "applicationContext");
                SharedPreferences sharedPreferences3 = applicationContext3.getSharedPreferences("org.aplus.planner.prefs", 0);
                String string3 = sharedPreferences3.getString("global.locale.code.pref", null);
                Locale locale3 = string3 == null ? Locale.getDefault() : new Locale(string3);
                Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
                String formatted3 = StringFormatter.format(new Object[]{Double.valueOf(Double.parseDouble(savingsAmountFormActivity.amountText))}, 1, locale3, "%,.2f",
                        "format(locale, format, *args)");
                textView5.setText(formatted3);
            }
        }
    }

    /**
     * Appends one digit to amountText and redraws it, except that in edit mode the first digit
     * replaces the preloaded amount and a text containing the placeholder "--.--" is cleared
     * first.
     */
    @Override
    public final void onNumberClicked(int digit) {
        SavingsAmountFormActivity savingsAmountFormActivity = this.activity;
        // Appending is allowed while the text has at most 15 characters, so it can grow to 16;
        // longer presses are silently ignored.
        if (savingsAmountFormActivity.amountText.length() <= 15) {
            // The first digit typed in edit mode becomes the whole amount, e.g. pressing 7 over a
            // loaded amount leaves "7".
            if (savingsAmountFormActivity.getIntent().getBooleanExtra("edit_mode_launch_key", false) && !savingsAmountFormActivity.isNewTransaction) {
                String valueOf = String.valueOf(digit);
                savingsAmountFormActivity.amountText = valueOf;
                TextView textView = savingsAmountFormActivity.inputEditText;
                if (textView != null) {
                    textView.setText(valueOf);
                    savingsAmountFormActivity.isNewTransaction = true;
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                    throw null;
                }
            } else {
                // Clearing the placeholder before appending keeps its dashes out of the number,
                // which would otherwise fail to parse.
                if (StringsKt.contains(savingsAmountFormActivity.amountText, "--.--", false)) {
                    savingsAmountFormActivity.amountText = "";
                    TextView textView2 = savingsAmountFormActivity.inputEditText;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                        throw null;
                    }
                    textView2.setText("");
                }
                String str = savingsAmountFormActivity.amountText + digit;
                savingsAmountFormActivity.amountText = str;
                // The format is picked by isDirty, set when a point was added, not by checking the
                // text itself: "0." plus 5 gives "0.5", drawn as "0.50".
                if (savingsAmountFormActivity.isDirty) {
                    TextView textView3 = savingsAmountFormActivity.inputEditText;
                    if (textView3 != null) {
                        Context applicationContext = savingsAmountFormActivity.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0);
                        String string = sharedPreferences.getString("global.locale.code.pref", null);
                        Locale locale = string == null ? Locale.getDefault() : new Locale(string);
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        // Two fixed decimals means extra typed fraction digits are rounded for
                        // display only, while amountText keeps them, e.g. "1.234" shows as "1.23".
                        String formatted = String.format(locale, "%,.2f",
                                Arrays.copyOf(new Object[]{Double.valueOf(Double.parseDouble(str))}, 1));
                        Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
                        textView3.setText(formatted);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                    throw null;
                }
                // Without a point, the text is tried as an int first so a grouped whole number
                // like "1,000" is drawn.
                try {
                    TextView textView4 = savingsAmountFormActivity.inputEditText;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                        throw null;
                    }
                    Context applicationContext2 = savingsAmountFormActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                    SharedPreferences sharedPreferences2 = applicationContext2.getSharedPreferences("org.aplus.planner.prefs", 0);
                    String string2 = sharedPreferences2.getString("global.locale.code.pref", null);
                    Locale locale2 = string2 == null ? Locale.getDefault() : new Locale(string2);
                    Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                    String formatted2 = String.format(locale2, "%,d",
                            Arrays.copyOf(new Object[]{Integer.valueOf(Integer.parseInt(savingsAmountFormActivity.amountText))}, 1));
                    Intrinsics.checkNotNullExpressionValue(formatted2, "format(locale, format, *args)");
                    textView4.setText(formatted2);
                } catch (NumberFormatException e) {
                    // Too large for an int, format it as a long instead
                    TextView textView5 = savingsAmountFormActivity.inputEditText;
                    if (textView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                        throw null;
                    }
                    Context applicationContext3 = savingsAmountFormActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext3, "applicationContext");
                    SharedPreferences sharedPreferences3 = applicationContext3.getSharedPreferences("org.aplus.planner.prefs", 0);
                    String string3 = sharedPreferences3.getString("global.locale.code.pref", null);
                    Locale locale3 = string3 == null ? Locale.getDefault() : new Locale(string3);
                    Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
                    // Fallback for values past int range, e.g. "9999999999" shows as
                    // "9,999,999,999" in an English locale.
                    String formatted3 = String.format(locale3, "%,d",
                            Arrays.copyOf(new Object[]{Long.valueOf(Long.parseLong(savingsAmountFormActivity.amountText))}, 1));
                    Intrinsics.checkNotNullExpressionValue(formatted3, "format(locale, format, *args)");
                    textView5.setText(formatted3);
                }
            }
        }
    }

    /**
     * Decimal point key: it adds a point only when none exists yet, marks the amount as decimal
     * through isDirty and redraws it with two decimals.
     */
    @Override
    public final void onLeftAuxButtonClicked() {
        SavingsAmountFormActivity savingsAmountFormActivity = this.activity;
        // An empty amount becomes "0" before the point is added, so the text starts "0." rather
        // than ".", and shows as "0.00".
        if (savingsAmountFormActivity.amountText.length() == 0) {
            savingsAmountFormActivity.amountText = "0";
            savingsAmountFormActivity.amountText = DateFormatter.appendChar(new StringBuilder(), savingsAmountFormActivity.amountText, '.');
            savingsAmountFormActivity.isDirty = true;
            TextView textView = savingsAmountFormActivity.inputEditText;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                throw null;
            }
            Context applicationContext = savingsAmountFormActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0);
            String string = sharedPreferences.getString("global.locale.code.pref", null);
            Locale locale = string == null ? Locale.getDefault() : new Locale(string);
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            StringFormatter.setFormatted(new Object[]{Double.valueOf(Double.parseDouble(savingsAmountFormActivity.amountText))}, 1, locale, "%,.2f",
                    "format(locale, format, *args)", textView);
        }
        // Deliberately a separate check rather than an else, so it also runs on the text just
        // built above and acts only if that text still has no point.
        if (savingsAmountFormActivity.amountText.length() > 0) {
            // Guarding on an existing point keeps at most one point in the amount, so repeated
            // presses leave "12.5" unchanged.
            if (!StringsKt.contains(savingsAmountFormActivity.amountText, ".", false)) {
                savingsAmountFormActivity.amountText = DateFormatter.appendChar(new StringBuilder(), savingsAmountFormActivity.amountText, '.');
                savingsAmountFormActivity.isDirty = true;
                TextView textView2 = savingsAmountFormActivity.inputEditText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                    throw null;
                }
                Context applicationContext2 = savingsAmountFormActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                SharedPreferences sharedPreferences2 = applicationContext2.getSharedPreferences("org.aplus.planner.prefs", 0);
                String string2 = sharedPreferences2.getString("global.locale.code.pref", null);
                Locale locale2 = string2 == null ? Locale.getDefault() : new Locale(string2);
                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                StringFormatter.setFormatted(new Object[]{Double.valueOf(Double.parseDouble(savingsAmountFormActivity.amountText))}, 1, locale2, "%,.2f",
                        "format(locale, format, *args)", textView2);
            }
        }
    }
}
