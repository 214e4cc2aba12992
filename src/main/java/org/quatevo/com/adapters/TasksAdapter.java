/*
 * Binds Task records to card rows in a RecyclerView and passes taps and long presses to two
 * listener interfaces supplied by the caller. Each row shows the title on a checkbox that reflects
 * completion, a start-to-end time range, and either the task date or a recurring marker.
 * onBindViewHolder sets visibility from three task flags in a fixed order. The ViewHolder wires
 * its listeners once at creation and reports the adapter position, together with the views the
 * caller may change.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.R;
import app.db.task.Task;
import org.quatevo.com.model.enums.CompletionStatus;
import org.quatevo.com.utils.ColorTool;
import org.quatevo.com.utils.DateTimeUtils;

public class TasksAdapter extends RecyclerView.Adapter<TasksAdapter.ViewHolder> {

    List<Task> taskList;
    AppCompatActivity context;
    OnTaskClickedListener onTaskClickedListener;
    OnTaskLongClicked onTaskLongClicked;
    /**
     * One formatter per adapter, built with the device's default locale when the adapter is
     * created; the pattern gives the weekday, month abbreviation, day and year.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd, yyyy", Locale.getDefault());


    public TasksAdapter(AppCompatActivity context, List<Task> taskList, OnTaskClickedListener onTaskClickedListener, OnTaskLongClicked onTaskLongClicked) {
        this.context = context;
        this.taskList = taskList;
        this.onTaskClickedListener = onTaskClickedListener;
        this.onTaskLongClicked = onTaskLongClicked;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_layout, parent, false);
        return new ViewHolder(view, onTaskClickedListener, onTaskLongClicked);
    }

    private String getTodayAM_PM() {
        Calendar calendar = Calendar.getInstance();
        boolean isAM = (calendar.get(Calendar.AM_PM) == Calendar.AM);
        int afterNoon = calendar.get(Calendar.AM_PM);
        String timesOfTheDay = isAM ? "AM" : "PM";
        String hour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
        String minute = Integer.toString(calendar.get(Calendar.MINUTE));
        return String.format(context.getResources().getConfiguration().locale, "%s:%s %s", hour, minute, timesOfTheDay);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Task task = taskList.get(position);
        // Completion is found by comparing the enum's text while ignoring case. The box is checked
        // only for COMPLETE and unchecked for every other status, which also clears any state left
        // by a recycled holder.
        holder.checkBox.setChecked(task.getCompletionStatus().toString().equalsIgnoreCase(CompletionStatus.COMPLETE.toString()));
        holder.checkBox.setText(task.getTitle());
        String startTime = DateTimeUtils.formartDateToTimeText(task.getStartTime(), context.getApplicationContext());
        String endTime = DateTimeUtils.formartDateToTimeText(task.getEndTime(), context.getApplicationContext());
        // The two formatted times are joined as "start - end" using the locale from the app's
        // current configuration.
        holder.taskTimePeriodTextView.setText(String.format(context.getResources().getConfiguration().locale, "%s - %s", startTime, endTime));
        // The date is formatted before any visibility check, so getTaskDate() is read for every
        // task, including recurring and no-date ones.
        holder.taskDateTextView.setText(simpleDateFormat.format(task.getTaskDate()));
        // Recurring tasks swap the date for the recurring marker. Both views are set in each
        // branch, so a recycled holder does not show both at once.
        if (task.getIsRecurringTask()) {
            holder.taskDateTextView.setVisibility(View.GONE);
            holder.recurringLabelView.setVisibility(View.VISIBLE);
        } else {
            holder.taskDateTextView.setVisibility(View.VISIBLE);
            holder.recurringLabelView.setVisibility(View.GONE);
        }

        // Checked after the recurring branch, so a no-date task hides its date even when it is not
        // recurring, while the recurring marker stays as set above. This only hides the date; the
        // branch above makes it visible again for other tasks.
        if (task.getNoDateTask()) {
            holder.taskDateTextView.setVisibility(View.GONE);
        }
        // Both outcomes are set so that a holder reused from a no-time task shows the range again.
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

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        CheckBox checkBox;
        CardView cardView;
        TextView taskDateTextView, taskTimePeriodTextView;
        OnTaskClickedListener onTaskClickedListener;
        View recurringLabelView;
        OnTaskLongClicked onTaskLongClicked;

        public ViewHolder(@NonNull View itemView, OnTaskClickedListener onTaskClickedListener, OnTaskLongClicked onTaskLongClicked) {
            super(itemView);
            this.onTaskClickedListener = onTaskClickedListener;
            checkBox = itemView.findViewById(R.id.item_month_events_title_text_view);
            cardView = itemView.findViewById(R.id.task_parent_card_view);
            taskDateTextView = itemView.findViewById(R.id.item_month_events_end_date_label);
            taskTimePeriodTextView = itemView.findViewById(R.id.item_month_events_start_date_text_view);
            recurringLabelView = itemView.findViewById(R.id.item_task_recurring_image_view);
            this.onTaskLongClicked = onTaskLongClicked;

            cardView.setOnClickListener(this);
            cardView.setOnLongClickListener(this);
            // The checkbox takes no clicks itself, so its checked state changes only through
            // onBindViewHolder or through the listener, which receives the checkbox.
            checkBox.setClickable(false);
            taskDateTextView.setOnClickListener(this);
            taskDateTextView.setOnLongClickListener(this);
            taskTimePeriodTextView.setOnClickListener(this);
            taskTimePeriodTextView.setOnLongClickListener(this);
            // The colour is picked once per holder, not per task, so a recycled holder keeps its
            // colour while it shows a different task.
            cardView.setCardBackgroundColor(ColorTool.getRandomDarkColor());
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
            // pending, and that value is passed on unchanged; a listener that indexes the list has
            // to handle -1.
            onTaskClickedListener.onTaskClicked(getAdapterPosition(), checkBox, cardView);
        }

        @Override
        public boolean onLongClick(View view) {
            onTaskLongClicked.onTaskLongClicked(getAdapterPosition(), checkBox);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    /**
     * Receives the tapped row's position plus its checkbox and card, so the caller can update
     * those views directly.
     */
    public interface OnTaskClickedListener {
        void onTaskClicked(int position, CheckBox checkBox, View cardView);
    }

    public interface OnTaskLongClicked {
        void onTaskLongClicked(int position, CheckBox checkBox);
    }
}
