/*
 * Renders a horizontal strip of TimeEntry values as text, tinting selected entries with the accent
 * colour and the rest with dark grey. Taps on an entry's text view go to the listener with the
 * position and that text view. The caller can then change selection flags in the list it passed in
 * and rebind.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.model.TimeEntry;

public class HorizontalTimeSelectorAdapter extends RecyclerView.Adapter<HorizontalTimeSelectorAdapter.ViewHolder> {

    private OnTimeEntryClickListener onTimeEntryClickListener;
    /**
     * The context is used only to resolve the two text colours at bind time.
     */
    private Context context;
    private List<TimeEntry> timeEntryList;

    public HorizontalTimeSelectorAdapter(Context context, List<TimeEntry> timeEntryList, OnTimeEntryClickListener onTimeEntryClickListener) {
        this.context = context;
        this.timeEntryList = timeEntryList;
        this.onTimeEntryClickListener = onTimeEntryClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_time_entry_layout,
                parent, false);
        return new ViewHolder(view, onTimeEntryClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimeEntry timeEntry=timeEntryList.get(position);
        holder.timeEntryTextView.setText(timeEntry.getDisplayValue());
        // Both branches set a colour because holders are recycled; without the else branch, a
        // reused view would keep the accent colour from an earlier selected entry.
        if (timeEntry.isSelected()){
            holder.timeEntryTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }else {
            holder.timeEntryTextView.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
        }
    }

    @Override
    public int getItemCount() {
        return timeEntryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView timeEntryTextView;
        OnTimeEntryClickListener onTimeEntryClickListener;
        public ViewHolder(@NonNull View itemView, OnTimeEntryClickListener onTimeEntryClickListener) {
            super(itemView);
            this.timeEntryTextView=itemView.findViewById(R.id.time_entry_textview);
            this.onTimeEntryClickListener=onTimeEntryClickListener;
            // Only the text view listens for clicks, not the whole item view, so taps on any part
            // of the item outside the text view are ignored.
            timeEntryTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The text view is passed along so the listener can restyle it at once; the position
            // can be -1 if the row is mid-removal.
            onTimeEntryClickListener.onClickListener(getAdapterPosition(), timeEntryTextView);
        }
    }

    public interface OnTimeEntryClickListener{
        void onClickListener(int position, TextView timeEntryTextView);
    }
}
