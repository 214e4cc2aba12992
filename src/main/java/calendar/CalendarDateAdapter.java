/*
 * Feeds a RecyclerView grid of HabitCalendarDate cells, each drawn as one TextView. A cell is
 * either a weekday heading or a day; a day of -1 is blank, and other days get one of three looks
 * in priority order: done when a habit with progress is attached, faded when the date is before
 * today, else gray. Headings share the gray look. The adapter reads its list on every bind and
 * never changes it.
 */
package calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;
import org.quatevo.com.R;

import app.habit.HabitCalendarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.auth.ThemeHelper;


public final class CalendarDateAdapter extends RecyclerView.Adapter {
    public final Context context;

    /**
     * This is the caller's list, not a copy, so additions or removals there show up on the next
     * count or bind.
     */
    public final List<HabitCalendarDate> dates;

    public CalendarDateAdapter(Context context, ArrayList datesList) {
        super();
        Intrinsics.checkNotNullParameter(datesList, "datesList");
        this.context = context;
        this.dates = datesList;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = x_2.g(parent, "parent", R.layout.custom_section_calendar_date_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        return new CalendarDateViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.dates.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HabitCalendarDate dateModel = (HabitCalendarDate)this.dates.get(position);
        CalendarDateViewHolder handler = ( CalendarDateViewHolder)holder;

        boolean isDayOfWeekLabel = dateModel.isDayOfWeekLabel;
        Context context = this.context;
        TextView textView = handler.dateText;


        // Headings show only the first character of ofDayOfWeekLabel, then fall through to the
        // gray background and theme color at the end.
        if (isDayOfWeekLabel) {


            String ofDayOfWeekLabel = dateModel.ofDayOfWeekLabel;
            Character firstLetter;

            if (ofDayOfWeekLabel != null) {

                // Kotlin's first throws NoSuchElementException on an empty string, so a non-null
                // label needs at least one character.
                firstLetter = StringsKt.first(ofDayOfWeekLabel);
            } else {

                firstLetter = null;
            }

            textView.setText((CharSequence)String.valueOf(firstLetter));
        } else {
            int dayDate = dateModel.date;
            // -1 marks an empty cell. It clears the background and returns before any text color is set.
            if (dayDate == -1) {
                textView.setText((CharSequence)" ");
                textView.setBackground(null);
                return;
            }

                textView.setText((CharSequence)String.valueOf(dayDate));

           // A completed day wins over the date check below, so a past day with progress stays
           // marked done instead of faded.
           if(dateModel.habit != null && dateModel.progressCount > 0){
               textView.setBackground(ContextCompat.getDrawable(context, R.drawable.custommize_done_calendar_date_layout));
               textView.setTextColor(android.graphics.Color.WHITE);
               return;
           }


            // Only the date is set below. The time of day stays as read from the clock, and it is
            // compared with the start of today, so the comparison is in effect by date and today
            // is not before it.
            Calendar calendar = Calendar.getInstance();

            // Calendar.MONTH counts from 0, so
            // month must already be 0-based: January is 0.
            calendar.set(Calendar.YEAR, dateModel.year);
            calendar.set(Calendar.MONTH, dateModel.month);
            calendar.set(Calendar.DAY_OF_MONTH, dayDate);


            Date date = calendar.getTime();

            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            // Example: at 15:30 on the 10th, the cell for the 9th becomes the 9th at 15:30, which
            // is before the 10th at 00:00, so it fades; the cell for the 10th does not.
            if (date.compareTo(today.getTime()) < 0) {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.custommize_fade_calendar_date_layout));
                // Restores the layout's own text colors, since a recycled view may still carry
                // white from a done or gray cell.
                textView.setTextColor(handler.defaultTextColors);
                return;
            }
        }
        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.custommize_gray_calendar_date_layout));

        // In night mode the text uses the dark surface color, otherwise white.
        textView.setTextColor(ContextCompat.getColor(context, ThemeHelper.NightModeChecker.isNightMode(context) ? R.color.dark_color_surface : R.color.white));
    }

    public final class CalendarDateViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final ColorStateList defaultTextColors;

        public CalendarDateViewHolder(View view) {
            super(view);

            View datView = view.findViewById(R.id.section_custom_calendar_date_view);
            Intrinsics.checkNotNullExpressionValue(datView, "itemView.findViewById(R.…ustom_calendar_date_view)");


            View dateText = view.findViewById(R.id.section_custom_calendar_date_text_view);
            Intrinsics.checkNotNullExpressionValue(dateText, "itemView.findViewById(R.…_calendar_date_text_view)");
            this.dateText = (TextView)dateText;
            // Captured once when the holder is created, before any bind recolors the TextView, so
            // it keeps the layout's original colors.
            this.defaultTextColors = this.dateText.getTextColors();
        }
    }
}
