/*
 * Shows the first walkthrough screen. onCreateView inflates the shared walkthrough page layout,
 * binds its image, four dot and two text views into the lateinit fields, and fills in the first
 * title and description strings. The fragment lifecycle calls onViewCreated after onCreateView
 * returns, and that order is needed because onViewCreated uses those bound fields to pick the dark
 * or light illustration and paint the dots.
 */
package walkthrough

import org.quatevo.com.R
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
class WalkPage1Fragment constructor() : Fragment() {
    /**
     * UI elements
     */
    lateinit var walkImageView: ImageView
    /**
     * These four views form a step indicator. Reading any of these fields before onCreateView has
     * assigned them throws UninitializedPropertyAccessException.
     */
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
        val context: Context = requireContext()
        // Illustration variant depends on the current night mode
        when (ThemeHelper.isNightMode(context)) {
            // A `when` on a Boolean with `true` and `else`, so a false result takes the light
            // drawable.
            true -> walkImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_journal_life_dark
                )
            )
            else -> walkImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_journal_life_light))
        }
        // This page gives the active drawable only to the last dot.
        firstDotView.setImageDrawable(ThemeHelper.inactiveDot(requireContext()))
        secondDotView.setImageDrawable(ThemeHelper.inactiveDot(requireContext()))
        thirdDotView.setImageDrawable(ThemeHelper.inactiveDot(requireContext()))
        lastDotView.setImageDrawable(ThemeHelper.activeDot(requireContext()))
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself; passing the container still gives the layout root its layout params.
        return inflater.inflate(
            R.layout.fragment_walkthrough_page,
            container,
            false
        ).also {
            walkImageView = it.findViewById(R.id.walk_fragment_image_view)
            firstDotView = it.findViewById(R.id.onboarding_first_stepper_view)
            secondDotView = it.findViewById(R.id.onboarding_second_stepper_view)
            thirdDotView = it.findViewById(R.id.onboarding_third_stepper_view)
            lastDotView = it.findViewById(R.id.onboarding_last_stepper_view)
            walkTitleTextView = it.findViewById(R.id.walk_fragment_title_text_view)
            walkDescriptionTextView = it.findViewById(R.id.walk_fragment_description_text_view)
            // Text is set during inflation, while the theme-dependent image and the dots wait for
            // onViewCreated.
            walkTitleTextView.setText(resources.getString(R.string.walkthrough_title_one))
            walkDescriptionTextView.setText(resources.getString(R.string.walkthrough_description_one))
        }
    }
}
