/*
 * Lists durations as text rows and reports which row was clicked. A Time is shown as minutes alone
 * when its hours are 0, and otherwise as hours then minutes, with unit words taken from string
 * resources through the stored context. A click on a row's container goes through the view holder
 * to TimeClickListener with the holder's current adapter position.
 */
package app.tasks.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.productivity.listeners.TimeEditTextsUpdater;
import org.quatevo.com.R;
import schedule.Time;
import kotlin.jvm.internal.Intrinsics;

public final class TimeEntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<Time> times;
    public final TimeClickListener onTimeClickedListener;

    public interface TimeClickListener {
        void onTimeClicked(int i);
    }

    public final class TimeEntryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView timeTextView;
        public final TimeClickListener onTimeClickedListener;

        public TimeEntryViewHolder(View view, TimeClickListener onTimeClickedListener) {
            super(view);
            Intrinsics.checkNotNullParameter(onTimeClickedListener, "onTimeClickedListener");
            this.onTimeClickedListener = onTimeClickedListener;
            View containerView = view.findViewById(R.id.time_container_view);
            Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.id.time_container_view)");
            View textView = view.findViewById(R.id.time_text_view);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(R.id.time_text_view)");
            this.timeTextView = (TextView) textView;
            containerView.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // The position is read at click time, so it is -1 (RecyclerView.NO_POSITION) if the
            // row has no position any more.
            this.onTimeClickedListener.onTimeClicked(getAdapterPosition());
        }
    }

    /**
     * The listener parameter is typed TimeEditTextsUpdater but stored as a TimeClickListener, so
     * that class must implement TimeClickListener; no argument is null-checked here, so a null
     * list fails only at getItemCount.
     */
    public TimeEntryAdapter(Context context, List list, TimeEditTextsUpdater onTimeClickedListener) {
        this.context = context;
        this.times = list;
        this.onTimeClickedListener = onTimeClickedListener;
    }

    @Override
    public final int getItemCount() {
        return this.times.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TimeEntryViewHolder holder = (TimeEntryViewHolder) viewHolder;
        // The row is looked up by the holder's adapter position, not by the bind index i.
        Time time = this.times.get(holder.getAdapterPosition());
        int hours = time.hours;
        Context context = this.context;
        int minutes = time.minutes;
        // Example: 0 h 45 min gives "45 " plus the duration_minutes text, while 2 h 0 min gives "2
        // <hours text> 0 <minutes text>", so minutes are always printed once hours are non-zero,
        // even when they are 0. Arrays.copyOf returns an array of the same length, so the
        // arguments pass through unchanged.
        String format = hours == 0 ? String.format(Locale.getDefault(), "%d %s", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), context.getString(R.string.duration_minutes)}, 2)) : String.format(Locale.getDefault(), "%d %s %d %s", Arrays.copyOf(new Object[]{Integer.valueOf(time.hours), context.getString(R.string.duration_hours), Integer.valueOf(minutes), context.getString(R.string.duration_minutes)}, 4));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        holder.timeTextView.setText(format);
    }

    @Override
    public final TimeEntryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = x_2.g(parent, "parent", R.layout.item_time_entry, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new TimeEntryViewHolder(view, this.onTimeClickedListener);
    }
}
