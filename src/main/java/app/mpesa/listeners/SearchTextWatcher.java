/*
 * Drives the sync activity's ledger search box. On each text change, an empty box reloads the full
 * ledger list and any other text rebuilds the shown list from a fresh search. The search loads
 * expense and income ledgers into the activity's searchList, drops two excluded ids, and sorts by
 * lowercased name. It keeps names that start with the query, ignoring case, then places the
 * results in ledgerList and switches between the recycler view and the no-data view.
 */
package app.mpesa.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.db.finance.AutoTag;
import app.ledger.LedgerDefaults;

import kotlin.comparisons.ComparisonsKt;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity;


public final class SearchTextWatcher implements TextWatcher {

  public final SMSMobileMoneySyncActivity activity;

  public SearchTextWatcher(SMSMobileMoneySyncActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    Intrinsics.checkNotNullParameter(charSequence, "charSequence");

    // Any non-empty text, even a single space, starts a search; clearing the box restores the
    // normal list.
    if (charSequence.toString().length() > 0) {
      activityPerformSearch(charSequence.toString());
      return;
    }

    activity.reloadLedgerList();
  }

  private void activityPerformSearch(String query) {
    ArrayList<AutoTag> searchResultsList = new ArrayList<>();
    // searchList is cleared and refilled on every keystroke, so results come from freshly loaded
    // ledgers and never from the previous search.
    activity.searchList.clear();
    activity.searchList.addAll(
        LedgerDefaults.loadExpenseLedgerEntries(
            activity.getApplicationContext()
        ));
    activity.searchList.addAll(
        LedgerDefaults.loadIncomeLedgerEntries(
            activity.getApplicationContext()
        ));
    // ledgers with id 2394 or 2362 are left out of the search
    ArrayList<AutoTag> allowedList = new ArrayList<>();
    for (AutoTag autoTag : activity.searchList) {
      // Tags with no id are always kept.
      if (autoTag.id == null
          || (autoTag.id != 2394L && autoTag.id != 2362L)) {
        allowedList.add(autoTag);
      }
    }
    activity.searchList = CollectionsKt.toMutableList(allowedList);
    Comparator comparator =
        ComparisonsKt.compareBy(LowercaseNameSelector.INSTANCE, LowercaseKeyMapper.INSTANCE);
    activity.searchList = CollectionsKt.toMutableList(CollectionsKt.sortedWith(activity.searchList,
        comparator
    ));

    ArrayList<AutoTag> matchingList = new ArrayList<>();
    for (AutoTag autoTag : activity.searchList) {
      // The match is a case-insensitive prefix: the query "fo" matches "Food" and "FOREX" but not
      // "Info".
      if (StringsKt.startsWith(autoTag.name, query, true)) {
        matchingList.add(autoTag);
      }
    }
    for (AutoTag ledgerList1 : matchingList) {
      searchResultsList.add(ledgerList1);
    }

    boolean results = !searchResultsList.isEmpty();

    // The list is cleared before the branch so that an empty result leaves no stale rows behind
    // the no-data view.
    activity.ledgerList.clear();

    if (results) {
      activity.ledgerListAdapter.notifyDataSetChanged();
      activity.ledgerList.addAll(searchResultsList);
      activity.ledgerListAdapter.notifyDataSetChanged();
      activity.ledgerListSearchNoDataView.setVisibility(View.GONE);
      activity.ledgerListRecyclerView.setVisibility(View.VISIBLE);
    } else {
      activity.ledgerListAdapter.notifyDataSetChanged();
      activity.ledgerListSearchNoDataView.setVisibility(View.VISIBLE);
      activity.ledgerListRecyclerView.setVisibility(View.GONE);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    Intrinsics.checkNotNullParameter(charSequence, "charSequence");

  }

  @Override
  public void afterTextChanged(Editable editable) {
    Intrinsics.checkNotNullParameter(editable, "editable");
  }
}
