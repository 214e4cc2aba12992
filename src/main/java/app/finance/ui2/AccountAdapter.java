/*
 * Shows lending accounts as list rows. Each row gives the lent amount with the user's currency
 * label, the borrower's name and initial on a tinted circle, a deadline line, and a tick once
 * repayments cover amount plus interest. The adapter keeps the caller's list and listener.
 * onCreateViewHolder inflates a row and hands it the listener, and onBindViewHolder fills that row
 * from the account at its position. A tap on the row container reaches the listener with the
 * holder's adapter position, so the caller maps it back to the same list it passed in. Holders are
 * recycled, so each bind sets every view again, including hiding the tick.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.account.LendingAccountInfo;
import app.db.finance.LendingAccount;
import app.resources.StringFormatter;
import app.util.DateUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {
    public final Context context;
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read the caller's list, so
     * changes to it show only after the adapter is notified.
     */
    public final List<LendingAccountInfo> accounts;
    public final OnAccountClickListener listener;

    /**
     * Unlike the list and the listener, context is not null-checked. Each bind uses it for
     * preferences, the locale and string resources.
     */
    public AccountAdapter(Context context, ArrayList accountList, OnAccountClickListener accountClickedListener) {
        Intrinsics.checkNotNullParameter(accountList, "accountList");
        Intrinsics.checkNotNullParameter(accountClickedListener, "accountClickedListener");
        this.context = context;
        this.accounts = accountList;
        this.listener = accountClickedListener;
    }

    public interface OnAccountClickListener {
        /**
         * Receives the tapped row's adapter position. This can be RecyclerView.NO_POSITION (-1) if
         * the row is tapped while its item is being removed.
         */
        void onAccountClick2(int position);
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    public final class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final OnAccountClickListener listener;
        public final TextView amountText, nameText, dateText, entryImageText;
        public final ImageView fullyPaidBackTick;
        public final View entryImageContainer;
        public AccountViewHolder(View itemView, OnAccountClickListener accountClickedListener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(accountClickedListener, "accountClickedListener");

            this.listener = accountClickedListener;

            // The outer container is looked up only to attach the click handler and is not kept as
            // a field.
            View findViewById = itemView.findViewById(R.id.item_lending_account_container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…ending_account_container)");

            View findViewById2 = itemView.findViewById(R.id.amount_text);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.amount_text)");
            this.amountText = (TextView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.name_text);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.name_text)");
            this.nameText = (TextView) findViewById3;

            View findViewById4 = itemView.findViewById(R.id.date_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.date_text_view)");
            this.dateText = (TextView) findViewById4;

            View findViewById5 = itemView.findViewById(R.id.amount_fully_paid_back_tick);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.…unt_fully_paid_back_tick)");
            this.fullyPaidBackTick = (ImageView) findViewById5;

            View findViewById6 = itemView.findViewById(R.id.entry_image_container);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.entry_image_container)");
            this.entryImageContainer = findViewById6;

            View findViewById7 = itemView.findViewById(R.id.entry_image_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.entry_image_text_view)");
            this.entryImageText = (TextView) findViewById7;

            // The holder itself is the click listener, so a tap anywhere on the container reports
            // the row, not just a tap on one text view.
            findViewById.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            this.listener.onAccountClick2(getAdapterPosition());
        }
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.x_2.g(parent, "parent", R.layout.item_pie_entry, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AccountViewHolder(view, this.listener);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        // Reads the row's account from the list the adapter holds, at the position the
        // RecyclerView is binding.
        LendingAccountInfo item = accounts.get(position);
        Context context = this.context;
        Locale locale = androidx.activity.y_2.n(context);
        // The currency label comes from the app's shared preferences with an empty default and is
        // placed before the amount by the pattern '%s %,.2f'. For example, label '$' and amount
        // 1500 read '$ 1,500.00' in an English locale.
        final String format = StringFormatter.format(
                new Object[]{
                        context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("currency_label_pref", ""),
                        item.lendingAccount.amount
                },
                2,
                locale,
                "%s %,.2f",
                "format(locale, format, *args)"
        );

        holder.amountText.setText(format);

        LendingAccount account = item.lendingAccount;
        double repaid = item.repaid;
        // The tick needs repayments to cover principal plus interest. For example, amount 1000
        // with interest 50 shows the tick at repaid 1050 and hides it at 1049.99. Both branches
        // set visibility, because a recycled holder may still show the previous row's tick.
        if (repaid >= account.amount.doubleValue() + account.interest.doubleValue()) {
            holder.fullyPaidBackTick.setVisibility(View.VISIBLE);
        } else {
            holder.fullyPaidBackTick.setVisibility(View.GONE);
        }
        holder.nameText.setText(account.borrowerName);

        String format2;

        // The today check runs first, then the yesterday check. Those two days read as their label
        // plus the time; any other deadline shows only the date from formatDateSlash.
        if (DateUtils.isToday(account.deadline)) {
            Locale appLocale =
                    androidx.activity.y_2.n(context);
            final String string = androidx.activity.y_2.p(context, R.string.final_expenses_today);
            Object[] args = new Object[2];
            args[0] = string;
            args[1] = DateUtils.formatTimeAmPm(account.deadline);
            format2 = String.format(appLocale, "%s %s", Arrays.copyOf(args, 2));
        } else if (DateUtils.isYesterday(account.deadline)) {
            Locale appLocale2 =
                    androidx.activity.y_2.n(context);

            final String string2 = androidx.activity.y_2.p(context, R.string.final_expenses_yesterday);

            final Object[] args2 = new Object[2];
            args2[0] = string2;
            args2[1] = DateUtils.formatTimeAmPm(account.deadline);

            format2 = String.format(appLocale2, "%s %s", Arrays.copyOf(args2, 2));
        } else {
            Locale appLocale3 =
                    androidx.activity.y_2.n(context);

            final Object[] args3 = new Object[1];
            args3[0] = DateUtils.formatDateSlash(account.deadline);
            format2 = String.format(appLocale3, "%s", Arrays.copyOf(args3, 1));
        }
        Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");

        holder.dateText.setText(format2);

        // Needs a non-empty borrower name, since charAt(0) reads its first character.
        String initial = String.valueOf(account.borrowerName.charAt(0));

        holder.entryImageText.setText(initial);

        // The initial is drawn in the account's full colour. Its circle uses the same colour at
        // alpha 25 of 255, a faint tint behind the letter.
        holder.entryImageText.setTextColor(item.color);

        // A new drawable is made on each bind, so rows never share one background object whose
        // colour another row's bind could change.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        int alpha = ColorUtils.setAlphaComponent(item.color, 25);
        gradientDrawable.setColor(alpha);

        holder.entryImageContainer.setBackground(gradientDrawable);
    }
}
