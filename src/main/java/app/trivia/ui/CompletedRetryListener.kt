package app.trivia.ui

import android.view.View
import org.quatevo.com.ui.views.wellness.trivia.CompletedCategoryTriviaActivity

/**
 * Actions of the completed-category replay. Kind 0 (the end-of-round dialog's retry button) closes
 * the dialog and plays the category again from its first question; any other kind (the snackbar
 * after a correct answer) goes on with the next question.
 */
class CompletedRetryListener(
    private val activity: CompletedCategoryTriviaActivity,
    private val kind: Int
) : View.OnClickListener {

    constructor(activity: CompletedCategoryTriviaActivity) : this(activity, 1)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.triviaAlertDialog.dismiss()
                activity.loadQuestions()
            }
            else -> activity.showNextQuestion()
        }
    }
}
