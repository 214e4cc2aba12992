/*
 * Shows finance entries grouped by date, with each group row holding its own vertical inner list
 * of that group's entries, and taps on entries are ignored. It inflates the same row layout as
 * ClickableDateGroupAdapter, but it binds each inner list to a FinanceEntryAdapter2 with an
 * EmptyEntryRowListener, so no detail screen is opened.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.view.ViewGroup;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.finance.groups.DateEntryGroup;

import java.util.List;

public final class DateGroupAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<DateEntryGroup> dateWrappers;

    public final class DateGroupViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;

        public DateGroupViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.item_finance_wrapper_recycler_view);
            this.recyclerView = (RecyclerView) view;
        }
    }

    public DateGroupAdapter(Context context, Activity activity, List<DateEntryGroup> entryDateWrapperList) {
        super();
        this.context = context;
        this.dateWrappers = entryDateWrapperList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clickable_date_group, parent, false);
        return new DateGroupViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DateGroupViewHolder dateGroupViewHolder = (DateGroupViewHolder) holder;
        // Each bind creates a new inner adapter and a new layout manager, so a recycled row never
        // keeps the previous group's entries.
        DateEntryGroup dateEntryGroup = this.dateWrappers.get(i);
        // EmptyEntryRowListener has an empty onEntryClick, which makes the inner rows read-only.
        FinanceEntryAdapter2 financeEntryAdapter2 = new FinanceEntryAdapter2(dateEntryGroup.entries, this.context, new EmptyEntryRowListener());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = dateGroupViewHolder.recyclerView;
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(financeEntryAdapter2);
    }

    @Override
    public final int getItemCount() {
        return this.dateWrappers.size();
    }
}
