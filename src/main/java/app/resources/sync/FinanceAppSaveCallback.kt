/*
 * Saves finance connected-app images arriving as a map from file name to Base64 data. Each entry
 * is decoded, written to filesDir/finance_apps, then recorded as a "finance_apps" row.
 * ResourceSyncTask matches those rows against its support phone names to skip later downloads. An
 * exception in one entry is printed, and only that entry is dropped.
 */
package app.resources.sync

import android.util.Base64
import callbacks.FileResponseCallback
import remote.AvatarItem as RemoteResourceItem
import org.quatevo.com.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import kotlin.random.Random

class FinanceAppSaveCallback(private val syncTask: ResourceSyncTask) : FileResponseCallback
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

                val appDir = File(context.filesDir, "finance_apps")

                if (!appDir.exists())
                    appDir.mkdirs()

                val imageFile = File(appDir, it.key)

                // An entry whose resolved path is not inside finance_apps, such as a key
                // containing "../", is skipped with no file written and no row added.
                if (!imageFile.canonicalPath.startsWith(appDir.canonicalPath + File.separator))
                    return@forEach

                FileOutputStream(imageFile).use { fos -> fos.write(imageBytes) }

                (context.applicationContext as ApplicationContext).remoteResourceDao.insertOrReplace(
                    RemoteResourceItem(
                        Random.nextLong(),
                        "finance_apps",
                        it.key,
                        imageFile.absolutePath,
                        "Finance Connected Apps"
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
