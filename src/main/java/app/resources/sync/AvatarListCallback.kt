/*
 * Takes the server's list of community avatar names and, for each name with no stored "avatars"
 * row of that file name, requests the avatar and passes the result through AvatarFileCallback to a
 * new AvatarSaveCallback, which writes and records it. A failed list is printed and nothing is
 * requested.
 */
package app.resources.sync

import app.api.files.FileApi
import callbacks.AvatarFileCallback
import callbacks.ResponseCallback
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.resources.RemoteResourceDao

class AvatarListCallback(private val syncTask: ResourceSyncTask) : ResponseCallback
{
    override fun onResponse(response: Result<List<String>>)
    {
        if (response.isFailure)
        {
            response.exceptionOrNull()?.printStackTrace()
            return
        }

        response.getOrNull()?.forEach {

            /**
             * Download the community avatars that are not saved yet
             */
            val builder = (syncTask.context.applicationContext as ApplicationContext).remoteResourceDao.queryBuilder().where(RemoteResourceDao.Properties.FileName.eq(it))
            // In greenDAO a second where is ANDed with the first, so a row must match both the
            // file name and the category.
            builder.where(RemoteResourceDao.Properties.Category.eq("avatars"))

            val savedAvatars = builder.list()

            if (savedAvatars.isEmpty())
            {
                val fileSaveCallback = AvatarSaveCallback(syncTask)

                FileApi.create().getAvatar(it)
                    .enqueue(AvatarFileCallback(fileSaveCallback))
            }
        }
    }
}
