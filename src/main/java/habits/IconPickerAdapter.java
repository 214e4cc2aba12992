/*
 * Shows a set of AutoTag images, each drawn over a circle filled with a color picked at random
 * from AppConstants.colorPalette, and reports a tapped item to the caller by its position. Each
 * image loads through Picasso from the entry's imageId. The circle is set as the background of the
 * cover layout, which is also the only view that takes taps.
 */
package habits;

import org.quatevo.com.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import app.auth.AppConstants;
import app.db.finance.AutoTag;
import app.tags.IconSelectionListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class IconPickerAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, and the positions sent to the listener index into this list.
     */
    public final List<AutoTag> iconNames;
    public final OnIconSelectedListener listener;

    public final class IconPickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final FrameLayout coverView;
        public final OnIconSelectedListener listener;

        public IconPickerViewHolder(View itemView, OnIconSelectedListener iconSelectedListener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(iconSelectedListener, "iconSelectedListener");
            View icon = itemView.findViewById(R.id.item_icon_resource_image_view);
            Intrinsics.checkNotNullExpressionValue(icon, "itemView.findViewById(R.\u2026icon_resource_image_view)");
            this.iconView = (ImageView) icon;
            View cover = itemView.findViewById(R.id.item_finance_ledger_image_cover_view);
            Intrinsics.checkNotNullExpressionValue(cover, "itemView.findViewById(R.\u2026_ledger_image_cover_view)");
            this.coverView = (FrameLayout) cover;
            this.listener = iconSelectedListener;
            this.coverView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            this.listener.onIconSelected(getAdapterPosition());
        }
    }

    public interface OnIconSelectedListener {
        void onIconSelected(int i);
    }

    /**
     * The context must be non-null but is not kept. The listener arrives as an
     * IconSelectionListener, which the assignment requires to be an OnIconSelectedListener, and it
     * is not null-checked until a row is created.
     */
    public IconPickerAdapter(Context context, ArrayList arrayList, IconSelectionListener iconSelectionListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "iconResourceNames");
        this.iconNames = arrayList;
        this.listener = iconSelectionListener;
    }

    @Override
    public int getItemCount() {
        return this.iconNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Checks the parent for null and inflates the item layout into it
        View inflate = x_2.g(viewGroup, "parent", R.layout.item_icon_picker, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new IconPickerViewHolder(inflate, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IconPickerViewHolder iconPickerViewHolder = (IconPickerViewHolder) viewHolder;
        // Circle in a randomly picked palette color behind the icon
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL.
        gradientDrawable.setShape(1);
        // The color is drawn again on every bind, so a row scrolled away and back may return in
        // another color. An empty palette makes random throw, and every palette entry must be a
        // string that Color.parseColor accepts, such as #RRGGBB.
        String str = (String) CollectionsKt.random((Collection) AppConstants.colorPalette, Random.Default);
        gradientDrawable.setColor(Color.parseColor(str));
        Picasso.get().load(this.iconNames.get(i).imageId).into(iconPickerViewHolder.iconView);
        // A new drawable is made on each bind, so no two rows share one background object.
        iconPickerViewHolder.coverView.setBackground(gradientDrawable);
    }
}
