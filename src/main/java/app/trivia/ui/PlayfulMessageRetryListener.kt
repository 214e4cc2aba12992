package app.trivia.ui

import android.view.View
import org.quatevo.com.ui.views.wellness.trivia.CategoryTriviaActivity

/**
 * Action of the snackbar shown after a correct answer: the round goes on with the next question.
 */
class PlayfulMessageRetryListener(private val activity: CategoryTriviaActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showNextQuestion()
    }
}
