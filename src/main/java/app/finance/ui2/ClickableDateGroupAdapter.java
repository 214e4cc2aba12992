/*
 * Shows finance entries grouped by date as a list of groups, with each row holding its own
 * vertical inner list of that group's entries. Binding a row builds a fresh FinanceEntryAdapter
 * over the group's entries and a FinanceEntryClickHandler tied to this adapter and that group, so
 * a tap on an inner entry is looked up in the same entry list that was shown. The handler later
 * reads this adapter's context and activity fields to open the detail screen.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.view.ViewGroup;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.finance.FinanceEntry;
import app.finance.groups.DateEntryGroup;

import java.util.ArrayList;
import java.util.List;

public final class ClickableDateGroupAdapter extends RecyclerView.Adapter {
    public List<DateEntryGroup> cachedEntries;
    /**
     * Read by FinanceEntryClickHandler, which starts the detail screen from this activity and then
     * finishes it.
     */
    public final Activity activity;
    public final Context context;
    public final List<DateEntryGroup> dateWrappers;

    public final class ClickableDateGroupViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;

        public ClickableDateGroupViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.item_finance_wrapper_recycler_view);
            this.recyclerView = (RecyclerView) view;
        }
    }

    public ClickableDateGroupAdapter(Context context, FragmentActivity activity, List<DateEntryGroup> entryDateWrapperList) {
        super();
        new ArrayList();
        this.context = context;
        this.activity = activity;
        this.dateWrappers = entryDateWrapperList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clickable_date_group, parent, false);
        return new ClickableDateGroupViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The group at this position supplies both the inner list's rows and the list the click
        // handler indexes into, so a tapped inner position maps to the entry that was shown.
        DateEntryGroup dateEntryGroup = this.dateWrappers.get(i);
        ClickableDateGroupViewHolder clickableDateGroupViewHolder = (ClickableDateGroupViewHolder) holder;
        List<FinanceEntry> list = dateEntryGroup.entries;
        FinanceEntryClickHandler financeEntryClickHandler = new FinanceEntryClickHandler(this, dateEntryGroup);
        Context context = this.context;
        FinanceEntryAdapter financeEntryAdapter = new FinanceEntryAdapter(list, context, financeEntryClickHandler);
        // A new layout manager and a new adapter are set on every bind, which replaces whatever a
        // recycled row held for an earlier group.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = clickableDateGroupViewHolder.recyclerView;
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(financeEntryAdapter);
    }

    @Override
    public final int getItemCount() {
        return this.dateWrappers.size();
    }
}
