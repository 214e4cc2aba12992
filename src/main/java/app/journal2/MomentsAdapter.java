/*
 * Builds one card per Moment, showing a title, a description that collapses when empty, a lead
 * image, and a nested grid of the remaining images served by MomentImagesAdapter. Each bind
 * creates a fresh grid adapter and layout manager from the moment's image list, so nothing in the
 * grid is reused from the card last bound to that holder. The lead image is loaded by posting a
 * DispatchRunnable to its ImageView. Tapping a card hands the adapter and its Moment to
 * PhotoBucketClickListener.
 */
package app.journal2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.DispatchRunnable;
import moments.BucketPhoto;
import moments.Moment;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.R;

import java.util.ArrayList;
import java.util.List;

public final class MomentsAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; the position given to onBindViewHolder indexes straight into it.
     */
    public final List<Moment> buckets;

    public final Context context;

    public final class MomentViewHolder extends RecyclerView.ViewHolder {
        public final View container;

        public final RecyclerView imagesRecyclerView;

        public final View firstImageContainer;

        public final int firstImageWidth;

        public final int firstImageHeight;

        public final TextView titleView;

        public final TextView descriptionView;

        public final ImageView firstImageView;

        public MomentViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.journal_moment_listing_container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026moment_listing_container)");
            this.container = findViewById;
            View findViewById2 = view.findViewById(R.id.journal_moment_title_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026m_moment_title_text_view)");
            this.titleView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.journal_moment_description_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.\u2026nt_description_text_view)");
            this.descriptionView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.journal_moment_first_image_container);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.\u2026nt_first_image_container)");
            this.firstImageContainer = findViewById4;
            // Captures the container's inflated size before any bind changes it. The multi-image
            // branch restores these values after the single-image branch has stretched the
            // container.
            this.firstImageWidth = findViewById4.getLayoutParams().width;
            this.firstImageHeight = findViewById4.getLayoutParams().height;
            View findViewById5 = view.findViewById(R.id.journal_moment_first_image_view);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.\u2026_moment_first_image_view)");
            this.firstImageView = (ImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.journal_moment_images_recycler_view);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.\u2026ent_images_recycler_view)");
            this.imagesRecyclerView = (RecyclerView) findViewById6;
            View findViewById7 = view.findViewById(R.id.journal_view);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.journal_view)");
        }
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerView.ViewHolder holder = viewHolder;
        MomentViewHolder momentViewHolder = (MomentViewHolder) holder;
        Moment moment = this.buckets.get(i);
        TextView textView = momentViewHolder.titleView;
        String str = moment.title;
        textView.setText(str);
        TextView textView2 = momentViewHolder.descriptionView;
        String str2 = moment.description;
        textView2.setText(str2);
        String str3 = moment.description;
        // description must be non-null here, since length() is called on it. An empty string hides
        // the view so it takes no space.
        if (str3.length() == 0) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setVisibility(View.VISIBLE);
        }
        List<BucketPhoto> list = moment.images;
        // With no images the lead-image container is hidden.
        if (list.isEmpty()) {
            momentViewHolder.firstImageContainer.setVisibility(View.GONE);
        } else {
            // Single image: the photo is posted for loading, the grid is hidden, and the container
            // is stretched to MATCH_PARENT (-1) in both directions.
            if (list.size() == 1) {
                momentViewHolder.firstImageContainer.setVisibility(View.VISIBLE);
                ImageView imageView = momentViewHolder.firstImageView;
                imageView.setVisibility(View.VISIBLE);
                momentViewHolder.imagesRecyclerView.setVisibility(View.GONE);
                BucketPhoto bucketPhoto = list.get(0);
                try {
                    // A failed post is printed and the bind carries on with the layout changes.
                    imageView.post(new DispatchRunnable(4, imageView, bucketPhoto));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                View view = momentViewHolder.firstImageContainer;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = -1;
                view.setLayoutParams(layoutParams);
            } else {
                // With two or more images the first one is loaded here and the rest go to the grid
                // below. The grid is shown in this branch.
                momentViewHolder.firstImageContainer.setVisibility(View.VISIBLE);
                momentViewHolder.imagesRecyclerView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams2 = momentViewHolder.firstImageContainer.getLayoutParams();
                // Restores the inflated size. This is needed because a recycled holder may still
                // carry the -1 values from a single-image bind.
                layoutParams2.width = momentViewHolder.firstImageWidth;
                layoutParams2.height = momentViewHolder.firstImageHeight;
                momentViewHolder.firstImageContainer.setLayoutParams(layoutParams2);
                ImageView imageView2 = momentViewHolder.firstImageView;
                BucketPhoto bucketPhoto2 = list.get(0);
                try {
                    imageView2.post(new DispatchRunnable(4, imageView2, bucketPhoto2));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // The grid gets every image after the first one
        MomentImagesAdapter momentImagesAdapter = !list.isEmpty() ? new MomentImagesAdapter(this.context, list.subList(1, list.size()), list.size() - 5) : new MomentImagesAdapter(this.context, list, 0);
        MomentViewHolder momentViewHolder2 = (MomentViewHolder) holder;
        // Two or three images leave one or two grid items. These are laid out with a horizontal
        // manager (orientation 0) of span 2, that is two rows. Any other count uses the default
        // vertical orientation with two columns per row.
        GridLayoutManager gridLayoutManager = (list.size() == 2 || list.size() == 3) ? new GridLayoutManager(this.context, 2, 0, false) : new GridLayoutManager(this.context, 2);
        RecyclerView recyclerView = momentViewHolder2.imagesRecyclerView;
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(momentImagesAdapter);
        // The listener is replaced on every bind, so a recycled card reports the moment it now
        // shows, not the earlier one.
        momentViewHolder2.container.setOnClickListener(new PhotoBucketClickListener(this, moment));
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = x_2.g(viewGroup, "parent", R.layout.item_journal_moment, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new MomentViewHolder(inflate);
    }

    @Override 
    public int getItemCount() {
        return this.buckets.size();
    }

    /**
     * Only photoBuckets is null-checked. The context is stored unchecked and later used to build
     * grid adapters and layout managers.
     */
    public MomentsAdapter(Context context, ArrayList<Moment> photoBuckets) {
        Intrinsics.checkNotNullParameter(photoBuckets, "photoBuckets");
        this.context = context;
        this.buckets = photoBuckets;
    }
}
