/*
 * RecyclerView adapter that lists SortOption names, each row with a remove image. Binding looks up
 * the option through the holder's adapter position rather than the position argument. On every
 * bind it attaches a new ActionClickListener, built with 1, this adapter and the option, to the
 * remove image. No listener is set on the label, so only the remove image reacts to taps.
 */
package app.tasks.list;

import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;
import org.quatevo.com.R;

import app.finance.ui.ActionClickListener;
import model2.SortOption;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SortOptionsAdapter extends RecyclerView.Adapter {
    /**
     * Stored as passed to the constructor, not copied.
     */
    public final List<SortOption> sortOptions;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SortViewHolder viewHolder = (SortViewHolder) holder;
        // The lookup uses the holder's adapter position, not the position parameter.
        SortOption sortOption = this.sortOptions.get(viewHolder.getAdapterPosition());
        ImageView imageView = viewHolder.removeView;
        viewHolder.labelView.setText(sortOption.name);
        // A new listener on each bind replaces the one from any earlier use of a recycled holder,
        // so a tap acts on the option now shown in that row.
        imageView.setOnClickListener(new ActionClickListener(1, this, sortOption));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = x_2.g(parent, "parent", R.layout.item_sort_options, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SortViewHolder(view);
    }

    public SortOptionsAdapter(ArrayList<SortOption> sortOptionsList) {
        super();
        Intrinsics.checkNotNullParameter(sortOptionsList, "sortOptionsList");
        this.sortOptions = sortOptionsList;
    }

    @Override
    public final int getItemCount() {
        return this.sortOptions.size();
    }

    public final class SortViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelView;
        public final ImageView removeView;

        /**
         * Only the two views are looked up here; the remove listener is attached during binding.
         */
        public SortViewHolder(View view) {
            super(view);
            View labelTextView = view.findViewById(R.id.sort_option_text_view);
            Intrinsics.checkNotNullExpressionValue(labelTextView, "itemView.findViewById(R.id.sort_option_text_view)");
            this.labelView = (TextView) labelTextView;
            View removeImageView = view.findViewById(R.id.remove_option);
            Intrinsics.checkNotNullExpressionValue(removeImageView, "itemView.findViewById(R.id.remove_option)");
            this.removeView = (ImageView) removeImageView;
        }

    }
}
