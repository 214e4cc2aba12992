/*
 * Holds one journal entry as immutable values, and every parameter defaults to zero or an empty
 * string, so an instance can be built with no arguments.
 */
package org.quatevo.com.api.data.sync.wellness

import androidx.annotation.Keep

@Keep
data class JournalResource(val androidId: Long=0,
                           val iosUuid: String="",
                           val userUuid: String="",
                           val dataSource: String="",
                           val objectType: String="",
                           val title: String="",
                           val content: String="",
                           val stickerResName: String="",
                           val dateTime: String="",
                           val emojiId: Long=0)
