/*
 * Saves habit icons received as a map from icon name to Base64 image data, storing each as
 * "<name>.png" under filesDir/habit_icons and inserting a "habit_icons" row with that file name.
 * ResourceSyncTask looks for exactly that name, so the suffix here and there must match. A failure
 * in one entry is printed, and only that entry is lost.
 */
package app.resources.sync

import android.util.Base64
import callbacks.FileResponseCallback
import remote.AvatarItem as RemoteResourceItem
import org.quatevo.com.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import kotlin.random.Random

class HabitIconSaveCallback(private val syncTask: ResourceSyncTask) : FileResponseCallback
{
    override fun onResponse(response: Result<Map<String, String>>)
    {
        if (response.isFailure) return

        response.getOrNull()!!.forEach {

            // For key "bicycle", both the file and the row are named "bicycle.png".
            val fileName = "${it.key}.png"

            // Write the file
            val context = syncTask.context

            try
            {
                val imageBytes = Base64.decode(it.value, Base64.DEFAULT)

                val iconDir = File(context.filesDir, "habit_icons")

                if (!iconDir.exists())
                    iconDir.mkdirs()

                val imageFile = File(iconDir, fileName)

                // Entries whose path resolves outside habit_icons are skipped.
                if (!imageFile.canonicalPath.startsWith(iconDir.canonicalPath + File.separator))
                    return@forEach

                FileOutputStream(imageFile).use { fos -> fos.write(imageBytes) }

                (context.applicationContext as ApplicationContext).remoteResourceDao.insertOrReplace(
                    RemoteResourceItem(
                        Random.nextLong(),
                        "habit_icons",
                        fileName,
                        imageFile.absolutePath,
                        "Habit Icons"
                    )
                )
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
    }
}
