package walkthrough

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.auth.ThemeHelper
import androidx.core.content.ContextCompat
/**
 * The no-argument constructor lets the framework re-create this page from saved state. The layout,
 * view ids and structure are identical to the other walkthrough pages.
 */
class WalkPage4Fragment constructor() : Fragment() {
    /**
     * UI elements
     */
    lateinit var walkImageView: ImageView
    lateinit var firstDotView: ImageView
    lateinit var secondDotView: ImageView
    lateinit var thirdDotView: ImageView
    lateinit var lastDotView: ImageView
    lateinit var walkTitleTextView: TextView
    lateinit var walkDescriptionTextView: TextView

    @Override
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Night mode is read only when the view is created, so the illustration reflects the mode
        // at that time.
        val context: Context = requireContext()
        // Illustration variant depends on the current night mode
        when (ThemeHelper.isNightMode(context)) {
            true -> walkImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    2131231421
                )
            )
            else -> walkImageView.setImageDrawable(ContextCompat.getDrawable(context, 2131231422))
        }
        // Exactly one indicator is active. On this page it is thirdDotView, and the other three
        // stay inactive.
        firstDotView.setImageDrawable(ThemeHelper.inactiveDot(requireContext()))
        secondDotView.setImageDrawable(ThemeHelper.inactiveDot(requireContext()))
        thirdDotView.setImageDrawable(ThemeHelper.activeDot(requireContext()))
        lastDotView.setImageDrawable(ThemeHelper.inactiveDot(requireContext()))
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the container attaches the returned view; attaching it
        // here too would add it twice.
        return inflater.inflate(
            2131558862,
            container,
            false
        ).also {
            // Binding happens here so that the lateinit views are set before onViewCreated reads
            // them.
            walkImageView = it.findViewById(2131363729)
            firstDotView = it.findViewById(2131363191)
            secondDotView = it.findViewById(2131363193)
            thirdDotView = it.findViewById(2131363194)
            lastDotView = it.findViewById(2131363192)
            walkTitleTextView = it.findViewById(2131363730)
            walkDescriptionTextView = it.findViewById(2131363728)
            walkTitleTextView.setText(resources.getString(2131952435))
            walkDescriptionTextView.setText(resources.getString(2131953039))
        }
    }
}
