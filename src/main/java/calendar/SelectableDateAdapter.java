/*
 * Feeds a RecyclerView month grid of CalendarDate cells where the user can pick a day. Each bind
 * resets the recycled cell, then chooses one look: weekday heading, blank filler, today's
 * highlight, selected highlight, or a plain day with up to four dots for its dotsCount. Views are
 * looked up once per holder and reused on every bind. Taps on a cell's date view go to the
 * OnDateSelectedListener given at construction, which receives the adapter position of the tapped
 * cell.
 */
package calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;
import org.quatevo.com.R;

import java.util.ArrayList;
import java.util.List;

import model2.CalendarDate;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class SelectableDateAdapter extends RecyclerView.Adapter {
    public final Context context;

    /**
     * The caller's list, kept without copying; the adapter only reads it.
     */
    public final List<CalendarDate> days;
    /**
     * Passed to every holder created, so one listener serves all cells.
     */
    public final OnDateSelectedListener onDateSelectedListener;

    public SelectableDateAdapter(Context context, ArrayList datesList, OnDateSelectedListener onDateSelectedListener) {
        super();
        Intrinsics.checkNotNullParameter(datesList, "datesList");
        Intrinsics.checkNotNullParameter(onDateSelectedListener, "onDateSelectedListener");
        this.context = context;
        this.days = datesList;
        this.onDateSelectedListener = onDateSelectedListener;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = x_2.g(parent, "parent", R.layout.custom_calender_date_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SelectableDateViewHolder(view, this.onDateSelectedListener);
    }

    @Override
    public final int getItemCount() {
        return this.days.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarDate day = (CalendarDate)this.days.get(position);
         SelectableDateViewHolder handler = ( SelectableDateViewHolder)holder;

        boolean isDay = day.isDayOfWeekLabel;
        Context context = this.context;
        TextView textView = handler.dateText;
        View dotsContainer = handler.dotsContainer;

        boolean isToday = day.isToday;

        // Heading cells swap the date text for the weekday text and hide the dots, which keep
        // their space since they are made INVISIBLE.
        if (isDay) {
            textView.setVisibility(View.GONE);
            TextView dowText = handler.dayOfWeekText;
            dowText.setVisibility(View.VISIBLE);
            dowText.setText((CharSequence)day.dayOfWeekLabel);
            dotsContainer.setVisibility(View.INVISIBLE);
            // Only today's heading is recolored; no other heading color is set in this method.
            if (isToday) {
                dowText.setTextColor(ContextCompat.getColor(context, R.color.calendar_today_day_of_week_text));
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            handler.dayOfWeekText.setVisibility(View.GONE);
            int date = day.date;
            // Resetting to the background saved at holder creation clears a today or selected
            // highlight left on a recycled view; every branch below starts from it.
            handler.dateView.setBackground(handler.defaultBackground);
            // -1 marks a filler cell; it shows a space and reaches the end of the method, which
            // hides the dots.
            if (date == -1) {
                textView.setText((CharSequence)" ");
            } else {
                textView.setText((CharSequence)String.valueOf(date));
                View dateView = handler.dateView;

                // Today is checked before selection, so when today is also selected it shows the
                // today background and no dots.
                if (isToday && !day.isDayOfWeekLabel) {
                    dateView.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_calendar_today_date_background));
                    dotsContainer.setVisibility(View.INVISIBLE);
                    return;
                }

                // Selected days hide their dots, so a selected day with entries shows only the
                // selection background.
                if (day.isSelected) {
                    dateView.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_calendar_selected_date_background));
                    dotsContainer.setVisibility(View.INVISIBLE);
                    return;
                }

                int dotsCount = day.dotsCount;
                // A dotsCount of zero or below skips this block and reaches the end, where the
                // dots container is hidden.
                if (dotsCount > 0) {
                    dotsContainer.setVisibility(View.VISIBLE);

                    View firstDot = handler.firstDot;
                    View secondDot = handler.secondDot;
                    View thirdDot = handler.thirdDot;
                    View fourthDot = handler.fourthDot;

                    // Cases 1 to 3 show that many dots and hide the rest, with the fourth hidden
                    // after the switch; for example dotsCount 2 shows the first and second, sets
                    // the third GONE, then breaks to the line that sets the fourth GONE.
                    switch (day.dotsCount) {
                        case 1:
                            firstDot.setVisibility(View.VISIBLE);
                            secondDot.setVisibility(View.GONE);
                            thirdDot.setVisibility(View.GONE);
                            break;
                        case 2:
                            firstDot.setVisibility(View.VISIBLE);
                            secondDot.setVisibility(View.VISIBLE);
                            thirdDot.setVisibility(View.GONE);
                            break;
                        case 3:
                            firstDot.setVisibility(View.VISIBLE);
                            secondDot.setVisibility(View.VISIBLE);
                            thirdDot.setVisibility(View.VISIBLE);
                            break;
                        default:
                            // More than three entries: all four dots are shown
                            if (dotsCount > 3) {
                                firstDot.setVisibility(View.VISIBLE);
                                secondDot.setVisibility(View.VISIBLE);
                                thirdDot.setVisibility(View.VISIBLE);
                                fourthDot.setVisibility(View.VISIBLE);
                            }
                            // Returns before the line that hides the fourth dot, so a count of 5
                            // keeps all four visible.
                            return;
                    }
                    fourthDot.setVisibility(View.GONE);
                    return;
                }
            }
            // INVISIBLE hides the dots but keeps their space in the layout, unlike GONE.
            dotsContainer.setVisibility(View.INVISIBLE);
            return;
        }
    }

    /**
     * Called with the adapter position of the tapped cell, not its day number, despite the
     * parameter name; positions count heading and filler cells too.
     */
    public  interface OnDateSelectedListener {
        public void onDateSelected(int date);

    }

    public  final class SelectableDateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final OnDateSelectedListener clickListener;
        public final View dateView;
        public final TextView dateText;
        public final TextView dayOfWeekText;
        public final View firstDot;
        public final View secondDot;
        public final View thirdDot;
        public final View fourthDot;
        public final View dotsContainer;
        /**
         * Taken from the layout when the holder is built, before any bind changes it, and restored
         * at the start of each date bind.
         */
        private final Drawable defaultBackground;

        public SelectableDateViewHolder(View view, OnDateSelectedListener onDateClickListener) {
            super(view);
            Intrinsics.checkNotNullParameter(onDateClickListener, "onDateClickListener");
            this.clickListener = onDateClickListener;

            View datView = view.findViewById(R.id.custom_calendar_date_view);
            Intrinsics.checkNotNullExpressionValue(datView, "itemView.findViewById(R.…ustom_calendar_date_view)");
            this.dateView = datView;
            this.defaultBackground = datView.getBackground();

            View dateText = view.findViewById(R.id.custom_calendar_date_text_view);
            Intrinsics.checkNotNullExpressionValue(dateText, "itemView.findViewById(R.…_calendar_date_text_view)");
            this.dateText = (TextView)dateText;

            View dayOfWeekText = view.findViewById(R.id.custom_calendar_day_of_week_text_view);
            Intrinsics.checkNotNullExpressionValue(dayOfWeekText, "itemView.findViewById(R.…ar_day_of_week_text_view)");
            this.dayOfWeekText = (TextView)dayOfWeekText;


            View firstDot = view.findViewById(R.id.custom_calendar_first_dot);
            Intrinsics.checkNotNullExpressionValue(firstDot, "itemView.findViewById(R.…ustom_calendar_first_dot)");
            this.firstDot =  (View)firstDot;


            View secondDot =  view.findViewById(R.id.custom_calendar_second_dot);
            Intrinsics.checkNotNullExpressionValue( secondDot, "itemView.findViewById(R.…stom_calendar_second_dot)");
            this.secondDot =  secondDot;

            View thirdDot = view.findViewById(R.id.custom_calendar_third_dot);
            Intrinsics.checkNotNullExpressionValue(thirdDot, "itemView.findViewById(R.…ustom_calendar_third_dot)");
            this.thirdDot = thirdDot;

            View fourthDot = view.findViewById(R.id.custom_calendar_fourth_dot);
            Intrinsics.checkNotNullExpressionValue(fourthDot, "itemView.findViewById(R.…stom_calendar_fourth_dot)");
            this.fourthDot = fourthDot;

            View dotsContainer =view.findViewById(R.id.custom_calendar_dots_container);
            Intrinsics.checkNotNullExpressionValue(dotsContainer, "itemView.findViewById(R.…_calendar_dots_container)");
            this.dotsContainer = dotsContainer;

            // The listener is attached once per holder, and onClick reads the position at tap
            // time, so a recycled holder reports its current cell.
            this.dateView.setOnClickListener((View.OnClickListener)this);
        }


        @Override
        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item's position
            // is unknown, such as during a pending removal, and that value is passed on unchanged.
            this.clickListener.onDateSelected(this.getAdapterPosition());

        }
    }
}
