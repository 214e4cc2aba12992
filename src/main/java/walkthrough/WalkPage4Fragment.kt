/*
 * Shows the fourth walkthrough screen through the layout that all the walkthrough pages share.
 * onCreateView inflates the layout, fills the lateinit image, dot and text fields from it, and
 * sets the fourth title and description. onViewCreated, called after onCreateView returns, uses
 * those fields to set the dark or light habits illustration according to ThemeHelper and to light
 * up the third of the four dots.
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
class WalkPage4Fragment constructor() : Fragment() {
    /**
     * UI elements
     */
    lateinit var walkImageView: ImageView
    /**
     * The four dots are bound in onCreateView and styled in onViewCreated; before binding, reading
     * them throws UninitializedPropertyAccessException.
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
            // The `else` branch covers false, so day mode shows the light illustration.
            true -> walkImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_healthy_habits_dark
                )
            )
            else -> walkImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_healthy_habits_light))
        }
        // Here only the third dot receives the active drawable.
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
        // The view is not attached here because the FragmentManager places the returned view in
        // the container.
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
            // These are the page-four strings, set right after the text views are bound.
            walkTitleTextView.setText(resources.getString(R.string.walkthrough_title_four))
            walkDescriptionTextView.setText(resources.getString(R.string.walkthrough_description_four))
        }
    }
}
