package org.quatevo.com.ui.views.wellness.trivia

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.y_2
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar

import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.auth.ThemeHelper
import app.auth.ui.ClickDispatcher
import app.content.loaders.CompletedCategoryChecker
import app.content.loaders.TriviaLoader
import app.models.QuestionItem
import app.trivia.ui.CategoryTriviaListener
import app.ui.categories.AnswerListAdapter
import entities.Answer
import runnables.DispatchRunnable

import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaScoreDao
import org.quatevo.com.ui.views.wellness.WellnessMainActivity

/**
 * Plays a trivia category that still has unanswered questions: up to ten questions without a
 * score are shown one after the other; a correct answer stores the question's score (see
 * CategoryTriviaListener). After the last question the category is checked again: when questions
 * without a score remain, the next ones are loaded, otherwise the screen returns to the trivia
 * tab, where the category is now listed as completed.
 */
class CategoryTriviaActivity : ActivityHolder(), TriviaLoader.TriviaCallback {

    companion object {
        const val initialIndex: Int = 0
    }

    @JvmField
    var currentQuestionIndex = initialIndex

    @JvmField
    var categoryId: String? = null

    @JvmField
    var categoryColor: Int = 0

    @JvmField
    val questionList = ArrayList<QuestionItem>()

    @JvmField
    val answers = ArrayList<Answer>()

    lateinit var parentContainer: View
    lateinit var questionsLayout: View
    lateinit var closeActionView: ImageView
    lateinit var categoryNameTextView: TextView
    lateinit var scoreProgressBar: RoundCornerProgressBar
    lateinit var questionTextView: TextView
    lateinit var answersRecyclerView: RecyclerView
    lateinit var loadingProgressBar: ProgressBar
    lateinit var skipQuestionTextView: TextView
    lateinit var answersAdapter: AnswerListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        if (ThemeHelper.NightModeChecker.isNightMode(this)) {
            setTheme(R.style.AppTheme_Dark)
        } else {
            setTheme(R.style.AppTheme_Light)
        }
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_completed_category_trivia)

        parentContainer = findViewById(R.id.trivia_container)
        closeActionView = findViewById(R.id.close_action_view)
        questionsLayout = findViewById(R.id.question_layout)
        categoryNameTextView = findViewById(R.id.category_name)
        scoreProgressBar = findViewById(R.id.category_progress_bar)
        questionTextView = findViewById(R.id.question)
        loadingProgressBar = findViewById(R.id.questions_loading_progress)
        answersRecyclerView = findViewById(R.id.answers_recyclerview)
        skipQuestionTextView = findViewById(R.id.skip_question)

        categoryId = intent.getStringExtra("category_id")
        categoryColor = intent.getIntExtra("category_color", ContextCompat.getColor(applicationContext, R.color.day_label_active))
        categoryNameTextView.text = intent.getStringExtra("category_name")

        answersAdapter = AnswerListAdapter(applicationContext, answers, categoryColor, CategoryTriviaListener(this))
        answersRecyclerView.adapter = answersAdapter
        answersRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        skipQuestionTextView.paintFlags = skipQuestionTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        skipQuestionTextView.setOnClickListener(ClickDispatcher(this, 7))
        closeActionView.setOnClickListener(app.planner.ui.ClickDispatcher(this, 8))

        scoreProgressBar.progressColor = categoryColor
        scoreProgressBar.progressBackgroundColor = if (ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            ContextCompat.getColor(applicationContext, R.color.progress_track_grey)
        } else {
            ColorUtils.setAlphaComponent(categoryColor, 20)
        }

        // Without a category there is nothing to play.
        if (categoryId == null) {
            onBackPressed()
            return
        }
        loadingProgressBar.visibility = View.VISIBLE
        questionsLayout.visibility = View.GONE
        loadQuestions()
    }

    fun loadQuestions() {
        val application = applicationContext as ApplicationContext
        categoryId?.let {
            application.executorService.execute(
                TriviaLoader(it, application.triviaQuestionDao, application.triviaScoreDao, application.triviaAnswerDao, this)
            )
        }
    }

    /**
     * Runs on the executor thread; the questions are handed to the UI thread.
     */
    override fun onTriviaLoaded(list: List<QuestionItem>) {
        runOnUiThread(DispatchRunnable(16, list, this))
    }

    fun displayQuestion(questionItem: QuestionItem) {
        questionTextView.text = questionItem.content.question.question
        answers.clear()
        answers.addAll(questionItem.content.answers)
        answersAdapter.notifyDataSetChanged()
    }

    fun showNextQuestion() {
        skipQuestionTextView.visibility = View.VISIBLE
        if (currentQuestionIndex < questionList.size - 1) {
            currentQuestionIndex++
            answersAdapter.clickable = true
            displayQuestion(questionList[currentQuestionIndex])
            updateProgress(questionList)
        } else {
            val application = applicationContext as ApplicationContext
            val id = categoryId ?: return
            application.executorService.execute(
                CompletedCategoryChecker(id, application.triviaQuestionDao, application.triviaScoreDao,
                    object : CompletedCategoryChecker.CompletionCallback {
                        override fun onResult(hasUnansweredQuestions: Boolean) {
                            runOnUiThread {
                                if (hasUnansweredQuestions) {
                                    loadingProgressBar.visibility = View.VISIBLE
                                    questionsLayout.visibility = View.GONE
                                    loadQuestions()
                                } else {
                                    onBackPressed()
                                }
                            }
                        }
                    })
            )
        }
    }

    /**
     * Animates the bar to the share of this round's questions that have a score, in percent.
     */
    fun updateProgress(questions: ArrayList<QuestionItem>) {
        val questionIds = ArrayList<String>()
        for (question in questions) {
            questionIds.add(question.id)
        }
        val scoredCount = (applicationContext as ApplicationContext).triviaScoreDao.queryBuilder()
            .where(TriviaScoreDao.Properties.QuestionId.`in`(questionIds))
            .list().size
        val percentage = if (questions.isEmpty()) 0 else scoredCount * 100 / questions.size
        scoreProgressBar.max = 100f
        val animation = ValueAnimator.ofInt(0, percentage)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 1_000
        animation.addUpdateListener { scoreProgressBar.progress = (it.animatedValue as Int).toFloat() }
        animation.start()
    }

    /**
     * Back returns to the trivia tab of the wellness hub.
     */
    override fun onBackPressed() {
        val intent = Intent(this, WellnessMainActivity::class.java)
        intent.putExtra("dashboard_fragment_index_key", 1)
        startActivity(intent)
        finish()
    }
}
