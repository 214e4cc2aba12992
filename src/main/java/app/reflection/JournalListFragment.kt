/*
 * Shows the user's journal entries in a vertical list and routes taps to the journal form.
 * onViewCreated binds the views, wires the buttons, resets the active journal id preference to -1,
 * shows the progress bar and runs a JournalStatsLoader on the application executor. loadJournals
 * runs a JournalListLoader with this fragment as its callback. onJournalsLoaded then hands the
 * results to a TaskRunner on the UI thread, which works on the journalEntries list the adapter
 * shares. The fragment listens on EventBus from onStart until onDestroy, and LoadingEvent switches
 * between the list and the no-result view.
 */
package app.reflection

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.journal.JournalEntry
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import app.event.LoadingEvent
import app.journal.loader.JournalListLoader
import app.journal.loader.JournalStatsLoader
import app.journal2.JournalListAdapter
import app.planner.ui.CalendarFragment
import app.background2.TaskRunner
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity

/**
 * The fragment acts as the adapter's click listener and as the list loader's callback, so both
 * report back to this one instance.
 */
@SuppressLint("NotifyDataSetChanged")
class JournalListFragment : Fragment(),
    JournalListAdapter.OnJournalClickListener,
    JournalListLoader.JournalListCallback {

    private lateinit var noDataStartButton: FloatingActionButton

    lateinit var noDataView: View

    private lateinit var searchNoDataView: View

    lateinit var searchEditText: EditText

    lateinit var journalListRecyclerView: RecyclerView

    lateinit var addJournalView: FloatingActionButton

    private lateinit var backImageView: ImageView

    lateinit var journalAdapter: JournalListAdapter

    /**
     * The adapter is built over this same list instance, so it must be changed in place rather
     * than replaced, and the adapter notified afterwards.
     */
    @JvmField val journalEntries: ArrayList<JournalEntry> = ArrayList()

    lateinit var statusProgressBar: ProgressBar

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy
     * has been completely created.  The fragment's view hierarchy is not however attached
     * to its parent at this point.
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        noDataStartButton = view.findViewById(R.id.journal_start_button)
        noDataView = view.findViewById(R.id.journal_no_data_view)
        searchEditText = view.findViewById(R.id.search_edit_text)
        journalListRecyclerView = view.findViewById(R.id.journal_recycler_view)
        addJournalView = view.findViewById(R.id.journal_main_add_new_view)
        backImageView = view.findViewById(R.id.back_icon)
        statusProgressBar = view.findViewById(R.id.journal_list_loading_progress)
        searchNoDataView = view.findViewById(R.id.journal_search_no_result_view)
        // The adapter is given the shared journalEntries list and this fragment, which receives
        // onJournalClicked.
        journalAdapter = JournalListAdapter(requireActivity(), journalEntries, this)
        journalListRecyclerView.adapter = journalAdapter
        journalListRecyclerView.layoutManager = LinearLayoutManager(
            requireContext().applicationContext,
            RecyclerView.VERTICAL, false
        )

        // Add event listeners
        noDataStartButton.setOnClickListener {
            // The empty-state start button replaces this screen with a new CalendarFragment
            // through the parent fragment manager.
            FragmentManagerUtil.switchFragment(
                parentFragmentManager,
                CalendarFragment()
            )
        }

        searchEditText.addTextChangedListener(SearchTextWatcher(this))

        addJournalView.setOnClickListener {
            requireContext().startActivity(
                Intent(
                    requireContext().applicationContext,
                    JournalFormActivity::class.java
                )
            )
            // The host activity is finished after the form is started, so this list does not stay
            // behind it.
            requireActivity().finish()
        }
        backImageView.setOnClickListener { requireActivity().onBackPressed() }

        // Reset the active journal id
        requireContext().applicationContext
            .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .edit()
            .putLong("active_journal_id_pref", -1)
            .apply()

        // Show a progress bar while loading
        statusProgressBar!!.visibility = View.VISIBLE
        (requireContext().applicationContext as ApplicationContext)
            .executorService
            .execute(
                JournalStatsLoader(
                    requireContext().applicationContext,
                    FragmentCompletionCallback(this)
                )
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_journal_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception is swallowed, so destroying a fragment whose registration never succeeded
        // does not crash.
        try {
            EventBus
                .getDefault()
                .unregister(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // onStart can run many times but unregistering happens only in onDestroy. A later
            // start therefore finds the fragment already registered; EventBus throws
            // EventBusException, which is printed and ignored.
            EventBus.getDefault().register(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
    }

    override fun onJournalClicked(position: Int) {
        // position indexes journalEntries directly, so adapter positions must follow the list's
        // order. A position outside the list throws.
        val journalEntry = journalEntries[position]
        val intent = Intent(
            requireContext().applicationContext,
            JournalFormActivity::class.java
        )
        // The form receives the tapped entry's id under "journal_id_key". The add button sends no
        // id.
        intent.putExtra("journal_id_key", journalEntry.id)
        startActivity(intent)
        requireActivity().finish()
    }

    override fun onJournalsLoaded(journalEntries: List<JournalEntry>) {
        // The loader runs on the executor, so the list is replaced and the adapter notified on the
        // UI thread. Nothing is posted if the fragment is already detached.
        activity?.runOnUiThread(TaskRunner(17, this, journalEntries))
    }

    /**
     * With EventBus's default posting thread mode this runs on the poster's thread, so the view
     * changes need the event to be posted from the main thread.
     */
    @Subscribe
    fun journalEmptySearchResultEvent(event: LoadingEvent) {

        // Show the no-result view only when the search result is empty
        if (!event.loading) {
            // For example, LoadingEvent(loading = false) shows the list and hides both empty
            // views. loading = true hides the list and shows only the search no-result view.
            searchNoDataView.visibility = View.GONE
            noDataView.visibility = View.GONE
            journalListRecyclerView.visibility = View.VISIBLE
        } else {
            searchNoDataView.visibility = View.VISIBLE
            noDataView.visibility = View.GONE
            journalListRecyclerView.visibility = View.GONE
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
        const val stableFlags = 0
        @JvmStatic
        fun loadJournals(fragment: JournalListFragment) {
            fragment.statusProgressBar
                .visibility = View.VISIBLE
            (fragment.requireContext().applicationContext as ApplicationContext)
                .executorService
                .execute(
                    JournalListLoader(
                        (fragment.requireContext().applicationContext as ApplicationContext)
                            .journalDao,
                        fragment
                    )
                )

            // Remember that the journal module was visited
            fragment.requireContext()
                .applicationContext
                .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("journal_module_visit_pref", true)
                .apply()
        }
    }
}
