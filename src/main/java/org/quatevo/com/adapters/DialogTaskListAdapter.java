/*
 * Lists tasks in a simplified row showing the task title and its checklist's title. Row taps are
 * reported to a caller-supplied listener together with the row's views. Each bind casts the
 * constructor's context to ApplicationContext to reach the checklist DAO, so that context must be
 * the application object itself.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import app.db.task.TaskList;
import app.db.task.Task;

public class DialogTaskListAdapter extends RecyclerView.Adapter<DialogTaskListAdapter.ViewHolder> {

    private List<Task> taskList;
    private Context context;
    private OnTaskClickedListener onTaskClickedListener;


    public DialogTaskListAdapter(Context context, List<Task> taskList, OnTaskClickedListener onTaskClickedListener) {
        this.context = context;
        this.taskList = taskList;
        this.onTaskClickedListener = onTaskClickedListener;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_simplified_list_layout, parent, false);
        ViewHolder vh = new ViewHolder(v, onTaskClickedListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull DialogTaskListAdapter.ViewHolder holder, int position) {
        Task task = taskList.get(position);
        // Expects a checklist to exist for every task's checklist uuid, since its title is read
        // right away.
        TaskList checklist = ((ApplicationContext) context).getChecklistDao().load(task.getChecklistUuid());
        holder.taskTitleTextView.setText(task.getTitle());
        holder.taskProjectTextView.setText(checklist.getTitle());
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * Declared static, so it holds no reference to the adapter and gets the listener through its
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView taskTitleTextView;
        private final TextView taskProjectTextView;
        private final LinearLayout itemContainerView;
        private final OnTaskClickedListener onTaskClickedListener;

        public ViewHolder(@NonNull @NotNull View itemView, OnTaskClickedListener onTaskClickedListener) {
            super(itemView);
            taskTitleTextView = itemView.findViewById(R.id.item_task_name_text_view);
            taskProjectTextView = itemView.findViewById(R.id.item_task_project_name_text_view);
            itemContainerView = itemView.findViewById(R.id.item_task_container_view);
            this.onTaskClickedListener = onTaskClickedListener;
            // The whole row view takes the tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Hands over the container and both text views so the listener can change the tapped
            // row without looking its views up.
            this.onTaskClickedListener.onTaskClicked(getAdapterPosition(), itemContainerView, taskTitleTextView, taskProjectTextView);
        }
    }

    public interface OnTaskClickedListener {
        void onTaskClicked(int position, View container, TextView taskTitleTextView, TextView taskProjectTextView);
    }
}
