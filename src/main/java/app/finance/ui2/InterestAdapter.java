/*
 * Lists bank interest earnings, with each row showing the entry date and the amount prefixed by
 * the saved currency label. The date goes through DateUtils.formatDateWithLocale with the
 * adapter's context. The amount is formatted with a locale read from shared preferences, falling
 * back to the device default.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import app.db.finance.BankInterestEarned;
import app.resources.StringFormatter;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class InterestAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<BankInterestEarned> interestEntries;

    public final class InterestViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountText;
        public final TextView dateText;

        public InterestViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.item_bank_interest_date_text_view);
            this.dateText = (TextView) view;
            View view2 = itemView.findViewById(R.id.item_bank_interest_amount_text_view);
            this.amountText = (TextView) view2;
        }
    }

    /**
     * The list is raw, so its elements must be BankInterestEarned, or binding fails with
     * ClassCastException.
     */
    public InterestAdapter(Context context, ArrayList interestEarnedList) {
        super();
        this.context = context;
        this.interestEntries = interestEarnedList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = x_2.g(parent, "parent", R.layout.item_interest, parent, false);
        return new InterestViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        InterestViewHolder interestViewHolder = (InterestViewHolder) holder;
        BankInterestEarned bankInterestEarned = this.interestEntries.get(i);
        Date date = bankInterestEarned.entryDate;
        Context context = this.context;
        String dateWithLocale = DateUtils.formatDateWithLocale(context, date);
        TextView textView = interestViewHolder.dateText;
        textView.setText(dateWithLocale);
        String string = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
        // A stored code is used as a language code for new Locale, and without one the device
        // default applies; a stored "fr", for example, makes the decimal separator a comma.
        Locale locale = string == null ? Locale.getDefault() : new Locale(string);
        // The pattern "%s %.2f" has no sign and no grouping, so currency label "KES" and amount
        // 1234.5 give "KES 1234.50" under an English locale. With no saved currency label the text
        // starts with a space.
        String amountLabel = StringFormatter.format(new Object[]{context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("currency_label_pref", ""), bankInterestEarned.amount}, 2, locale, "%s %.2f", "format(locale, format, *args)");
        TextView textView2 = interestViewHolder.amountText;
        textView2.setText(amountLabel);
    }

    @Override
    public final int getItemCount() {
        return this.interestEntries.size();
    }
}
