/*
 * Lists calendar events as cards showing the day number, the weekday name, the title and the
 * description. Each ViewHolder saves the default text colors and date background from its layout
 * when created. Every bind either applies the highlight styling for today or puts those saved
 * defaults back, so a recycled holder never carries a wrong highlight. A tap or long press on the
 * row container sends the adapter position to the matching listener.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.R;
import org.quatevo.com.model.CalendarEvent;
import org.quatevo.com.utils.ColorTool;
import org.quatevo.com.utils.DateTimeUtils;

public class CalendarEventsListingsAdapter extends RecyclerView.Adapter<CalendarEventsListingsAdapter.ViewHolder> {

    private Context context;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());

    private List<CalendarEvent> calendarEvents;

    private OnEventClickedListener onEventClickedListener;
    private OnEventLongClickListener eventLongClickListener;

    public CalendarEventsListingsAdapter(List<CalendarEvent> calendarEvents, Context context, OnEventClickedListener onEventClickedListener,
                                         OnEventLongClickListener eventLongClickListener) {
        this.calendarEvents = calendarEvents;
        this.context = context;
        this.onEventClickedListener = onEventClickedListener;
        this.eventLongClickListener = eventLongClickListener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.item_event_month_layout, parent, false);
        return new ViewHolder(v, onEventClickedListener, eventLongClickListener);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        CalendarEvent event = calendarEvents.get(position);

        // A null entry binds nothing, so the holder keeps whatever it showed for its previous
        // position.
        if (event != null) {
            Calendar calendar = event.getEventDate();

            // Set the day of the event

            int day = calendar.get(Calendar.DAY_OF_MONTH);

            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting one gives
            // 0 to 6 for DateTimeUtils.getDayofWeek, so a Wednesday (4) is looked up as 3.
            int adjustedDayOfWeek = dayOfWeek - 1;

            String weekdayName = DateTimeUtils.getDayofWeek(adjustedDayOfWeek);

            // Set the event details
            holder.eventTitleTextView.setText(event.getTitle());
            // Formatting with %s turns a null description into the text "null" rather than
            // throwing.
            holder.eventDescriptionTextView.setText(String.format(Locale.ENGLISH, "%s", event.getDescription()));

            holder.eventDayOfWeekTitleTextView.setText(weekdayName.toUpperCase());

            holder.eventDateTextView.setText(String.format(Locale.ENGLISH, "%d", day));

            // The event date is compared with the current time each time the row is bound, so the
            // highlight moves to the next day once the date changes and rows are rebound.
            boolean isToday = DateTimeUtils.isSameDay(Calendar.getInstance().getTime(), calendar.getTime());

            if(isToday){
                holder.eventDateTextView.setTextColor(Color.BLUE);
                holder.eventDayOfWeekTitleTextView.setTextColor(Color.BLUE);
                // This later call overrides the blue set just above, so the day number ends up
                // white on the blue circle while the weekday name stays blue.
                holder.eventDateTextView.setTextColor(context.getResources().getColor(android.R.color.white));
                holder.eventDateContainerView.setBackground(context.getResources().getDrawable(R.drawable.circle_background_blue));
            } else {
                // The defaults must be restored here, because holders are recycled. Without this,
                // a holder that once showed today would keep its blue styling on every other day.
                holder.eventDateTextView.setTextColor(holder.defaultDateTextColors);
                holder.eventDayOfWeekTitleTextView.setTextColor(holder.defaultDayOfWeekTextColors);
                holder.eventDateContainerView.setBackground(holder.defaultDateContainerBackground);
            }
        }
    }

    @Override
    public int getItemCount() {
        return calendarEvents.size();
    }


    public interface OnEventClickedListener {
        void onEventClicked(int position);
    }

    public interface OnEventLongClickListener {
        void onEventLongClicked(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        CardView parentCardView;
        View eventDateContainerView;
        TextView eventDateTextView;

        TextView eventDayOfWeekTitleTextView;
        TextView eventTitleTextView;

        TextView eventDescriptionTextView;

        View parentContainerView;

        ColorStateList defaultDateTextColors;
        ColorStateList defaultDayOfWeekTextColors;
        Drawable defaultDateContainerBackground;

        OnEventClickedListener onEventClickedListener;
        OnEventLongClickListener onEventLongClickListener;

        public ViewHolder(@NonNull View itemView, OnEventClickedListener onEventClickedListener, OnEventLongClickListener onEventLongClickListener) {
            super(itemView);
            parentCardView = itemView.findViewById(R.id.item_card_parent_view);
            eventDateContainerView = itemView.findViewById(R.id.item_event_date_label_container);
            eventDateTextView = itemView.findViewById(R.id.item_month_events_date_text_view);
            eventDayOfWeekTitleTextView = itemView.findViewById(R.id.item_month_events_day_of_week_title_textView);
            eventTitleTextView = itemView.findViewById(R.id.item_calendar_event_title_text_view);
            eventDescriptionTextView = itemView.findViewById(R.id.item_calendar_event_description_text_view);

            parentContainerView = itemView.findViewById(R.id.item_calendar_events_parent_container);

            // These values are read before any bind changes the views, so they hold the layout's
            // own styling for the restore branch.
            defaultDateTextColors = eventDateTextView.getTextColors();
            defaultDayOfWeekTextColors = eventDayOfWeekTitleTextView.getTextColors();
            defaultDateContainerBackground = eventDateContainerView.getBackground();

            // The background color is picked once per holder, so it follows the holder through
            // recycling rather than staying with a particular event.
            parentCardView.setCardBackgroundColor(ColorTool.getRandomDarkColor());

            this.onEventClickedListener = onEventClickedListener;
            this.onEventLongClickListener = onEventLongClickListener;

            parentContainerView.setOnClickListener(this);
            parentContainerView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onEventClickedListener.onEventClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            onEventLongClickListener.onEventLongClicked(getAdapterPosition());
            return true;
        }
    }
}
