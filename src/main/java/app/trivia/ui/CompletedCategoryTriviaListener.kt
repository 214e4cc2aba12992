/*
 * Handles the same two trivia events as the category listener, but for an activity showing a
 * completed category, and does no score lookup or insert. Both paths hide the skip control and
 * disable answer clicks before showing an indefinite Snackbar. Both also queue a TaskRunner on the
 * application's executor after the bar is shown. onAnswerSelected also animates the score
 * progress, plays a sound and shows a random message, and its retry goes to
 * CompletedRetryListener; on the no-answer path, retry goes to a ClickDispatcher instead.
 */
package app.trivia.ui

import c2.TaskRunner
import events.EventListener
import app.media.PlayerReleaseListener
import android.media.MediaPlayer
import android.view.View
import com.google.android.material.snackbar.Snackbar
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.wellness.trivia.CompletedCategoryTriviaActivity
import app.auth.ui.ClickDispatcher
import androidx.core.content.ContextCompat
class CompletedCategoryTriviaListener(
    private val activity: CompletedCategoryTriviaActivity
) : EventListener {

    /**
     * Called when nothing was chosen; the bar uses the error colour and stays until it is
     * dismissed or retried.
     */
    override fun onEvent() {
        activity.skipQuestionTextView.visibility = View.GONE
        activity.answersAdapter.clickable = false
        val snackbar = Snackbar.make(activity.triviaContainer, activity.getString(R.string.no_answer_selected), Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(activity.resources.getString(R.string.retry), ClickDispatcher(activity, 8))
        snackbar.setActionTextColor(ContextCompat.getColor(activity.applicationContext, R.color.white))
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(ContextCompat.getColor(activity.applicationContext, R.color.error))
        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
        snackbar.show()

        (activity.applicationContext as ApplicationContext).executorService.execute(
            TaskRunner(activity.applicationContext, "Mental Muscle")
        )
    }

    /**
     * The index is not read here, so every selection leads to the same animation, sound and
     * message.
     */
    override fun onAnswerSelected(index: Int) {

        activity.skipQuestionTextView.visibility = View.GONE
        // Clearing clickable keeps another selection from re-entering this method while the bar is
        // up.
        activity.answersAdapter.clickable = false
        activity.animateScoreProgress(activity.questions)

        // A null player from create skips playback; PlayerReleaseListener frees the player after
        // completion.
        val player = MediaPlayer.create(activity.applicationContext, R.raw.fail)
        player?.start()
        player?.setOnCompletionListener(PlayerReleaseListener(player))

        // One of twenty messages is chosen with equal chance each time.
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
        val snackbar = Snackbar.make(activity.triviaContainer, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(activity.resources.getString(R.string.retry), CompletedRetryListener(activity))
        snackbar.setActionTextColor(ContextCompat.getColor(activity.applicationContext, R.color.white))
        val snackbarView = snackbar.view
        // Coloured with the category colour rather than the error colour used in onEvent.
        snackbarView.setBackgroundColor(activity.categoryColor)
        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
        snackbar.show()

        (activity.applicationContext as ApplicationContext).executorService.execute(
            TaskRunner(activity.applicationContext, "Mental Muscle")
        )
    }
}
