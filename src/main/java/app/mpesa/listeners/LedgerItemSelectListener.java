/*
 * Handles an edit on an item in the expandable finance list. It records the tapped intermediate
 * entry on the activity, writes that entry's notes into the activity's label using the user's
 * chosen locale, and expands the bottom sheet.
 */
package app.mpesa.listeners;

import android.content.Context;

import app.finance.ui2.ExpandableFinanceAdapter;

import app.resources.StringFormatter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Locale;

import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity;

/**
 * Opens the bottom sheet for the tapped intermediate entry, showing its notes in
 * ledgerInterimDataLabel.
 */
public final class LedgerItemSelectListener
    implements ExpandableFinanceAdapter.OnItemEditListener {

  public final SMSMobileMoneySyncActivity activity;

  public LedgerItemSelectListener(SMSMobileMoneySyncActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemEdit(int position) {
    // The position indexes intermediateDataList directly, so it must be within that list's bounds.
    // The entry is stored on the activity, so other code that reads currentEntry sees the tapped
    // entry.
    activity.currentEntry = activity.intermediateDataList.get(position);

    if (activity.currentEntry != null) {
      Context applicationContext = activity.getApplicationContext();
      // the app-wide locale setting, falling back to the device locale
      String localeCode = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0)
          .getString("global.locale.code.pref", null);
      Locale locale;
      if (localeCode == null) {
        locale = Locale.getDefault();
      } else {
        // The stored code is used as the locale's language; for example, a stored "fr" gives
        // French formatting.
        locale = new Locale(localeCode);
      }
      StringFormatter.setFormatted(
          new Object[]{
              activity.currentEntry.notes
          },
          1,
          locale,
          "%s",
          "format(locale, format, *args)",
          activity.ledgerInterimDataLabel
      );
    }

    // This runs even when the entry is null, so the sheet then opens with whatever text the label
    // already held.
    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }
}
