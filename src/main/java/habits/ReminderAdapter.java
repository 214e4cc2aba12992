/*
 * Lists HabitReminder entries as rows showing each reminder's time, and reports a tap on a row's
 * delete image to the caller by position. The time text comes from DateUtils.formatTime using the
 * stored context. Nothing here removes the entry or notifies the view, because the listener is
 * handed only the position and has to do both.
 */
package habits;

import org.quatevo.com.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import app.database.reminders.HabitReminder;
import kotlin.jvm.internal.Intrinsics;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ReminderAdapter extends RecyclerView.Adapter {
    public final OnReminderDeleteListener deleteListener;
    public final Context context;
    /**
     * Starts empty and is replaced by the caller's list in the constructor. The wildcard type lets
     * it hold a list of any HabitReminder subtype, whose elements can be read but not added
     * through this field.
     */
    public List<? extends HabitReminder> reminders = new ArrayList();

    public final class ReminderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final OnReminderDeleteListener listener;
        public final TextView timeView;

        public ReminderViewHolder(View itemView, OnReminderDeleteListener onReminderDeleteListener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(onReminderDeleteListener, "onDeleteHabitReminderClickedListener");
            View time = itemView.findViewById(R.id.item_habit_reminder_time_text_view);
            Intrinsics.checkNotNullExpressionValue(time, "itemView.findViewById(R.\u2026_reminder_time_text_view)");
            this.timeView = (TextView) time;
            View deleteView = itemView.findViewById(R.id.item_habit_reminder_delete_image_view);
            Intrinsics.checkNotNullExpressionValue(deleteView, "itemView.findViewById(R.\u2026minder_delete_image_view)");
            ImageView deleteImageView = (ImageView) deleteView;
            this.listener = onReminderDeleteListener;
            // The time view has no click handler, so only the delete image reports taps.
            deleteImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // The position is read at tap time, which keeps it right even after earlier rows have
            // been removed and later rows have moved up by one.
            this.listener.onReminderDelete(getAdapterPosition());
        }
    }

    public interface OnReminderDeleteListener {
        void onReminderDelete(int i);
    }

    public ReminderAdapter(Context context, ArrayList arrayList, OnReminderDeleteListener onReminderDeleteListener) {
        Intrinsics.checkNotNullParameter(arrayList, "reminderList");
        Intrinsics.checkNotNullParameter(onReminderDeleteListener, "onDeleteHabitReminderClickedListener");
        this.reminders = arrayList;
        this.deleteListener = onReminderDeleteListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.reminders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Checks the parent for null and inflates the item layout into it
        View inflate = x_2.g(viewGroup, "parent", R.layout.item_reminder, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ReminderViewHolder(inflate, this.deleteListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReminderViewHolder reminderViewHolder = (ReminderViewHolder) viewHolder;
        Date reminderTime = this.reminders.get(i).reminderTime;
        // A reminder whose reminderTime is null fails this check, so every reminder in the list
        // needs a time set before it is shown.
        Intrinsics.checkNotNullExpressionValue(reminderTime, "habitReminder.reminderTime");
        String formattedTime = DateUtils.formatTime(this.context, reminderTime);
        reminderViewHolder.timeView.setText(formattedTime);
    }
}
