package app.api.account

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.auth.PasswordResetRequest
import org.quatevo.com.api.data.auth.PasswordResetResource
import org.quatevo.com.api.data.auth.UserResource

/**
 * API for managing user accounts.
 */
interface UserAccountApi {

    /**
     * Returns the user associated with the given email on the server.
     */
    @GET("user/email/{email}")
    fun getUserByEmail(@Path("email") emailAddress: String):
            Call<ApiResponse<UserResource>>

    /**
     * Creates the given user on the remote server and returns the created
     * user object.
     *
     * @param user the user object to create.
     */
    @POST("user/")
    fun registerUser(@Body user: UserResource):
            Call<ApiResponse<UserResource>>

    /**
     * The same registration under the name the Google sign-in flow calls.
     */
    @POST("user/")
    fun register(@Body user: UserResource):
            Call<ApiResponse<UserResource>>

    @POST("user/validate/{token}/{userEmail}")
    fun verifyResetCode(
            @Path("token") token: String,
            @Path("userEmail") userEmail: String
    ): Call<ApiResponse<Boolean>>

    @POST("user/reset")
    fun requestPasswordReset(@Body request: PasswordResetRequest)
            : Call<ApiResponse<Boolean>>

    @POST("user/reset/finalized")
    fun resetPassword(@Body resource: PasswordResetResource)
            : Call<ApiResponse<Boolean>>
}
