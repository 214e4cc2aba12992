/*
 * Shows the currently selected people as cards with their names. A tap on a card sends only its
 * position to the listener given to the adapter, which indexes into the same list the caller
 * passed in.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.model.Person;

public class SelectedPersonsAdapter extends RecyclerView.Adapter<SelectedPersonsAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty ArrayList with the caller's list.
     */
    List<Person> selectedPersonsList =new ArrayList<>();
    Context context;
    SelectedPersonsAdapter.OnPersonClickedListener onPersonClickedListener;

    public SelectedPersonsAdapter(List<Person> personList,Context context, SelectedPersonsAdapter.OnPersonClickedListener onPersonClickedListener) {
        this.selectedPersonsList = personList;
        this.context=context;
        this.onPersonClickedListener =onPersonClickedListener;
    }

    @NonNull
    @Override
    public SelectedPersonsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_person_selected_view, parent, false);

        return new ViewHolder(view, onPersonClickedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPersonsAdapter.ViewHolder holder, int position) {
        Person person= selectedPersonsList.get(position);
        // Null entries are tolerated: the bind returns early and leaves whatever name the recycled
        // holder showed last.
        if (person==null){
            return ;
        }

        holder.personNameTextView.setText(person.getNames());
    }

    @Override
    public int getItemCount() {
        return selectedPersonsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView parentCardView;
        TextView personNameTextView;

        SelectedPersonsAdapter.OnPersonClickedListener onPersonClickedListener;

        public ViewHolder(View itemView, SelectedPersonsAdapter.OnPersonClickedListener onPersonClickedListener) {
            super(itemView);

            parentCardView=itemView.findViewById(R.id.item_person_selected_parent_conteiner);
            personNameTextView=itemView.findViewById(R.id.item_selected_person_name);

            this.onPersonClickedListener =onPersonClickedListener;
            // The whole item view is the click target, not only the card or the name.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is RecyclerView.NO_POSITION (-1) when the row is mid-removal.
            onPersonClickedListener.onPersonClicked(getAdapterPosition());
        }
    }

    public interface OnPersonClickedListener{
        void onPersonClicked(int position);
    }
}
