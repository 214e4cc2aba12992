/*
 * Displays a list of Habit objects in a RecyclerView, each row showing the habit's name, a
 * time-of-day label and an icon. onCreateViewHolder inflates the row layout and wraps it in a
 * HabitViewHolder that shares the adapter's click listener. onBindViewHolder then fills a holder
 * from the habit at the given position. The adapter keeps the list passed to its constructor
 * rather than a copy, so changes to that list must be followed by a RecyclerView notify call
 * before they show up.
 */
package habits.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import app.category.HabitFilter;
import app.database.media.Habit;
import app.habits.HabitHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.R;

public final class HabitListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; its size is the item count, and adapter positions index into it directly.
     */
    public final List<Habit> habits;
    public final Context context;
    public final OnHabitClickedListener onHabitClickedListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int s) {
        HabitViewHolder holder = (HabitViewHolder) viewHolder;
        // The position must lie between 0 and habits.size() - 1, which RecyclerView keeps as long
        // as it has been told about every change to the list.
        Habit habit = habits.get(s);

        // First filter whose key matches the habit's time of day, else no filter
        HabitFilter habitFilter = HabitFilter.NO_FILTER;
        // Values are checked in declaration order and the first key equal to timeOfDay wins.
        // areEqual is null-safe, so a null timeOfDay matches only a filter whose key is also null.
        for (HabitFilter filter : HabitFilter.values()) {
            if (Intrinsics.areEqual(filter.getKey(), habit.timeOfDay)) {
                habitFilter = filter;
                break;
            }
        }
        HabitFilter selectedHabitFilter = habitFilter;
        holder.timeView.setText(selectedHabitFilter.getLabel(context));
        holder.nameView.setText(habit.name);

        // The icon is set only when a file is resolved for imageResName. Otherwise the image view
        // is cleared.
        File habitIconFile = HabitHelper.getHabitIconFile(context, habit.imageResName);
        // Clearing matters because holders are recycled, and a row without an icon would otherwise
        // keep the icon of the habit it last showed.
        if (habitIconFile != null) {
            HabitHelper.setImageFromFile(holder.imageView, habitIconFile);
        } else {
            holder.imageView.setImageDrawable(null);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int s) {
        View view = x_2.g(viewGroup, "parent", R.layout.layout_habit_list_item,viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new HabitViewHolder(view, onHabitClickedListener);
    }

    /**
     * Only habits and the listener are null-checked; the context is stored unchecked and later
     * used to build labels and to find icon files.
     */
    public HabitListAdapter(Context activityContext, ArrayList habits, OnHabitClickedListener onHabitClickedListener) {
        Intrinsics.checkNotNullParameter(habits, "habits");
        Intrinsics.checkNotNullParameter(onHabitClickedListener, "onHabitClickedListener");
        this.context = activityContext;
        this.habits = habits;
        this.onHabitClickedListener = onHabitClickedListener;
    }


    @Override
    public int getItemCount() {
        return habits.size();
    }


    public final class HabitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameView;
        public final TextView timeView;
        public final ImageView imageView;
        public final OnHabitClickedListener listener;

        public HabitViewHolder(View itemView, OnHabitClickedListener onTaskListClickedListener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(onTaskListClickedListener, "onTaskListClickedListener");
            // The click listener is attached to this card view, not to the whole row, so only taps
            // on the card reach the listener.
            View itemViewCard = itemView.findViewById(R.id.habit_card_view);
            this.nameView = (TextView) x_2.f(itemViewCard, "itemView.findViewById(R.id.habit_card_view)", itemView, R.id.habit_name, "itemView.findViewById(R.id.habit_name)");
            View itemViewHabitTime = itemView.findViewById(R.id.habit_time);
            Intrinsics.checkNotNullExpressionValue(itemViewHabitTime, "itemView.findViewById(R.id.habit_time)");
            this.timeView = (TextView) itemViewHabitTime;
            View itemViewHabitImage = itemView.findViewById(R.id.habit_image);
            Intrinsics.checkNotNullExpressionValue(itemViewHabitImage, "itemView.findViewById(R.id.habit_image)");
            this.imageView = (ImageView) itemViewHabitImage;
            this.listener = onTaskListClickedListener;
            itemViewCard.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            getAdapterPosition();
            // The callback carries no habit or position, so the listener learns only that some row
            // was tapped.
            listener.onHabitClicked();
        }
    }



    /**
     * A single callback without parameters, passed unchanged from the adapter to every holder it
     * creates.
     */
    public interface OnHabitClickedListener {
        void onHabitClicked();
    }
}
