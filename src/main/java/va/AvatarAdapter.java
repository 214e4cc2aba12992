/*
 * Shows a list of avatar images in a RecyclerView and tracks one selected row. Each image is
 * loaded with Picasso from an "avatars" folder inside the app's private files directory. A tap on
 * an image moves selectedPosition to the tapped row and asks the adapter to rebind the old and new
 * rows, so only the new one shows its check mark. It then reports the position to the listener.
 * The holder reads and writes selectedPosition on the outer adapter, so the selection lives in the
 * adapter and not in the views.
 */
package va;

import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import remote.AvatarItem;
import org.quatevo.com.R;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.picasso.Picasso;

public final class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {

    public final Context context;
    public final List<AvatarItem> items;
    public final OnAvatarSelectedListener listener;
    /**
     * Adapter position of the selected row; it starts at -1 so that no row shows the check mark
     * until the first tap.
     */
    public int selectedPosition;

    public interface OnAvatarSelectedListener {
        void onAvatarSelected(int i);
    }

    /**
     * An inner (non-static) class, so its click handler can read and change the enclosing
     * adapter's selection and call its listener.
     */
    public final class AvatarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView avatarImageView;
        public final ImageView checkImageView;

        public AvatarViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.avatarImageView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.avatarImageView)");
            this.avatarImageView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.check_circle_image_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.….check_circle_image_view)");
            this.checkImageView = (ImageView) findViewById2;
            avatarImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int i = AvatarAdapter.this.selectedPosition;
            // getAdapterPosition is read when the click happens, so it gives the row the holder is
            // bound to at that moment, even after recycling.
            AvatarAdapter.this.selectedPosition = this.getAdapterPosition();
            // Refresh both the previously and the newly selected rows
            RecyclerView.Adapter observable = AvatarAdapter.this;
            observable.notifyItemRangeChanged(i, 1, null);
            observable.notifyItemRangeChanged(AvatarAdapter.this.selectedPosition, 1, null);
            AvatarAdapter.this.listener.onAvatarSelected(AvatarAdapter.this.selectedPosition);
        }
    }

    public AvatarAdapter(Context context, List<? extends AvatarItem> list, OnAvatarSelectedListener onAvatarSelectedListener) {
        this.context = context;
        this.items = (List<AvatarItem>) list;
        this.listener = onAvatarSelectedListener;
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder avatarViewHolder, int i) {
        AvatarItem avatarItem = this.items.get(i);
        // The image file is looked up by the item's fileName under filesDir/avatars; a missing
        // path or a directory takes the else branch.
        File file = new File(context.getFilesDir(), "avatars");
        File file2 = new File(file, avatarItem.fileName);
        if (file2.exists() && file2.isFile()) {
            avatarViewHolder.avatarImageView.setVisibility(View.VISIBLE);
            Picasso.get().load(file2).into(avatarViewHolder.avatarImageView);
        } else {
            // No image file for this item: try the following items, hide the image if none is left
            int i2 = i + 1;
            if (i2 < this.items.size()) {
                onBindViewHolder(avatarViewHolder, i2);
            } else {
                avatarViewHolder.avatarImageView.setVisibility(View.GONE);
            }
        }
        // 0 and 8 are View.VISIBLE and View.GONE. The visibility is set on every bind because a
        // recycled holder keeps the check mark from the row it showed before.
        avatarViewHolder.checkImageView.setVisibility(i == this.selectedPosition ? 0 : 8);
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = x_2.g(viewGroup, "parent", R.layout.avatar_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new AvatarViewHolder(inflate);
    }
}
