/*
 * Lists ExpandedHabitOption entries as rows with a title and an icon, and reports a tap on a row's
 * container to the caller by position. The constructor replaces the field's initial empty list
 * with the caller's list, which is held by reference. Binding reads name and imageFileName from
 * that list and finds the icon through HabitHelper using the stored context. The listener arrives
 * as a HabitSuggestionClickListener, which the assignment requires to be an OnOptionClickListener.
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

import app.habit.ExpandedHabitOption;
import app.habits.HabitHelper;
import kotlin.jvm.internal.Intrinsics;
import app.habits.ui.HabitSuggestionClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class HabitOptionAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Starts empty but is replaced in the constructor. It is not final, so it can be reassigned
     * later, and the view only shows a new list once it is notified of the change.
     */
    public List<ExpandedHabitOption> habitOptions = new ArrayList();
    public final OnOptionClickListener listener;

    public final class HabitOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final OnOptionClickListener listener;
        public final TextView titleView;
        public final ImageView iconView;

        public HabitOptionViewHolder(View itemView, OnOptionClickListener suggestionClickedListener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(suggestionClickedListener, "suggestionClickedListener");
            View containerView = itemView.findViewById(R.id.item_habit_suggestion_container_view);
            // Checks the container for null, then looks up the title view
            this.titleView = (TextView) x_2.f(containerView, "itemView.findViewById(R.\u2026uggestion_container_view)", itemView, R.id.item_habit_suggestion_title_text_view,
                    "itemView.findViewById(R.\u2026ggestion_title_text_view)");
            View icon = itemView.findViewById(R.id.item_habit_option_icon);
            Intrinsics.checkNotNullExpressionValue(icon, "itemView.findViewById(R.id.item_habit_option_icon)");
            this.iconView = (ImageView) icon;
            this.listener = suggestionClickedListener;
            // Only the container is given the click handler, and the icon view gets none of its
            // own.
            containerView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // The listener receives only the position, so it must read the option from the same
            // list to know which one was tapped.
            this.listener.onOptionClicked(getAdapterPosition());
        }
    }

    public interface OnOptionClickListener {
        void onOptionClicked(int i);
    }

    /**
     * Unlike the list, the listener is not checked for null here. A null listener is only caught
     * when the holder's constructor checks it while the first row is being created.
     */
    public HabitOptionAdapter(Context context, ArrayList arrayList, HabitSuggestionClickListener suggestionClickListener) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "habitOptionsList");
        this.context = context;
        this.habitOptions = arrayList;
        this.listener = suggestionClickListener;
    }

    @Override
    public int getItemCount() {
        return this.habitOptions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Checks the parent for null and inflates the item layout into it
        View inflate = x_2.g(viewGroup, "parent", R.layout.item_habit_option, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new HabitOptionViewHolder(inflate, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HabitOptionViewHolder habitOptionViewHolder = (HabitOptionViewHolder) viewHolder;
        ExpandedHabitOption expandedHabitOption = this.habitOptions.get(i);
        String name = expandedHabitOption.name;
        habitOptionViewHolder.titleView.setText(name);
        // When no icon file is found, the image view is cleared, so a recycled row does not keep
        // the previous row's icon.
        File habitIconFile = HabitHelper.getHabitIconFile(context, expandedHabitOption.imageFileName);
        if (habitIconFile != null) {
            HabitHelper.setImageFromFile(habitOptionViewHolder.iconView, habitIconFile);
        } else {
            habitOptionViewHolder.iconView.setImageDrawable(null);
        }
    }
}
