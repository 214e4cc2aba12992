package lb

import app.auth2.BasicAuthInterceptor
import java.util.concurrent.TimeUnit
import nb.EventsApi
import okhttp3.OkHttpClient
import org.quatevo.com.api.ApiConfiguration
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The one Retrofit client of the analytics service, signed in with the service account the
 * analytics actions use; built on first need and shared by every analytics call.
 */
object ApiClient {
    @JvmStatic
    var retrofit: Retrofit? = null

    @JvmStatic
    fun initRetrofit() {
        if (retrofit == null) {
            val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(BasicAuthInterceptor("api_user@mail.example", "API_PASSWORD_PLACEHOLDER"))
                .build()
            retrofit = Retrofit.Builder()
                .baseUrl(ApiConfiguration.baseUrl("analytics/api/v1/"))
                .addConverterFactory(JacksonConverterFactory.create())
                .client(client)
                .build()
        }
    }

    @JvmStatic
    fun service(): EventsApi {
        initRetrofit()
        return retrofit!!.create(EventsApi::class.java)
    }
}
