package e

import android.view.View
import app.db.finance.SavingsGoalImage
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity

/**
 * Runnable posted to the UI thread with the result of a background load: [k] selects the screen
 * ([l]) and how it shows the loaded data ([m]).
 */
class SavingsGoalImagesRunnable(@JvmField val k: Int, @JvmField val l: Any, @JvmField val m: Any?) : Runnable {

    override fun run() {
        when (k) {
            // The goal's photos: the loader's list, which the image adapter shows, is refilled in
            // place; the photo strip shows only when there is a photo.
            11 -> {
                val activity = l as SavingsGoalDetailedActivity
                @Suppress("UNCHECKED_CAST")
                val loaded = m as List<SavingsGoalImage>
                val images = activity.bankInterestLoader.images
                images.clear()
                images.addAll(loaded)
                activity.imageListAdapter.notifyDataSetChanged()
                activity.imagesContainer.visibility = if (loaded.isEmpty()) View.GONE else View.VISIBLE
            }
            else -> throw IllegalStateException("SavingsGoalImagesRunnable has no task $k")
        }
    }
}
