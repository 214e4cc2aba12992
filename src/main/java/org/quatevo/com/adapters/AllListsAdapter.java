/*
 * Shows each TaskList as a card with its title, its description, and progress figures read from
 * the task table. For every row it binds, the adapter runs three count queries through the TaskDao
 * taken from the application object: all tasks of the list, the COMPLETE ones and the PENDING
 * ones. Each query is matched on the list's uuid. The complete share becomes a whole percentage
 * that drives the progress bar and the rate label. A tap or long press on the card sends the
 * adapter position to the matching listener.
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

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.util.List;
import java.util.Locale;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import app.db.task.TaskList;
import app.db.task.Task;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.model.enums.CompletionStatus;
import org.greenrobot.greendao.query.QueryBuilder;

public class AllListsAdapter extends RecyclerView.Adapter<AllListsAdapter.ViewHolder> {

    private static final String TAG = AllListsAdapter.class.getSimpleName();

    /**
     * The caller's list is kept by reference, so the caller must notify the adapter after changing
     * it.
     */
    List<TaskList> checklists;

    TaskDao taskDao;

    AppCompatActivity context;

    OnChecklistClickedListener onChecklistClickedListener;
    OnChecklistLongClikedListener onChecklistLongClikedListener;

    public AllListsAdapter(List<TaskList> checklists, AppCompatActivity context, OnChecklistClickedListener onChecklistClickedListener,
                           OnChecklistLongClikedListener onChecklistLongClikedListener) {
        this.checklists = checklists;
        this.context = context;
        this.onChecklistClickedListener = onChecklistClickedListener;
        this.onChecklistLongClikedListener = onChecklistLongClikedListener;

        // The application object must be an ApplicationContext, or this cast throws when the
        // adapter is built.
        this.taskDao = ((ApplicationContext) context.getApplicationContext()).getTaskDao();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_fragment_list_layout, parent, false);
        return new ViewHolder(v, onChecklistClickedListener, onChecklistLongClikedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaskList checklist = checklists.get(position);

        // The counts are fetched again on every bind, so the figures always reflect the database
        // at the moment the row is drawn.
        double totalTasks = getTotalTasks(checklist);
        double pendingTasks = getPendingTasks(checklist);
        double completeTasks = getCompleteTasks(checklist);

        // The division is done in double and then cut down to an int. For example, 3 complete out
        // of 8 gives 37.5, which shows as 37. A list with no tasks gives 0.0/0.0, which is NaN,
        // and the cast turns NaN into 0, so an empty list shows 0%.
        int percentCompletionTasks = (int) ((completeTasks / totalTasks) * 100);
        holder.progressBar.setProgress(percentCompletionTasks);
        holder.completionRateTextView.setText(String.format(Locale.getDefault(), "%d%%", percentCompletionTasks));
        // The counts are cast back to int to fill the integer placeholders in the string
        // resources.
        holder.pendingTasksTextView.setText(String.format(Locale.getDefault(), (context.getString(R.string.general_percentage_pending)), (int) pendingTasks));
        holder.completeTasksTextView.setText(String.format(Locale.getDefault(), (context.getString(R.string.general_complete_percentage)), (int) completeTasks));
        holder.checklistTitleTextView.setText(checklist.getTitle());
        holder.descriptionTextView.setText(checklist.getDescription());
    }

    /**
     * The two where calls are combined with AND. Status is matched on the enum's name, so this
     * count depends on tasks being stored with that exact text.
     */
    private double getCompleteTasks(TaskList checklist) {
        QueryBuilder<Task> tasksQuery = taskDao.queryBuilder();
        tasksQuery.where(TaskDao.Properties.CompletionStatus.eq(CompletionStatus.COMPLETE.name()));
        tasksQuery.where(TaskDao.Properties.ChecklistUuid.eq(checklist.getUuid()));
        return tasksQuery.count();
    }

    /**
     * Tasks whose status is neither COMPLETE nor PENDING count toward the total but toward neither
     * figure. The pending and complete numbers can then add up to less than the total.
     */
    private double getPendingTasks(TaskList checklist) {
        QueryBuilder<Task> tasksQuery = taskDao.queryBuilder();
        tasksQuery.where(TaskDao.Properties.CompletionStatus.eq(CompletionStatus.PENDING.name()));
        tasksQuery.where(TaskDao.Properties.ChecklistUuid.eq(checklist.getUuid()));
        return tasksQuery.count();
    }


    /**
     * Returns a long, unlike the other two counts. It is widened to double at the call site so the
     * percentage division is not done in integers.
     */
    private long getTotalTasks(TaskList checklist) {
        QueryBuilder<Task> tasksQueryBuilder = taskDao.queryBuilder();
        tasksQueryBuilder.where(TaskDao.Properties.ChecklistUuid.eq(checklist.getUuid()));
        return tasksQueryBuilder.count();
    }

    @Override
    public int getItemCount() {
        return checklists.size();
    }

    public interface OnChecklistClickedListener{
        void onChecklistClicked(int position);
    }

    public interface OnChecklistLongClikedListener{
        void onChecklistLongClicked(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        CardView parentCardView;
        TextView checklistTitleTextView;
        TextView descriptionTextView;
        TextView completeTasksTextView;
        TextView pendingTasksTextView;

        View editCardView;
        View deleteCardView;
        View closeCardView;

        TextView completionRateTextView;

        RoundCornerProgressBar progressBar;

        OnChecklistClickedListener onChecklistClickedListener;
        OnChecklistLongClikedListener onChecklistLongClikedListener;

        public ViewHolder(@NonNull View itemView, OnChecklistClickedListener onChecklistClickedListener,
                          OnChecklistLongClikedListener onChecklistLongClikedListener) {
            super(itemView);

            parentCardView = itemView.findViewById(R.id.item_fragment_list_parent_container);
            checklistTitleTextView = itemView.findViewById(R.id.item_fragment_list_title_text_view);
            descriptionTextView = itemView.findViewById(R.id.item_fragment_list_decscription_text_view);
            progressBar = itemView.findViewById(R.id.item_fragment_tasks_progress_bar_text_view);
            completionRateTextView = itemView.findViewById(R.id.item_fragment_list_rate_tasks_text_view);
            completeTasksTextView = itemView.findViewById(R.id.item_fragment_list_complete_tasks_text_view);
            pendingTasksTextView = itemView.findViewById(R.id.item_fragment_list_pending_tasks_text_view);
            editCardView = itemView.findViewById(R.id.item_checklist_card_edit_view);
            closeCardView = itemView.findViewById(R.id.item_checklist_card_close_view);
            deleteCardView = itemView.findViewById(R.id.item_checklist_card_delete_view);

            this.onChecklistClickedListener = onChecklistClickedListener;
            this.onChecklistLongClikedListener = onChecklistLongClikedListener;

            // Unlike the checklist adapter, there is no null check here, so the layout must
            // contain this card or building the holder throws.
            parentCardView.setOnClickListener(this);
            parentCardView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            onChecklistClickedListener.onChecklistClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            onChecklistLongClikedListener.onChecklistLongClicked(getAdapterPosition());
            return true;
        }
    }
}
