/*
 * Lists every stored checklist and lets the user open, rename, delete or archive one from a bottom
 * sheet raised by a long press, or drop one by swiping. The in-memory checklists list is shared by
 * the adapter, the swipe listener, the action handlers and the loader task, and each edit mutates
 * it and then notifies the adapter. A long press sets selectedList and selectedListItem, and the
 * sheet's actions read them. Hiding the sheet resets the index to -1 but leaves selectedList set.
 * Rows load from the checklist DAO off the main thread in onStart only while the list is empty,
 * and the EventBus subscription lasts from onStart to onStop.
 */
package org.quatevo.com.views.fragments.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.adapters.AllListsAdapter;
import app.db.task.TaskList;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import app.db.task.Task;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.eventsbus.ChecklistEvent;
import org.quatevo.com.views.TasksListActivity;
import org.quatevo.com.views.custom.SwappableRecyclerViewTouchListener;
import org.quatevo.com.views.dialog.ChecklistDialog;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;

/**
 * Both adapter callbacks land here, so a tap reaches onChecklistClicked and a long press reaches
 * onChecklistLongClicked, each with the row's position in checklists.
 */
public class ListsFragment extends Fragment implements AllListsAdapter.OnChecklistClickedListener,
        AllListsAdapter.OnChecklistLongClikedListener{

    private static final String TAG  = ListsFragment.class.getSimpleName();

    private RecyclerView checklistRecyclerView;
    private TaskList selectedList;
    /**
     * Position of the long-pressed row, or -1 when nothing is selected; the open action treats any
     * negative value as no selection.
     */
    private int selectedListItem;
    /**
     * The adapter and the swipe listener hold this same instance, so it must be changed in place
     * rather than reassigned or they stop seeing updates.
     */
    private List<TaskList> checklists = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private AllListsAdapter checklistsAdapter;
    private FloatingActionButton addChecklistFab;
    private ChecklistDialog checklistDialog;
    private BottomSheetBehavior listActionsBottomSheetBehavior;
    private LinearLayout actions_bottom_sheet;

    //Content Main View
    private LinearLayout contentMainView;

    //Top list details
    private TextView listTitleTextView;
    private View renameActionsView;
    private View deleteActionsView;
    private View archiveActionsView;
    private View openActionsView;

    private View coverBackground;

    private View rootView;

    //dao
    private ChecklistDao checklistDao;
    private TaskDao taskDao;


    /**
     * Starts with no selection, matching the state the sheet callback restores on hide.
     */
    public ListsFragment() {
        selectedList = null;
        selectedListItem = -1;
    }
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView =  inflater.inflate(R.layout.fragment_lists, container, false);
        checklistRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.all_checklists_recycler_view);
        linearLayoutManager = new LinearLayoutManager(getActivity());

        addChecklistFab = (FloatingActionButton) fragmentView.findViewById(R.id.add_checklist_fab);
        
        //bottom sheet actions
        actions_bottom_sheet = (LinearLayout) fragmentView.findViewById(R.id.fragment_lists_actions_bottom_sheet);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet view sits in a
        // CoordinatorLayout with a bottom sheet behavior.
        listActionsBottomSheetBehavior = BottomSheetBehavior.from(actions_bottom_sheet);
        contentMainView = (LinearLayout) fragmentView.findViewById(R.id.fragment_all_checklist_layout);
        listTitleTextView = (TextView) fragmentView.findViewById(R.id.fragment_list_actions_title_text_view);

        coverBackground = fragmentView.findViewById(R.id.fragment_list_view_background);
        renameActionsView = fragmentView.findViewById(R.id.fragment_list_actions_rename);
        deleteActionsView = fragmentView.findViewById(R.id.fragment_list_actions_delete);
        archiveActionsView = fragmentView.findViewById(R.id.fragment_list_actions_archive);
        openActionsView = fragmentView.findViewById(R.id.fragment_list_actions_open);

        // The add button builds a dialog without a checklist, a new one each time, so each add
        // stores its own list. Rename builds its own dialog around selectedList.
        checklistDialog = new ChecklistDialog((AppCompatActivity)getActivity(),
                null);


        checklistsAdapter = new AllListsAdapter(checklists, (AppCompatActivity)getActivity(),
                this, this);

        //Start setting up events
        checklistRecyclerView.setAdapter(checklistsAdapter);
        checklistRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The DAOs come from the application object, so the app's Application class must be
        // ApplicationContext or this cast fails.
        checklistDao = ((ApplicationContext)getActivity().getApplicationContext()).getChecklistDao();
        taskDao = ((ApplicationContext)getActivity().getApplicationContext()).getTaskDao();

        // Passing checklists as the items list means swipe removals change the same list the rest
        // of this fragment reads.
        setRecyclerViewSwipeListener(checklistRecyclerView, checklistsAdapter, checklists);

        addChecklistFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checklistDialog = new ChecklistDialog((AppCompatActivity)getActivity(), null);
                checklistDialog.setCancelable(true);
                checklistDialog.show();
            }
        });

        //Setup list actions bottom sheet
        listActionsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        listActionsBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int state) {
                // Collapsed counts as a dismissal and is pushed straight to hidden, so the sheet
                // is either fully open or gone; the actions close it by setting COLLAPSED. Both
                // exits clear selectedListItem but not selectedList, which the delete and archive
                // dialogs still read after the sheet has closed.
                switch (state){
                    case BottomSheetBehavior.STATE_HIDDEN:
                        coverBackground.setVisibility(View.GONE);
                        selectedListItem = -1;
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        coverBackground.setVisibility(View.VISIBLE);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        listActionsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        coverBackground.setVisibility(View.GONE);
                        selectedListItem = -1;
                        break;
                }
            }

            @Override
            public void onSlide(View view, float v) {

            }
        });

        openActionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Handle open checklist
                if(selectedListItem == -1 || selectedListItem < -1){
                    return;
                }

                openChecklistDetailed(selectedListItem);
            }
        });

        renameActionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Handle renaming
                if(selectedList == null){
                    return;
                }
                // Built around selectedList so the dialog edits that list; it is shown before the
                // sheet collapses.
                ChecklistDialog checklistDialog = new ChecklistDialog((AppCompatActivity)getActivity(),
                        selectedList);

                checklistDialog.show();
                listActionsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            }
        });

        deleteActionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing clears selectedListItem through the callback, but selectedList stays
                // set, so the title below and the confirm handler still name the long-pressed
                // list.
                listActionsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(String.format(Locale.getDefault(), getString(R.string.general_delete_list_message),
                        selectedList.getTitle()));
                builder.setPositiveButton(getResources().getString(R.string.general_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removal only happens on confirm; the negative button just closes the
                        // dialog.
                        deleteCheckListItem();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.general_checklist_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        archiveActionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ordering as delete: the sheet closes first and selectedList is read
                // afterwards.
                listActionsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(String.format(Locale.getDefault(),
                        getString(R.string.general_archive_list_message),
                        selectedList.getTitle()));
                builder.setPositiveButton(getResources().getString(R.string.general_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Archiving keeps the list and its tasks stored; the list only leaves this page.
                        checklists.remove(selectedList);
                        checklistsAdapter.notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.general_checklist_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        
        rootView = fragmentView;
                
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A registration failure is logged rather than crashing onStart; the load below still
        // runs.
        try{
            EventBus.getDefault().register(ListsFragment.this);
        }catch (EventBusException eventBusException){
            Log.e(TAG, "onStart: " + eventBusException);
        }

        // A non-empty list is kept as is, so in-memory edits such as archived removals survive a
        // stop and start of the fragment.
        if(!checklists.isEmpty()){
            return;
        }

        new LoadDataAsync().execute();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(ListsFragment.this);
        super.onStop();
    }

    /**
     * loadAll runs in doInBackground off the main thread; the result is merged into checklists
     * only in onPostExecute, on the main thread.
     */
    private class LoadDataAsync extends AsyncTask<Void, Void, Void>{
        private List<TaskList> checklistList;

        @Override
        protected Void doInBackground(Void... params) {
            checklistList = checklistDao.loadAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Filling only an empty list stops duplicates: if two loads start before either ends,
            // the first fills the list and the second finds it non-empty and skips.
            if(checklists.isEmpty() && checklistList != null){
                checklists.addAll(checklistList);
            }
            checklistsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Deletes the selected checklist row by uuid, then each task whose ChecklistUuid matches, then
     * the row on screen; unlike swipe deletion it offers no undo.
     */
    private void deleteCheckListItem(){
        if(selectedList == null){
            return;
        }
        checklistDao.deleteByKey(selectedList.getUuid());

        //delete all the tasks
        List<Task> listTasks = taskDao.queryBuilder()
                .where(TaskDao.Properties.ChecklistUuid.eq(selectedList.getUuid())).list();

        for (Task task :
                listTasks) {
            taskDao.delete(task);
        }

        //show snackbar and update UI
        checklists.remove(selectedList);
        checklistsAdapter.notifyDataSetChanged();

        // The snackbar is anchored on the fragment's root view.
        Snackbar.make(getView(), R.string.general_info_list_deleted, Snackbar.LENGTH_SHORT)
                .show();
    }

    /**
     * Both this handler and onCheckListEvent take ChecklistEvent, so each post notifies the
     * adapter twice and shows this snackbar once; neither changes checklists itself.
     */
    @Subscribe
    public void onChecklistUpdateEvent(ChecklistEvent checklistUpdateEvent){
        checklistsAdapter.notifyDataSetChanged();
        Snackbar.make(getView(),
                getActivity().getApplicationContext()
                        .getResources().getString(R.string.general_created_update_checklist_text),
                Snackbar.LENGTH_LONG).show();
    }
    
    @Subscribe
    public void onCheckListEvent(ChecklistEvent checklistEvent){
        checklistsAdapter.notifyDataSetChanged();
    }

    /**
     * While the sheet is open, a tap only hides it; otherwise the tapped row is opened.
     */
    @Override
    public void onChecklistClicked(int index) {
        if (listActionsBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
            listActionsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        openChecklistDetailed(index);
    }

    /**
     * A negative index returns to the dashboard activity with index 1 and finishes this activity.
     * Otherwise it passes the row's uuid and title to TasksListActivity, finishes this activity,
     * and needs index below checklists.size(), or get throws IndexOutOfBoundsException.
     */
    private void openChecklistDetailed(int index){
        if(index < 0){
            Intent intent = new Intent(getContext(), MainProductivityDashboardActivity.class);
            intent.putExtra("dashboard_fragment_index_key", 1);
            getActivity().startActivity(intent);
            getActivity().finish();
            return;
        }

        int totalCount = checklists.size();

        TaskList checklist = checklists.get(index);
        Intent intent = new Intent(getActivity(), TasksListActivity.class);
        intent.putExtra("fcm_checklist_uuid", checklist.getUuid());
        intent.putExtra("fcm_title_key", checklist.getTitle());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Records the selection and opens the sheet, showing the cover right away rather than waiting
     * for the expanded callback; the null check only guards the title.
     */
    @Override
    public void onChecklistLongClicked(int index) {
        coverBackground.setVisibility(View.VISIBLE);
        selectedList = checklists.get(index);
        selectedListItem = index;
        listActionsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        if(selectedList == null){
            return;
        }

        listTitleTextView.setText(selectedList.getTitle());

    }
    
    /**
     * Shows whichever dialog the field holds, the one from onCreateView or from the latest
     * add-button press.
     */
    private void handleCreateTaskView(){
        checklistDialog.setCancelable(true);
        checklistDialog.show();
    }

    /**
     * Both directions are allowed for every row. Positions arrive in descending order, so removing
     * each by index leaves the rest valid: for rows 1 and 3, removing 3 first keeps 1 pointing at
     * the same item.
     */
    private void setRecyclerViewSwipeListener(RecyclerView checklistRecyclerView, AllListsAdapter adapter,
                                              List<TaskList> items) {
        checklistRecyclerView.addOnItemTouchListener(new SwappableRecyclerViewTouchListener(checklistRecyclerView, new SwappableRecyclerViewTouchListener.SwipeListener() {
            @Override
            public boolean canSwipeLeft(int position) {
                return true;
            }

            @Override
            public boolean canSwipeRight(int position) {
                return true;
            }

            // A left swipe deletes the checklist row by uuid and offers undo for each item; its
            // tasks are not queried or deleted here.
            @Override
            public void onDismissedBySwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions) {
                for (int position : reverseSortedPositions) {
                    TaskList checklist = checklists.get(position);
                    checklistDao.deleteByKey(checklist.getUuid());
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                    showUndoDeleteSnackbar(checklist);
                }
                // Full refresh after the per-row notifications.
                adapter.notifyDataSetChanged();
            }

            // A right swipe removes rows from the screen only; the stored checklist is left
            // untouched.
            @Override
            public void onDismissedBySwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions) {
                for (int position : reverseSortedPositions) {
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                }
                adapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Undo writes the checklist back with insertOrReplace under its own key and appends it to the
     * end of the list, not at its former position.
     */
    public void showUndoDeleteSnackbar(final TaskList checklist){
        Snackbar snackbar = Snackbar.make(
                getView().findViewById(R.id.fragment_all_checklist_layout),
                getResources().getString(R.string.checklist_deleted_message),
                Snackbar.LENGTH_LONG);
        snackbar.setAction(getResources().getString(R.string.general_undo),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checklistDao.insertOrReplace(checklist);
                        //show the restored checklist again
                        checklists.add(checklist);
                        checklistsAdapter.notifyDataSetChanged();
                    }
                });
        snackbar.show();
    }

}
