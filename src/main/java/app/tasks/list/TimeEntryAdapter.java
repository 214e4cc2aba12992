package app.tasks.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.productivity.listeners.TimeEditTextsUpdater;
import org.quatevo.com.R;
import schedule.Time;

/**
 * Lists time entries as text and reports which entry was tapped. The adapter holds the caller's
 * list directly.
 */
public final class TimeEntryAdapter extends RecyclerView.e_2 {
    public final Context context;
    public final List<Time> times;
    public final TimeClickListener onTimeClickedListener;

    public interface TimeClickListener {
        void onTimeClicked(int i);
    }

    public final class TimeEntryViewHolder extends RecyclerView.a0_2 implements View.OnClickListener {
        public final TextView timeTextView;
        public final TimeClickListener onTimeClickedListener;

        /**
         * Clicks are taken on the container view, not the text view, so the whole row area
         * responds.
         */
        public TimeEntryViewHolder(View view, TimeClickListener onTimeClickedListener) {
            super(view);
            o9.i_2.f(onTimeClickedListener, "onTimeClickedListener");
            this.onTimeClickedListener = onTimeClickedListener;
            View containerView = view.findViewById(R.id.time_container_view);
            o9.i_2.e(containerView, "itemView.findViewById(R.id.time_container_view)");
            View textView = view.findViewById(R.id.time_text_view);
            o9.i_2.e(textView, "itemView.findViewById(R.id.time_text_view)");
            this.timeTextView = (TextView) textView;
            containerView.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            this.onTimeClickedListener.onTimeClicked(c());
        }
    }

    /**
     * Unlike the task list adapter, nothing here checks its arguments for null. The context is
     * used on every bind to load label strings.
     */
    public TimeEntryAdapter(Context context, List list, TimeEditTextsUpdater onTimeClickedListener) {
        this.context = context;
        this.times = list;
        this.onTimeClickedListener = onTimeClickedListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public final int e() {
        return this.times.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public final void k(RecyclerView.a0_2 viewHolder, int i) {
        TimeEntryViewHolder holder = (TimeEntryViewHolder) viewHolder;
        Time time = this.times.get(holder.c());
        int hours = time.hours;
        Context context = this.context;
        int minutes = time.minutes;
        // When hours is 0, only minutes and their label are shown: 45 minutes gives "45" plus that
        // label. Otherwise both parts are always shown, even when minutes is 0: 2 hours 0 minutes
        // gives "2 <label> 0 <label>". The digits follow the device's default locale.
        String format = hours == 0 ? String.format(Locale.getDefault(), "%d %s", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), context.getString(2131952709)}, 2)) : String.format(Locale.getDefault(), "%d %s %d %s", Arrays.copyOf(new Object[]{Integer.valueOf(time.hours), context.getString(2131952631), Integer.valueOf(minutes), context.getString(2131952709)}, 4));
        o9.i_2.e(format, "format(locale, format, *args)");
        holder.timeTextView.setText(format);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public final TimeEntryViewHolder l(RecyclerView parent, int i) {
        View view = x_2.g(parent, "parent", 2131558678, parent, false);
        o9.i_2.e(view, "view");
        return new TimeEntryViewHolder(view, this.onTimeClickedListener);
    }
}
