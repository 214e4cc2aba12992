/*
 * Lists balances carried over from previous months, with each row showing the month and the signed
 * balance and an action button shown only on the earliest month. Every view holder receives the
 * adapter's ForwardActionListener and forwards the tapped button's adapter position to it. On each
 * bind, formatting reads two values from shared preferences: a locale code for the amount, and the
 * currency label. The month name uses the device default locale instead.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.resources.StringFormatter;
import app.ui.listeners.BalanceMonthSelectListener;
import balance.PreviousMonthBalance;
import dates.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ForwardBalanceAdapter extends RecyclerView.Adapter {
    public final List<PreviousMonthBalance> balances;
    public final Context context;
    /**
     * Set from a BalanceMonthSelectListener in the constructor, which compiles only because that
     * type implements ForwardActionListener.
     */
    public final ForwardActionListener listener;

    public final class ForwardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final MaterialButton actionButton;
        public final TextView amountText;
        public final TextView dateText;
        public final ForwardActionListener listener;

        public ForwardViewHolder(View itemView, ForwardActionListener listener) {
            super(itemView);
            View view = itemView.findViewById(R.id.item_balance_forward_date_text_view);
            this.dateText = (TextView) view;
            View view2 = itemView.findViewById(R.id.item_balance_forward_amount_text_view);
            this.amountText = (TextView) view2;
            View view3 = itemView.findViewById(R.id.item_balance_forward_action_button);
            this.actionButton = (MaterialButton) view3;
            this.listener = listener;
            // Only the action button is clickable; taps elsewhere on the row are not reported.
            view3.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The value sent is the adapter position, not a value taken from the balance, and it
            // is RecyclerView.NO_POSITION (-1) if the row is being removed.
            this.listener.onAction(getAdapterPosition());
        }
    }

    public interface ForwardActionListener {
        /**
         * Receives the adapter position of the row whose button was tapped, which the caller looks
         * up in the list the adapter was given.
         */
        void onAction(int forwardId);
    }

    public ForwardBalanceAdapter(Context context, ArrayList balanceList, BalanceMonthSelectListener balanceMonthSelectListener) {
        super();
        this.context = context;
        this.balances = balanceList;
        this.listener = balanceMonthSelectListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = x_2.g(parent, "parent", R.layout.item_forward_balance, parent, false);
        return new ForwardViewHolder(itemView, this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ForwardViewHolder forwardViewHolder = (ForwardViewHolder) holder;
        PreviousMonthBalance previousMonthBalance = this.balances.get(i);
        Context context = this.context;
        String string = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
        // A stored code is passed to new Locale as a language code; with no stored code the device
        // default locale is used.
        Locale locale = string == null ? Locale.getDefault() : new Locale(string);
        String currencyLabel = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("currency_label_pref", "");
        // The sign is always written: "+" or "-". A balance of 1500 with currency "KES" under an
        // English locale gives "KES +1,500.00". A null currency becomes an empty string.
        String amountLabel = StringFormatter.format(new Object[]{currencyLabel == null ? "" : currencyLabel, previousMonthBalance.balance}, 2, locale, "%s %+,.2f", "format(locale, format, *args)");
        TextView textView = forwardViewHolder.amountText;
        textView.setText(amountLabel);
        Date date = previousMonthBalance.month;
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTime(date);
        // The pattern gives the full month name and the four-digit year in the device default
        // locale, which can differ from the locale used for the amount.
        String monthLabel = DateFormatter.format(calendarInstance, new SimpleDateFormat("MMMM yyyy", Locale.getDefault()), "simpleDateFormat.format(calendar.time)");
        TextView textView2 = forwardViewHolder.dateText;
        textView2.setText(monthLabel);
        boolean isEarliest = previousMonthBalance.isEarliestMonth;
        View view = forwardViewHolder.actionButton;
        // Both branches set the visibility, so a recycled holder never keeps the button from a
        // previous row; only the earliest month shows it and starts the pulse animation.
        if (isEarliest) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(this.context, org.quatevo.com.R.anim.pulse_attention));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.balances.size();
    }
}
