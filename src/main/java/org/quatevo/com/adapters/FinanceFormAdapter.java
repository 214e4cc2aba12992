/*
 * Shows auto tags as rows with a name and a tinted icon. A tap on a row's container is reported to
 * the caller's listener together with the row's icon view and position.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.R;
import app.db.finance.AutoTag;
import org.quatevo.com.utils.ColorTool;

public class FinanceFormAdapter extends RecyclerView.Adapter<FinanceFormAdapter.ViewHolder> {

    /**
     * Replaced by the caller's list in the constructor; the adapter never modifies it.
     */
    private List<AutoTag> entryList = new ArrayList<>();
    private Context context;
    private OnLedgerClickedListener onLedgerClickedListener;

    public FinanceFormAdapter(Context context, List<AutoTag> entryList, OnLedgerClickedListener onLedgerClickedListener) {
        this.entryList = entryList;
        this.context = context;
        this.onLedgerClickedListener = onLedgerClickedListener;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ledger_entry_layout, parent, false);
        ViewHolder vh = new ViewHolder(v, onLedgerClickedListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull FinanceFormAdapter.ViewHolder holder, int position) {
        final AutoTag ledgeEntry = entryList.get(position);

        holder.nameTextView.setText(ledgeEntry.getName());

        // getImageId must name an existing drawable, since the result is unwrapped and mutated at
        // once. Mutating keeps the tint on this row's copy and off the shared resource.
        final Drawable ledgeDrawable = DrawableCompat.unwrap(AppCompatResources.getDrawable(context, ledgeEntry.getImageId())).mutate();
        // The tint is picked at random on each bind, so a tag's icon colour is not stable across
        // scrolls.
        DrawableCompat.setTint(ledgeDrawable, ColorTool.getRandomDarkColor());
        holder.imageView.setImageDrawable(ledgeDrawable);
    }

    @Override
    public int getItemCount() {
        return entryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View containerView;
        private final ImageView imageView;
        private final TextView nameTextView;
        private final OnLedgerClickedListener onLedgerClickedListener;

        public ViewHolder(@NonNull @NotNull View itemView, OnLedgerClickedListener onLedgerClickedListener) {
            super(itemView);
            containerView = itemView.findViewById(R.id.item_finance_ledger_container);
            imageView = itemView.findViewById(R.id.item_finance_ledger_image_view);
            nameTextView = itemView.findViewById(R.id.item_finance_ledger_name_text_view);
            this.onLedgerClickedListener = onLedgerClickedListener;

            // Taps anywhere inside the container view go to onClick.
            containerView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Hands over the row's icon view along with the position read at tap time, which may
            // be RecyclerView.NO_POSITION during removal.
            this.onLedgerClickedListener.onLedgerClickedListener(imageView, getAdapterPosition());
        }

    }

    /**
     * Takes the icon view first and the position second.
     */
    public interface OnLedgerClickedListener {
        void onLedgerClickedListener(ImageView imageView, int position);
    }
}
