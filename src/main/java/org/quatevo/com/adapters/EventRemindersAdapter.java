/*
 * Lists reminders by title. A tap on a row's container reports that row's position and container
 * view to the caller's cancel listener. The adapter holds the caller's list itself, so removing a
 * reminder from it shows on screen only after the adapter is notified of the change.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.model.Reminder;

public class EventRemindersAdapter extends RecyclerView.Adapter<EventRemindersAdapter.ViewHolder> {

    List<Reminder> reminderList;
    Context context;
    OnReminderCancelClickedListener cancelClickedListener;

    public EventRemindersAdapter(List<Reminder> reminderList, Context context, OnReminderCancelClickedListener cancelClickedListener) {
        this.reminderList = reminderList;
        this.context = context;
        this.cancelClickedListener = cancelClickedListener;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_reminder, parent, false);
        // Passes the adapter's cancel listener into each new holder.
        EventRemindersAdapter.ViewHolder vh = new EventRemindersAdapter.ViewHolder(v, cancelClickedListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull EventRemindersAdapter.ViewHolder holder, int position) {
        Reminder reminder = reminderList.get(position);
        // Only the title is bound; every other row view keeps what the layout or a previous bind
        // set.
        holder.reminderItemTitle.setText(reminder.getTitle());
    }

    @Override
    public int getItemCount() {
        return reminderList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView reminderItemTitle;
        ImageView reminderCancelButton;
        OnReminderCancelClickedListener cancelClickedListener;
        View itemViewContainer;

        public ViewHolder(@NonNull @NotNull View v, OnReminderCancelClickedListener cancelClickedListener) {
            super(v);
            itemViewContainer = v.findViewById(R.id.item_reminder_view_container);
            reminderItemTitle = v.findViewById(R.id.item_reminder_entry_text_view);
            reminderCancelButton = v.findViewById(R.id.item_reminder_cancel_button);
            this.cancelClickedListener = cancelClickedListener;
            // Taps are taken on the container view, so a tap anywhere inside it triggers the
            // cancel callback.
            itemViewContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position comes from getAdapterPosition at tap time and may be
            // RecyclerView.NO_POSITION during removal.
            cancelClickedListener.onReminderCaceled(getAdapterPosition(), itemViewContainer);
        }
    }

    /**
     * Gets the position and the row container, so the caller can animate or restyle the row before
     * removing it.
     */
    public interface OnReminderCancelClickedListener {
        void onReminderCaceled(int position, View container);
    }
}
