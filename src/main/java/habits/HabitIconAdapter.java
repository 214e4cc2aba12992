/*
 * Shows HabitIcon images and reports a tapped icon to the caller only by its position, not by the
 * icon object. Each bound row loads the icon's file through Picasso. The click handler reads the
 * holder's current adapter position, so the caller has to look the icon up in the same list it
 * passed in.
 */
package habits;

import org.quatevo.com.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import app.habit.HabitIcon;
import com.squareup.picasso.Picasso;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class HabitIconAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, and the positions reported to the listener index into this list.
     */
    public final List<HabitIcon> icons;
    public final OnIconClickListener listener;

    public final class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final OnIconClickListener listener;

        public IconViewHolder(View itemView, OnIconClickListener onIconClickedListener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(onIconClickedListener, "onIconClickedListener");
            View icon = itemView.findViewById(R.id.item_icon_image_view);
            Intrinsics.checkNotNullExpressionValue(icon, "itemView.findViewById(R.id.item_icon_image_view)");
            this.iconView = (ImageView) icon;
            this.listener = onIconClickedListener;
            // Only the image view is given the click handler, so it is the only view in the row
            // whose taps are reported.
            this.iconView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // The position is taken at tap time, so it matches the row's place in the list now,
            // which may differ from the place it had when it was bound.
            this.listener.onIconClicked(getAdapterPosition());
        }
    }

    public interface OnIconClickListener {
        void onIconClicked(int i);
    }

    public HabitIconAdapter(ArrayList arrayList, OnIconClickListener onIconClickListener) {
        Intrinsics.checkNotNullParameter(arrayList, "habitIconList");
        Intrinsics.checkNotNullParameter(onIconClickListener, "onIconClickedListener");
        this.icons = arrayList;
        this.listener = onIconClickListener;
    }

    @Override
    public int getItemCount() {
        return this.icons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Checks the parent for null and inflates the item layout into it
        View inflate = x_2.g(viewGroup, "parent", R.layout.item_habit_icon, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new IconViewHolder(inflate, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IconViewHolder iconViewHolder = (IconViewHolder) viewHolder;
        File file = this.icons.get(i).imageFile;
        // An icon with no file gets an empty image, so a recycled view does not keep whatever image
        // it showed before.
        if (file != null) {
            Picasso.get().load(file).into(iconViewHolder.iconView);
        } else {
            // The pending request is cancelled first, so a load started for this view in an
            // earlier bind cannot finish later and put the old icon back over the cleared image.
            Picasso.get().cancelRequest(iconViewHolder.iconView);
            iconViewHolder.iconView.setImageDrawable(null);
        }
    }
}
