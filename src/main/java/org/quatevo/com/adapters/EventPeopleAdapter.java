/*
 * Shows a list of people by name and forwards a tap on any row to the caller's listener with that
 * row's position. Binding reads only getNames from each Person.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.model.Person;

public class EventPeopleAdapter extends RecyclerView.Adapter<EventPeopleAdapter.ViewHolder>{
    private Context context;
    private List<Person> personList;
    /**
     * Given to every holder at creation, so all rows report to the same listener.
     */
    private OnEventPeopleClickedListener eventPeopleClickedListener;

    public EventPeopleAdapter(Context context, List<Person> personList, OnEventPeopleClickedListener eventPeopleClickedListener) {
        this.context = context;
        this.personList = personList;
        this.eventPeopleClickedListener = eventPeopleClickedListener;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_people_layout, parent, false);
        ViewHolder vh = new ViewHolder(v, eventPeopleClickedListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull EventPeopleAdapter.ViewHolder holder, int position) {
        Person person = personList.get(position);
        holder.personTitleTextView.setText(person.getNames());
    }

    @Override
    public int getItemCount() {
        return personList.size();
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter instance that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView personTitleTextView;
        View parentContainerView;
        OnEventPeopleClickedListener onEventPeopleClickedListener;

        public ViewHolder(@NonNull @NotNull View itemView, OnEventPeopleClickedListener onEventPeopleClickedListener) {
            super(itemView);
            parentContainerView = itemView.findViewById(R.id.item_event_people_container_view);
            personTitleTextView = itemView.findViewById(R.id.item_event_people_title_text_view);
            this.onEventPeopleClickedListener = onEventPeopleClickedListener;
            // The click handler sits on the whole inflated item view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time and can be RecyclerView.NO_POSITION if the row is
            // being removed.
            this.onEventPeopleClickedListener.onEventPersonClicked(getAdapterPosition());
        }
    }

    /**
     * Carries only the position; the caller looks the Person up in its own list.
     */
    public interface OnEventPeopleClickedListener {
        void onEventPersonClicked(int position);
    }
}
