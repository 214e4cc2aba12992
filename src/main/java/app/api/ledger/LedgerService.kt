/*
 * Declares the Retrofit endpoints for ledger sync. One posts the client's ledger and gets sync
 * advice back. Two fetch the MultiDeviceIDWrapper lists of updated or deleted objects for one
 * object type and owner. Each returns an unexecuted Call.
 */
package app.api.ledger

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.ledger.ClientSynchronizationLedgerResource
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LedgerService {
    @POST("ledger")
    fun submitClientLedger(
        @Body ledger: ClientSynchronizationLedgerResource
    ): Call<ApiResponse<SyncClientAdvice>>


    /**
     * Retrofit URL-encodes objectType and userUuid by default before putting them into the path.
     */
    @GET("ledger/updated/resource-type/{objectType}/owner/{userUuid}")
    fun getUpdatedObjects(
        @Path("objectType") objectType: String,
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<MultiDeviceIDWrapper>>>

    @GET("ledger/deleted/resource-type/{objectType}/owner/{userUuid}")
    fun getDeletedObjects(
        @Path("objectType") objectType: String,
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<MultiDeviceIDWrapper>>>
}
