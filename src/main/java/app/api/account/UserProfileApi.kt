package app.api.account

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Header

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.auth.UserResource

/**
 * API for managing users profiles.
 */
interface UserProfileApi {

    /**
     * Updates the user with the given [uuid] with the provided [user]
     * object and returns the updated details.
     */
    @PUT("user/{uuid}")
    fun updateUser(@Path("uuid") uuid: String,
                   @Body user: UserResource): Call<ApiResponse<UserResource>>

    /**
     * Performs basic authentication with the e-mail and password in the Basic [authorization] header.
     */
    @GET("user/basic/")
    fun signIn(@Header("Authorization") authorization: String)
                   : Call<ApiResponse<UserResource>>

    /**
     * The same sign-in under the name the registration callback calls.
     */
    @GET("user/basic/")
    fun login(@Header("Authorization") authorization: String)
              : Call<ApiResponse<UserResource>>
}
