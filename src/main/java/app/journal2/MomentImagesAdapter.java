/*
 * Feeds the nested image grid of a moment card. Each cell loads one BucketPhoto into its ImageView
 * by posting a TaskRunner to that view. The cell at position 3 can also show an overlay with how
 * many further photos exist. MomentsAdapter builds one of these on every bind, passing every image
 * after the first and an overflow count of total images minus five, so only a positive count makes
 * the overlay appear.
 */
package app.journal2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.background2.TaskRunner;
import moments.BucketPhoto;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.R;

import java.util.List;

public final class MomentImagesAdapter extends RecyclerView.Adapter {
    public final Context context;

    /**
     * Number printed on the overlay. Zero or a negative value keeps every overlay hidden.
     */
    public final int overflowCount;

    /**
     * Stored as passed, with no copy, so when it is given a subList it reads straight through to
     * the caller's list.
     */
    public final List<BucketPhoto> images;

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final View overlayContainer;

        public final TextView overlayCountView;

        public final ImageView imageView;

        public final View overlayView;

        /**
         * Looks up the four child views once per inflated cell. Each Intrinsics check throws if
         * the layout lacks that id, so a layout change fails when the holder is created rather
         * than during a later bind.
         */
        public ImageViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.item_journal_image_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026tem_journal_image_layout)");
            this.imageView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.journal_overlay_container);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026ournal_overlay_container)");
            this.overlayContainer = findViewById2;
            View findViewById3 = view.findViewById(R.id.item_journal_overlay_count);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.\u2026em_journal_overlay_count)");
            this.overlayCountView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.item_journal_overlay_view);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.\u2026tem_journal_overlay_view)");
            this.overlayView = findViewById4;
        }
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerView.ViewHolder holder = viewHolder;
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        BucketPhoto bucketPhoto = this.images.get(i);
        View view = imageViewHolder.imageView;
        try {
            // Posting defers the load to the view's UI-thread queue instead of running it inside
            // the bind. The catch stops one failed post from skipping the overlay updates below.
            view.post(new TaskRunner(5, view, bucketPhoto));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the fourth item shows the overlay with the overflow count
        int overlayVisibility = View.VISIBLE;
        // Example: overflowCount 2 at position 3 stays VISIBLE and shows "2". Position 2, or
        // overflowCount 0 at position 3, becomes GONE.
        if (this.overflowCount <= 0 || i != 3) {
            overlayVisibility = View.GONE;
        }
        if (overlayVisibility == View.VISIBLE) {
            // The text is only written when the overlay will be shown; a hidden overlay may keep
            // an older number, but it is never seen.
            String valueOf = String.valueOf(this.overflowCount);
            TextView textView = imageViewHolder.overlayCountView;
            textView.setText(valueOf);
        }
        int overlayViewVisibility = View.GONE;
        // Both overlay views are set on every bind, whether hidden or shown, because a recycled
        // holder would otherwise keep the overlay state of the cell it last displayed.
        imageViewHolder.overlayContainer.setVisibility(overlayVisibility);
        View view2 = imageViewHolder.overlayView;
        if (overlayVisibility == View.VISIBLE) {
            overlayViewVisibility = View.VISIBLE;
        }
        view2.setVisibility(overlayViewVisibility);
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_journal_image, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ImageViewHolder(inflate);
    }

    @Override 
    public int getItemCount() {
        return this.images.size();
    }

    public MomentImagesAdapter(Context context, List<BucketPhoto> momentImageList, int overflowCount) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(momentImageList, "momentImageList");
        this.context = context;
        this.images = momentImageList;
        this.overflowCount = overflowCount;
    }
}
