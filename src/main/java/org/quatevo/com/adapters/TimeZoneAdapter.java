/*
 * Lists TimeZone entries, showing each one's title and country, and reports which row was tapped.
 * The adapter hands its listener to each ViewHolder at creation. The holder's container view then
 * passes on taps as the adapter position, and the caller maps that position back to its own list.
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
import org.quatevo.com.model.TimeZone;

public class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.ViewHolder> {

    /**
     * Read by reference; the order of the caller's list defines the positions sent to the
     * listener.
     */
    List<TimeZone> timeZones;
    Context context;

    OnTimeZoneClickedListener onTimeZoneClickedListener;

    public TimeZoneAdapter(List<TimeZone> timeZones, Context context, OnTimeZoneClickedListener onTimeZoneClickedListener) {
        this.timeZones = timeZones;
        this.context = context;
        this.onTimeZoneClickedListener = onTimeZoneClickedListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_zone_layout, parent, false);
        return new ViewHolder(view, onTimeZoneClickedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimeZone timeZone = timeZones.get(position);
        holder.timeZoneTitleTextView.setText(timeZone.getTitle());
        holder.countryTextView.setText(timeZone.getCountry());
    }

    @Override
    public int getItemCount() {
        return timeZones.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View parentView;
        TextView timeZoneTitleTextView, countryTextView;
        OnTimeZoneClickedListener onTimeZoneClickedListener;

        public ViewHolder(@NonNull View itemView, OnTimeZoneClickedListener onTimeZoneClickedListener) {
            super(itemView);

            parentView = itemView.findViewById(R.id.item_time_zone_select_container);
            timeZoneTitleTextView = itemView.findViewById(R.id.item_time_zone_title_text_view);
            countryTextView = itemView.findViewById(R.id.item_time_zone_country_text_view);
            this.onTimeZoneClickedListener = onTimeZoneClickedListener;

            // Only the container is wired, so a tap counts only when it lands on the container or
            // on a child that does not handle clicks itself.
            parentView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position can be RecyclerView.NO_POSITION (-1) during a pending update and is
            // passed on as is.
            onTimeZoneClickedListener.onTimeZoneClicked(getAdapterPosition());
        }
    }

    public interface OnTimeZoneClickedListener {
        void onTimeZoneClicked(int position);
    }
}
