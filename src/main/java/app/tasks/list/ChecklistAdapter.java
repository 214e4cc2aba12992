/*
 * RecyclerView adapter that shows one row per TaskList, with its title and a checkbox that is
 * ticked when that list's uuid matches selectedChecklistUuid, ignoring case. Every holder routes
 * clicks on its row container, title and checkbox to one handler, which reports the holder's
 * adapter position to the OnChecklistClickListener given at construction. The list and the
 * selected uuid are final references, and clicks do not change what is checked here.
 */
package app.tasks.list;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;
import org.quatevo.com.R;

import app.db.task.TaskList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class ChecklistAdapter extends RecyclerView.Adapter {
    public final OnChecklistClickListener clickListener;
    public final List<TaskList> taskLists;
    public final String selectedChecklistUuid;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChecklistViewHolder viewHolder = (ChecklistViewHolder) holder;
        viewHolder.titleView.setText(this.taskLists.get(position).title);
        String uuid = this.taskLists.get(position).uuid;
        // Setting the checked state on every bind resets recycled rows; a selection of "ABC" ticks
        // a row whose uuid is "abc".
        viewHolder.checkBox.setChecked(StringsKt.equals(uuid, selectedChecklistUuid, true));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026on_layout, parent, false)");
        return new ChecklistViewHolder(view, clickListener);
    }

    /**
     * Each of the three arguments is checked for null, and the list is stored as given.
     */
    public ChecklistAdapter(OnChecklistClickListener checklistClickedListener, ArrayList<TaskList> taskLists, String selectedChecklistUuid) {
        super();
        Intrinsics.checkNotNullParameter(checklistClickedListener, "checklistClickedListener");
        Intrinsics.checkNotNullParameter(taskLists, "taskLists");
        Intrinsics.checkNotNullParameter(selectedChecklistUuid, "selectedChecklistUuid");
        this.clickListener = checklistClickedListener;
        this.taskLists = taskLists;
        this.selectedChecklistUuid = selectedChecklistUuid;
    }

    @Override
    public final int getItemCount() {
        return this.taskLists.size();
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnChecklistClickListener {
        public abstract void onChecklistSelected(int index);
    }

    public final class ChecklistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleView;
        public final CheckBox checkBox;
        public final OnChecklistClickListener clickListener;

        public ChecklistViewHolder(View view, OnChecklistClickListener checklistClickedListener) {
            super(view);
            Intrinsics.checkNotNullParameter(checklistClickedListener, "checklistClickedListener");
            View container = view.findViewById(R.id.checklist_option_container);
            this.titleView = (TextView) x_2.f(container, "itemView.findViewById(R.\u2026hcklist_option_container)", view, R.id.checklist_option_title_text_view, "itemView.findViewById(R.\u2026t_option_title_text_view)");
            View checkBoxView = view.findViewById(R.id.task_list_option_checkbox);
            Intrinsics.checkNotNullExpressionValue(checkBoxView, "itemView.findViewById(R.\u2026ask_list_option_checkbox)");
            this.checkBox = (CheckBox) checkBoxView;
            this.clickListener = checklistClickedListener;
            // All three views share one handler, so a tap anywhere on the row reports the same
            // position.
            container.setOnClickListener(this);
            this.checkBox.setOnClickListener(this);
            this.titleView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a holder being removed,
            // and that value is passed on unchanged.
            this.clickListener.onChecklistSelected(getAdapterPosition());
        }

    }
}
