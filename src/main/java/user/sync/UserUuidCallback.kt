package user.sync

import android.content.Context
import app.resources.StringFormatter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.auth.UserResource
import org.quatevo.com.database.greendao.entites.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserUuidCallback(private val context: Context, val user: User) : Callback<ApiResponse<UserResource>> {

    override fun onFailure(call: Call<ApiResponse<UserResource>>, t: Throwable) {
        // a failed request leaves the local user unchanged
    }


    override fun onResponse(
        call: Call<ApiResponse<UserResource>>,
        response: Response<ApiResponse<UserResource>>
    ) {
        // An unsuccessful response or a null body changes nothing, just like onFailure.
        if(response.isSuccessful){
            val apiResponse = response.body()

            if (apiResponse != null) {
                // If data is null this returns before any preference or database write.
                val userResource = apiResponse.data ?: return
                // After this block the user table holds only this user.
                StringFormatter.putString(context.applicationContext, "org.aplus.planner.prefs", Context.MODE_PRIVATE, "pre_user_uuid", userResource.uuid)

                //update user entry uuid with the uuid got from the auth response
                user.setUuid(userResource.uuid)

                //delete all records and add "user" entity
                (context.applicationContext as ApplicationContext).userDao.deleteAll()
                (context.applicationContext as ApplicationContext).userDao.insertOrReplace(user)

                // scores stored before this user was registered at the backend get the backend uuid
                // and are marked as not synced
                val scores = (context.applicationContext as ApplicationContext).wellnessScoreDao.loadAll()
                // Every stored score takes the new uuid, including ones already synced, and is
                // flagged unsynced again.
                for (score in scores){
                    score.userUuid = user.uuid
                    score.syncStatus = false
                    (context.applicationContext as ApplicationContext).wellnessScoreDao.insertOrReplace(score)
                }

                // Set last, so the flag is true only after the user and scores have been
                // rewritten.
                context.applicationContext
                    .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("user.local.id.updated.status.pref", true)
                    .apply()
            }
        }
    }
}
