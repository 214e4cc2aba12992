/*
 * Lists lending accounts as legend rows, each with a swatch in the account's colour and the
 * borrower's name followed by a figure printed with two decimals and a percent sign. On each bind
 * the adapter sums every account's absolute amount plus interest into totalAmount. It then passes
 * that row's absolute amount plus interest, together with the total, to y_2.b, and prints the
 * result. The list is held by reference, and the constructor's locale formats every row.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.LendingAccountInfo;
import app.db.finance.LendingAccount;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class AccountInterestAdapter extends RecyclerView.Adapter<AccountInterestAdapter.AccountInterestViewHolder> {
    public List<LendingAccountInfo> accounts;
    /**
     * Given once at construction and not re-read, so it sets the decimal separator of every row's
     * figure.
     */
    public final Locale locale;
    /**
     * Rewritten from zero on each bind, so it holds 0 until the first bind and afterwards matches
     * the list as it stood at the latest bind.
     */
    public double totalAmount;

    public AccountInterestAdapter(Locale locale, ArrayList entryList) {
        Intrinsics.checkNotNullParameter(entryList, "entryList");
        this.locale = locale;
        this.accounts = new ArrayList();
        // The caller's list itself is kept, so later changes to it are what later binds and the
        // item count read.
        this.accounts = entryList;
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    /**
     * Holds only the swatch and the label; these rows take no clicks.
     */
    public final class AccountInterestViewHolder extends RecyclerView.ViewHolder {
        public final ImageView colorCode;
        public final TextView nameText;
        public AccountInterestViewHolder(View itemView) {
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
    public AccountInterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.x_2.g(parent, "parent", R.layout.item_color_entry, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AccountInterestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccountInterestViewHolder holder, int position) {
        // The whole list is needed here, not only this row, because the total below covers every
        // account.
        final List<LendingAccountInfo> list = this.accounts;
        LendingAccountInfo lendingAccountInfo = list.get(position);
        // The total is reset and summed over the whole list on every bind, so it follows the
        // current list. Amounts are added as magnitudes plus interest, e.g. 1000 and -500 with
        // interest 25 give 1525.
        this.totalAmount = 0.0d;
        for (LendingAccountInfo info : list) {
            this.totalAmount = Math.abs(info.lendingAccount.amount.doubleValue()) + info.lendingAccount.interest.doubleValue() + this.totalAmount;
        }
        double abs = Math.abs(lendingAccountInfo.lendingAccount.amount.doubleValue());
        LendingAccount lendingAccount = lendingAccountInfo.lendingAccount;
        // This account's interest is added to its magnitude. For example, amount -500 with
        // interest 25 passes 525 against a total of 1525.
        final double percentOf =
                androidx.activity.y_2.b(lendingAccount.interest.doubleValue() + abs, this.totalAmount);
        // setColorFilter tints the swatch image with the account colour rather than replacing its
        // drawable.
        holder.colorCode.setColorFilter(lendingAccountInfo.color);
        // With name 'N' and a figure of 34.4262, the pattern gives 'N - 34.43%'. The '%%' prints a
        // literal percent sign, and the locale picks the decimal separator.
        String format = String.format(this.locale, "%s - %.2f%%", Arrays.copyOf(new Object[]{lendingAccount.borrowerName, Double.valueOf(percentOf)}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        holder.nameText.setText(format);
    }
}
