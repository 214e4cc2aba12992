/*
 * Lists finance entries with each entry's name and its share of the list's total amount, shown as
 * percentage text. The total is summed over the whole list for every bound row. The share itself
 * comes from ReminderMathUtil.calculatePercentage.
 */
package org.quatevo.com.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.R;
import app.db.finance.FinanceEntry;
import org.quatevo.com.utils.ReminderMathUtil;

public class FinancePieChartEntriesAdapter extends RecyclerView.Adapter<FinancePieChartEntriesAdapter.ViewHolder> {

    /**
     * Replaced by the caller's list in the constructor, so the totals follow whatever that list
     * holds at bind time.
     */
    private List<FinanceEntry> entryList = new ArrayList<>();

    public FinancePieChartEntriesAdapter(List<FinanceEntry> entryList) {
        this.entryList = entryList;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pie_chart_entry, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull FinancePieChartEntriesAdapter.ViewHolder holder, int position) {

        FinanceEntry entry = entryList.get(position);
        // Despite the method name, this value is the result of calculatePercentage for this
        // entry's amount against the list total.
        double amount = getAverageAmount(entry);
        // "%%" prints a literal percent sign, so 12.5 shows as "12.50 %", with the decimal
        // separator taken from the default locale.
        String formattedAmount = String.format(Locale.getDefault(),"%.2f %%", amount);
        holder.entryAmountTextView.setText(formattedAmount);
        holder.entryNameTextView.setText(entry.getName());
    }

    /**
     * Sums every entry's amount, including this one, then hands this entry's amount and that total
     * to calculatePercentage.
     */
    private double getAverageAmount(FinanceEntry financeEntry) {
        double totalAmount = 0;
        for (FinanceEntry entry: entryList) {
            totalAmount  = totalAmount + entry.getAmount();
        }

        return ReminderMathUtil.calculatePercentage(financeEntry.getAmount(), totalAmount);
    }

    @Override
    public int getItemCount() {
        return entryList.size();
    }

    /**
     * Caches the two text views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView entryAmountTextView;
        private final TextView entryNameTextView;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            entryAmountTextView = itemView.findViewById(R.id.item_pie_chart_entry_amount_text_view);
            entryNameTextView = itemView.findViewById(R.id.item_pie_chart_entry_name_text_view);
        }
    }
}
