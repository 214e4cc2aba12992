/*
 * Shows TaskSchedule entries in a RecyclerView, one row each with the entry's name and icon.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the row's three views once.
 * onBindViewHolder then fills those views and styles the row from the entry's isSelected() flag.
 * The list is kept by reference, so changes made to it elsewhere only show after the adapter is
 * notified.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.model.TaskSchedule;

public class TaskScheduleAdapter extends RecyclerView.Adapter<TaskScheduleAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so a
     * position indexes straight into it.
     */
    List<TaskSchedule> taskScheduleList;
    Context context;

    public TaskScheduleAdapter(Context context, List<TaskSchedule> taskScheduleList) {
        this.context = context;
        this.taskScheduleList = taskScheduleList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_schedule_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TaskSchedule schedule = taskScheduleList.get(position);
        holder.scheduleNameTextView.setText(schedule.getName());
        holder.scheduleIcon.setImageResource(schedule.getImage_resource_id());

        // A new listener is attached on every bind, replacing the one left by the item the holder
        // showed before. The click only swaps the tapped view's background and leaves the entry's
        // isSelected() unchanged, so the next bind restores the styling from the model.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setBackground(context.getResources().getDrawable(R.drawable.curved_background_selected));
            }
        });
        // Both branches set the backdrop behind the schedule's own icon, the text colour and the
        // background. A recycled holder would otherwise keep the styling of the item it showed before.
        if (schedule.isSelected()) {
            holder.scheduleIcon.setBackground(context.getResources().getDrawable(R.drawable.bell_selected));
            holder.scheduleNameTextView.setTextColor(context.getResources().getColor(android.R.color.white));
            holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.curved_background_selected));
        } else {
            holder.scheduleIcon.setBackground(context.getResources().getDrawable(R.drawable.bell_unselected));

            holder.scheduleNameTextView.setTextColor(context.getResources().getColor(android.R.color.black));
            holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.curved_gray_background));
        }
    }


    @Override
    public int getItemCount() {
        // Size of the live list; an empty list gives zero rows.
        return taskScheduleList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        ImageView scheduleIcon;
        TextView scheduleNameTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in item_task_schedule_layout, because findViewById returns null
            // for a missing id and the bind step would then fail on that view.
            parentLayout = itemView.findViewById(R.id.item_task_schedule_container);
            scheduleIcon = itemView.findViewById(R.id.item_task_schedule_image_view);
            scheduleNameTextView = itemView.findViewById(R.id.item_task_schedule_name);
        }
    }
}
