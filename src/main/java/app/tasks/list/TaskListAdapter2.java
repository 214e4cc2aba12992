/*
 * Shows a list of task lists as cards, each with a title, a count text and edit and delete icons,
 * and reports clicks by row index through three listener interfaces. A card click goes through the
 * view holder to TaskListClickListener with the holder's current adapter position. The edit icon
 * gets an OptionClickListener of kind 0, which calls EditActionListener with the index bound at
 * that time, and the delete icon gets an ItemMenuListener built from the same index and this
 * adapter. When hideActions is true, both icons are removed from every row.
 */
package app.tasks.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapters.ItemMenuListener;
import org.quatevo.com.R;
import app.resources.StringFormatter;
import search.TaskListItem;
import kotlin.jvm.internal.Intrinsics;

public final class TaskListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given, not copied; getItemCount and onBindViewHolder read it directly, so changes
     * the caller makes later show only after the adapter is notified.
     */
    public final List<TaskListItem> taskLists;
    public final boolean hideActions;
    public final TaskListClickListener onTaskListClickedListener;
    public final DeleteActionListener onDeleteActionClickedListener;
    public final EditActionListener onEditActionClickedListener;

    public interface DeleteActionListener {
        void onDeleteClicked(int i);
    }

    public interface EditActionListener {
        void onEditClicked(int i);
    }

    public interface TaskListClickListener {
        void onTaskListClicked(int i);
    }

    /**
     * Only the card is wired here; the edit and delete icons get new listeners on every bind
     * because their actions depend on the bound index.
     */
    public final class TaskListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView countTextView;
        public final ImageView editIcon;
        public final ImageView deleteIcon;
        public final TaskListClickListener onTaskListClickedListener;
        public final TextView nameTextView;

        public TaskListViewHolder(View view, TaskListClickListener onTaskListClickedListener) {
            super(view);
            Intrinsics.checkNotNullParameter(onTaskListClickedListener, "onTaskListClickedListener");
            this.onTaskListClickedListener = onTaskListClickedListener;
            View cardView = view.findViewById(R.id.tasklist_card_view);
            Intrinsics.checkNotNullExpressionValue(cardView, "itemView.findViewById(R.id.tasklist_card_view)");
            View nameView = view.findViewById(R.id.item_name_title_text_view);
            Intrinsics.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.\u2026tem_name_title_text_view)");
            this.nameTextView = (TextView) nameView;
            View countView = view.findViewById(R.id.task_count_text_view);
            Intrinsics.checkNotNullExpressionValue(countView, "itemView.findViewById(R.id.task_count_text_view)");
            this.countTextView = (TextView) countView;
            View editView = view.findViewById(R.id.edit_icon);
            Intrinsics.checkNotNullExpressionValue(editView, "itemView.findViewById(R.id.edit_icon)");
            this.editIcon = (ImageView) editView;
            View deleteView = view.findViewById(R.id.delete_icon);
            Intrinsics.checkNotNullExpressionValue(deleteView, "itemView.findViewById(R.id.delete_icon)");
            this.deleteIcon = (ImageView) deleteView;
            cardView.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            // getAdapterPosition is read at click time, so it follows moves the adapter was
            // notified of; it is RecyclerView.NO_POSITION (-1) if the row no longer has a
            // position.
            this.onTaskListClickedListener.onTaskListClicked(getAdapterPosition());
        }
    }

    /**
     * The list and all three listeners must be non-null; a null one fails here instead of at the
     * first bind or click.
     */
    public TaskListAdapter2(ArrayList tasklists, boolean hideActions, TaskListClickListener onTaskListClickedListener, DeleteActionListener onDeleteActionClickedListener, EditActionListener onEditActionClickedListener) {
        Intrinsics.checkNotNullParameter(tasklists, "tasklists");
        Intrinsics.checkNotNullParameter(onTaskListClickedListener, "onTaskListClickedListener");
        Intrinsics.checkNotNullParameter(onDeleteActionClickedListener, "onDeleteActionClickedListener");
        Intrinsics.checkNotNullParameter(onEditActionClickedListener, "onEditActionClickedListener");
        this.taskLists = tasklists;
        this.hideActions = hideActions;
        this.onTaskListClickedListener = onTaskListClickedListener;
        this.onDeleteActionClickedListener = onDeleteActionClickedListener;
        this.onEditActionClickedListener = onEditActionClickedListener;
    }

    @Override
    public final int getItemCount() {
        return this.taskLists.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TaskListViewHolder taskListViewHolder = (TaskListViewHolder) holder;
        TaskListItem taskListItem = this.taskLists.get(i);
        // hideActions is final, so every row is treated the same and no row needs its icons made
        // visible again. GONE also frees the icons' space.
        if (this.hideActions) {
            taskListViewHolder.deleteIcon.setVisibility(View.GONE);
            taskListViewHolder.editIcon.setVisibility(View.GONE);
        }
        taskListViewHolder.nameTextView.setText(taskListItem.taskList.title);
        Locale locale = Locale.getDefault();
        Object[] args = {taskListItem.taskCount};
        // The pattern " (%s)" is passed with a one-element args array holding taskCount and the
        // default locale.
        String countText = StringFormatter.format(args, 1, locale, " (%s)", "format(locale, format, *args)");
        TextView textView = taskListViewHolder.countTextView;
        textView.setText(countText);
        // A new listener is made on each bind with index i, so a recycled holder never keeps the
        // index of its previous row; listeners are set even when the icons are hidden.
        taskListViewHolder.deleteIcon.setOnClickListener(new ItemMenuListener(i, 1, this));
        taskListViewHolder.editIcon.setOnClickListener(new OptionClickListener(i, 0, this));
    }

    @Override
    public final TaskListViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = x_2.g(parent, "parent", R.layout.item_task_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new TaskListViewHolder(view, this.onTaskListClickedListener);
    }
}
