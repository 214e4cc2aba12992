/*
 * Runs a quiz screen for one trivia category whose id, name and color arrive as intent extras.
 * Questions are loaded off the main thread by a QuestionLoader on the app's executor and come back
 * through onLoaded, which posts the work to the UI thread. The answers list is shared with the
 * RecyclerView adapter, so showQuestion refills it in place and then notifies the adapter.
 * showNextQuestion moves questionIndex forward and animates the score bar. After the last question
 * it runs a CompletedCategoryChecker on the executor and posts its result back to the UI thread.
 */
package org.quatevo.com.ui.views.wellness.trivia

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.emoji2.text.h_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import runnables.CompletionRunnable

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.button.MaterialButton

import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.trivia.ui.CompletedRetryListener
import app.trivia.ui.CompletedCategoryTriviaListener
import app.ui.categories.AnswerListAdapter
import app.content.loaders.CompletedCategoryChecker
import app.content.loaders.QuestionLoader
import app.auth.ThemeHelper
import app.auth.ui.ClickDispatcher2
import app.planner.ui.ActionClickListener2
import app.clicks2.AnimatorUpdateDispatcher
import listeners.OnAddJournalClickListener
import executor.DispatchRunnable2


import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaScoreDao
import org.quatevo.com.ui.views.wellness.WellnessMainActivity

import app.models.QuestionItem

class CompletedCategoryTriviaActivity : ActivityHolder(), QuestionLoader.QuestionsCallback {

	companion object {
		const val INITIAL_INDEX = 0
	}

	@JvmField
	var questionIndex = INITIAL_INDEX

	@JvmField
	var categoryId: String? = null

	/**
	 * Its size bounds questionIndex in showNextQuestion, and animateScoreProgress uses it as the
	 * denominator of the score percentage.
	 */
	@JvmField
	val questions = arrayListOf<QuestionItem>()

	lateinit var triviaContainer: View
	lateinit var questionsLayout: View

	lateinit var closeActionView: ImageView
	lateinit var categoryNameTextView: TextView
	lateinit var scoreProgressBar: RoundCornerProgressBar
	lateinit var questionTextView: TextView
	lateinit var answersRecyclerView: RecyclerView
	lateinit var loadingProgressBar: ProgressBar
	lateinit var skipQuestionTextView: TextView

	@JvmField
	var categoryColor: Int = Color.parseColor("#6C63FF")

	lateinit var triviaAlertDialog: AlertDialog

	lateinit var answersAdapter: AnswerListAdapter

	@JvmField
	val answers = arrayListOf<Any>()

	override fun onCreate(savedInstanceState: Bundle?) {

		// The theme is set before super.onCreate and setContentView so the inflated layout picks
		// up the dark or light style.
		setTheme(
			if (ThemeHelper.NightModeChecker.isNightMode(this)) {
				R.style.AppTheme_Dark_NoActionBar
			} else {
				R.style.AppTheme_Light_NoActionBar
			}
		)

		y_2.u(applicationContext)

		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_completed_category_trivia)

		closeActionView = findViewById(R.id.close_action_view)
		triviaContainer = findViewById(R.id.trivia_container)
		questionsLayout = findViewById(R.id.question_layout)
		categoryNameTextView = findViewById(R.id.category_name)
		scoreProgressBar = findViewById(R.id.category_progress_bar)
		questionTextView = findViewById(R.id.question)
		loadingProgressBar = findViewById(R.id.questions_loading_progress)
		answersRecyclerView = findViewById(R.id.answers_recyclerview)

		scoreProgressBar.visibility = View.GONE

		categoryId = intent.getStringExtra("category_id")

		categoryColor = intent.getIntExtra(
			"category_color",
			ContextCompat.getColor(applicationContext, R.color.day_label_active)
		)

		val dialogView = layoutInflater.inflate(R.layout.dialog_trivia_completed, null)
		val alertDialogTextView = dialogView.findViewById<TextView>(R.id.dialog_text)
		val alertDialogActionButton = dialogView.findViewById<MaterialButton>(R.id.dialog_action)
		val alertDialogCancelButton = dialogView.findViewById<MaterialButton>(R.id.dialog_button)

		alertDialogTextView.setTextColor(categoryColor)

		alertDialogActionButton.setBackgroundColor(categoryColor)
		alertDialogCancelButton.setTextColor(categoryColor)

		alertDialogCancelButton.setOnClickListener(CompletedRetryListener(this, 0))

		alertDialogActionButton.setOnClickListener(ClickDispatcher2(this, 5))

		triviaAlertDialog = AlertDialog.Builder(this).also {
			it.setView(dialogView)
		}.create()

		triviaAlertDialog.window?.let {
			h_2.g(0, it)
		}

		// Because the dialog is not cancelable, back presses and outside touches cannot dismiss
		// it; only the listeners on its two buttons can react.
		triviaAlertDialog.setCancelable(false)

		// With no id, onBackPressed starts the wellness screen and finishes, but onCreate keeps
		// going; answersAdapter and skipQuestionTextView stay uninitialised and loadQuestions does
		// nothing.
		if (categoryId == null) {

			onBackPressed()

		} else {

			answersAdapter = AnswerListAdapter(
				applicationContext,
				answers,
				categoryColor,
				CompletedCategoryTriviaListener(this)
			)

			answersRecyclerView.adapter = answersAdapter
			answersRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

			skipQuestionTextView = findViewById(R.id.skip_question)
			// Underline the next question Textview
			skipQuestionTextView?.paintFlags = skipQuestionTextView?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG
			closeActionView?.setOnClickListener(OnAddJournalClickListener(this, 4))
			skipQuestionTextView?.setOnClickListener(ActionClickListener2(this, 8))
		}

