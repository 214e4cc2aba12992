package app.trivia

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps the trivia screen's cover in step with the premium sheet: shown while the sheet is
 * expanded, gone once it is hidden. A collapsed sheet is pushed on to hidden.
 */
class GoPremiumBottomSheetCallback(private val fragment: TriviaCategoriesFragment) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> fragment.bottomSheetCover.visibility = View.VISIBLE
            BottomSheetBehavior.STATE_COLLAPSED -> fragment.goPremiumBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            BottomSheetBehavior.STATE_HIDDEN -> fragment.bottomSheetCover.visibility = View.GONE
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
