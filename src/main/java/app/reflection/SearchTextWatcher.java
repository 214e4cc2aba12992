/*
 * Filters the fragment's journal list in place as the user edits the search field. Only
 * afterTextChanged does work. With text present, it rebuilds the adapter's journalList from
 * journalsCopy, keeping entries whose title or description contains the query ignoring case and
 * skipping ids already added. It then posts a LoadingEvent saying whether the result is empty and
 * refreshes the adapter. With an empty field it hands over to JournalListFragment.loadJournals
 * instead.
 */
package app.reflection;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.activity.y_2;

import app.db.journal.JournalEntry;

import app.event.LoadingEvent;

import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;

import app.journal2.JournalListAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;


public final class SearchTextWatcher implements TextWatcher {

    /**
     * Required by TextWatcher; this method and onTextChanged only check their argument for null.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }
    
    public final JournalListFragment fragment;

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    public SearchTextWatcher(JournalListFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void afterTextChanged(Editable editable) {

        Intrinsics.checkNotNullParameter(editable, "editable");

        // The field itself is read here rather than the editable argument, and an empty field
        // takes the reload branch at the end.
        if (!TextUtils.isEmpty(fragment.searchEditText.getText())) {
            JournalListAdapter journalListAdapter = fragment.journalAdapter;
            EditText editText = fragment.searchEditText;
            String searchString = editText.getText().toString();
            List<JournalEntry> journals = journalListAdapter.journalList;
            // The visible list is rebuilt from scratch on every edit, while journalsCopy is read
            // afterwards as the full source, so the two must be separate lists.
            journals.clear();
            if(searchString != null)
            {
                boolean searchStringIsEmpty = searchString.length() == 0;
                if (searchStringIsEmpty) {
                    v13AddAll: {
                        journals.addAll(journalListAdapter.journalsCopy);
                    }
                }
                else {
                    for (JournalEntry journal : journalListAdapter.journalsCopy) {
                        String title = journal.title;
                        // An entry with a null title or a null description is never shown in
                        // search results, even when the other field would match.
                        if (title != null) {
                            String description = journal.description;
    
                            if ((description) != null) {
                                // The title and the query are both lowercased in the default
                                // locale. For example, "Walk" and
                                // "walk" both become "walk" and match.
                                Locale locale = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                                String lowerCase = title.toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
    
                                Context context = journalListAdapter.context;
                                Locale locale1 = y_2.n(context);
                                String lowerCase2 = searchString.toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
    
                                // a journal matches when its title or its description contains the search text
                                if(!StringsKt.contains(lowerCase, lowerCase2, false)) {
                                    // Reached only when the title did not match; the description
                                    // is then lowercased in the default locale too, so the query
                                    // "Park" matches the description "Evening in the park".
                                    description = journal.description;
                                    Intrinsics.checkNotNullExpressionValue(description, "journal.description");
                                    Locale locale3 = Locale.getDefault();
                                    Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
                                    String lowerCase3 = description.toLowerCase(locale3);
                                    Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(locale)");
                                    locale1 = y_2.n(context);
                                    lowerCase2 = searchString.toLowerCase(locale3);
                                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                                    
                                    // Neither field matched, so the entry is left out.
                                    if(!StringsKt.contains(lowerCase3, lowerCase2, false))
                                        continue;
                                        
                                }
                                // Keeps at most one entry per id: if journalsCopy held two entries
                                // with id 7 that both match, only the first is added. The scan
                                // runs linearly over the results gathered so far.
                                if (!journals.isEmpty()) {
                                    Iterator<JournalEntry> iterator = journals.iterator();
                                    boolean alreadyAdded;
                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            alreadyAdded = false;
                                            break;
                                        }
                    
                                        JournalEntry journalEntry = iterator.next();
                                        if (journal.id == journalEntry.id) {
                                            alreadyAdded = true;
                                            break;
                                        }
                                    }
    
                                    if (alreadyAdded)
                                        continue;
                                }
                                
                                journals.add(journal);
                            }
                        }
                    }
                }
            }
            // Posts true when nothing matched, for example for a query that appears in no title or
            // description.
            EventBus.getDefault().post(
                    new LoadingEvent(journals.isEmpty()));
            // Called only once the list is final, so the adapter redraws from the filtered
            // content.
            journalListAdapter.notifyDataSetChanged();
        } else {
            // With an empty field the list is not refilled from journalsCopy here; reloading is
            // left to the fragment.
            JournalListFragment.loadJournals(fragment);
        }
    }
}
