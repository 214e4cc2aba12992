/*
 * Shows tasks as dashboard cards. Each card shows the task title on a checkbox, the title of the
 * task's checklist, a time range and a date, and shows or hides these based on the task's
 * recurring, no-date and no-time flags. Binding fetches the checklist through the DAO on the
 * activity's application object, so that object must be an ApplicationContext. A tap on the
 * checkbox goes to the caller's OnTaskClickedListener with the row position, while a tap elsewhere
 * on the card opens a TaskDialog for the bound task.
 */
package org.quatevo.com.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import app.db.task.TaskList;
import app.db.task.Task;
import org.quatevo.com.model.enums.CompletionStatus;
import org.quatevo.com.utils.ColorTool;
import org.quatevo.com.utils.DateTimeUtils;
import org.quatevo.com.views.dialog.TaskDialog;

public class DashboardTaskAdapter extends RecyclerView.Adapter<DashboardTaskAdapter.ViewHolder> {

    List<Task> taskList;
    AppCompatActivity context;
    OnTaskClickedListener onTaskClickedListener;

    /**
     * Weekday and month abbreviations come from the device's default locale at construction time.
     */
    private SimpleDateFormat simpleDateFormat;

    public DashboardTaskAdapter(AppCompatActivity context, List<Task> taskList, OnTaskClickedListener onTaskClickedListener) {
        this.context = context;
        this.taskList = taskList;
        this.onTaskClickedListener = onTaskClickedListener;
        try {
            simpleDateFormat = new SimpleDateFormat("EEE MMM dd, yyyy", Locale.getDefault());
        }catch (Exception ex){
            simpleDateFormat = new SimpleDateFormat("EEE MMM dd, yyyy", Locale.getDefault());
        }
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_tasks, parent, false);
        ViewHolder vh = new ViewHolder(v, onTaskClickedListener);
        return vh;
    }

    private String getTodayAM_PM() {

        Calendar cal = Calendar.getInstance();
        int hour24hrs = cal.get(Calendar.HOUR_OF_DAY);
        int hour12hrs = cal.get(Calendar.AM_PM);

        boolean am_pm;

        if (hour12hrs == Calendar.PM){
            am_pm = false;
        } else {
            am_pm = true;
        }

        String amPMString = null;
        if (am_pm) {
            amPMString = "AM";
        } else {
            amPMString = "PM";
        }
        String hour = Integer.toString(hour24hrs);
        String minute = Integer.toString(cal.get(Calendar.MINUTE));
        String formattedTime = String.format(context.getResources().getConfiguration().locale, "%s:%s %s", hour, minute, amPMString);
        return formattedTime;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {

        Task task = taskList.get(position);
        // When no checklist matches the task's checklist uuid, the project label falls back to a
        // string resource.
        TaskList checklist = ((ApplicationContext) context.getApplicationContext()).getChecklistDao().load(task.getChecklistUuid());
        if (checklist != null){
            holder.projectNameTextView.setText(checklist.getTitle());
        } else {
            holder.projectNameTextView.setText(context.getResources().getString(R.string.general_important_msg));
        }

        // The check state is set on every bind because holders are reused. The status name is
        // compared with COMPLETE's name ignoring case.
        holder.checkBox.setChecked(task.getCompletionStatus().toString().equalsIgnoreCase(CompletionStatus.COMPLETE.toString()));
        holder.checkBox.setText(task.getTitle());

        // Both times go through DateTimeUtils and are joined as "start - end" using the
        // configuration locale.
        String startDateText = DateTimeUtils.formartDateToTimeText(task.getStartTime(), context.getApplicationContext());
        String endDateText = DateTimeUtils.formartDateToTimeText(task.getEndTime(), context.getApplicationContext());

        holder.taskTimePeriodTextView.setText(String.format(context.getResources().getConfiguration().locale, "%s - %s", startDateText, endDateText));

        // DateFormat.format accepts only a Date or a Number here and throws
        // IllegalArgumentException for anything else.
        holder.taskDateTextView.setText(simpleDateFormat.format(task.getTaskDate()));

        // A fresh listener is set on each bind so that a recycled card opens the task it currently
        // shows, captured as a local. The activity is passed to TaskDialog in both of its first
        // two arguments.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskDialog taskDialog = new TaskDialog(context, context, task.getChecklistUuid());
                taskDialog.setTask(task);
                taskDialog.show();
            }
        });

        // Both branches set visibility explicitly, because a recycled holder keeps whatever the
        // previous task left.
        if (task.getIsRecurringTask()) {
            holder.recurringLabel.setVisibility(View.VISIBLE);
            holder.taskDateTextView.setVisibility(View.GONE); //Hide the txt while displaying the recurring label
        } else {
            holder.recurringLabel.setVisibility(View.GONE);
            holder.taskDateTextView.setVisibility(View.VISIBLE); // If not recurring display the date text
        }

        //Check if the task is noDate
        if (task.getNoDateTask()) {
            holder.taskDateTextView.setVisibility(View.GONE);
        }

        if (task.getNoTimeTask()) {
            holder.taskTimePeriodTextView.setVisibility(View.GONE);
        } else {
            holder.taskTimePeriodTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * Keeps the listener per holder and routes only checkbox taps to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        CardView cardView;
        CheckBox checkBox;
        TextView taskDateTextView;
        TextView taskTimePeriodTextView;
        TextView projectNameTextView;
        OnTaskClickedListener onTaskClickedListener;
        View recurringLabel;

        public ViewHolder(@NonNull @NotNull View itemView, OnTaskClickedListener onTaskClickedListener) {
            super(itemView);
            this.onTaskClickedListener = onTaskClickedListener;
            checkBox = itemView.findViewById(R.id.item_month_events_title_text_view);
            cardView = itemView.findViewById(R.id.task_parent_card_view);
            taskDateTextView = itemView.findViewById(R.id.item_month_events_end_date_label);
            taskTimePeriodTextView = itemView.findViewById(R.id.item_month_events_start_date_text_view);
            projectNameTextView = itemView.findViewById(R.id.project_name_textview);
            recurringLabel = itemView.findViewById(R.id.item_task_recurring_image_view);

            // The card colour is picked once, when the holder is created. It therefore stays with
            // the recycled view rather than with any particular task.
            checkBox.setOnClickListener(this);
            cardView.setCardBackgroundColor(ColorTool.getRandomDarkColor());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is pending
            // removal from layout, and that value is passed on as is.
            this.onTaskClickedListener.onTaskClicked(getAdapterPosition(), checkBox);
        }
    }

    /**
     * Receives the tapped row's position and its checkbox, so the caller can read or change the
     * checked state.
     */
    public interface OnTaskClickedListener {
        void onTaskClicked(int position, CheckBox container);
    }
}
