/*
 * Lists loan entries as colored tags, each with the lender name and that entry's share of the
 * combined total. onBindViewHolder first recomputes totalAmount over all entries. It then measures
 * the bound entry against that total and writes "name - share%" in the adapter's locale.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.LoanAccountInfo;
import app.db.finance.LoanAccount;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LoanEntryAdapter
    extends RecyclerView.Adapter
{
    public final Locale locale;
    /**
     * Holds the caller's list, not a copy; the field is public and non-final, so it can be
     * swapped, after which rows need a rebind to match.
     */
    public List<LoanAccountInfo> entries;
    /**
     * Only meaningful right after a bind, since it is reset to 0 at the start of each one.
     */
    public double totalAmount;
    
    /**
     * The locale is not checked; String.format with a null locale applies no localization.
     */
    public LoanEntryAdapter(final Locale locale, final ArrayList list) {
        super();
        Intrinsics.checkNotNullParameter((Object)list, "entryList");
        this.locale = locale;
        this.entries = new ArrayList<>();
        this.entries = list;
    }
    
    @Override
    public int getItemCount() {
        return this.entries.size();
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final EntryViewHolder entryViewHolder = (EntryViewHolder)viewHolder;
        final List<LoanAccountInfo> entries = this.entries;
        final LoanAccountInfo loanAccountInfo = entries.get(n);
        // Sum of the absolute amounts plus interest of all entries, taken anew on each bind
        this.totalAmount = 0;
        // Every bind walks the whole list, so the total always matches the current entries. An
        // entry with a null amount or interest fails the bind.
        for (final LoanAccountInfo next : entries) {
            final double n2 = this.totalAmount;
            final Number nextAmount = next.loanAccount.amount;
            Intrinsics.checkNotNullExpressionValue(nextAmount, "it.loanAccount.amount");
            final Number nextInterest = next.loanAccount.interest;
            Intrinsics.checkNotNullExpressionValue(nextInterest, "it.loanAccount.interest");
            // Only the amount is made absolute; interest is added as stored. Amounts -200 and 300
            // with interest 0 and 10 total 200 + 300 + 10 = 510.
            this.totalAmount = Math.abs(nextAmount.doubleValue()) + nextInterest.doubleValue() + n2;
        }
        final Number amount = loanAccountInfo.loanAccount.amount;
        Intrinsics.checkNotNullExpressionValue(amount, "entry.loanAccount.amount");
        final double abs = Math.abs(amount.doubleValue());
        final LoanAccount loanAccount = loanAccountInfo.loanAccount;
        final Number interest = loanAccount.interest;
        Intrinsics.checkNotNullExpressionValue(interest, "entry.loanAccount.interest");
        // The numerator adds interest to the absolute amount, as the total above does for every
        // entry.
        final double percentOf = androidx.activity.y_2.b(interest.doubleValue() + abs, this.totalAmount);
        // Tints the tag image in the entry's color.
        entryViewHolder.colorTag.setColorFilter(loanAccountInfo.color);
        final Object[] array = Arrays.copyOf(new Object[] { loanAccount.lenderName, Double.valueOf(percentOf) }, 2);
        // The locale sets the decimal mark, so a share of 39.22 prints "Name - 39.22%" in English
        // and "Name - 39,22%" in German; %% writes a literal percent sign.
        final String string = String.format(this.locale, "%s - %.2f%%", array);
        Intrinsics.checkNotNullExpressionValue(string, "format(locale, format, *args)");
        entryViewHolder.nameText.setText(string);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int n) {
        final View view = androidx.activity.x_2.g(recyclerView, "parent", R.layout.item_entry, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new EntryViewHolder(view);
    }
    
    /**
     * Caches one row's name text and color tag; each lookup is checked, so a layout missing either
     * id fails when the holder is built.
     */
    public final class EntryViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView nameText;
        public final ImageView colorTag;
        
        public EntryViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.item_entry_name_text_view);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.\u2026tem_entry_name_text_view)");
            this.nameText = (TextView)viewById;
            final View viewById2 = view.findViewById(R.id.item_entry_color_code_text_view);
            Intrinsics.checkNotNullExpressionValue(viewById2, "itemView.findViewById(R.\u2026try_color_code_text_view)");
            this.colorTag = (ImageView)viewById2;
        }
    }
}
