/*
 * Retrofit declarations for subscription calls. Two calls send a resource object as the request
 * body, encoded by the converter the Retrofit instance was built with. The third sends the email
 * and a request hash as path segments. Each returns a Call that does nothing until it is executed
 * or enqueued.
 */
package app.api.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.subscriptions.FreeTrialResource
import org.quatevo.com.api.data.subscriptions.MpesaProcessorErrorResource
import org.quatevo.com.api.data.subscriptions.PromoValidationStatus

interface SubscriptionApi {
    @POST("mpesa/errors")
    fun reportMpesaError(@Body errorResource: MpesaProcessorErrorResource):
            Call<ApiResponse<Boolean>>

    @POST("trial")
    fun activateFreeTrial(@Body errorResource: FreeTrialResource):
            Call<ApiResponse<Boolean>>

    /**
     * Retrofit URL-encodes both path values before it builds the request.
     */
    @POST("validation/{userEmail}/{requestHash}")
    fun validatePromo(@Path("userEmail") userEmail : String,
                      @Path("requestHash") requestHash : String):
            Call<ApiResponse<PromoValidationStatus>>
}
