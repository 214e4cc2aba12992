/*
 * Reacts to edits of the tag name in a JournalTagPickerDialog, and only onTextChanged does any
 * work. The colour row fades in over 1000 ms when text first appears and fades out when the field
 * becomes empty. When the text exactly matches an entry of owner.existingTags, the stored tags
 * with that name are loaded and their colour is copied into the dialog's tagColorName and the text
 * colour.
 */
package app.tags

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.auth.ViewAnimations
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.wellness.journal.TagDao
import androidx.core.content.ContextCompat
class TagNameWatcher(private val owner: JournalTagPickerDialog) : TextWatcher {
    override fun onTextChanged(tagNameCharSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Testing visibility first limits the fades to changes between empty and non-empty text. A
        // view that is INVISIBLE matches neither branch.
        if (owner.colorCodesHorizontalScrollView.visibility == View.GONE) {
            if (tagNameCharSequence.toString().isNotEmpty()) {
                ViewAnimations.fadeIn(owner.colorCodesHorizontalScrollView, 1000)
            }
        }
        else if (owner.colorCodesHorizontalScrollView.visibility == View.VISIBLE) {
            if (tagNameCharSequence.toString().isEmpty()) {
                ViewAnimations.fadeOut(owner.colorCodesHorizontalScrollView, 1000)
            }
        }
        for (existingTag in owner.existingTags) {
            // The comparison is exact and case-sensitive, so "tea" does not match a stored "Tea".
            if (tagNameCharSequence.toString() == existingTag) {
                val context = owner.context
                val applicationContext = context.applicationContext as ApplicationContext
                val tagService = applicationContext.tagDao
                val queryBuilder = tagService.queryBuilder()
                queryBuilder.where(
                    TagDao.Properties.Name.eq(tagNameCharSequence)
                )
                val tagList = queryBuilder.list()
                // If several stored tags share the name, each overwrites the colour, so the last
                // one returned wins.
                for (tag in tagList) {
                    val tagColorName = tag.colorResName
                    owner.tagColorName = tagColorName
                    // The colour resource is looked up by its name with type "color", then
                    // resolved to a colour value for the text.
                    owner.tagNameAutoCompleteEditText.setTextColor(
                        ContextCompat.getColor(context, ViewAnimations.getResourceId(context, "color", tagColorName))
                    )
                }
            }
        }
    }
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) { /* Nothing to be implemented */ }
    override fun afterTextChanged(editable: Editable) { /* Nothing to be implemented */ }
}
