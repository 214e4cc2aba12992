/*
 * Shows one row per Habit with its name, its icon, a progress bar and a done-count text for the
 * month held in calendar. For each row, binding works out how many days of that month can count,
 * then asks HabitProgressFilter how many days the habit was completed in that month, using its id.
 * It uses those two numbers for both the bar and the text. The calendar field is public and not
 * final, so it can be pointed at another month, and rows pick up the change only when they are
 * bound again. Taps on a row's container report its position to the listener.
 */
package habits;

import org.quatevo.com.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import app.auth.HabitProgressFilter;
import app.database.media.Habit;
import app.habits.HabitHelper;
import kotlin.jvm.internal.Intrinsics;
import app.resources.StringFormatter;
import app.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class HabitProgressAdapter extends RecyclerView.Adapter {
    /**
     * The month being shown. It is read on every bind, both to compare with today and as the month
     * passed to the completion count.
     */
    public Calendar calendar;
    public final Context context;
    public final OnHabitSelectedListener listener;
    public final List<Habit> progressItems;

    public final class ProgressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final OnHabitSelectedListener listener;
        public final ImageView iconView;
        public final TextView titleView;
        public final RoundCornerProgressBar progressBar;
        public final TextView daysView;

        public ProgressViewHolder(View itemView, OnHabitSelectedListener onHabitSelectedListener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(onHabitSelectedListener, "onHabitSelectedListener");
            this.listener = onHabitSelectedListener;
            View icon = itemView.findViewById(R.id.item_habit_progress_circle_image_view);
            Intrinsics.checkNotNullExpressionValue(icon, "itemView.findViewById(R.\u2026ogress_circle_image_view)");
            this.iconView = (ImageView) icon;
            View title = itemView.findViewById(R.id.item_habit_progress_name_text_view);
            Intrinsics.checkNotNullExpressionValue(title, "itemView.findViewById(R.\u2026_progress_name_text_view)");
            this.titleView = (TextView) title;
            View bar = itemView.findViewById(R.id.item_habit_progress_bar);
            Intrinsics.checkNotNullExpressionValue(bar, "itemView.findViewById(R.\u2026.item_habit_progress_bar)");
            this.progressBar = (RoundCornerProgressBar) bar;
            View days = itemView.findViewById(R.id.item_habit_progress_days_progress_text_view);
            Intrinsics.checkNotNullExpressionValue(days, "itemView.findViewById(R.\u2026_days_progress_text_view)");
            this.daysView = (TextView) days;
            View containerView = itemView.findViewById(R.id.item_habit_progress_container);
            Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.\u2026habit_progress_container)");
            containerView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            this.listener.onHabitSelected(getAdapterPosition());
        }
    }

    public interface OnHabitSelectedListener {
        void onHabitSelected(int i);
    }

    /**
     * Only the list and the listener are null-checked. The context and calendar are used unchecked
     * during binding, so a null calendar fails on the first bind.
     */
    public HabitProgressAdapter(ArrayList arrayList, Context context, Calendar calendar, OnHabitSelectedListener onHabitSelectedListener) {
        Intrinsics.checkNotNullParameter(arrayList, "habitsProgressIndicators");
        Intrinsics.checkNotNullParameter(onHabitSelectedListener, "onHabitSelectedListener");
        this.progressItems = arrayList;
        this.context = context;
        this.calendar = calendar;
        this.listener = onHabitSelectedListener;
    }

    @Override
    public int getItemCount() {
        return this.progressItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Checks the parent for null and inflates the item layout into it
        View inflate = x_2.g(viewGroup, "parent", R.layout.item_habit_progress, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ProgressViewHolder(inflate, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProgressViewHolder progressViewHolder = (ProgressViewHolder) viewHolder;
        Habit habit = this.progressItems.get(i);
        // Today's date is fetched fresh on each bind, so a row bound after midnight uses the new
        // day.
        Date time = Calendar.getInstance().getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getInstance().time");
        Date time2 = this.calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time2, "calendar.time");
        // In the current month only the days up to today count, otherwise the whole month
        int maxDays;
        if (DateUtils.isSameMonth(time, time2)) {
            // On the 12th of the month being shown, the maximum is 12,
            // so days after today are not counted.
            maxDays = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        } else {
            // For any month other than today's, all of its days count, for example 28 for a
            // February in a non-leap year.
            maxDays = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        Number id = habit.id;
        Intrinsics.checkNotNullExpressionValue(id, "habit.id");
        // The count covers this habit's id within the month held in calendar, so changing calendar
        // changes both maxDays and this count.
        int countCompletedDays = HabitProgressFilter.countCompletedDays(this.context, id.longValue(), this.calendar);
        String str = habit.name;
        progressViewHolder.titleView.setText(str);
        // With 12 completed days and a maxDays of 30, the bar is 12 of 30 full (40 percent), and
        // the text below shows the same two numbers.
        progressViewHolder.progressBar.setMax((float) maxDays);
        progressViewHolder.progressBar.setProgress((float) countCompletedDays);
        File habitIconFile = HabitHelper.getHabitIconFile(this.context, habit.imageResName);
        if (habitIconFile != null) {
            HabitHelper.setImageFromFile(progressViewHolder.iconView, habitIconFile);
        } else {
            // A habit with no icon file gets an empty image, so a recycled row does not show the
            // previous habit's icon.
            progressViewHolder.iconView.setImageDrawable(null);
        }
        Locale n = y_2.n(this.context);
        String p = y_2.p(this.context, R.string.habit_progress_done);
        // The habit_progress_done string is filled with countCompletedDays and then maxDays, in
        // that order, as its two format arguments.
        p = StringFormatter.format(new Object[]{Integer.valueOf(countCompletedDays), Integer.valueOf(maxDays)}, 2, n, p, "format(locale, format, *args)");
        progressViewHolder.daysView.setText(p);
    }
}
