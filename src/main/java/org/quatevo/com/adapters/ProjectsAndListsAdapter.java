/*
 * Lists task lists as randomly tinted cards showing each list's title. A tap on a card reports the
 * position and the card to the listener given to the adapter.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.R;
import app.db.task.TaskList;
import org.quatevo.com.utils.ColorTool;

public class ProjectsAndListsAdapter extends RecyclerView.Adapter<ProjectsAndListsAdapter.ViewHolder> {

    private static final String TAG= ProjectsAndListsAdapter.class.getSimpleName();

    /**
     * The constructor replaces this empty list with the caller's list, which the adapter then
     * reads directly.
     */
    List<TaskList> checklists= new ArrayList<>();
    OnProjectListClickedListener onProjectListClickedListener;
    Context context;

    public ProjectsAndListsAdapter(List<TaskList> checklists, Context context, OnProjectListClickedListener onProjectListClickedListener) {
        this.checklists = checklists;
        this.context = context;
        this.onProjectListClickedListener =onProjectListClickedListener;
    }

    @NonNull
    @Override
    public ProjectsAndListsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dashboard_list_layout, parent, false);

        return new ViewHolder(view, onProjectListClickedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectsAndListsAdapter.ViewHolder holder, int position) {

        TaskList checklist = checklists.get(position);

       // Only the title is bound; the card colour comes from the holder, not from the list.
       holder.checklistTitleTextView.setText(checklist.getTitle());
    }

    @Override
    public int getItemCount() {
        return checklists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView checklistTitleTextView ;
        OnProjectListClickedListener onChecklistClickedListener;
        CardView parentCardView;

        public ViewHolder(View itemView, OnProjectListClickedListener onChecklistClickedListener) {
            super(itemView);

            parentCardView=itemView.findViewById(R.id.item_checklist_parent_container);
            checklistTitleTextView =itemView.findViewById(R.id.item_list_title_text_view);
            this.onChecklistClickedListener=onChecklistClickedListener;

            // If the inflated layout has no card with this id, the row gets neither a colour nor a
            // click handler, so taps on it do nothing.
            if (parentCardView !=null){
                // The colour is chosen once per holder, so recycled cards keep their colour across
                // different lists.
                parentCardView.setCardBackgroundColor(ColorTool.getRandomDarkColor());
                parentCardView.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {
            // This calls the adapter's listener field rather than the holder's copy; both hold the
            // same object passed in through onCreateViewHolder. The position is -1 if the row is
            // being removed.
            onProjectListClickedListener.onProjectListClicked(getAdapterPosition(), parentCardView);
        }

    }

    public interface OnProjectListClickedListener {
        void onProjectListClicked(int position, CardView cardView);
    }

}
