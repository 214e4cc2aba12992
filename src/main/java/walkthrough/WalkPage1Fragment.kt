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
 * The no-argument constructor lets the framework re-create this page from saved state. All four
 * pages inflate the same layout and differ only in images, texts and active dot.
 */
class WalkPage1Fragment constructor() : Fragment() {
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
        // requireContext throws when the fragment is detached. Here it is attached, because its
        // view was just created.
        val context: Context = requireContext()
        // Illustration variant depends on the current night mode
        when (ThemeHelper.isNightMode(context)) {
            true -> walkImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    2131231426
                )
            )
            else -> walkImageView.setImageDrawable(ContextCompat.getDrawable(context, 2131231427))
        }
        // Exactly one indicator is active. On this page it is lastDotView, and the other three
        // stay inactive.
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
        // attachToRoot is false because the container adds the returned view itself.
        return inflater.inflate(
            2131558862,
            container,
            false
        ).also {
            // Every lateinit view is bound here, before onViewCreated reads it. Reading one
            // earlier throws UninitializedPropertyAccessException.
            walkImageView = it.findViewById(2131363729)
            firstDotView = it.findViewById(2131363191)
            secondDotView = it.findViewById(2131363193)
            thirdDotView = it.findViewById(2131363194)
            lastDotView = it.findViewById(2131363192)
            walkTitleTextView = it.findViewById(2131363730)
            walkDescriptionTextView = it.findViewById(2131363728)
            walkTitleTextView.setText(resources.getString(2131952682))
            walkDescriptionTextView.setText(resources.getString(2131952557))
        }
    }
}
