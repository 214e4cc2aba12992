/*
 * Shows ledger tags as clickable rows, each with the tag name and its icon over a circle whose
 * colour is picked at random from AppConstants.colorPalette. onBindViewHolder and the item count
 * read entries, the caller's list held by reference. filteredEntries starts as a separate copy and
 * is replaced through setFilteredEntries. A tap on a row's container passes the listener both the
 * adapter position and that row's icon view.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppConstants;
import app.db.finance.AutoTag;
import com.squareup.picasso.Picasso;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

@SuppressLint("UseCompatLoadingForDrawables")
public final class LedgerEntryAdapter extends RecyclerView.Adapter<LedgerEntryAdapter.LedgerEntryViewHolder> {
    public final OnLedgerClickListener listener;
    public final Context context;
    /**
     * The caller's list, kept by reference; binds and the item count read it.
     */
    public List<AutoTag> entries;
    public List<AutoTag> filteredEntries;

    public interface OnLedgerClickListener {
        /**
         * Gets the tapped row's icon view as well as its position. The position can be
         * RecyclerView.NO_POSITION (-1) while the item is being removed.
         */
        void onLedgerClick(int position, ImageView image);
    }

    public LedgerEntryAdapter(Context context, List<AutoTag> entryList, OnLedgerClickListener listener) {
        Intrinsics.checkNotNullParameter(entryList, "entryList");

        this.filteredEntries = new ArrayList();
        this.entries = new ArrayList();
        this.entries = entryList;
        this.context = context;
        this.listener = listener;
        // addAll copies the element references into a new list, so later adds or removes on
        // entryList do not change filteredEntries.
        this.filteredEntries.addAll(entryList);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /** Replaces the list the search filters from. */
    public void setFilteredEntries(List<AutoTag> filteredEntries) {
        this.filteredEntries = filteredEntries;
    }

    public final class LedgerEntryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final OnLedgerClickListener listener;
        public final FrameLayout imageCover;
        public final ImageView ledgerImage;
        public final TextView nameText;

        public LedgerEntryViewHolder(View itemView, OnLedgerClickListener listener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(listener, "listener");
            // The container is only the click target and is not stored as a field.
            View findViewById = itemView.findViewById(R.id.item_finance_ledger_container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…finance_ledger_container)");

            View findViewById2 = itemView.findViewById(R.id.item_finance_ledger_image_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…inance_ledger_image_view)");
            this.ledgerImage = (ImageView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.item_finance_ledger_name_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.…ce_ledger_name_text_view)");
            this.nameText = (TextView) findViewById3;

            View findViewById4 = itemView.findViewById(R.id.item_finance_ledger_image_cover_view);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.…_ledger_image_cover_view)");
            this.imageCover = (FrameLayout) findViewById4;

            this.listener = listener;

            // The holder is the container's click listener, so a tap anywhere on the row reports
            // it.
            findViewById.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");

            OnLedgerClickListener onLedgerClickListener = this.listener;
            ImageView imageView = this.ledgerImage;

            int position = getAdapterPosition();

            onLedgerClickListener.onLedgerClick(position, imageView);
        }
    }

    @Override
    public LedgerEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.x_2.g(parent, "parent", R.layout.item_finance_ledger_entry, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new LedgerEntryViewHolder(view, this.listener);
    }

    @Override
    public void onBindViewHolder(LedgerEntryViewHolder holder, int position) {
        AutoTag item = entries.get(position);
        final String name = item.name;
        holder.nameText.setText(name);
        // A new drawable is made on each bind, so rows never share one circle whose colour another
        // bind would overwrite.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        // A fresh palette colour is picked on each bind, so a row's circle changes colour when it
        // is rebound, for example after scrolling back. The palette strings must be colours
        // Color.parseColor accepts, such as '#RRGGBB'.
        int color = Color.parseColor((String) CollectionsKt.random(AppConstants.colorPalette, Random.Default));

        gradientDrawable.setColor(color);

        holder.imageCover.setBackground(gradientDrawable);
        try {
            int iconResId = item.imageId;

            // imageId is loaded as a drawable resource id. If the load call itself throws, for
            // example when Picasso rejects a zero id, the catch sets the bulb icon instead.
            // Failures during the later asynchronous load are not caught here.
            Picasso.get().load(iconResId).into(holder.ledgerImage);
        } catch (Exception exception) {
            ImageView imageView = holder.ledgerImage;

            Context context = this.context;

            // The fallback icon is read through this adapter's context, which the constructor
            // stores without a null check.
            Drawable defDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bulb);

            imageView.setImageDrawable(defDrawable);
        }

    }
}
