/*
 * Shows tasks as cards, each with a completion checkbox titled by the task, the title of the list
 * the task belongs to, its date and its start-to-end time range. The list title is loaded on every
 * bind by the task's checklist uuid, through a ChecklistDao taken from the app's
 * ApplicationContext. The date and time rows are hidden for tasks flagged as having no date or no
 * time. Taps and long presses on the card, the checkbox, the date and the time all go to two
 * listeners that receive the adapter position; the tap listener also receives the checkbox and the
 * card.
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

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import app.db.task.TaskList;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import app.db.task.Task;
import org.quatevo.com.model.enums.CompletionStatus;
import org.quatevo.com.utils.ColorTool;
import org.quatevo.com.utils.DateTimeUtils;

public class PlanViewTaskAdapter extends RecyclerView.Adapter<PlanViewTaskAdapter.ViewHolder> {

    ChecklistDao checklistDao;

    AppCompatActivity context;
    List<Task> taskList;

    OnTaskClickedListener onTaskClickedListener;

    /**
     * The pattern gives a short weekday, a short month, a two-digit day and a four-digit year, in
     * the default locale fixed when the adapter is built. One instance is shared by every bind.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("EEE MMM dd, yyyy", Locale.getDefault());
    OnTaskLongClicked onTaskLongClicked;

    public PlanViewTaskAdapter(AppCompatActivity context, List<Task> taskList, OnTaskClickedListener onTaskClickedListener, OnTaskLongClicked onTaskLongClicked) {
        this.context = context;
        this.taskList = taskList;
        this.onTaskClickedListener =onTaskClickedListener;
        this.onTaskLongClicked=onTaskLongClicked;
        // The application object has to be an ApplicationContext, or this cast throws when the
        // adapter is constructed.
        checklistDao=( (ApplicationContext) context.getApplicationContext()).getChecklistDao();
    }

    @NonNull
    @Override
    public PlanViewTaskAdapter.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {

        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_plan_task_layout, parent, false);

        return new PlanViewTaskAdapter.ViewHolder(view, onTaskClickedListener,onTaskLongClicked);
    }

    private String getTodayAM_PM(){
        Calendar calendar=Calendar.getInstance();


        int TEST= calendar.get(Calendar.AM_PM)== Calendar.AM? 1:0;
        int amPmValue= calendar.get(Calendar.AM_PM);

        String amPM=(TEST==1? "AM":"PM");

        String hour=Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
        String minutes=Integer.toString(calendar.get(Calendar.MINUTE));

        return String.format(context.getResources().getConfiguration().locale, "%s:%s %s", hour, minutes,amPM);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewTaskAdapter.ViewHolder holder, int position) {
        Task task=taskList.get(position);

        TaskList checklist=checklistDao.load(task.getChecklistUuid());

        // A missing list gives an empty label, which also clears a title left over from a recycled
        // holder.
        if (checklist!=null){
            holder.projectNameTextView.setText(checklist.getTitle());
        }else{
            holder.projectNameTextView.setText("");
        }

        // The status is compared by its string form, ignoring case, so only COMPLETE checks the
        // box; any other status unchecks it, which also resets recycled holders.
        holder.checkBox.setChecked(task.getCompletionStatus().toString().equalsIgnoreCase(CompletionStatus.COMPLETE.toString()));

        String taskTitle = task.getTitle();
        holder.checkBox.setText(taskTitle);

        // Both times are formatted by DateTimeUtils and then joined as "start - end" using the
        // configuration locale.
        String startTime= DateTimeUtils.formartDateToTimeText(task.getStartTime(),context.getApplicationContext());
        String endTime=DateTimeUtils.formartDateToTimeText(task.getEndTime(),context.getApplicationContext());

        String newDateString = String.format(context.getResources().getConfiguration().locale, "%s - %s",
                startTime,endTime);

        holder.taskTimePeriodTextView.setText(newDateString);


        // The date is formatted even for no-date tasks, whose date view is then hidden below.
        String taskDate=simpleDateFormat.format(task.getTaskDate());

        holder.taskDateTextView.setText(taskDate);

        // Both visibility branches are set because holders are reused; a view hidden for an
        // earlier no-date task would otherwise stay hidden.
        if (task.getNoDateTask()){
            holder.taskDateTextView.setVisibility(View.GONE);
        }else{
            holder.taskDateTextView.setVisibility(View.VISIBLE);
        }

        if (task.getNoTimeTask()){
            holder.taskTimePeriodTextView.setVisibility(View.GONE);
        }else{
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
        TextView taskDateTextView, taskTimePeriodTextView, projectNameTextView;

        OnTaskClickedListener onTaskClickedListener;
        OnTaskLongClicked onTaskLongClicked;

        public ViewHolder(View itemView, OnTaskClickedListener onTaskClickedListener, OnTaskLongClicked onTaskLongClicked) {
            super(itemView);

            this.onTaskClickedListener =onTaskClickedListener;
            checkBox=itemView.findViewById(R.id.item_month_events_title_text_view);
            cardView=itemView.findViewById(R.id.task_parent_card_view);
            taskDateTextView =itemView.findViewById(R.id.item_month_events_end_date_label);
            taskTimePeriodTextView =itemView.findViewById(R.id.item_month_events_start_date_text_view);
            projectNameTextView=itemView.findViewById(R.id.project_name_textview);

            this.onTaskLongClicked=onTaskLongClicked;

            cardView.setOnClickListener(this);
            cardView.setOnLongClickListener(this);

            checkBox.setOnClickListener(this);
            // Each of the four views gets both listeners, so a tap or press on any of them reaches
            // the same two callbacks.
            checkBox.setOnLongClickListener(this);

            taskDateTextView.setOnClickListener(this);
            taskDateTextView.setOnLongClickListener(this);

            taskTimePeriodTextView.setOnClickListener(this);
            taskTimePeriodTextView.setOnLongClickListener(this);


            // The colour is picked once per holder, not per task, so a recycled card keeps its
            // colour while showing a different task.
            cardView.setCardBackgroundColor(ColorTool.getRandomDarkColor());
        }

        @Override
        public void onClick(View v) {
            // If the tap landed on the checkbox, the box has already toggled itself by the time
            // the listener runs.
            onTaskClickedListener.onTaskClicked(getAdapterPosition(), checkBox, cardView);
        }

        @Override
        public boolean onLongClick(View v) {

            onTaskLongClicked.onTaskLongClicked(getAdapterPosition());


            // Returning true consumes the long press, so no click is fired after it.
            return true;
        }
    }


    public interface OnTaskLongClicked{

        void onTaskLongClicked(int position);
    }

    public interface OnTaskClickedListener{
        void onTaskClicked(int position, CheckBox checkBox, View cardView);
    }
}
