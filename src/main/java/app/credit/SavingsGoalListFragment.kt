/*
 * Lists the user's savings goals and opens the detail screen for a tapped goal. When the view is
 * created, a SavingsGoalLoader runs on the application executor. Its callback posts the result to
 * the UI thread, where showGoals refills the shared goals list, notifies the adapter and switches
 * between the list and the no-data view. While registered on the default EventBus, a
 * CurrencyLabelChangeEvent triggers the same reload and shows a toast.
 */
package app.credit

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.finance.SavingsGoal
import app.event.CurrencyLabelChangeEvent
import app.finance.ui2.SavingsGoalAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity
import query.SavingsGoalLoader
import java.util.ArrayList
import java.util.concurrent.ExecutorService

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
@SuppressLint("NotifyDataSetChanged")
class SavingsGoalListFragment : Fragment(), SavingsGoalAdapter.OnAccountClickListener {

    /**
     * The fragment owns this list, and the adapter is built over it. It is changed only in
     * showGoals, and always on the UI thread.
     */
    val goals = ArrayList<SavingsGoal>()
    lateinit var recyclerView: RecyclerView
    lateinit var noDataView: View
    lateinit var addSavingsGoalFab: FloatingActionButton
    lateinit var progressBar: ProgressBar
    lateinit var adapter: SavingsGoalAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.savings_goals_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        addSavingsGoalFab = view.findViewById(R.id.add_savings_goals_fab)
        recyclerView = view.findViewById(R.id.savings_goals_recyclerView)
        noDataView = view.findViewById(R.id.savings_accounts_no_data_view)
        progressBar = view.findViewById(R.id.savings_list_progress_bar)
        // The adapter receives the goals list itself, which showGoals refills in place before
        // calling notifyDataSetChanged.
        adapter = SavingsGoalAdapter(requireActivity().applicationContext, goals, this)
        recyclerView.adapter = adapter

        recyclerView.layoutManager = LinearLayoutManager(requireActivity().applicationContext)
        addSavingsGoalFab.setOnClickListener(app.finance.ui2.ClickDispatcher(this, 16))
        // This is the first load. The progress bar stays visible until showGoals hides it.
        loadGoals()
    }

    /**
     * Runs for each CurrencyLabelChangeEvent posted while the fragment is registered. The goals
     * are reloaded so that the adapter can show the new label.
     */
    @Subscribe
    fun onCurrencyLabelChangeEvent(event: CurrencyLabelChangeEvent) {
        loadGoals()
        Toast.makeText(this.context, resources.getString(R.string.currency_updated), Toast.LENGTH_LONG).show()
    }

    override fun onStart() {
        super.onStart()
        try {
            // An exception from register, for example on a second registration, is printed instead
            // of crashing the fragment.
            EventBus.getDefault().register(this)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Registration happens in onStart but removal only here, so events still arrive after
            // onStop until the fragment is destroyed.
            EventBus.getDefault().unregister(this)
        } catch (exception: Exception) {
        }
    }

    /**
     * Every call starts a new loader. Because showGoals clears the list before filling it, each
     * result replaces the previous one instead of adding to it.
     */
    fun loadGoals() {
        val executorService: ExecutorService = (requireContext().applicationContext as ApplicationContext).executorService
        val dao = (requireActivity().applicationContext as ApplicationContext).savingsGoalDao
        val loader = SavingsGoalLoader(dao, object : SavingsGoalLoader.LoadCallback {
            override fun onLoaded(goals: List<SavingsGoal>?) {
                // The loader calls back off the main thread, and showGoals touches views, so the
                // result is posted to the UI thread. If the fragment is no longer attached by
                // then, the result is dropped.
                activity?.runOnUiThread { this@SavingsGoalListFragment.showGoals(goals) }
            }
        })
        executorService.execute(loader)
    }

    /**
     * position indexes goals, the list the adapter displays. The goal id travels as the
     * "savings_goal_id_key" extra, and the host activity is then finished.
     */
    override fun onAccountClick(position: Int) {
        val goalId = goals[position].id
        val intent = Intent(requireActivity().applicationContext, SavingsGoalDetailedActivity::class.java)
        intent.putExtra("savings_goal_id_key", goalId)
        startActivity(intent)
        requireActivity().finish()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showGoals(goals: List<SavingsGoal>?) {
        // A null result is treated as an empty list, which leaves the no-data view showing.
        this.goals.clear()
        if (goals != null) {
            this.goals.addAll(goals)
        }
        adapter.notifyDataSetChanged()
        // The progress bar is hidden after the first result and stays hidden during later reloads.
        progressBar.setVisibility(View.GONE)

        if (this.goals.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE)
        } else {
            noDataView.setVisibility(View.GONE)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
