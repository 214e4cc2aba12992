/*
 * Shows grocery items marked selected, split into two lists: those not yet checked and those
 * already checked. Each list has its own RecyclerView, layout manager and adapter, and both
 * adapters share the category DAO. The item lists are created with the activity and handed to
 * their adapters, so loading fills them in place and then notifies the matching adapter.
 */
package org.quatevo.com.views;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.adapters.GroceryListAdapter;
import org.quatevo.com.database.greendao.entites.productivity.GroceryCategoryDao;
import org.quatevo.com.database.greendao.entites.productivity.GroceryItem;
import org.quatevo.com.database.greendao.entites.productivity.GroceryItemDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class GroceryListActivity extends AppCompatActivity {

    /**
     * Pending items are those with Selected true and Checked false. This exact instance is the one
     * pendingGroceryListAdapter reads.
     */
    private List<GroceryItem> pendinGroceryItemList = new ArrayList<>();
    /**
     * Completed items are those with Selected true and Checked true, read by
     * completeGroceryListAdapter.
     */
    private List<GroceryItem> completedGroceryItemList = new ArrayList<>();

    private RecyclerView pendingRecyclerView;
    private RecyclerView completeRecyclerView;

    private RecyclerView.LayoutManager pendingListLayoutManager;
    private RecyclerView.LayoutManager completeListLayoutManager;

    private GroceryListAdapter pendingGroceryListAdapter;
    private GroceryListAdapter completeGroceryListAdapter;

    private FloatingActionButton floatingActionButton;

    private GroceryCategoryDao groceryCategoryDao;
    private GroceryItemDao groceryItemDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grocery_list_layout);
        // Resources must be set up first, because both loaders use groceryItemDao and the adapters
        // created there.
        initalizeResources();
        loadPendingItemsData();
        loadCompleteItemsData();
    }

    private void initalizeResources() {
        groceryCategoryDao = ((ApplicationContext) getApplicationContext()).getGroceryCategoryDao();
        groceryItemDao = ((ApplicationContext) getApplicationContext()).getGroceryItemDao();

        pendingRecyclerView = (RecyclerView) findViewById(R.id.grocery_list_pending_recycler_view);
        completeRecyclerView = (RecyclerView) findViewById(R.id.grocery_list_complete_recycler_view);

        floatingActionButton = (FloatingActionButton) findViewById(R.id.add_grocery_item_fab);

        // Each adapter receives its own list instance along with the shared category DAO and a
        // click listener.
        pendingGroceryListAdapter = new GroceryListAdapter(pendinGroceryItemList,
                groceryCategoryDao, new GroceryListAdapter.OnGroceryItemClickedListener() {
            @Override
            public void onGroceryItemClicked(int position) {
            }
        });


        completeGroceryListAdapter = new GroceryListAdapter(completedGroceryItemList,
                groceryCategoryDao, new GroceryListAdapter.OnGroceryItemClickedListener() {
            @Override
            public void onGroceryItemClicked(int position) {
            }
        });

        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews at once.
        pendingListLayoutManager = new LinearLayoutManager(getApplicationContext());
        completeListLayoutManager = new LinearLayoutManager(getApplicationContext());

        pendingRecyclerView.setLayoutManager(pendingListLayoutManager);
        completeRecyclerView.setLayoutManager(completeListLayoutManager);

        pendingRecyclerView.setAdapter(pendingGroceryListAdapter);
        completeRecyclerView.setAdapter(completeGroceryListAdapter);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Loads items with Selected true and Checked false, with the two where conditions joined by
     * AND. Results are appended to the existing list, which is still empty when this runs from
     * onCreate.
     */
    private void loadPendingItemsData() {
        QueryBuilder<GroceryItem> groceryItemQueryBuilder = groceryItemDao.queryBuilder();
        groceryItemQueryBuilder.where(GroceryItemDao.Properties.Selected.eq(true));
        groceryItemQueryBuilder.where(GroceryItemDao.Properties.Checked.eq(false));
        pendinGroceryItemList.addAll(groceryItemQueryBuilder.list());
        pendingGroceryListAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the same query with Checked true, the complement of the pending list among selected
     * items. An item with Selected false appears in neither list.
     */
    private void loadCompleteItemsData() {
        QueryBuilder<GroceryItem> groceryItemQueryBuilder = groceryItemDao.queryBuilder();
        groceryItemQueryBuilder.where(GroceryItemDao.Properties.Selected.eq(true));
        groceryItemQueryBuilder.where(GroceryItemDao.Properties.Checked.eq(true));
        completedGroceryItemList.addAll(groceryItemQueryBuilder.list());
        completeGroceryListAdapter.notifyDataSetChanged();
    }
}
