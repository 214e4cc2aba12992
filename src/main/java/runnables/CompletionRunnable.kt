package runnables

import org.quatevo.com.ui.views.wellness.trivia.CompletedCategoryTriviaActivity

/**
 * End of a completed-category replay, run on the UI thread with the checker's answer: while the
 * category still has questions without a score the questions are loaded again, otherwise the
 * end-of-round dialog (retry / close) is shown.
 */
class CompletionRunnable(
    private val hasUnansweredQuestions: Boolean,
    private val activity: CompletedCategoryTriviaActivity
) : Runnable {
    override fun run() {
        if (hasUnansweredQuestions) {
            activity.loadQuestions()
        } else {
            activity.triviaAlertDialog.show()
        }
    }
}
