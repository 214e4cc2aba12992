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
 * The no-argument constructor lets the framework re-create this page from saved state. The layout
 * and view ids are shared with the other walkthrough pages.
 */
class WalkPage2Fragment constructor() : Fragment() {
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
        // Night mode is read only when the view is created, so the chosen illustration matches the
        // mode at that moment.
        val context: Context = requireContext()
        // Illustration variant depends on the current night mode
        when (ThemeHelper.isNightMode(context)) {
            true -> walkImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    2131231452
                )
            )
            else -> walkImageView.setImageDrawable(ContextCompat.getDrawable(context, 2131231453))
        }
        // Exactly one indicator is active. On this page it is firstDotView, and the other three
        // stay inactive.
        firstDotView.setImageDrawable(ThemeHelper.activeDot(requireContext()))
        secondDotView.setImageDrawable(ThemeHelper.inactiveDot(requireContext()))
        thirdDotView.setImageDrawable(ThemeHelper.inactiveDot(requireContext()))
        lastDotView.setImageDrawable(ThemeHelper.inactiveDot(requireContext()))
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the container attaches the returned view; attaching here
        // as well would add it twice.
        return inflater.inflate(
            2131558862,
            container,
            false
        ).also {
            // These bindings must finish before onViewCreated, which reads the lateinit views and
            // would otherwise throw.
            walkImageView = it.findViewById(2131363729)
            firstDotView = it.findViewById(2131363191)
            secondDotView = it.findViewById(2131363193)
            thirdDotView = it.findViewById(2131363194)
            lastDotView = it.findViewById(2131363192)
            walkTitleTextView = it.findViewById(2131363730)
            walkDescriptionTextView = it.findViewById(2131363728)
            walkTitleTextView.setText(resources.getString(2131952792))
            walkDescriptionTextView.setText(resources.getString(2131952541))
        }
    }
}
