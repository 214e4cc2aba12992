package menus

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.db.journal.Tag
import app.event.IndexedValueEvent
import app.tags.JournalTagPickerDialog
import org.greenrobot.eventbus.EventBus
import org.quatevo.com.R

/**
 * Menu of a tag chosen in the journal's tag dialog. Delete takes the tag off the journal (event
 * 1921, which removes its link rows); edit does the same and puts the tag's name back into the
 * name field, so it can be added again with another colour.
 */
class TagMenuItemClickListener(
    private val dialog: JournalTagPickerDialog,
    private val tag: Tag?
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val selectedTag = tag ?: return false
        when (item.itemId) {
            R.id.item_tag_menu_edit -> {
                removeTag(selectedTag)
                dialog.tagNameAutoCompleteEditText.setText(selectedTag.name)
            }
            R.id.item_tag_menu_delete -> removeTag(selectedTag)
            else -> return false
        }
        return true
    }

    private fun removeTag(selectedTag: Tag) {
        dialog.selectedTags.remove(selectedTag)
        dialog.tagsDialogAdapter.notifyDataSetChanged()
        EventBus.getDefault().post(IndexedValueEvent(1921, selectedTag))
    }
}
