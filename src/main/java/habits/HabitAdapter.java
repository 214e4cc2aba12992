/*
 * Shows a list of Habit records as rows with a name and an icon, and reports taps and long presses
 * on a row back to the caller as the Habit at that row. The adapter keeps the list it is given by
 * reference, so later changes the caller makes to that list show up in getItemCount and binding
 * once the view is told to refresh. onCreateViewHolder builds each row and hands it both
 * listeners, and onBindViewHolder fills it in. At click time the holder looks the habit up again
 * in that same shared list.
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

import app.database.media.Habit;
import app.habits.HabitHelper;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class HabitAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final OnHabitClickListener clickListener;
    public final OnHabitLongClickListener longClickListener;
    /**
     * This is the caller's own list, not a copy, and its positions are the positions used by the
     * view and by both click handlers.
     */
    public final List<Habit> habits;

    /**
     * Holds one row's views and wires its handlers in the constructor. Because it is an inner
     * class, it reads habits from the adapter instance that created it.
     */
    public final class HabitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final OnHabitClickListener clickListener;
        public final OnHabitLongClickListener longClickListener;
        public final ImageView iconView;
        public final TextView nameView;

        public HabitViewHolder(View itemView, OnHabitClickListener onHabitClickedListener, OnHabitLongClickListener onHabitLongPressedListener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(onHabitClickedListener, "onHabitClickedListener");
            Intrinsics.checkNotNullParameter(onHabitLongPressedListener, "onHabitLongPressedListener");
            this.clickListener = onHabitClickedListener;
            this.longClickListener = onHabitLongPressedListener;
            View containerView = itemView.findViewById(R.id.item_habit_action_list_container);
            // Checks the container for null, then looks up the action image view
            this.iconView = (ImageView) x_2.f(containerView, "itemView.findViewById(R.\u2026it_action_list_container)", itemView, R.id.item_habit_action_image_view,
                    "itemView.findViewById(R.\u2026_habit_action_image_view)");
            View foundName = itemView.findViewById(R.id.item_habit_icon_name_text_view);
            Intrinsics.checkNotNullExpressionValue(foundName, "itemView.findViewById(R.\u2026abit_icon_name_text_view)");
            this.nameView = (TextView) foundName;
            View editView = itemView.findViewById(R.id.item_habit_action_edit_image_view);
            Intrinsics.checkNotNullExpressionValue(editView, "itemView.findViewById(R.\u2026t_action_edit_image_view)");
            ImageView imageView = (ImageView) editView;
            // The row container and the edit image are both routed to this holder, so a tap or
            // long press on either one reports the same habit, and the listener cannot tell which
            // view was touched.
            containerView.setOnClickListener(this);
            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
            containerView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // getAdapterPosition is read when the tap happens rather than saved at bind time, so a
            // row that moved after it was bound still reports the habit now at its position.
            Habit habit = HabitAdapter.this.habits.get(getAdapterPosition());
            this.clickListener.onHabitClicked(habit);
        }

        @Override
        public boolean onLongClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            Habit habit = HabitAdapter.this.habits.get(getAdapterPosition());
            this.longClickListener.onHabitLongClicked(habit);
            // Returning true marks the long press as consumed, so the view does not also deliver
            // an ordinary click for it.
            return true;
        }
    }

    public interface OnHabitClickListener {
        void onHabitClicked(Habit habit);
    }

    public interface OnHabitLongClickListener {
        void onHabitLongClicked(Habit habit);
    }

    /**
     * The context is stored without a null check and is only used to find icon files while
     * binding. The list and both listeners must be non-null, or the checks throw right away.
     */
    public HabitAdapter(Context context, ArrayList arrayList, OnHabitClickListener onHabitClickListener, OnHabitLongClickListener onHabitLongClickListener) {
        Intrinsics.checkNotNullParameter(arrayList, "habitList");
        Intrinsics.checkNotNullParameter(onHabitClickListener, "onHabitClickedListener");
        Intrinsics.checkNotNullParameter(onHabitLongClickListener, "onHabitLongPressedListener");
        this.context = context;
        this.habits = arrayList;
        this.clickListener = onHabitClickListener;
        this.longClickListener = onHabitLongClickListener;
    }

    @Override
    public int getItemCount() {
        return this.habits.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Checks the parent for null and inflates the item layout into it
        View inflate = x_2.g(viewGroup, "parent", R.layout.item_habit, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new HabitViewHolder(inflate, this.clickListener, this.longClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HabitViewHolder habitViewHolder = (HabitViewHolder) viewHolder;
        Habit habit = this.habits.get(i);
        String str = habit.name;
        habitViewHolder.nameView.setText(str);
        String imageResName = habit.imageResName;
        // When no icon file comes back for imageResName, the action image is cleared.
        File habitIconFile = HabitHelper.getHabitIconFile(this.context, imageResName);
        if (habitIconFile != null) {
            HabitHelper.setImageFromFile(habitViewHolder.iconView, habitIconFile);
        } else {
            habitViewHolder.iconView.setImageDrawable(null);
        }
    }
}