		val categoryName = intent.getStringExtra("category_name")

		categoryNameTextView.text = categoryName

		scoreProgressBar.progressColor = categoryColor

		// In day mode the track is the category color at alpha 20 out of 255, which is roughly 8%
		// opacity.
		scoreProgressBar.progressBackgroundColor = if (ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
			ContextCompat.getColor(applicationContext, R.color.progress_track_grey)
		} else {
			ColorUtils.setAlphaComponent(categoryColor, 20)
		}

		// The spinner stays visible and the question area stays hidden until the loaded questions
		// are handled.
		loadingProgressBar.visibility = View.VISIBLE
		questionsLayout.visibility = View.GONE

		loadQuestions()
	}

	override fun onLoaded(questionsList: List<QuestionItem>) {

		// QuestionLoader calls this from an executor thread, so the view updates have to be posted
		// to the main thread.
		runOnUiThread(DispatchRunnable2(18, questionsList, this))
	}

	fun loadQuestions() {

		// The cast requires the application class to be ApplicationContext; any other class throws
		// ClassCastException.
		val executor = (applicationContext as ApplicationContext).executorService

		categoryId?.let {
			executor.execute(
				QuestionLoader(
					it,
					(applicationContext as ApplicationContext).triviaQuestionDao,
					(applicationContext as ApplicationContext).triviaAnswerDao,
					this
				)
			)
		}
	}

	/**
	 * Back always goes to WellnessMainActivity with dashboard index 1 and finishes this screen,
	 * instead of popping the back stack.
	 */
	override fun onBackPressed() {

		val savedIntent = Intent(this, WellnessMainActivity::class.java)
		savedIntent.putExtra("dashboard_fragment_index_key", 1)
		startActivity(savedIntent)
		finish()
	}

	/**
	 * Show the next category question
	 */
	fun showNextQuestion() {

		skipQuestionTextView?.visibility = View.VISIBLE

		// With 5 questions the indices run 0 to 4. At index 3 the method advances to 4; at index 4
		// it runs the completion check. An empty list gives size - 1 = -1, so it goes straight to
		// the check.
		if (questionIndex < questions.size - 1) {
			questionIndex++
			answersAdapter.clickable = true
			showQuestion(questions[questionIndex])
			animateScoreProgress(questions)
		} else {

			val executorService = (applicationContext as ApplicationContext).executorService

			// The checker reads the DAOs on the executor, and its callback uses runOnUiThread
			// because the result arrives on that worker thread.
			executorService.execute(
				categoryId?.let {

					CompletedCategoryChecker(
						it,
						(applicationContext as ApplicationContext).triviaQuestionDao,
						(applicationContext as ApplicationContext).triviaScoreDao,
						object : CompletedCategoryChecker.CompletionCallback {
							override fun onResult(isCompleted: Boolean) {

								runOnUiThread(
									CompletionRunnable(
										isCompleted,
										this@CompletedCategoryTriviaActivity
									)
								)
							}
						}
					)
				}
			)
		}
	}

	/**
	 * Show the [QuestionItem] question and available answers
	 */
	fun showQuestion(questionItem: QuestionItem) {
		questionTextView.text = questionItem.content.question.question
		// The question stays on screen while answers are swapped, and notifyDataSetChanged makes
		// the adapter redraw from the refilled shared list.
		answers.clear()
		answers.addAll(questionItem.content.answers)
		answersAdapter.notifyDataSetChanged()
	}

	fun animateScoreProgress(questions: ArrayList<QuestionItem>) {

		// The ids of every loaded question are gathered so a single IN query can count their saved
		// scores.
		val questionIds = arrayListOf<Any>().apply {
			for (question in questions) {
				add(question.id)
			}
		}

		// This query runs synchronously on the caller's thread, which is the main thread when
		// called from showNextQuestion.
		val savedQuestionsCount = (applicationContext as ApplicationContext)
			.triviaScoreDao.queryBuilder().where(
				TriviaScoreDao.Properties.QuestionId.`in`(
					questionIds
				)
			).list().size

		// Share of the questions that already have a score, in percent
		val getPercentage = (savedQuestionsCount.toFloat() / questions.size) * 100L

		// Example: 3 matching score rows out of 4 questions gives 3 / 4 * 100 = 75.0, so the bar
		// animates from 0 to 75. An empty list would give 0 / 0 = NaN, and toInt turns that into
		// 0.
		val animation = ValueAnimator.ofInt(
			0,
			getPercentage.toInt()
		)

		animation.interpolator = DecelerateInterpolator()

		// The animation runs for one second and slows toward the end. The max of 100 lets the
		// animated percentage be used directly as the bar's progress.
		animation.duration = 1_000
		// Set the Progressbar Max value
		scoreProgressBar.max = 100f
		// Set the animation listener
		animation.addUpdateListener(
			AnimatorUpdateDispatcher(this, 4)
		)
		// Start the animation
		animation.start()
	}
}
