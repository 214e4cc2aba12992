/*
 * Handles a tap in the sticker picker. The tapped item's label becomes the activity's
 * selectedEmoji and the current journal's emoji, and the journal is saved. The item's icon
 * resource is then shown in selectedStickerImageView, and the picker bottom sheet is hidden.
 */
package app.journal

import android.graphics.drawable.Drawable
import app.journal2.StickerAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.content.ContextCompat
import model2.DrawableItem
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity

class StickerSelectListener(val activity: JournalFormActivity) : StickerAdapter.OnStickerClickListener{
    override fun onStickerClicked(position: Int) {
        // The position is used directly as an index into activity.emojiList.
        val drawableItem: DrawableItem = activity.emojiList.get(position)
        val emojiIcon: Drawable = drawableItem.icon
        activity.selectedEmoji = drawableItem.label
        if (activity.currentJournal != null) {
            activity.currentJournal?.emoji = activity.selectedEmoji
        }
        (activity.applicationContext as ApplicationContext).journalDao.insertOrReplace(activity.currentJournal)
        activity.selectedStickerImageView.setImageDrawable(
            ContextCompat.getDrawable(
                activity.applicationContext,
                drawableItem.iconResId
            )
        )
        // The sheet is hidden last, so the picker closes only after the choice is stored and
        // shown.
        activity.emojiSelectorBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN

    }
}
