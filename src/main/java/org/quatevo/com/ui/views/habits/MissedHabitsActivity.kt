/*
 * Lists the user's missed habits. onCreate wires the list and adds links to the habit form, the
 * habit action list and the main habits screen, and each link finishes this activity. It then runs
 * MissedHabitsTask on the application's executor with this activity as callback. The result
 * arrives in onMissedResult, which posts it to the UI thread, where handleMissedResult hides the
 * spinner and fills the list.
 */
package org.quatevo.com.ui.views.habits

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.database.media.Habit
import habits.MissedHabitsAdapter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.habits.defaults.MissedHabitsTask
import app.auth.ThemeHelper

class MissedHabitsActivity : ActivityHolder(), MissedHabitsTask.MissedCallback {
	/**
	 * The list missedHabitsAdapter reads; handleMissedResult appends to it in place.
	 */
	private val missedHabits = ArrayList<Habit>()
	private lateinit var backIcon: ImageView
	lateinit var missedHabitsAdapter: MissedHabitsAdapter
	private lateinit var missedHabitsRecyclerView: RecyclerView
	lateinit var editIcon: ImageView
	private lateinit var editActionView: View
	private lateinit var progressBar: ProgressBar
	private lateinit var addHabitFab: FloatingActionButton
	private var hasLoaded = false
	var editMode = false

	override fun onCreate(savedInstanceState: Bundle?) {
		// The theme is set before super.onCreate so the layout inflates with the light or dark
		// style.
		setTheme(if (!ThemeHelper.isNightModeEnabled(this)) R.style.AppTheme_Light_NoActionBar else R.style.AppTheme_Dark_NoActionBar)
		y_2.u(this.applicationContext)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_missed_habits)
		backIcon = findViewById<ImageView>(R.id.back_icon)
		editActionView = findViewById<View>(R.id.edit_action_view)
		missedHabitsRecyclerView = findViewById<RecyclerView>(R.id.missed_habits_recycler_view)
		progressBar = findViewById<ProgressBar>(R.id.missed_habits_progress_bar)
		addHabitFab = findViewById<FloatingActionButton>(R.id.habits_add_fab)
		editIcon = findViewById<ImageView>(R.id.edit_icon)

		missedHabitsAdapter = MissedHabitsAdapter(this@MissedHabitsActivity, missedHabits)
		missedHabitsRecyclerView.adapter = missedHabitsAdapter
		val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
		missedHabitsRecyclerView.layoutManager = layoutManager

		addHabitFab.setOnClickListener {
			val intent = Intent(this@MissedHabitsActivity,
				HabitFormActivity::class.java)

			startActivity(intent)
			finish()
		}

		editActionView.setOnClickListener{
			val intent = Intent(
				this@MissedHabitsActivity,
				HabitActionListActivity::class.java)
			startActivity(intent)
			finish()
		}

		backIcon.setOnClickListener {
			val intent = Intent(
				this@MissedHabitsActivity,
				HabitsMainActivity::class.java)
			startActivity(intent)
			finish()
		}

		// The spinner is shown before the task is queued and is hidden only in handleMissedResult.
		progressBar.visibility = View.VISIBLE
		val executor = (this.applicationContext.applicationContext as ApplicationContext).executorService
		executor.execute(MissedHabitsTask(this@MissedHabitsActivity, this@MissedHabitsActivity))
	}

	/**
	 * The task runs on the executor, so view work is posted with runOnUiThread; a null result
	 * becomes an empty list.
	 */
	override fun onMissedResult(data: ArrayList<Habit>?) {
		val runnable: Runnable = Runnable { handleMissedResult(data ?: ArrayList()) }
		runOnUiThread(runnable)
	}

	private fun handleMissedResult(data: ArrayList<Habit>) {
		progressBar.visibility = View.GONE
		// An empty result leaves the list unchanged and only removes the spinner.
		if (data.isNotEmpty()){
			missedHabits.addAll(data)
			missedHabitsAdapter.notifyDataSetChanged()
		}
	}

	/**
	 * System back goes to the main habits screen and finishes this one, like the back icon.
	 */
	override fun onBackPressed(){
		startActivity(Intent(this@MissedHabitsActivity, HabitsMainActivity::class.java))
		finish()
	}

}
