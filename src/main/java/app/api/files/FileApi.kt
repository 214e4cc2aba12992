package app.api.files

import org.quatevo.com.api.ApiConfiguration
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

import org.quatevo.com.api.data.ApiResponse

/**
 * Interacts with remote file storage resources via an API.
 */
interface FileApi {

    /**
     * Returns a list of avatars available in remote storage.
     */
    @GET("files/avatars")
    fun listAvatars(): Call<ApiResponse<List<String>>>

    /**
     * Fetch's the avatar image associated with the given [filename].
     */
    @GET("files/avatars/{filename}")
    fun getAvatar(@Path("filename") filename: String):
            Call<ApiResponse<Map<String, String>>>

    /**
     * Get's the habit image associated with the given [icon].
     */
    @GET("files/habits/{icon}")
    fun getHabitIcon(@Path("icon") icon: String):
            Call<ApiResponse<Map<String, String>>>

    /**
     * Fetches finance icons associated with the given [filename].
     */
    @GET("files/finance/icons/{filename}")
    fun getFinanceIcon(@Path("filename") filename: String):
            Call<ApiResponse<Map<String, String>>>

    @GET("files/finance/connected/services/{filename}")
    fun getConnectedServiceIcon(@Path("filename") filename: String):
            Call<ApiResponse<Map<String, String>>>

    companion object {
        /**
         * The file service sits with the account service (planner/v1/api/) and, like it, needs no
         * sign-in; the files are public art.
         */
        fun create(): FileApi = Retrofit.Builder()
            .baseUrl(ApiConfiguration.baseUrl("planner/v1/api/"))
            .addConverterFactory(JacksonConverterFactory.create())
            .build()
            .create(FileApi::class.java)
    }
}
