/*
 * Handles clicks in the journal tag picker dialog, with mColorCode choosing the action. Code 0
 * checks the typed name, then looks for a stored tag with the same name and colour. It reuses that
 * tag or saves a new one with a random non-negative id. Either way the tag is added to the
 * dialog's selectedTags, the name field is cleared and an IndexedValueEvent carrying the tag is
 * posted on the default EventBus. Codes 1 to 3 and any other value only set the tag colour through
 * owner.setTagColor.
 */
package app.tags

import android.view.View
import android.widget.Toast
import androidx.activity.y_2
import app.event.IndexedValueEvent
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.wellness.journal.TagDao
import app.db.journal.Tag
import java.util.Random

import org.greenrobot.eventbus.EventBus
/**
 * Each button gets its own instance, and its code is fixed when the instance is built.
 */
class TagDialogActionListener(private val owner: JournalTagPickerDialog, private val mColorCode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (mColorCode) {
            0 -> {
                val tagNameStr = owner.tagNameAutoCompleteEditText.text.toString()
                val context = owner.context
                // Validation
                if (tagNameStr.isEmpty()) {
                    // An empty name is reported twice, inline on the field and in a toast, and
                    // nothing is saved or selected.
                    owner.tagNameAutoCompleteEditText.error = y_2.p(context, R.string.required_tag_name_string_message)
                    owner.tagNameAutoCompleteEditText.requestFocus()
                    val errorMessage = y_2.p(context, R.string.required_tag_name_string_message)
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
                }
                else
                {
                    val tagColorName = owner.tagColorName
                    // Save tag
                    val applicationContext = context.applicationContext as ApplicationContext
                    val tagService = applicationContext.tagDao
                    var queryBuilder = tagService.queryBuilder()
                    // The two where conditions are combined with AND, so a tag with the same name
                    // but a different colour counts as a new tag.
                    queryBuilder.where(
                        TagDao.Properties.Name.eq(tagNameStr)
                    ).where(
                        TagDao.Properties.ColorResName.eq(tagColorName)
                    )
                    val matchingTags = queryBuilder.list()
                    var ifAlreadyExistingTag = false
                    if (matchingTags.isNotEmpty())
                    {
                        ifAlreadyExistingTag = true
                    }
                    // A new Tag is built in both cases; the else branch swaps it for the stored
                    // one when a match is found.
                    var newlyCreatedTag = Tag()
                    newlyCreatedTag.name = tagNameStr
                    newlyCreatedTag.colorResName = owner.tagColorName
                    newlyCreatedTag.setSelected(true)
                    if(!ifAlreadyExistingTag)
                    {
                        val rand = Random()
                        newlyCreatedTag.id = Math.abs(rand.nextLong())
                        // Stores the new tag so later lookups by name and colour find it.
                        tagService.insertOrReplace(newlyCreatedTag)
                    }
                    else
                    {
                        queryBuilder = tagService.queryBuilder()
                        queryBuilder.where(
                            TagDao.Properties.Name.eq(tagNameStr)
                        ).where(
                            TagDao.Properties.ColorResName.eq(owner.tagColorName)
                        )
                        val tagList = queryBuilder.list()
                        if (tagList.isNotEmpty()) {
                            // Reuse the stored tag instead of the new instance
                            newlyCreatedTag = tagList[0]
                            newlyCreatedTag.setSelected(true)
                        }
                    }
                    owner.selectedTags.add(newlyCreatedTag)
                    // Refreshes the dialog's tag list so the newly selected tag appears at once.
                    owner.tagsDialogAdapter.notifyDataSetChanged()
                    owner.tagNameAutoCompleteEditText.setText("")
                    // Subscribers get the same Tag instance that was just added to selectedTags.
                    EventBus.getDefault().post(
                        IndexedValueEvent(1920, newlyCreatedTag)
                    )
                }
            }
            // These colour codes map to fixed colour resources, and any code outside 0 to 3 falls
            // back to the accent colour.
            1 -> owner.setTagColor(R.color.tag_bg_green)
            2 -> owner.setTagColor(R.color.tag_bg_yellow)
            3 -> owner.setTagColor(R.color.dialog_bg)
            else -> owner.setTagColor(R.color.accent_color)
        }
    }

}
