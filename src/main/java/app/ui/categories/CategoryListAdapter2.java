/*
 * Shows CategoryResult entries as rows with a name, a localised points label, an icon and a
 * coloured progress bar whose fill animates on each bind. Icons are looked up by category id in
 * the scores map, which holds drawable resource ids. Taps go through the holder, which was given
 * the click listener when it was created, and report the row's current adapter position to
 * OnCategoryClickedListener.
 */
package app.ui.categories;

import org.quatevo.com.R;
import android.view.ViewGroup;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.ThemeHelper;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import kotlin.jvm.internal.Intrinsics;

import entities.CategoryScore;

import app.models.CategoryResult;

public final class CategoryListAdapter2 extends RecyclerView.Adapter {
    public final OnCategoryClickedListener categoryClickedListener;

    public final List<CategoryResult> categories;

    /**
     * Maps a category id to the drawable resource id for that row's icon; the map is stored as
     * given.
     */
    public final Map<String, Integer> scores;

    public final Context context;

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    public CategoryListAdapter2(Context context, Map linkedHashMap, ArrayList categoryList, OnCategoryClickedListener onCategoryClickedListener) {
        super();
        Intrinsics.checkNotNullParameter(categoryList, "categoryList");
        Intrinsics.checkNotNullParameter(onCategoryClickedListener, "onCategoryClickedListener");
        this.context = context;
        this.scores = linkedHashMap;
        this.categories = categoryList;
        this.categoryClickedListener = onCategoryClickedListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        CategoryResult categoryResult = categories.get(i);
        String categoryId = categoryResult.category.id;
        Integer icon = scores.get(categoryId);
        // Falls back to a default image when the category has no mapped icon
        int iconRes = icon != null ? icon.intValue() : R.drawable.mental_health;
        CategoryScore categoryScore = categoryResult.category;
        categoryViewHolder.name.setText(categoryScore.categoryName);
        Context context = this.context;
        // The number is formatted with the locale from y_2.n and followed by the
        // trivia_points_suffix string obtained through y_2.p.
        Locale locale = y_2.n(context);
        Object[] formatArgs = new Object[2];
        int points = categoryResult.points;
        formatArgs[0] = Integer.valueOf(points);
        formatArgs[1] = y_2.p(context, R.string.trivia_points_suffix);
        // The pattern %,d %s groups digits for that locale, so 12345 in an English locale reads
        // 12,345 followed by a space and the suffix.
        String pointsText = a0.LocaleFormat.k(formatArgs, 2, locale, "%,d %s", "format(locale, format, *args)");
        categoryViewHolder.points.setText(pointsText);
        categoryViewHolder.image.setImageResource(iconRes);
        Number color = categoryScore.color;
        // The category colour must be non-null; a missing one fails here rather than in the
        // progress bar.
        Intrinsics.checkNotNullExpressionValue(color, "categoryScore.category.color");
        int progressColor = color.intValue();
        RoundCornerProgressBar roundCornerProgressBar = categoryViewHolder.progressBar;
        // The fill always uses the category colour; only the track colour below depends on the
        // theme.
        roundCornerProgressBar.setProgressColor(progressColor);
        // Night mode uses a fixed track colour. Day mode derives the track colour from the
        // category colour with ColorUtils.setAlphaComponent and 20.
        if (ThemeHelper.NightModeChecker.isNightMode(context)) {
            roundCornerProgressBar.setProgressBackgroundColor(ContextCompat.getColor(context, R.color.progress_track_grey));
        } else {
            Number backgroundColor = categoryScore.color;
            Intrinsics.checkNotNullExpressionValue(backgroundColor, "categoryScore.category.color");
            // An alpha of 20 out of 255 leaves the category colour at roughly 8 percent opacity, a
            // faint tint of the fill.
            roundCornerProgressBar.setProgressBackgroundColor(ColorUtils.setAlphaComponent(backgroundColor.intValue(), 20));
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) ((((float) points) / ((float) points)) * 100.0f));
        animator.setInterpolator(new DecelerateInterpolator());
        // The animation runs for 1000 milliseconds and slows down as it nears its end value.
        animator.setDuration(1000);
        // The bar's maximum is 100, matching the animator's percentage scale.
        roundCornerProgressBar.setMax(100.0f);
        // Each animation frame goes to a BarProgressUpdateListener built with this holder.
        animator.addUpdateListener(new com.akexorcist.roundcornerprogressbar.common.BarProgressUpdateListener(categoryViewHolder, 3));
        // A new animator starts on every bind, so a row that is scrolled back into view replays
        // its fill from zero.
        animator.start();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View view = x_2.g(recyclerView, "parent", R.layout.item_category_listing, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The listener is handed to the holder here rather than during binding.
        return new CategoryViewHolder(view, this.categoryClickedListener);
    }

    /**
     * Receives the adapter position of a tapped category row.
     */
    public interface OnCategoryClickedListener {
        void onCategoryClicked(int position);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView name;

        public final TextView points;

        public final ImageView image;

        public final RoundCornerProgressBar progressBar;

        public final OnCategoryClickedListener clickListener;

        public CategoryViewHolder(View view, OnCategoryClickedListener categoryClickedListener) {
            super(view);
            Intrinsics.checkNotNullParameter(categoryClickedListener, "categoryClickedListener");
            View containerView = view.findViewById(R.id.item_category_listing_container);
            this.name = (TextView) x_2.f(containerView, "itemView.findViewById(R.\u2026tegory_listing_container)", view, R.id.category_name,
                    "itemView.findViewById(R.id.category_name)");
            View pointsView = view.findViewById(R.id.category_points);
            Intrinsics.checkNotNullExpressionValue(pointsView, "itemView.findViewById(R.id.category_points)");
            this.points = (TextView) pointsView;
            View imageView = view.findViewById(R.id.category_image);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.category_image)");
            this.image = (ImageView) imageView;
            View progressView = view.findViewById(R.id.category_progress_bar);
            Intrinsics.checkNotNullExpressionValue(progressView, "itemView.findViewById(R.id.category_progress_bar)");
            this.progressBar = (RoundCornerProgressBar) progressView;
            this.clickListener = categoryClickedListener;
            // The click listener is set once per holder, so the position is looked up at click
            // time instead of being captured during binding.
            containerView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // getAdapterPosition can be RecyclerView.NO_POSITION, which is -1, when the row is no
            // longer in the adapter, and that value is passed on unchanged.
            this.clickListener.onCategoryClicked(getAdapterPosition());
        }
    }
}
