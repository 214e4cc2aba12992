/*
 * Lists NamedOption entries as routine chips that show the entry's name. Each chip's look follows
 * two inputs: the entry's selected flag and whether ThemeHelper reports night mode. A tap on a
 * chip's container reports its position to the listener. Nothing here flips selected, so the
 * caller has to change the flag and have the row bound again for the new look to appear. The list
 * is the caller's own and is held by reference.
 */
package habits;

import org.quatevo.com.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.ThemeHelper;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import app.habit.NamedOption;

import java.util.ArrayList;
import java.util.List;

public final class RoutineAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final OnRoutineClickListener listener;
    public final List<NamedOption> routines;

    public final class RoutineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final OnRoutineClickListener listener;
        public final View containerView;
        public final TextView nameView;

        public RoutineViewHolder(View itemView, OnRoutineClickListener onRoutineClickListener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(onRoutineClickListener, "listener");
            this.listener = onRoutineClickListener;
            View container = itemView.findViewById(R.id.item_habit_routine_container);
            Intrinsics.checkNotNullExpressionValue(container, "itemView.findViewById(R.\u2026_habit_routine_container)");
            this.containerView = container;
            View name = itemView.findViewById(R.id.item_habit_routine_name_text_view);
            Intrinsics.checkNotNullExpressionValue(name, "itemView.findViewById(R.\u2026t_routine_name_text_view)");
            this.nameView = (TextView) name;
            // Only the container takes taps, and the name text has no handler of its own.
            this.containerView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // The position is read at tap time, so it points at the entry's current place in
            // routines.
            this.listener.onRoutineClicked(getAdapterPosition());
        }
    }

    public interface OnRoutineClickListener {
        void onRoutineClicked(int i);
    }

    /**
     * The context is stored unchecked and is used at bind time for the theme check and to load
     * drawables and colors.
     */
    public RoutineAdapter(Context context, ArrayList arrayList, OnRoutineClickListener onRoutineClickListener) {
        Intrinsics.checkNotNullParameter(arrayList, "routineOptions");
        Intrinsics.checkNotNullParameter(onRoutineClickListener, "listener");
        this.context = context;
        this.routines = arrayList;
        this.listener = onRoutineClickListener;
    }

    @Override
    public int getItemCount() {
        return this.routines.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Checks the parent for null and inflates the item layout into it
        View inflate = x_2.g(viewGroup, "parent", R.layout.item_routine, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new RoutineViewHolder(inflate, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RoutineViewHolder routineViewHolder = (RoutineViewHolder) viewHolder;
        NamedOption namedOption = this.routines.get(i);
        String name = namedOption.name;
        TextView nameView = routineViewHolder.nameView;
        nameView.setText(name);
        Context context = this.context;
        // Night mode is looked up on every bind, so a theme switch changes a chip's look the next
        // time it is bound.
        boolean nightMode = ThemeHelper.Companion.isNightMode(context);
        View containerView = routineViewHolder.containerView;
        int backgroundRes;
        int textColorRes;
        // Background and text color depend on the selection state and the night mode
        if (nightMode) {
            if (!namedOption.selected) {
                if (ThemeHelper.Companion.isNightMode(context)) {
                    containerView.setBackground(ContextCompat.getDrawable(context, R.drawable.border_solid_gray_button_dark));
                    textColorRes = R.color.routine_text_muted;
                } else {
                    containerView.setBackground(ContextCompat.getDrawable(context, R.drawable.border_solid_gray_button));
                    textColorRes = R.color.answer_text_color;
                }
            } else {
                if (!ThemeHelper.Companion.isNightMode(context)) {
                    backgroundRes = R.drawable.border_solid_light_accent_button;
                } else {
                    backgroundRes = R.drawable.border_solid_dark_accent_button;
                }
                containerView.setBackground(ContextCompat.getDrawable(context, backgroundRes));
                // Example: a selected chip in night mode gets border_solid_dark_accent_button with
                // option_inactive_color text.
                textColorRes = R.color.option_inactive_color;
            }
        } else if (!namedOption.selected) {
            if (ThemeHelper.Companion.isNightMode(context)) {
                containerView.setBackground(ContextCompat.getDrawable(context, R.drawable.border_solid_gray_button_dark));
                textColorRes = R.color.routine_text_muted;
            } else {
                containerView.setBackground(ContextCompat.getDrawable(context, R.drawable.border_solid_gray_button));
                // Example: an unselected chip by day gets border_solid_gray_button with
                // answer_text_color text.
                textColorRes = R.color.answer_text_color;
            }
        } else {
            if (!ThemeHelper.Companion.isNightMode(context)) {
                backgroundRes = R.drawable.border_solid_light_accent_button;
            } else {
                backgroundRes = R.drawable.border_solid_dark_accent_button;
            }
            containerView.setBackground(ContextCompat.getDrawable(context, backgroundRes));
            textColorRes = R.color.option_inactive_color;
        }
        // The text color is applied once here, after every branch has set textColorRes. Each path
        // has to assign it, or the code does not compile.
        nameView.setTextColor(ContextCompat.getColor(context, textColorRes));
    }
}
