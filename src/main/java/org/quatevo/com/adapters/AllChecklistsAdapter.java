/*
 * Shows each TaskList as a card holding its title and description, inside a RecyclerView. Each
 * row's ViewHolder gets a random dark background once, when the holder is created. A tap on that
 * card sends the holder's adapter position to the OnChecklistClickedListener passed to the
 * constructor. The caller uses that position to look up the checklist in its own list.
 */
package org.quatevo.com.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.quatevo.com.R;
import app.db.task.TaskList;
import org.quatevo.com.utils.ColorTool;

public class AllChecklistsAdapter extends RecyclerView.Adapter<AllChecklistsAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so the caller must notify the adapter after changing
     * it, or positions and counts will drift from what is shown.
     */
    List<TaskList> checklists;
    AppCompatActivity context;

    OnChecklistClickedListener onChecklistClickedListener;

    public AllChecklistsAdapter(List<TaskList> checklists, AppCompatActivity context, OnChecklistClickedListener onChecklistClickedListener) {
        this.checklists = checklists;
        this.context = context;

        this.onChecklistClickedListener = onChecklistClickedListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_checklist_cardview, parent, false);
        return new ViewHolder(v, onChecklistClickedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        TaskList checklist = checklists.get(position);
        holder.checklistTitleTextView.setText(checklist.getTitle());
        holder.checklistDescriptionTextView.setText(checklist.getDescription());
    }

    @Override
    public int getItemCount() {
        return checklists.size();
    }

    /**
     * Gets the position only, not the TaskList, so the receiver must index into the same list the
     * adapter was built with.
     */
    public interface OnChecklistClickedListener {
        public void onChecklistClicked(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

        CardView parentCardView;
        TextView checklistTitleTextView;
        TextView checklistDescriptionTextView;

        TextView pendingItemsTextView;

        OnChecklistClickedListener onChecklistClickedListener;

        public ViewHolder(@NonNull View itemView, OnChecklistClickedListener onChecklistClickedListener) {
            super(itemView);
            parentCardView = itemView.findViewById(R.id.item_checklist_parent_container);
            checklistTitleTextView = itemView.findViewById(R.id.item_checklist_title_text_view);
            checklistDescriptionTextView = itemView.findViewById(R.id.item_checklist_description_text_view);
            this.onChecklistClickedListener = onChecklistClickedListener;

            // If the inflated layout has no card with this id, the holder gets no background color
            // and no click handling at all.
            if(parentCardView != null){
                // The color is picked per holder, not per checklist. When a holder is recycled it
                // keeps its color, so the same checklist can appear in different colors after
                // scrolling.
                parentCardView.setCardBackgroundColor(ColorTool.getRandomDarkColor());
                parentCardView.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {

            onChecklistClickedListener.onChecklistClicked(getAdapterPosition());

        }
    }
}
