/*
 * Shows grocery items in a RecyclerView, each row being a checkbox labelled with the item name
 * plus a label with its category name. The category is looked up through the GroceryCategoryDao by
 * the item's category uuid on every bind, so the label shows the stored category at bind time. Row
 * taps go from each ViewHolder to the listener given to the adapter. That listener receives only
 * the adapter position and has to map it back to its own list.
 */
package org.quatevo.com.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.productivity.GroceryCategory;
import org.quatevo.com.database.greendao.entites.productivity.GroceryCategoryDao;
import org.quatevo.com.database.greendao.entites.productivity.GroceryItem;

public class GroceryListAdapter extends RecyclerView.Adapter<GroceryListAdapter.ViewHolder> {

    private OnGroceryItemClickedListener onGroceryItemClickedListener;
    /**
     * The constructor replaces this empty ArrayList with the caller's list, so the adapter reads
     * that list directly, and changes to it only reach the screen after a notify call on the
     * adapter.
     */
    private List<GroceryItem> groceryItemList = new ArrayList<>();
    private GroceryCategoryDao groceryCategoryDao;

    public GroceryListAdapter(List<GroceryItem> groceryItemList, GroceryCategoryDao groceryCategoryDao, OnGroceryItemClickedListener onGroceryItemClickedListener) {
        this.groceryItemList = groceryItemList;
        this.onGroceryItemClickedListener = onGroceryItemClickedListener;
        this.groceryCategoryDao=groceryCategoryDao;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grocery_list_layout,parent, false);
        return new ViewHolder(view, onGroceryItemClickedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GroceryItem groceryItem = groceryItemList.get(position);
        // Each bind makes one dao load, keyed by the item's category uuid, so scrolling a long
        // list issues one lookup per row shown.
        GroceryCategory groceryCategory=this.groceryCategoryDao.load(groceryItem.getCategoryUuid());

        holder.checkBox.setText(groceryItem.getName());
        holder.categoryLabelTextView.setText(groceryCategory.getName());
    }

    @Override
    public int getItemCount() {
        return groceryItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView categoryLabelTextView;
        public final CheckBox checkBox;
        public final CardView container;
        public final OnGroceryItemClickedListener onGroceryItemClickedListener;

        public ViewHolder( View itemView, OnGroceryItemClickedListener onGroceryItemClickedListener) {
            super(itemView);
            this.categoryLabelTextView=itemView.findViewById(R.id.item_grocery_list_category_label);
            this.checkBox=itemView.findViewById(R.id.item_grocery_list_checkbox);
            this.container=itemView.findViewById(R.id.item_grocery_list_container);
            this.onGroceryItemClickedListener=onGroceryItemClickedListener;
            // The whole inflated row is the click target, so a tap anywhere on it, the checkbox
            // included, reaches onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or the adapter has just been notified, and the listener receives that value
            // unchanged.
            onGroceryItemClickedListener.onGroceryItemClicked(getAdapterPosition());
        }
    }

    public interface OnGroceryItemClickedListener{
        void onGroceryItemClicked(int position);
    }
}
