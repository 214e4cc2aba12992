/*
 * Shows the user's notes in a RecyclerView and puts note access behind a subscription check.
 * onViewCreated binds the views, connects the adapter to the shared notes list, builds the sort
 * dialog, and chooses between the go-premium bottom sheet and the add-note button. It also clears
 * the stored active note id and starts background work on the application's executor. Loaded notes
 * come back through onNotesLoaded, which moves to the UI thread before showNotes refills the list
 * and toggles the empty view. EventBus delivers ChangeEvent while the fragment is registered, from
 * onStart until onDestroy.
 */
package app.planner.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.emoji2.text.h_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.EntryListAdapter
import app.clicks2.CaseClickListener
import app.db.task.Note
import app.event.ChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import app.prefs.AppPreferences
import app.tasks.DeleteNotesTask
import app.tasks.NotesLoader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import executor.DispatchRunnable2
import app.clicks2.CaseClickListener as PremiumClickListener
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.quatevo.com.ui.views.productivity.AddNoteActivity

class NotesFragment : Fragment(),
    EntryListAdapter.OnEntryClickListener, NotesLoader.NotesCallback {

    /**
     * onViewCreated hands this list instance to the adapter, and onEntryClicked indexes it by
     * adapter position. showNotes refills it in place rather than reassigning it.
     */
    @JvmField val notes = ArrayList<Note>()
    lateinit var notesAdapter: EntryListAdapter
    lateinit var addNoteFab: FloatingActionButton
    lateinit var statusProgressBar: ProgressBar
    lateinit var goPremiumBottomSheetView: View
    lateinit var goPremiumBottomSheetBehavior: BottomSheetBehavior<View>
    lateinit var goPremiumBottomSheetViewGoPremiumAction: MaterialCardView
    lateinit var bottomSheetCover: View
    lateinit var notesRecyclerView: RecyclerView
    lateinit var notesContainer: View
    lateinit var noDataView: View
    lateinit var sortMenuIcon: ImageView
    lateinit var backIcon: ImageView
    lateinit var searchEditText: EditText
    /**
     * Built once in onViewCreated. Reading it, or noteSortByDialog below, before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: AlertDialog
    val noteSortByDialog: AlertDialog get() = dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addNoteFab = view.findViewById(R.id.add_note_fab)
        statusProgressBar = view.findViewById(R.id.list_loading_progress)
        goPremiumBottomSheetView = view.findViewById(2131362141)
        goPremiumBottomSheetViewGoPremiumAction = view.findViewById(R.id.go_premium_card_view)
        // BottomSheetBehavior.from only works when the view's layout params carry a
        // BottomSheetBehavior, as under a CoordinatorLayout; otherwise it throws
        // IllegalArgumentException.
        goPremiumBottomSheetBehavior = BottomSheetBehavior.from(goPremiumBottomSheetView)
        backIcon = view.findViewById(R.id.back_icon)
        // With dragging off, the user cannot swipe the sheet away, so its state changes only
        // through the assignments below.
        goPremiumBottomSheetBehavior.isDraggable = false
        bottomSheetCover = view.findViewById(R.id.bottom_sheet_shade_view)
        notesContainer = view.findViewById(R.id.notes_container)
        notesRecyclerView = view.findViewById(R.id.notes_recycler_view)
        searchEditText = view.findViewById(R.id.search_edit_text)
        noDataView = view.findViewById(R.id.notes_no_data_view)
        sortMenuIcon = view.findViewById(R.id.sort_icon)
        notesAdapter = EntryListAdapter(requireActivity(), notes, this)
        notesRecyclerView.adapter = notesAdapter
        notesRecyclerView.layoutManager = LinearLayoutManager(requireContext().applicationContext)
        searchEditText.addTextChangedListener(NoteSearchWatcher(this))

        // Sort dialog
        val dialogView =
            layoutInflater.inflate(R.layout.dialog_notes_sort, null)
        val newestLayout = dialogView.findViewById<View>(R.id.sort_by_a_z)
        val oldestLayout = dialogView.findViewById<View>(R.id.sort_by_date_created)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(dialogView)

        dialog = builder.create()

        // The window can be null, and in that case h_2.g is skipped.
        dialog.window?.let {
            h_2.g(0, it)
        }

        newestLayout.setOnClickListener(ActionClickListener(this, 0))
        oldestLayout.setOnClickListener(NoteSortDialogClickListener(this, 1))
        // The sort icon reuses the listener class of the date-created row, but passes
        // DEFAULT_INDEX (0) instead of 1.
        sortMenuIcon.setOnClickListener(NoteSortDialogClickListener(this, DEFAULT_INDEX))

        // All three entitlement flags must be false to show the paywall. For example, an active
        // monthly subscription alone takes the else branch, which hides the sheet and shows the
        // add-note button. With no entitlement the sheet opens expanded over its shade view, and
        // GONE removes the FAB from layout.
        if (!AppPreferences.isPurchaseActive(requireContext()) &&
            !AppPreferences.isPromoSubscriptionActive(requireContext()) &&
            !AppPreferences.isMonthlySubscriptionActive(requireContext())
        ) {
            goPremiumBottomSheetView.visibility = View.VISIBLE
            goPremiumBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetCover.visibility = View.VISIBLE
            addNoteFab.visibility = View.GONE
        } else {
            goPremiumBottomSheetView.visibility = View.GONE
            goPremiumBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            addNoteFab.visibility = View.VISIBLE
        }
        addNoteFab
            .setOnClickListener(
                app.finance.ui2.ClickDispatcher(
                    this,
                    25
                )
            )

        // Set callback for bottom sheet
        goPremiumBottomSheetBehavior.addBottomSheetCallback(GoPremiumSheetCallback(this))

        // Set on click listener for Go Premium card
        goPremiumBottomSheetViewGoPremiumAction.setOnClickListener(
            PremiumClickListener(
                this,
                28
            )
        )

        backIcon.setOnClickListener(ClickDispatcher(this, 0))

        // Reset the active note id to -1
        requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .edit()
            .putLong("active_note_id_pref", -1L)
            .apply()

        // The task runs on the application's shared executor, off the UI thread. FragmentUiTask
        // wraps this fragment for whatever the task reports back.
        statusProgressBar.visibility = View.VISIBLE
        val loadTask =
            DeleteNotesTask(
                requireContext(),
                FragmentUiTask(this)
            )
        (requireContext().applicationContext as ApplicationContext).executorService.execute(loadTask)
    }

    /**
     * Uses the same three entitlement checks as onViewCreated. If none is active, the subscription
     * screen opens and the host activity finishes before notes is read. Otherwise position must be
     * a valid index into notes. The note's uuid goes out under "note_id_key" with detailed viewing
     * set to true, and the host activity also finishes, so leaving the next screen does not return
     * here.
     */
    override fun onEntryClicked(position: Int) {

        // Show subscription screen if no active subscription is available
        if (!AppPreferences.isPromoSubscriptionActive(requireContext()) && !AppPreferences.isPurchaseActive(requireContext()) && !AppPreferences.isMonthlySubscriptionActive(requireContext())) {

            startActivity(Intent(requireActivity(), SubscriptionPlanActivity::class.java))
            requireActivity().finish()

            return
        }

        val entry = notes[position]
        val note =
            Intent(requireActivity(), AddNoteActivity::class.java)

        note.putExtra("note_id_key", entry.uuid)
        note.putExtra("view_in_detailed", true)
        startActivity(note)
        requireActivity().finish()
    }

    /**
     * Copies the items of list into notes rather than keeping list itself, refreshes the whole
     * adapter, then refills adapter.notesCopy with the same items. An empty list shows noDataView
     * and hides the list container; a list with at least one item does the reverse.
     */
    fun showNotes(list: List<Note>) {
        notes.clear()
        notes.addAll(list)
        notesAdapter.notifyDataSetChanged()

        notesAdapter.notesCopy.clear()
        notesAdapter.notesCopy.addAll(notes)

        if (notes.isNotEmpty()) {
            noDataView.visibility = View.GONE
            notesContainer.visibility = View.VISIBLE
        } else {
            noDataView.visibility = View.VISIBLE
            notesContainer.visibility = View.GONE
        }
    }

    @Subscribe
    fun emptySearchResultEvent(event: ChangeEvent) {
        notesContainer.visibility = if (event.changed) View.GONE else View.VISIBLE
    }

    override fun onNotesLoaded(list: List<Note>) {
        // The loader may call back on a worker thread, and views may only be touched on the UI
        // thread. Nothing is posted if the fragment is no longer attached.
        activity?.runOnUiThread(DispatchRunnable2(13, list, this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Shows the progress bar, then runs a NotesLoader on the application executor with the
         * fragment as its NotesCallback, so results arrive through onNotesLoaded. requireContext
         * throws IllegalStateException if the fragment is not attached.
         */
        @JvmStatic fun loadNotes(fra: NotesFragment) {
            fra.statusProgressBar.visibility = View.VISIBLE
            val t = NotesLoader(
                (fra.requireContext().applicationContext as ApplicationContext).noteDao, fra
            )
            (fra.requireContext().applicationContext as ApplicationContext).executorService.execute(t)
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // register throws EventBusException when this object is already registered or has no
            // @Subscribe method. Either case is printed and the fragment carries on.
            EventBus.getDefault().register(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Because unregistering happens in onDestroy, the fragment stays subscribed while
            // stopped. Any exception here is swallowed.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            // Ignore
        }
    }
}
