/*
 * Shows chart legend rows, one per pair of a NamedAmount and a colour int. The swatch is tinted
 * with the colour, and the label reads the entry name, the currency label and the amount's
 * magnitude. Each bind reads the locale code and the currency label again from the app's shared
 * preferences, so a change in settings shows on the next bind without rebuilding the adapter. The
 * list is held by reference, and the rows take no clicks.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import model2.NamedAmount;
import app.resources.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class EntryColorAdapter extends RecyclerView.Adapter<EntryColorAdapter.EntryColorViewHolder> {
    public final Context context;
    public List<Pair<NamedAmount, Integer>> entries;

    public EntryColorAdapter(Context context, ArrayList entryList) {
        Intrinsics.checkNotNullParameter(entryList, "entryList");
        this.context = context;
        this.entries = new ArrayList();
        // The caller's list is kept as is, so the item count and binds follow any later changes to
        // it.
        this.entries = entryList;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public final class EntryColorViewHolder extends RecyclerView.ViewHolder {
        public final ImageView colorCode;
        public final TextView nameText;
        public EntryColorViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.item_entry_name_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…tem_entry_name_text_view)");
            this.nameText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.item_entry_color_code_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…try_color_code_text_view)");
            this.colorCode = (ImageView) findViewById2;
        }
    }

    @Override
    public EntryColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.x_2.g(parent, "parent", R.layout.item_color_entry, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new EntryColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EntryColorViewHolder holder, int position) {
        Pair<NamedAmount, Integer> chartItem = entries.get(position);
        // The sign is dropped, so -250 and 250 both show as 250.00: the legend shows size, not
        // direction.
        final Double valueOf = Math.abs(((NamedAmount) chartItem.getFirst()).amount);
        // The pair's second value is used directly as the colour int, alpha included.
        final Integer valueOf2 = (Integer) chartItem.getSecond();
        final int intValue = valueOf2.intValue();
        holder.colorCode.setColorFilter(intValue);
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");

        // A missing locale code falls back to the device default. A stored code is used as a
        // language only, so 'fr' gives French number formatting with no country.
        String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("global.locale.code.pref", null);

        Locale locale = localeCode == null ?
                Locale.getDefault() : new Locale(localeCode);

        String entryName = ((NamedAmount) chartItem.getFirst()).name;
        // With the empty default label, the text reads the name, ' - ', a lone space and then the
        // amount.
        String currencyLabel = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("currency_label_pref", "");

        Object[] args = new Object[3];
        args[0] = entryName;
        args[1] = currencyLabel;
        args[2] = valueOf;

        // With name 'Food', label '$' and 1234.5, the pattern '%s - %s %,.2f' lays out 'Food - $
        // 1,234.50' in an English locale.
        String format = StringFormatter.format(args, 3, locale, "%s - %s %,.2f", "format(locale, format, *args)");

        holder.nameText.setText(format);
    }
}
