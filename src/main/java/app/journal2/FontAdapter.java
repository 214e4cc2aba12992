/*
 * Lists font choices in a RecyclerView, drawing each option's label in its own typeface loaded
 * from the app's assets and highlighting the selected ones. Each KeyValueOption supplies the font
 * file name (key), the shown label (value) and a selected flag. Binding turns these into a
 * typeface, text, indicator visibility and a border background that differs between dark and light
 * themes. Taps on a row's selector container are reported as an adapter position through
 * OnFontSelectedListener. The adapter never changes the selected flags itself, so the caller must
 * update the list and rebind.
 */
package app.journal2;

import org.quatevo.com.R;
import android.view.ViewGroup;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;
import model2.KeyValueOption;

public final class FontAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<KeyValueOption> fontOptions;
    public final FontAdapter.OnFontSelectedListener fontSelectedListener;
    /**
     * Chosen once at construction; it only affects how a selected row is drawn.
     */
    public final boolean useDarkTheme;

    /**
     * context is stored without a null check but is dereferenced on every bind, so it must be
     * non-null.
     */
    public FontAdapter(Context context, boolean useDarkTheme, ArrayList fontOptionList, FontAdapter.OnFontSelectedListener fontSelectedListener) {
        super();
        Intrinsics.checkNotNullParameter(fontOptionList, "fontOptionList");
        Intrinsics.checkNotNullParameter(fontSelectedListener, "fontSelectedListener");
        this.context = context;
        this.useDarkTheme = useDarkTheme;
        this.fontOptions = fontOptionList;
        this.fontSelectedListener = fontSelectedListener;
    }

    @Override
    public final int getItemCount() {
        return this.fontOptions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontAdapter.FontViewHolder viewHolder = (FontAdapter.FontViewHolder) holder;
        KeyValueOption option = this.fontOptions.get(position);
        Context context = this.context;
        AssetManager assets = context.getAssets();
        // Builds the asset path from the option key: key "Lobster" gives "fonts/Lobster.ttf".
        // Locale.ENGLISH keeps the formatting independent of the device locale.
        String fontPath = String.format(Locale.ENGLISH, "fonts/%s.ttf", Arrays.copyOf(new Object[]{option.key}, 1));
        Intrinsics.checkNotNullExpressionValue(fontPath, "format(locale, format, *args)");
        // A typeface is created from assets on every bind. createFromAsset throws a
        // RuntimeException if no file exists at that path, and nothing here catches it.
        Typeface typeface = Typeface.createFromAsset(assets, fontPath);
        TextView nameView = viewHolder.nameView;
        nameView.setTypeface(typeface);
        nameView.setText(option.value);
        boolean selected = option.selected;
        View selectorContainer = viewHolder.selectorContainer;
        ImageView indicatorView = viewHolder.indicatorView;
        Resources resources;
        int backgroundResId;
        // Recycled rows carry over the previous row's visibility and background, so each branch
        // sets both the indicator visibility and the container background.
        if (selected) {
            indicatorView.setVisibility(View.VISIBLE);
            if (this.useDarkTheme) {
                // Dark theme uses its own selected background and indicator color.
                Resources darkResources = context.getResources();
                Drawable drawable = ResourcesCompat.getDrawable(darkResources, R.drawable.border_blue_border_background, null);
                indicatorView.setColorFilter(ContextCompat.getColor(context, R.color.tag_color_08));
                selectorContainer.setBackground(drawable);
                // Returns here because the background is already set, so the shared background
                // step at the end does not run for this case.
                return;
            }
            indicatorView.setColorFilter(ContextCompat.getColor(context, R.color.day_label_active));
            resources = context.getResources();
            backgroundResId = R.drawable.accent_border_background;
        } else {
            // A hidden indicator keeps whatever color filter it had; the filter is set again only
            // when the row is shown as selected.
            indicatorView.setVisibility(View.GONE);
            resources = context.getResources();
            backgroundResId = R.drawable.curved_border_gray;
        }
        selectorContainer.setBackground(ResourcesCompat.getDrawable(resources, backgroundResId, null));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026or_layout, parent, false)");
        FontAdapter.OnFontSelectedListener listener = this.fontSelectedListener;
        return new FontAdapter.FontViewHolder(view, listener);
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View selectorContainer;
        public final TextView nameView;
        public final ImageView indicatorView;
        public final FontAdapter.OnFontSelectedListener selectedListener;

        public FontViewHolder(View itemView, FontAdapter.OnFontSelectedListener selectedListener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(selectedListener, "selectedListener");
            View container = itemView.findViewById(R.id.item_font_selector_container);
            Intrinsics.checkNotNullExpressionValue(container, "itemView.findViewById(R.\u2026_font_selector_container)");
            this.selectorContainer = container;
            View textView = itemView.findViewById(R.id.item_font_option_text_view);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(R.\u2026em_font_option_text_view)");
            this.nameView = (TextView) textView;
            View indicator = itemView.findViewById(R.id.item_font_selector_indicator);
            Intrinsics.checkNotNullExpressionValue(indicator, "itemView.findViewById(R.\u2026_font_selector_indicator)");
            this.indicatorView = (ImageView) indicator;
            this.selectedListener = selectedListener;
            this.selectorContainer.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            // The position may be RecyclerView.NO_POSITION (-1) while the row is in transition; it
            // is forwarded as is.
            this.selectedListener.onFontSelected(this.getAdapterPosition());
        }
    }

    public interface OnFontSelectedListener {
        void onFontSelected(int position);
    }
}
