package habits;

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

/**
 * Adapter for NamedOption routines. The background and text colour of each row show its selected
 * flag, adjusted for night mode.
 */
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
            View container = itemView.findViewById(2131362729);
            Intrinsics.checkNotNullExpressionValue(container, "itemView.findViewById(R.\u2026_habit_routine_container)");
            this.containerView = container;
            View name = itemView.findViewById(2131362730);
            Intrinsics.checkNotNullExpressionValue(name, "itemView.findViewById(R.\u2026t_routine_name_text_view)");
            this.nameView = (TextView) name;
            // The whole container is the tap target.
            this.containerView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            this.listener.onRoutineClicked(getAdapterPosition());
        }
    }

    public interface OnRoutineClickListener {
        void onRoutineClicked(int i);
    }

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
        View inflate = x_2.g(viewGroup, "parent", 2131558645, viewGroup, false);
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
        boolean nightMode = ThemeHelper.Companion.isNightMode(context);
        View containerView = routineViewHolder.containerView;
        int backgroundRes;
        int textColorRes;
        // Background and text color depend on the selection state and the night mode
        if (nightMode) {
            // Unselected rows switch both background and text colour between day and night mode.
            if (!namedOption.selected) {
                if (ThemeHelper.Companion.isNightMode(context)) {
                    containerView.setBackground(ContextCompat.getDrawable(context, 2131230911));
                    textColorRes = 2131099733;
                } else {
                    containerView.setBackground(ContextCompat.getDrawable(context, 2131230910));
                    textColorRes = 2131099683;
                }
            } else {
                if (!ThemeHelper.Companion.isNightMode(context)) {
                    backgroundRes = 2131230912;
                } else {
                    backgroundRes = 2131230909;
                }
                containerView.setBackground(ContextCompat.getDrawable(context, backgroundRes));
                // Selected rows use this one text colour in both modes, and only the background
                // changes.
                textColorRes = 2131100608;
            }
        } else if (!namedOption.selected) {
            if (ThemeHelper.Companion.isNightMode(context)) {
                containerView.setBackground(ContextCompat.getDrawable(context, 2131230911));
                textColorRes = 2131099733;
            } else {
                containerView.setBackground(ContextCompat.getDrawable(context, 2131230910));
                textColorRes = 2131099683;
            }
        } else {
            if (!ThemeHelper.Companion.isNightMode(context)) {
                backgroundRes = 2131230912;
            } else {
                backgroundRes = 2131230909;
            }
            containerView.setBackground(ContextCompat.getDrawable(context, backgroundRes));
            textColorRes = 2131100608;
        }
        // Every path sets both background and text colour, so a recycled row never keeps the
        // previous row's look.
        nameView.setTextColor(ContextCompat.getColor(context, textColorRes));
    }
}
