/*
 * Shows sticker drawables in a RecyclerView and reports a tapped sticker by adapter position. Each
 * sticker is loaded through Picasso from a resource id and resized to a fixed square. The holder
 * wires the click to the option container and keeps the image view that binding fills.
 */
package app.journal2;

import org.quatevo.com.R;
import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.jvm.internal.Intrinsics;
import app.journal.StickerSelectListener;
import model2.DrawableItem;

public final class StickerAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at 128 pixels, so every sticker is decoded at 128x128 whatever its source size.
     */
    public final int iconSize;
    public final OnStickerClickListener listener;
    /**
     * Holds the caller's list by reference after construction, so later changes to it show up once
     * the adapter is notified.
     */
    public List<DrawableItem> items;

    /**
     * listener is not checked here; a null one fails in StickerViewHolder's constructor when the
     * first row is created.
     */
    public StickerAdapter(Context context, ArrayList stickersList, StickerSelectListener listener) {
        super();
        Intrinsics.checkNotNullParameter(stickersList, "stickersList");
        this.iconSize = 128;
        this.items = new ArrayList();
        this.items = stickersList;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerAdapter.StickerViewHolder viewHolder = (StickerAdapter.StickerViewHolder) holder;
        DrawableItem item = this.items.get(position);
        // Picasso loads asynchronously and replaces any earlier request for the same ImageView. A
        // recycled row can therefore show its old image until this load completes.
        RequestCreator request = Picasso.get().load(item.iconResId);
        RequestCreator builder = request;
        int iconSize = this.iconSize;
        builder.resize(iconSize, iconSize);
        request.into(viewHolder.imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = x_2.g(parent, "parent", R.layout.item_sticker, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        OnStickerClickListener listener = this.listener;
        return new StickerAdapter.StickerViewHolder(view, listener);
    }

    public interface OnStickerClickListener {
        void onStickerClicked(int position);
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final StickerAdapter.OnStickerClickListener clickListener;

        public StickerViewHolder(View itemView, StickerAdapter.OnStickerClickListener listener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(listener, "listener");
            View container = itemView.findViewById(R.id.item_emoji_option_container);
            // Checks the container and looks up the image view inside the item view.
            this.imageView = (ImageView) x_2.f(container, "itemView.findViewById(R.\u2026m_emoji_option_container)", itemView, R.id.item_emoji_option_text_view,
                    "itemView.findViewById(R.\u2026m_emoji_option_text_view)");
            this.clickListener = listener;
            // The whole container takes the tap, not just the image.
            container.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // The position may be RecyclerView.NO_POSITION (-1) during layout changes and is
            // passed through unchecked.
            this.clickListener.onStickerClicked(this.getAdapterPosition());
        }
    }
}
