/*
 * Shows one RecyclerView row per LoanAccountInfo: the lender's initial in a tinted circle, the
 * lender name, the total owed with the user's currency label, a deadline label, and a tick once
 * the loan is repaid. onCreateViewHolder builds an AccountViewHolder that looks up and keeps the
 * row's views. onBindViewHolder fills those views from the account at the bound position. A tap on
 * the row container sends that row's adapter position to the AccountClickListener, which the
 * adapter hands to every holder it creates.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.LoanAccountInfo;
import app.db.finance.LoanAccount;
import app.resources.StringFormatter;
import app.util.DateUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import androidx.core.graphics.ColorUtils;

public final class AccountListAdapter
    extends RecyclerView.Adapter
{
    /**
     * Not null-checked; onBindViewHolder needs it for the locale, the currency preference and the
     * today/yesterday strings.
     */
    public final Context context;
    /**
     * The caller's list itself is kept, not a copy, so later changes to it show up once rows are
     * rebound.
     */
    public final List<LoanAccountInfo> accounts;
    public final AccountClickListener clickListener;
    
    public AccountListAdapter(final Context context, final ArrayList accounts, final AccountClickListener clickListener) {
        super();
        Intrinsics.checkNotNullParameter((Object)accounts, "accountList");
        Intrinsics.checkNotNullParameter((Object)clickListener, "accountClickedListener");
        this.context = context;
        this.accounts = accounts;
        this.clickListener = clickListener;
    }
    
    @Override
    public int getItemCount() {
        // The row count follows the list size on each call.
        return this.accounts.size();
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final AccountViewHolder accountViewHolder = (AccountViewHolder)viewHolder;
        final LoanAccountInfo loanAccountInfo = this.accounts.get(n);
        final Context context = this.context;
        final Locale locale = androidx.activity.y_2.n(context);
        final Object[] amountArgs = new Object[2];
        // The currency label is read from shared preferences on each bind with an empty default,
        // in which case the amount text begins with a space.
        amountArgs[0] = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("currency_label_pref", "");
        final double amount = loanAccountInfo.loanAccount.amount;
        final LoanAccount loanAccount = loanAccountInfo.loanAccount;
        final Number interest = loanAccount.interest;
        Intrinsics.checkNotNullExpressionValue(interest, "account.loanAccount.interest");
        // The total owed is amount plus interest; a null interest fails the check above and aborts
        // the bind.
        amountArgs[1] = interest.doubleValue() + amount;
        // With label "$", amount 1000 and interest 50.5, the pattern "%s %,.2f" yields "$
        // 1,050.50", with grouping and decimal marks following the locale.
        final String amountLabel = StringFormatter.format(amountArgs, 2, locale, "%s %,.2f", "format(locale, format, *args)");
        accountViewHolder.amountText.setText(amountLabel);
        final double totalAmount = loanAccount.amount;
        final Number totalInterest = loanAccount.interest;
        Intrinsics.checkNotNullExpressionValue(totalInterest, "account.loanAccount.interest");
        final double totalDue = totalInterest.doubleValue() + totalAmount;
        // The tick is shown once the repaid sum covers amount plus interest
        final ImageView paidTickIcon = accountViewHolder.paidTickIcon;
        // The comparison is >=, so repaying exactly 1050.5 against 1050.5 due shows the tick. Both
        // branches set visibility because a recycled holder may still show the tick from an
        // earlier row.
        if (loanAccountInfo.repaid >= totalDue) {
            paidTickIcon.setVisibility(View.VISIBLE);
        }
        else {
            paidTickIcon.setVisibility(View.GONE);
        }
        accountViewHolder.nameText.setText(loanAccount.lenderName);
        final Date deadline = loanAccount.deadline;
        Intrinsics.checkNotNullExpressionValue(deadline, "account.loanAccount.deadline");
        String string2;
        // There are three labels: a deadline today gives the localized "today" word plus the time,
        // yesterday gives the "yesterday" word plus the time, and any other date gives only the
        // date in slash form.
        if (DateUtils.isToday(deadline)) {
            final Locale locale2 = androidx.activity.y_2.n(context);
            final Object[] dateArgs = new Object[2];
            dateArgs[0] = androidx.activity.y_2.p(context, R.string.date_today);
            final Date deadline2 = loanAccount.deadline;
            Intrinsics.checkNotNullExpressionValue(deadline2, "account.loanAccount.deadline");
            dateArgs[1] = DateUtils.formatTimeAmPm(deadline2);
            string2 = String.format(locale2, "%s %s", Arrays.copyOf(dateArgs, 2));
        }
        else {
            final Date deadline2 = loanAccount.deadline;
            Intrinsics.checkNotNullExpressionValue(deadline2, "account.loanAccount.deadline");
            if (DateUtils.isYesterday(deadline2)) {
                final Locale locale3 = androidx.activity.y_2.n(context);
                final Object[] dateArgs = new Object[2];
                dateArgs[0] = androidx.activity.y_2.p(context, R.string.date_yesterday);
                final Date deadline3 = loanAccount.deadline;
                Intrinsics.checkNotNullExpressionValue(deadline3, "account.loanAccount.deadline");
                dateArgs[1] = DateUtils.formatTimeAmPm(deadline3);
                string2 = String.format(locale3, "%s %s", Arrays.copyOf(dateArgs, 2));
            }
            else {
                final Locale locale4 = androidx.activity.y_2.n(context);
                final Object[] dateArgs = new Object[1];
                final Date deadline4 = loanAccount.deadline;
                Intrinsics.checkNotNullExpressionValue(deadline4, "account.loanAccount.deadline");
                dateArgs[0] = DateUtils.formatDateSlash(deadline4);
                string2 = String.format(locale4, "%s", Arrays.copyOf(dateArgs, 1));
            }
        }
        // All three branches produce string2 through String.format, so this one check covers each
        // of them.
        Intrinsics.checkNotNullExpressionValue(string2, "format(locale, format, *args)");
        accountViewHolder.dateText.setText(string2);
        // The badge shows the name's first character; an empty lenderName makes charAt throw.
        final String initial = String.valueOf(loanAccount.lenderName.charAt(0));
        final TextView entryImageText = accountViewHolder.entryImageText;
        entryImageText.setText(initial);
        final int color = loanAccountInfo.color;
        entryImageText.setTextColor(color);
        final GradientDrawable drawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, giving a round badge.
        drawable.setShape(1);
        // An alpha of 25 out of 255 makes the fill about 10% opaque in the account's color, behind
        // the letter drawn in the same color at full strength.
        drawable.setColor(ColorUtils.setAlphaComponent(color, 25));
        accountViewHolder.entryImageContainer.setBackground(drawable);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int n) {
        final View view = androidx.activity.x_2.g(recyclerView, "parent", R.layout.item_account_list, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Every holder shares the adapter's single listener.
        return new AccountViewHolder(view, this.clickListener);
    }
    
    /**
     * Holds the row's views, looked up once per holder, so binding needs no further findViewById
     * calls. Each lookup is checked, so a layout without one of these ids fails when the holder is
     * built.
     */
    public final class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final AccountClickListener clickListener;
        public final TextView amountText;
        public final TextView nameText;
        public final TextView dateText;
        public final View entryImageContainer;
        public final ImageView paidTickIcon;
        public final TextView entryImageText;
        
        public AccountViewHolder(final View view, final AccountClickListener clickListener) {
            super(view);
            Intrinsics.checkNotNullParameter((Object)clickListener, "accountClickedListener");
            this.clickListener = clickListener;
            final View viewById = view.findViewById(R.id.item_borrowing_account_container);
            // Checks the container lookup, then finds and checks the amount text
            this.amountText = (TextView)androidx.activity.x_2.f(viewById, "itemView.findViewById(R.\u2026rowing_account_container)",
                    view, R.id.amount_text, "itemView.findViewById(R.id.amount_text)");
            final View viewById2 = view.findViewById(R.id.name_text);
            Intrinsics.checkNotNullExpressionValue(viewById2, "itemView.findViewById(R.id.name_text)");
            this.nameText = (TextView)viewById2;
            final View viewById3 = view.findViewById(R.id.date_text_view);
            Intrinsics.checkNotNullExpressionValue(viewById3, "itemView.findViewById(R.id.date_text_view)");
            this.dateText = (TextView)viewById3;
            final View viewById4 = view.findViewById(R.id.entry_image_container);
            Intrinsics.checkNotNullExpressionValue(viewById4, "itemView.findViewById(R.id.entry_image_container)");
            this.entryImageContainer = viewById4;
            final View viewById5 = view.findViewById(R.id.amount_fully_paid_back_tick);
            Intrinsics.checkNotNullExpressionValue(viewById5, "itemView.findViewById(R.\u2026unt_fully_paid_back_tick)");
            this.paidTickIcon = (ImageView)viewById5;
            final View viewById6 = view.findViewById(R.id.entry_image_text_view);
            Intrinsics.checkNotNullExpressionValue(viewById6, "itemView.findViewById(R.id.entry_image_text_view)");
            this.entryImageText = (TextView)viewById6;
            // Only the container is made clickable here, and only after all lookups have
            // succeeded.
            viewById.setOnClickListener((View.OnClickListener)this);
        }
        
        @Override
        public void onClick(final View view) {
            Intrinsics.checkNotNullParameter((Object)view, "view");
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no longer
            // tied to an item, and the listener receives that value unchanged.
            this.clickListener.onAccountClicked(this.getAdapterPosition());
        }
    }
    
    /**
     * Callback for row taps, given the tapped row's adapter position.
     */
    public interface AccountClickListener
    {
        void onAccountClicked(final int p0);
    }
}
