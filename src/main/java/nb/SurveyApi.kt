package nb

import com.google.android.gms.internal.measurement.SurveyDataWrapper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Analytics service: the answers of the in-app survey (SurveyApiActions). Only the status of the
 * reply is read.
 */
interface SurveyApi {
    @POST("survey")
    fun postSurvey(@Body answers: List<SurveyDataWrapper>): Call<Void>
}
