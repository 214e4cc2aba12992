package app.finance.tabs

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * One page of the subscription screen's feature carousel: a feature's title over its description.
 * Both texts travel in the arguments, so a page the system recreates shows the same texts.
 */
class ContextTabFragment() : Fragment() {

    constructor(title: String, description: String) : this() {
        arguments = Bundle().apply {
            putString(TITLE_KEY, title)
            putString(DESCRIPTION_KEY, description)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val titleView = TextView(context).apply {
            text = arguments?.getString(TITLE_KEY)
            setTypeface(typeface, Typeface.BOLD)
            textSize = 18f
            gravity = Gravity.CENTER
        }
        val descriptionView = TextView(context).apply {
            text = arguments?.getString(DESCRIPTION_KEY)
            gravity = Gravity.CENTER
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(titleView)
            addView(descriptionView)
        }
    }

    companion object {
        private const val TITLE_KEY = "context_tab_title"
        private const val DESCRIPTION_KEY = "context_tab_description"
    }
}
