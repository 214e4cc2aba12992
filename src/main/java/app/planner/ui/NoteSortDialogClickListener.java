/*
 * One class serves two buttons of the notes screen, chosen by the type given at construction. Type
 * 0 opens the sort dialog. Any other type closes it, reorders the fragment's notes in place with
 * NoteDateComparator and tells the adapter to redraw everything.
 */
package app.planner.ui;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;


public final class NoteSortDialogClickListener implements View.OnClickListener {

    public final int type;

    public final NotesFragment owner;

    @Override
    public final void onClick(View view) {
        // Every nonzero type takes the default branch.
        switch (this.type) {
            case 0: {
                int defaultIndex = NotesFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Dialog noteSortByDialog = this.owner.dialog;
                if (noteSortByDialog != null) {
                    noteSortByDialog.show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("noteSortByDialog");
                    throw null;
                }
            }
            default: {
                int defaultIndex = NotesFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                AlertDialog noteSortByDialog = this.owner.dialog;
                if (noteSortByDialog != null) {
                    noteSortByDialog.dismiss();
                    ArrayList notes = this.owner.notes;
                    // Lists of zero or one note are left as they are; the sort reorders the
                    // fragment's own list rather than a copy.
                    if (notes.size() > 1) {
                        CollectionsKt.sortWith((List) notes, (Comparator) new NoteDateComparator());
                    }
                    RecyclerView.Adapter notesAdapter = this.owner.notesAdapter;
                    if (notesAdapter != null) {
                        // Redraws all rows, since the sort can move any note.
                        notesAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("notesAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("noteSortByDialog");
                    throw null;
                }
            }
        }
    }

    public NoteSortDialogClickListener(NotesFragment notesFragment, int type) {
        this.type = type;
        this.owner = notesFragment;
    }

}
