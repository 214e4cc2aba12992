/*
 * Lists category totals. Each row shows the category name, the saved currency label and the
 * amount, beside a swatch tinted with that category's chart color. The entry's id is the shared
 * index into both the category name array and ColorUtils.chartColors(), which keeps each name
 * matched with its color.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.ColorUtils;
import app.resources.StringFormatter;
import model2.IdValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class EntryAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Starts as an empty list, but the constructor replaces it with the list it is given.
     */
    public List<IdValue> entries = new ArrayList();

    public final class EntryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView colorView;
        public final TextView nameText;

        public EntryViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.item_entry_name_text_view);
            this.nameText = (TextView) view;
            View view2 = itemView.findViewById(R.id.item_entry_color_code_text_view);
            this.colorView = (ImageView) view2;
        }
    }

    public EntryAdapter(FragmentActivity activity, ArrayList entryList) {
        super();
        this.context = activity;
        this.entries = entryList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = x_2.g(parent, "parent", R.layout.item_entry, parent, false);
        return new EntryViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        EntryViewHolder entryViewHolder = (EntryViewHolder) holder;
        // Category labels, indexed by the entry's id
        String[] categoryNames = {y_2.p(this.context, R.string.entry_category_airtime), y_2.p(this.context, R.string.entry_category_utilities), y_2.p(this.context, R.string.entry_category_education), y_2.p(this.context, R.string.entry_category_food), y_2.p(this.context, R.string.entry_category_entertainment), y_2.p(this.context, R.string.entry_category_health), y_2.p(this.context, R.string.entry_category_shopping), y_2.p(this.context, R.string.entry_category_transport), y_2.p(this.context, R.string.entry_category_other), y_2.p(this.context, R.string.entry_category_loans), y_2.p(this.context, R.string.entry_category_savings), y_2.p(this.context, R.string.entry_category_rent)};
        // The id must lie in 0 to 11, the range of the twelve category names, and also within the
        // chart color array; any other id throws ArrayIndexOutOfBoundsException.
        IdValue idValue = this.entries.get(i);
        int id = idValue.id;
        TextView textView = entryViewHolder.nameText;
        Context context = this.context;
        Locale locale = y_2.n(context);
        // With the pattern "%s - %s %,.2f", a category name N, currency label "KES" and value 2500
        // give "N - KES 2,500.00" under an English locale. With no saved currency label the middle
        // part is empty, which leaves two spaces before the amount.
        String str = StringFormatter.format(new Object[]{categoryNames[id], context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("currency_label_pref", ""), idValue.value}, 3, locale, "%s - %s %,.2f", "format(locale, format, *args)");
        textView.setText(str);
        // setColorFilter tints the swatch image with the color at the same index that was used for
        // the name.
        entryViewHolder.colorView.setColorFilter(ColorUtils.chartColors()[id]);
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }
}
