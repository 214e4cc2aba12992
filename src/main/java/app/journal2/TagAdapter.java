/*
 * Displays journal tags in a RecyclerView as cards showing the tag name, each with a background
 * color taken from a color resource named by the tag. Each TagViewHolder finds its card, name and
 * close views once and forwards taps on the close view as an adapter position to
 * OnTagCloseListener. The adapter never removes tags itself, so the listener's owner must update
 * the list and notify the adapter.
 */
package app.journal2;

import org.quatevo.com.R;
import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import app.db.journal.Tag;
import app.auth.ViewAnimations;

public final class TagAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final TagAdapter.OnTagCloseListener tagCloseListener;
    /**
     * Replaced by the caller's list in the constructor and read by reference, so the row count
     * follows that list's size.
     */
    public List<? extends Tag> tags;

    /**
     * context is not null-checked, but it is needed on every bind to resolve the tag color.
     */
    public TagAdapter(Context context, ArrayList tagList, TagAdapter.OnTagCloseListener onTagCloseClickedListener) {
        super();
        Intrinsics.checkNotNullParameter(tagList, "tagList");
        Intrinsics.checkNotNullParameter(onTagCloseClickedListener, "onTagCloseClickedListener");
        this.context = context;
        this.tags = new ArrayList<>();
        this.tags = tagList;
        this.tagCloseListener = onTagCloseClickedListener;
    }

    @Override
    public final int getItemCount() {
        return this.tags.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagAdapter.TagViewHolder viewHolder = (TagAdapter.TagViewHolder) holder;
        Tag tag = this.tags.get(position);
        String name = tag.name;
        viewHolder.nameView.setText(name);
        String colorName = tag.colorResName;
        Context context = this.context;
        // The tag holds a color resource name, which is resolved to an id first.
        int color = ContextCompat.getColor(context, ViewAnimations.getResourceId(context, "color", colorName));
        // Name and color are both set on every bind, so a recycled card never keeps the previous
        // tag's look.
        viewHolder.cardView.setCardBackgroundColor(color);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = x_2.g(parent, "parent", R.layout.item_tag, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        TagAdapter.OnTagCloseListener listener = this.tagCloseListener;
        return new TagAdapter.TagViewHolder(view, listener);
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TagAdapter.OnTagCloseListener tagCloseListener;
        public final MaterialCardView cardView;
        public final TextView nameView;

        public TagViewHolder(View view, TagAdapter.OnTagCloseListener onTagCloseClickedListener) {
            super(view);
            Intrinsics.checkNotNullParameter(onTagCloseClickedListener, "onTagCloseClickedListener");
            this.tagCloseListener = onTagCloseClickedListener;
            View container = view.findViewById(R.id.item_journal_tag_container_view);
            Intrinsics.checkNotNullExpressionValue(container, "itemView.findViewById(R.\u2026urnal_tag_container_view)");
            this.cardView = (MaterialCardView) container;
            View name = view.findViewById(R.id.item_journal_tag_name_text_view);
            Intrinsics.checkNotNullExpressionValue(name, "itemView.findViewById(R.\u2026urnal_tag_name_text_view)");
            this.nameView = (TextView) name;
            View closeView = view.findViewById(R.id.item_journal_tag_close_view);
            Intrinsics.checkNotNullExpressionValue(closeView, "itemView.findViewById(R.\u2026m_journal_tag_close_view)");
            // The holder listens only on the close view, so other taps on the card are not
            // reported through this listener.
            closeView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // May pass RecyclerView.NO_POSITION (-1) if the row is being removed or rebound.
            this.tagCloseListener.onTagCloseClicked(this.getAdapterPosition());
        }
    }

    public interface OnTagCloseListener {
        void onTagCloseClicked(int position);
    }
}
