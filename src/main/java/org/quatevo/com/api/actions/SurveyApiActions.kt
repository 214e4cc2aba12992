/*
 * Converts survey answers into wrappers and posts them to the analytics backend, lazily creating
 * the shared Retrofit instance with the same settings as DataCleaningActions. After a successful
 * post it clears the survey data point table through the application's DAO, so locally stored
 * answers stay until the server accepts them.
 */
package org.quatevo.com.api.actions

import android.content.Context
import okhttp3.OkHttpClient
import java.util.Random
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.auth2.BasicAuthInterceptor as BasicAuth
import lb.ApiClient
import nb.SurveyApi
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.ApiConfiguration
import survey.SurveyDataPoint
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory as GsonConverterFactory
import com.google.android.gms.internal.measurement.SurveyDataWrapper

object SurveyApiActions {

    @JvmStatic
    fun buildWrapper(dataPoints: List<SurveyDataPoint>): List<SurveyDataWrapper> {
        val wrappers = mutableListOf<SurveyDataWrapper>()
        dataPoints.forEach { dataPoint ->
            Random().nextLong()
            val wrapper = SurveyDataWrapper(
                uuid = UUID.randomUUID().toString(),
                question = dataPoint.question,
                answer = dataPoint.answer
            )
            wrappers.add(wrapper)
        }
        return wrappers
    }

    @JvmStatic
    fun sendSurveyData(context: Context, surveyDataWrapperList: List<SurveyDataWrapper>) {
        if (ApiClient.retrofit == null) {
            val client = OkHttpClient.Builder().apply {
                connectTimeout(10, TimeUnit.SECONDS)
                addInterceptor(BasicAuth("api_user@mail.example", "API_PASSWORD_PLACEHOLDER"))
            }.build()
            ApiClient.retrofit = Retrofit.Builder().apply {
                baseUrl(ApiConfiguration.baseUrl("analytics/api/v1/"))
                addConverterFactory(GsonConverterFactory.create())
                client(client)
            }.build()
        }
        ApiClient.retrofit!!.run {
            create(SurveyApi::class.java)
                .postSurvey(surveyDataWrapperList)
                .enqueue(object : Callback<Void> {
                    override fun onFailure(call: Call<Void>, t: Throwable) {

                    }

                    // Only a 2xx status clears local data; failures and error responses leave the
                    // table as it is.
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (response.isSuccessful) {
                            // This shadows the outer context. The DAO is fetched lazily from
                            // daoSession and cached on the application; if daoSession is null, the
                            // cache stays null and the !! below throws.
                            val context = context.applicationContext as ApplicationContext
                            if (context.surveyDataPointDao == null) {
                                context.surveyDataPointDao = context.daoSession?.surveyDataPointDao
                            }
                            // Successfully logged the response. Remove data from global database
                            context.surveyDataPointDao!!.run {
                                // Every row is removed, not only those in surveyDataWrapperList,
                                // so rows stored after this list was built are deleted too.
                                deleteAll()
                            }
                        }
                    }
                })
        }
    }
}
