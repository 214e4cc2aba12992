/*
 * Responds to events from a category's trivia question screen: onEvent handles the case where no
 * answer was picked, and onAnswerSelected handles a chosen answer. Both first hide the skip
 * control and make the answers adapter unclickable, so no second answer can come in while the
 * outcome is shown. Each then shows an indefinite Snackbar whose retry action is handled by a
 * separate listener bound to the same activity. onAnswerSelected also stores a score for the
 * question through the application's TriviaScoreDao, queues a TaskRunner on the shared executor,
 * refreshes progress and plays a sound.
 */
package app.trivia.ui

import entities.TriviaScore
import c2.TaskRunner
import events.EventListener
import app.media.PlayerReleaseListener
import android.media.MediaPlayer
import android.view.View
import com.google.android.material.snackbar.Snackbar
import java.util.UUID
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaScoreDao
import org.quatevo.com.ui.views.wellness.trivia.CategoryTriviaActivity
import androidx.core.content.ContextCompat
class CategoryTriviaListener(
    private val activity: CategoryTriviaActivity
) : EventListener {

    /**
     * Runs when no answer was picked; LENGTH_INDEFINITE keeps this error-coloured bar up until it
     * is dismissed or its retry action, handled by SkipRetryListener, is tapped.
     */
    override fun onEvent() {
        activity.skipQuestionTextView.visibility = View.GONE
        activity.answersAdapter.clickable = false
        val snackbar = Snackbar.make(activity.parentContainer, activity.getString(R.string.no_answer_selected), Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(activity.resources.getString(R.string.retry), SkipRetryListener(activity))
        snackbar.setActionTextColor(ContextCompat.getColor(activity.applicationContext, R.color.white))
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(ContextCompat.getColor(activity.applicationContext, R.color.error))
        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
        snackbar.show()
    }

    override fun onAnswerSelected(index: Int) {
        // Throws IndexOutOfBoundsException if index is outside activity.answers, so callers must
        // pass a position from that same list.
        val answer = activity.answers[index]

        val application = activity.applicationContext as ApplicationContext
        val triviaScoreDao = application.triviaScoreDao
        // greenDAO's unique() returns null when no row matches the question id and throws if
        // several match, so at most one score row per question is expected.
        val triviaScore = triviaScoreDao.queryBuilder()
            .where(TriviaScoreDao.Properties.QuestionId.eq(answer.questionId))
            .build()
            .unique()

        // Record a score only if this question has none yet
        if (triviaScore == null) {
            triviaScoreDao.insertOrReplace(
                TriviaScore(
                    1,
                    UUID.randomUUID().toString(),
                    answer.questionId,
                    activity.categoryId
                )
            )
            // Queued only after a new score row is written, so answering a question that already
            // has a score starts no task.
            application.executorService.execute(TaskRunner(application, "Mental Muscle"))
        }

        activity.skipQuestionTextView.visibility = View.GONE
        activity.answersAdapter.clickable = false
        // Runs whether or not a score was inserted above.
        activity.updateProgress(activity.questionList)

        // create returns null if the sound cannot be prepared, and the safe calls then skip
        // playback; the completion listener frees the player once playback ends.
        val player = MediaPlayer.create(activity.applicationContext, R.raw.fail)
        player?.start()
        player?.setOnCompletionListener(PlayerReleaseListener(player))

        // random() picks one of the twenty strings with equal chance on each call.
        val message = listOf(
            activity.getString(R.string.playful_message_1),
            activity.getString(R.string.playful_message_2),
            activity.getString(R.string.playful_message_3),
            activity.getString(R.string.playful_message_4),
            activity.getString(R.string.playful_message_5),
            activity.getString(R.string.playful_message_6),
            activity.getString(R.string.playful_message_7),
            activity.getString(R.string.playful_message_8),
            activity.getString(R.string.playful_message_9),
            activity.getString(R.string.playful_message_10),
            activity.getString(R.string.playful_message_11),
            activity.getString(R.string.playful_message_12),
            activity.getString(R.string.playful_message_13),
            activity.getString(R.string.playful_message_14),
            activity.getString(R.string.playful_message_15),
            activity.getString(R.string.playful_message_16),
            activity.getString(R.string.playful_message_17),
            activity.getString(R.string.playful_message_18),
            activity.getString(R.string.playful_message_19),
            activity.getString(R.string.playful_message_20)
        ).random()
        val snackbar = Snackbar.make(activity.parentContainer, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(activity.resources.getString(R.string.retry), PlayfulMessageRetryListener(activity))
        snackbar.setActionTextColor(ContextCompat.getColor(activity.applicationContext, R.color.white))
        val snackbarView = snackbar.view
        // Unlike the error bar in onEvent, this bar takes the category's own colour.
        snackbarView.setBackgroundColor(activity.categoryColor)
        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
        snackbar.show()
    }
}
