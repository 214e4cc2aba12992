/*
 * Filters the checklist selection dialog as the user types. It rebuilds items from displayedItems,
 * keeping checklists whose title or description starts with the query, ignoring case. It then
 * refreshes the adapter.
 */
package app.tags;

import android.text.Editable;
import android.text.TextWatcher;

import app.db.task.TaskList;

import kotlin.text.StringsKt;

public final class TaskListSearchWatcher implements TextWatcher {

    public final ChecklistSelectDialog screen;

    public TaskListSearchWatcher(final ChecklistSelectDialog screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // toLowerCase() without arguments uses the default locale, matching how titles and
        // descriptions are lowercased below.
        final String searchQuery = screen.searchEditText.getText().toString().toLowerCase();

        screen.items.clear();

        // displayedItems is the source that is never cleared; items is the list the adapter shows
        // and is rebuilt on each change.
        for (final TaskList checklist : screen.displayedItems) {
            final String checklistTitle = checklist.title.toLowerCase();
            final String checklistDescription = checklist.description.toLowerCase();

            // Only prefixes match: "gro" finds "Groceries" but "ceries" does not. An empty query
            // is a prefix of everything, so every checklist is kept.
            if (StringsKt.startsWith(checklistTitle, searchQuery, false) || StringsKt.startsWith(checklistDescription, searchQuery, false)) {
                screen.items.add(checklist);
            }
        }

        // if there are no results, display all checklists
        if (screen.items.isEmpty()) {
            screen.items.addAll(screen.displayedItems);
        }

        // The adapter is refreshed after the fallback, so it always redraws the final contents of
        // items.
        screen.adapter.notifyDataSetChanged();
    }
}
