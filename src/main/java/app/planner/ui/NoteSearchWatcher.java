/*
 * Filters the notes list as the search text changes. After each edit, a non-empty query rebuilds
 * the adapter's list from its full copy, keeping each note whose title or content contains the
 * query, with case folded under the default locale. An empty query hands off to
 * NotesFragment.loadNotes instead. After filtering, a ChangeEvent saying whether the list is empty
 * goes out on the default EventBus, and then the adapter is told to redraw.
 */
package app.planner.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.adapters.EntryListAdapter;
import app.db.task.Note;
import app.event.ChangeEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;

public final class NoteSearchWatcher implements TextWatcher {
    /**
     * Supplies searchEditText and notesAdapter, and both must be set before the first edit. The
     * text is read from searchEditText, not from the editable passed in.
     */
    public final NotesFragment searchFragment;

    public NoteSearchWatcher(NotesFragment notesFragment) {
        this.searchFragment = notesFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        boolean hasQuery;
        Intrinsics.checkNotNullParameter(editable, "editable");
        EditText editText = this.searchFragment.searchEditText;
        if (editText != null) {
            CharSequence text = editText.getText();
            Intrinsics.checkNotNullExpressionValue(text, "searchEditText.text");
            if (text.length() > 0) {
                hasQuery = true;
            } else {
                hasQuery = false;
            }
            if (hasQuery) {
                NotesFragment notesFragment = this.searchFragment;
                EntryListAdapter entryListAdapter = notesFragment.notesAdapter;
                if (entryListAdapter != null) {
                    EditText editText2 = notesFragment.searchEditText;
                    if (editText2 != null) {
                        String query = editText2.getText().toString();
                        List notes = entryListAdapter.getNotes();
                        // The list from getNotes is emptied and refilled in place, and
                        // getNotesCopy supplies the notes to filter from. The adapter picks up the
                        // result through notifyDataSetChanged.
                        notes.clear();
                        if (query != null) {
                            ArrayList allNotes = entryListAdapter.getNotesCopy();
                            if (query.length() == 0) {
                                notes.addAll(allNotes);
                            } else {
                                for (Note note : (ArrayList<Note>) allNotes) {
                                    String title = note.title;
                                    Intrinsics.checkNotNullExpressionValue(title, "note.title");
                                    Locale titleLocale = Locale.getDefault();
                                    Intrinsics.checkNotNullExpressionValue(titleLocale, "getDefault()");
                                    // Both sides are lowered with the default locale before
                                    // contains, so the query hel matches the title Hello, and
                                    // contains is called with ignoreCase false because case is
                                    // already folded.
                                    String lowerTitle = title.toLowerCase(titleLocale);
                                    Intrinsics.checkNotNullExpressionValue(lowerTitle, "this as java.lang.String).toLowerCase(locale)");
                                    Locale queryLocale = Locale.getDefault();
                                    Intrinsics.checkNotNullExpressionValue(queryLocale, "getDefault()");
                                    String lowerQuery = query.toLowerCase(queryLocale);
                                    Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase(locale)");
                                    // A title match skips the content test, and a note that
                                    // matches neither title nor content goes on to the next note.
                                    if (!StringsKt.contains(lowerTitle, lowerQuery, false)) {
                                        String content = note.content;
                                        Intrinsics.checkNotNullExpressionValue(content, "note.content");
                                        Locale contentLocale = Locale.getDefault();
                                        Intrinsics.checkNotNullExpressionValue(contentLocale, "getDefault()");
                                        String lowerContent = content.toLowerCase(contentLocale);
                                        Intrinsics.checkNotNullExpressionValue(lowerContent, "this as java.lang.String).toLowerCase(locale)");
                                        Locale contentQueryLocale = Locale.getDefault();
                                        Intrinsics.checkNotNullExpressionValue(contentQueryLocale, "getDefault()");
                                        String lowerContentQuery = query.toLowerCase(contentQueryLocale);
                                        Intrinsics.checkNotNullExpressionValue(lowerContentQuery, "this as java.lang.String).toLowerCase(locale)");
                                        if (!StringsKt.contains(lowerContent, lowerContentQuery, false)) {
                                            continue;
                                        }
                                    }
                                    // skip notes that are already in the filtered list
                                    if (!notes.isEmpty()) {
                                        // Entries are matched by id, so when the copy holds two
                                        // notes with the same id, only the first is added. Each
                                        // check walks the whole filtered list.
                                        Iterator iterator = notes.iterator();
                                        boolean alreadyAdded = false;
                                        while (iterator.hasNext()) {
                                            Note addedNote = (Note) iterator.next();
                                            if (note.id == addedNote.id) {
                                                alreadyAdded = true;
                                                break;
                                            }
                                        }
                                        if (alreadyAdded) {
                                            continue;
                                        }
                                    }
                                    // Notes are appended in the copy's order, so the filtered list
                                    // keeps that order.
                                    notes.add(note);
                                }
                            }
                        }
                        // The event is posted before notifyDataSetChanged and carries true when
                        // nothing matched.
                        EventBus.getDefault().post(new ChangeEvent(notes.isEmpty()));
                        entryListAdapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("searchEditText");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("notesAdapter");
                    throw null;
                }
            } else {
                // Cleared search text goes back to NotesFragment.loadNotes instead of being
                // filtered here.
                NotesFragment.loadNotes(this.searchFragment);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("searchEditText");
            throw null;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Only the null check runs here, and all filtering waits for afterTextChanged.
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }
}
