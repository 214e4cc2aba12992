/*
 * Saves finance icons received as a map from file name to Base64 image data. Each entry is decoded
 * and written to filesDir/finance_icons, then a "finance_icons" row is inserted with the key as
 * its file name, which ResourceSyncTask compares to AppConstants.iconNames. A bad entry, for
 * example invalid Base64, is printed and skipped while the others continue.
 */
package app.resources.sync

import android.util.Base64
import callbacks.FileResponseCallback
import remote.AvatarItem as RemoteResourceItem
import org.quatevo.com.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import kotlin.random.Random

class FinanceIconSaveCallback(private val syncTask: ResourceSyncTask) : FileResponseCallback
{
    override fun onResponse(response: Result<Map<String, String>>)
    {
        if (response.isFailure) return

        response.getOrNull()!!.forEach {

            // Write the file
            val context = syncTask.context

            try
            {
                val imageBytes = Base64.decode(it.value, Base64.DEFAULT)

                val iconDir = File(context.filesDir, "finance_icons")

                if (!iconDir.exists())
                    iconDir.mkdirs()

                val imageFile = File(iconDir, it.key)

                if (!imageFile.canonicalPath.startsWith(iconDir.canonicalPath + File.separator))
                    return@forEach

                // The row is inserted only after the write, so if writing throws no row exists and
                // the icon is requested again on the next sync.
                FileOutputStream(imageFile).use { fos -> fos.write(imageBytes) }

                (context.applicationContext as ApplicationContext).remoteResourceDao.insertOrReplace(
                    RemoteResourceItem(
                        Random.nextLong(),
                        "finance_icons",
                        it.key,
                        imageFile.absolutePath,
                        "Finance Icons"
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
