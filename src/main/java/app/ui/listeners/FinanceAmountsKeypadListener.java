/*
 * Turns keypad presses into the amount typed on the finance amounts entry form. The form's
 * amountInput string is what the keys edit, and after each change the listener shows it in
 * inputEditText with grouping separators, in the locale stored in the app preferences or else the
 * device default. The form's isBusy flag, set when a decimal point is added, switches digit
 * display from whole-number formatting to two decimals. isNewEntry, together with the
 * edit_mode_status_key intent extra, makes the first key in edit mode replace the loaded amount.
 * The right button deletes and the left button adds a decimal point.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

import com.zenbemex.numberkeyboard.NumberKeyboardListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm;

// Keypad input listener for amount entry, handles digit input, delete, and decimal point
public class FinanceAmountsKeypadListener implements NumberKeyboardListener {
  public final FinanceAmountsEntryForm form;

  public FinanceAmountsKeypadListener(FinanceAmountsEntryForm form) {
    this.form = form;
  }

  /**
   * Appends the digit and redisplays the amount, unless this is the first edit-mode key, which
   * replaces it; a digit is ignored once amountInput is longer than 15 characters.
   */
  @Override
  public void onNumberClicked(int digit) {
    final FinanceAmountsEntryForm activity = form;
    {
      // The check runs before appending, so amountInput can reach 16 characters; Long.parseLong
      // still handles 16 digits, since a long holds up to 19.
      if (activity.amountInput.length() <= 15) {
        // In edit mode while isNewEntry is false, the loaded amount is dropped: the digit becomes
        // the whole input and is shown as typed, and setting isNewEntry keeps this branch from
        // running again.
        if (activity
                   .getIntent()
                   .getBooleanExtra("edit_mode_status_key", false)
            && !activity.isNewEntry) {
          String newAmount = String.valueOf(digit);
          activity.amountInput = newAmount;
          TextView display = activity.inputEditText;
          if (display == null) Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
          display.setText(newAmount);
          activity.isNewEntry = true;
        } else {
          // An input containing --.-- is cleared first, so the digit starts a new number instead
          // of being appended to that text.
          if (StringsKt.contains(
              activity.amountInput, "--.--", false)) {
            activity.amountInput = "";
            TextView display = activity.inputEditText;
            if (display == null) {
              Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
            }
            display.setText("");
          }
          String concat = (new StringBuilder())
              .append(activity.amountInput)
              .append(digit)
              .toString();
          activity.amountInput = concat;
          // With isBusy set, the input is parsed as a double and shown with two decimals: 12. plus
          // 5 gives 12.5, shown as 12.50 in an English locale.
          if (activity.isBusy) {
            TextView display = activity.inputEditText;
            if (display == null) {
              Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
            }
            // Double.parseDouble always reads a dot as the decimal point, while the %,.2f output
            // uses the chosen locale's separators.
            Object[] args = new Object[] {Double.parseDouble(activity.amountInput)};
            Context localeContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(
                localeContext, "applicationContext");
            String localeCode =
                localeContext
                    .getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("global.locale.code.pref", null);
            Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);
            concat = String.format(locale, "%,.2f", Arrays.copyOf(args, 1));
            Intrinsics.checkNotNullExpressionValue(
                concat, "format(locale, format, *args)");
            display.setText(concat);
          } else {
            // Without isBusy the input is grouped as a whole number, so 1234 shows as 1,234 in an
            // English locale. Integer.parseInt fails above 2147483647, and the catch retries with
            // Long.parseLong, so 9999999999 shows as 9,999,999,999.
            try {
              TextView display = activity.inputEditText;
              if (display == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
              }
              Context localeContext = activity.getApplicationContext();
              Object[] args = new Object[] {Integer.parseInt(activity.amountInput)};
              Intrinsics.checkNotNullExpressionValue(
                  localeContext, "applicationContext");
              String localeCode =
                  localeContext
                      .getSharedPreferences("org.aplus.planner.prefs", 0)
                      .getString("global.locale.code.pref", null);
              Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);
              String formatted = java.lang.String.format(locale, "%,d", java.util.Arrays.copyOf(args, 1));
              Intrinsics.checkNotNullExpressionValue(
                  formatted, "format(locale, format, *args)");
              display.setText(formatted);
            } catch (NumberFormatException error) {
              TextView display = activity.inputEditText;
                if (display == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
              }
              Object[] args = new Object[] {Long.parseLong(activity.amountInput)};
              Context localeContext = activity.getApplicationContext();
              Intrinsics.checkNotNullExpressionValue(
                  localeContext, "applicationContext");
              String localeCode =
                  localeContext
                      .getSharedPreferences("org.aplus.planner.prefs", 0)
                      .getString("global.locale.code.pref", null);
              Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);
              concat = String.format(locale, "%,d", Arrays.copyOf(args, 1));
              Intrinsics.checkNotNullExpressionValue(
                  concat, "format(locale, format, *args)");
              display.setText(concat);
            }
          }
        }
      }
    }
  }

  /**
   * Deletes the last character, or clears the loaded amount on the first edit-mode key, and
   * redisplays what is left; the format is chosen by whether a decimal point remains, not by
   * isBusy.
   */
  @Override
  public void onRightAuxButtonClicked() {
    final FinanceAmountsEntryForm activity = form;
    {
      // Same first-key rule as onNumberClicked: in edit mode with isNewEntry false, delete wipes
      // the whole amount and sets isNewEntry.
      if (activity
                  .getIntent()
                  .getBooleanExtra("edit_mode_status_key", false)
              && !activity.isNewEntry) {
        activity.amountInput = "";
        TextView display = activity.inputEditText;
        if (activity.inputEditText == null) {
          Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
        }
        display.setText("");
        activity.isNewEntry = true;
      } else {
        String inputText = activity.amountInput;
        // Text containing --.-- counts as empty, so delete leaves it empty.
        if (StringsKt.contains(inputText, "--.--", false)) {
          inputText = "";
        }
        // substring(0, -1) on an empty string throws StringIndexOutOfBoundsException, which the
        // catch absorbs.
        try {
          inputText = inputText.substring(0, inputText.length() - 1);
        } catch (StringIndexOutOfBoundsException error) {
          // An empty input stays empty
        }
        activity.amountInput = inputText;
        // An empty result is shown as an empty field instead of being formatted, since parsing an
        // empty string would throw.
        if (inputText.length() == 0) {
          TextView display = activity.inputEditText;
          if (display == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
          }
          display.setText(activity.amountInput);
        } else if (!StringsKt.contains(activity.amountInput, ".", false)) {
          // Without a decimal point, the rest is grouped as a whole number with the same
          // int-then-long fallback as onNumberClicked: 12345 minus its last digit shows as 1,234.
          try {
            TextView display = activity.inputEditText;
            if (display == null) {
              Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
            }
            Context context = activity.getApplicationContext();
            Object[] args = new Object[] {Integer.parseInt(activity.amountInput)};
            Intrinsics.checkNotNullExpressionValue(
                context, "applicationContext");
            String localeCode =
                context
                    .getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("global.locale.code.pref", null);
            Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);
            String formatted = java.lang.String.format(locale, "%,d", java.util.Arrays.copyOf(args, 1));
            Intrinsics.checkNotNullExpressionValue(
                formatted, "format(locale, format, *args)");
            display.setText(formatted);
          } catch (NumberFormatException error) {
            TextView display = activity.inputEditText;
            if (display == null) {
              Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
            }
            Object[] args = new Object[] {Long.parseLong(activity.amountInput)};
            Context context = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(
                context, "applicationContext");
            String localeCode =
                context
                    .getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("global.locale.code.pref", null);
            Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);
            String formatted = java.lang.String.format(locale, "%,d", java.util.Arrays.copyOf(args, 1));
            Intrinsics.checkNotNullExpressionValue(
                formatted, "format(locale, format, *args)");
            display.setText(formatted);
          }
        } else {
          // With a decimal point still present, the rest is shown with two decimals: 12.5 minus
          // its last digit is 12., which Double.parseDouble accepts, so it shows as 12.00.
          TextView display = activity.inputEditText;
          if (display == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
          }
          Object[] args = new Object[] {Double.parseDouble(activity.amountInput)};
          Context context = activity.getApplicationContext();
          Intrinsics.checkNotNullExpressionValue(
              context, "applicationContext");
          String localeCode =
              context
                  .getSharedPreferences("org.aplus.planner.prefs", 0)
                  .getString("global.locale.code.pref", null);
          Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);
          display.setText(java.lang.String.format(locale, "%,.2f", java.util.Arrays.copyOf(args, 1)));
        }
      }
    }
  }

  /**
   * Adds a decimal point and sets isBusy so that later digits are formatted with two decimals;
   * input that already has a point is left unchanged.
   */
  @Override
  public void onLeftAuxButtonClicked() {
    final FinanceAmountsEntryForm activity = form;
    {
      Object[] args;
      // Empty input becomes 0. and is shown as 0.00; the next check then finds the point and
      // skips, so only one point is added.
      if (activity.amountInput.length() == 0) {
        activity.amountInput = "0";
        activity.amountInput =
            (new StringBuilder())
                .append(activity.amountInput)
                .append('.')
                .toString();
        activity.isBusy = true;
        TextView display = activity.inputEditText;
        if (display == null) {
          Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
        }
        args = new Object[] {Double.parseDouble(activity.amountInput)};
        Context context = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(
            context, "applicationContext");
        String localeCode =
            context
                .getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("global.locale.code.pref", null);
        Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);
        display.setText(java.lang.String.format(locale, "%,.2f", java.util.Arrays.copyOf(args, 1)));

      }
      // A non-empty input without a point gets one: 45 becomes 45., shown as 45.00 in an English
      // locale.
      if (activity.amountInput.length() > 0
          && !StringsKt.contains(activity.amountInput, ".", false)) {
        String inputText =
            (new StringBuilder())
                .append(activity.amountInput)
                .append('.')
                .toString();
        activity.amountInput = inputText;
        activity.isBusy = true;
        TextView display = activity.inputEditText;
        if (display == null) {
          Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
        }
        args = new Object[] {Double.parseDouble(activity.amountInput)};
        Context context = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(
            context, "applicationContext");
        String localeCode =
            context
                .getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("global.locale.code.pref", null);
        Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);
        String formatted = java.lang.String.format(locale, "%,.2f", java.util.Arrays.copyOf(args, 1));
        Intrinsics.checkNotNullExpressionValue(
            formatted, "format(locale, format, *args)");
        display.setText(formatted);
      }
    }
  }
}
