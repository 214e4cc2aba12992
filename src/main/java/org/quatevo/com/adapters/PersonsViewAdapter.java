/*
 * Displays a read-only list of people as cards showing each person's names, with no click
 * handling. Rows are read straight from the list passed to the constructor, and the adapter keeps
 * no copy of it.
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

import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.model.Person;

public class PersonsViewAdapter extends RecyclerView.Adapter<PersonsViewAdapter.ViewHolder> {

    private Context context;
    private List<Person> personList;

    public PersonsViewAdapter(List<Person> personList, Context context) {
        this.context=context;
        this.personList=personList;
    }

    @Override
    @NonNull
    public PersonsViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_person_layout, parent, false);
        // Every row uses the same layout, since viewType is ignored.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonsViewAdapter.ViewHolder holder, int position) {
        Person person=personList.get(position);

        holder.nameLabelTextView.setText(person.getNames());
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so additions to it appear only after the caller
        // notifies the adapter.
        return personList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameLabelTextView;
        CardView parentViewCardView;
        public ViewHolder(View v) {
            super(v);

            nameLabelTextView=v.findViewById(R.id.item_person_name_textview);
            parentViewCardView=v.findViewById(R.id.item_person_cardview);
        }
    }

}
