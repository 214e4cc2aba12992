/*
 * Lists ExpandedHabitOption entries as suggestion rows with a title and an icon, and reports a tap
 * on a row's container to the caller by position. It uses the same item_habit_option layout and
 * view ids as HabitOptionAdapter and binds the same way. The name goes into the title, and the
 * icon is found by HabitHelper from imageFileName using the stored context. The caller's list
 * replaces the empty initial list in the constructor and is held by reference.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class HabitSuggestionAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Replaced in the constructor. Because it is not final it can be swapped later, and the view
     * only shows the new list after it is notified.
     */
    public List<ExpandedHabitOption> suggestions = new ArrayList();
    public final OnSuggestionClickListener listener;

    public final class SuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final OnSuggestionClickListener listener;
        public final TextView titleView;
        public final ImageView iconView;

        /**
         * The title and the icon are both looked up in the same inflated row, and the container is
         * the only view given the click handler.
         */
        public SuggestionViewHolder(View itemView, OnSuggestionClickListener suggestionClickedListener) {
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
            containerView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Only the position is passed on, and it is read at tap time, not bind time. The
            // listener has to index into the same suggestions list to get the tapped entry.
            this.listener.onSuggestionClicked(getAdapterPosition());
        }
    }

    public interface OnSuggestionClickListener {
        void onSuggestionClicked(int i);
    }

    /**
     * The context is kept unchecked and is used only to find icon files during binding.
     */
    public HabitSuggestionAdapter(Context context, ArrayList arrayList, OnSuggestionClickListener onSuggestionClickListener) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "habitOptionsList");
        // Unlike HabitOptionAdapter, this constructor rejects a null listener right away instead
        // of when the first row is created.
        Intrinsics.checkNotNullParameter(onSuggestionClickListener, "habitSuggestionClickedListener");
        this.context = context;
        this.suggestions = arrayList;
        this.listener = onSuggestionClickListener;
    }

    @Override
    public int getItemCount() {
        return this.suggestions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Checks the parent for null and inflates the item layout into it
        View inflate = x_2.g(viewGroup, "parent", R.layout.item_habit_option, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new SuggestionViewHolder(inflate, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) viewHolder;
        ExpandedHabitOption expandedHabitOption = this.suggestions.get(i);
        String name = expandedHabitOption.name;
        suggestionViewHolder.titleView.setText(name);
        // When no icon file is found, the image view is cleared so a recycled row shows no icon.
        File habitIconFile = HabitHelper.getHabitIconFile(this.context, expandedHabitOption.imageFileName);
        if (habitIconFile != null) {
            HabitHelper.setImageFromFile(suggestionViewHolder.iconView, habitIconFile);
        } else {
            suggestionViewHolder.iconView.setImageDrawable(null);
        }
    }
}
