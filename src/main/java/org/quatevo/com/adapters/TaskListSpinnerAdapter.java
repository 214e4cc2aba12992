/*
 * Supplies rows for a spinner or other AdapterView from a list of tasks, each row showing the task
 * title and the task's checklist uuid on a second line. Views are reused through the tag-based
 * view holder pattern. A row is inflated, and its holder attached as the tag, only when no
 * convertView is offered; otherwise the holder is read back from the recycled view.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.quatevo.com.R;
import app.db.task.Task;

public class TaskListSpinnerAdapter extends ArrayAdapter<Task> {

    /**
     * This is the same list handed to ArrayAdapter, so getView and the superclass's own methods
     * index one shared list.
     */
    private List<Task> taskList;

    public TaskListSpinnerAdapter(Context context, int resource, List<Task> taskList) {
        super(context, resource, taskList);
        this.taskList=taskList;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Task task=taskList.get(position);
        ViewHolder viewHolder;
        View v;
        if (convertView==null){
            viewHolder=new ViewHolder();

            LayoutInflater inflater=(LayoutInflater) LayoutInflater.from(parent.getContext());
            v=inflater.inflate(R.layout.item_task_simplified_list_layout, parent, false);

            // Storing the holder as the tag is what lets the else branch recover the looked-up
            // views from a recycled row without calling findViewById again.
            v.setTag(viewHolder);

            viewHolder.taskTitleTextView=(TextView)
                    v.findViewById(R.id.item_task_name_text_view);

            viewHolder.taskProjectTextView=(TextView)
                    v.findViewById(R.id.item_task_project_name_text_view);
        }
        else{
            v=convertView;
            viewHolder=(ViewHolder) convertView.getTag();
        }

        viewHolder.taskTitleTextView.setText(task.getTitle());
        // The raw checklist uuid is shown as the project text; no name lookup happens here.
        viewHolder.taskProjectTextView.setText(task.getChecklistUuid());

        return v;
    }

    private static class ViewHolder{
        TextView taskTitleTextView;
        TextView taskProjectTextView;

    }

}
