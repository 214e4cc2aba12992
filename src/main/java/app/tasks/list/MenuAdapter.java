/*
 * RecyclerView adapter for dashboard menu cards, where each DashboardMenuItem supplies a title,
 * subtitle, icon, card colour and task count. Binding uses the item's colour for the card
 * background unless night mode is on, tints every icon with the same inactive colour, and shows
 * the task count as digits below 100. Only the card is clickable, and a tap sends the holder's
 * adapter position to the OnMenuClickListener.
 */
package app.tasks.list;

import android.view.ViewGroup;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.recyclerview.widget.RecyclerView;
import org.quatevo.com.R;

import app.auth.ThemeHelper;
import com.google.android.material.card.MaterialCardView;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import model2.DashboardMenuItem;

import java.util.ArrayList;
import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter {
    /**
     * The context is used on every bind for the night-mode test, colours and drawables.
     */
    public final Context context;
    public final List<DashboardMenuItem> modules;
    public final OnMenuClickListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;
        DashboardMenuItem menuModule = this.modules.get(position);
        viewHolder.titleView.setText(menuModule.title);
        TextView textView = viewHolder.subtitleView;
        Context context = this.context;
        textView.setText(menuModule.subtitle);
        int colorRes;
        // In night mode every card gets the same grey, so the per-item colours appear only in the
        // light theme.
        if (ThemeHelper.Companion.isNightMode(context)) {
            colorRes = R.color.progress_track_grey;
        } else {
            colorRes = menuModule.colorResId;
        }
        viewHolder.cardView.setCardBackgroundColor(context.getColor(colorRes));
        // ContextCompat.getDrawable can return null, and setImageDrawable(null) then clears the
        // icon.
        Drawable drawable = ContextCompat.getDrawable(context, menuModule.iconResId);
        viewHolder.iconView.setImageDrawable(drawable);
        // All icons get the same tint, whatever colours the drawables hold.
        viewHolder.iconView.setColorFilter(context.getColor(R.color.option_inactive_color));
        long tasksCount = menuModule.tasksCount;
        String s;
        // From 100 upward the text comes from y_2.p with menu_item_subtitle instead of digits, so
        // 99 shows "99" but 100 does not.
        if (tasksCount >= 100) {
            s = y_2.p(context, R.string.menu_item_subtitle);
        } else {
            s = String.valueOf(tasksCount);
        }
        viewHolder.tasksCountView.setText(s);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = x_2.g(parent, "parent", R.layout.item_menu, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MenuViewHolder(view, listener);
    }

    /**
     * Only the list and the listener are null-checked; the list is stored by reference.
     */
    public MenuAdapter(Context context, ArrayList<DashboardMenuItem> moduleList, OnMenuClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(moduleList, "moduleList");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.modules = moduleList;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.modules.size();
    }

    public interface OnMenuClickListener {
        public abstract void onMenuItemClicked(int index);
    }

    /**
     * Holds the five views that binding writes into, along with the click listener.
     */
    public final class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleView;
        public final TextView subtitleView;
        public final ImageView iconView;
        public final TextView tasksCountView;
        public final MaterialCardView cardView;
        public final OnMenuClickListener clickListener;

        public MenuViewHolder(View view, OnMenuClickListener menuClickedListener) {
            super(view);
            Intrinsics.checkNotNullParameter(menuClickedListener, "menuClickedListener");
            View countView = view.findViewById(R.id.landing_entry_tasks_number_text_view);
            Intrinsics.checkNotNullExpressionValue(countView, "itemView.findViewById(R.\u2026s_tasks_number_text_view)");
            this.tasksCountView = (TextView) countView;
            View titleTextView = view.findViewById(R.id.item_menu_card_title_text_view);
            Intrinsics.checkNotNullExpressionValue(titleTextView, "itemView.findViewById(R.\u2026enu_card_title_text_view)");
            this.titleView = (TextView) titleTextView;
            View card = view.findViewById(R.id.landing_entry_menu_card);
            Intrinsics.checkNotNullExpressionValue(card, "itemView.findViewById(R.\u2026.landing_entry_menu_card)");
            this.cardView = (MaterialCardView) card;
            View imageView = view.findViewById(R.id.item_menu_card_image_view);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.\u2026tem_menu_card_image_view)");
            this.iconView = (ImageView) imageView;
            View subtitleTextView = view.findViewById(R.id.item_menu_card_);
            Intrinsics.checkNotNullExpressionValue(subtitleTextView, "itemView.findViewById(R.id.item_menu_card_)");
            this.subtitleView = (TextView) subtitleTextView;
            this.clickListener = menuClickedListener;
            // The listener is attached only to the card, so taps on the child views count only if
            // they reach the card.
            card.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // A holder that is being removed reports RecyclerView.NO_POSITION (-1), which is
            // passed on unchanged.
            this.clickListener.onMenuItemClicked(getAdapterPosition());
        }

    }
}
