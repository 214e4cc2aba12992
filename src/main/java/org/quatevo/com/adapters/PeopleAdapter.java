/*
 * Lists people with a name, a selection checkbox and a circular profile picture. Each bind sets
 * the checkbox from the person's selected flag. It loads the picture with Picasso from a File
 * decoded out of the stored image uri, or falls back to the drawable the layout starts with. Taps
 * on the row container and on the checkbox both go to one listener with the position and the
 * checkbox, so the caller can update the person's flag alongside the box.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.model.Person;

public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.ViewHolder> {

    private static final String TAG="PeopleAdapter";
    /**
     * This is the caller's list, not a copy; positions given to the listener index into it.
     */
    List<Person> personList;
    Context context;
    PeopleAdapter.OnPersonClickedListener onPersonClickedListener;

    public PeopleAdapter(List<Person> personList,Context context, PeopleAdapter.OnPersonClickedListener onPersonClickedListener) {
        this.personList = personList;
        this.context=context;
        this.onPersonClickedListener =onPersonClickedListener;
    }

    @NonNull
    @Override
    public PeopleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_people_layout, parent, false);

        return new ViewHolder(view, onPersonClickedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull PeopleAdapter.ViewHolder holder, int position) {
        Person person=personList.get(position);
        // The checkbox follows the person's selected flag.
        holder.personSelectCheckbox.setChecked(person.isSelected());

        TextView personNameTextView= holder.personNameTextView;
        // With a null name the text view is cleared.
        if(person.getNames()!=null){
            holder.personNameTextView.setText(person.getNames());
        }else{
            holder.personNameTextView.setText("");
        }

        // Without an image uri any pending load is cancelled, the default image is shown and the bind ends here.
        if(person.getImageUri()==null){
            Picasso.get().cancelRequest(holder.profileImageView);
            holder.profileImageView.setImageDrawable(holder.defaultProfileImage);
            return ;
        }

        File imageFile=null;
        // A new ObjectMapper is built on every bind that has an image uri.
        ObjectMapper objectMapper=new ObjectMapper();

        try {
            // The uri text is parsed as JSON, so it has to hold a JSON string, such as a quoted
            // file path, which Jackson turns into a File; plain unquoted text fails here and lands
            // in the catch.
            imageFile = objectMapper.readValue( person.getImageUri(), File.class);
        } catch (IOException e) {
            e.printStackTrace();
            // On a parse failure the bind ends without starting a load and without resetting the
            // image view.
            return;
        }

        // Picasso ties the load to the image view, so a later load or cancelRequest on the same
        // recycled view supersedes this one.
        Picasso.get()
                .load(imageFile)
                .into(holder.profileImageView);


    }

    @Override
    public int getItemCount() {
        return personList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View parentContainer;
        TextView personNameTextView;
        CheckBox personSelectCheckbox;
        CircleImageView profileImageView;
        Drawable defaultProfileImage;

        OnPersonClickedListener onPersonClickedListener;

        public ViewHolder(View itemView, OnPersonClickedListener onPersonClickedListener) {
            super(itemView);

            parentContainer=itemView.findViewById(R.id.item_people_container);
            personNameTextView=itemView.findViewById(R.id.item_people_name_text_view);
            personSelectCheckbox=itemView.findViewById(R.id.item_person_select_image_view);
            profileImageView=itemView.findViewById(R.id.people_image_view);
            // This is captured before any Picasso load touches the view, so it holds the layout's
            // own image, which onBindViewHolder restores for people without an image uri.
            defaultProfileImage=profileImageView.getDrawable();

            this.onPersonClickedListener=onPersonClickedListener;

            parentContainer.setOnClickListener(this);
            // A checkbox tap toggles the box itself before onClick runs, while a container tap
            // leaves the box unchanged, so the listener sees the box in a different state
            // depending on which view was tapped.
            personSelectCheckbox.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            onPersonClickedListener.onPersonClicked(getAdapterPosition(), personSelectCheckbox);
        }
    }

    public interface OnPersonClickedListener{
        void onPersonClicked(int position, CheckBox checkBox);
    }
}
