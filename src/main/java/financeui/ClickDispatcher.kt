package financeui

import android.view.View
import app.tags.ImageSourceDialog
import app.ui.listeners.SavingsFormActionListener
import org.quatevo.com.ui.views.finance.SavingsFormActivity

/**
 * Click listener that pairs a target screen ([target]) with an id ([kind]); onClick casts the
 * target to the type its id expects.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Photo of the savings goal: camera (2230) or gallery (2231), as the dialog answers.
            11 -> {
                val activity = target as SavingsFormActivity
                ImageSourceDialog(activity, SavingsFormActionListener(activity)).show()
            }
            else -> throw IllegalStateException("ClickDispatcher has no click $kind")
        }
    }
}
