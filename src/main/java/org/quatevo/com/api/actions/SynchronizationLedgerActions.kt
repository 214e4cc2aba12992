/*
 * Starts asynchronous sync-ledger requests on the data source of a DataSourceProvider. Each method
 * builds one call and enqueues it, so it returns at once. The result, success or failure, reaches
 * the caller only through the given Retrofit Callback.
 */
package org.quatevo.com.api.actions

import app.data.source.DataSourceProvider
import retrofit2.Callback
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.ledger.ClientSynchronizationLedgerResource
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice

object SynchronizationLedgerActions {

    /**
     * Updated and deleted lookups take the same objectType and userUuid and reply with a list of
     * MultiDeviceIDWrapper.
     */
    fun findUpdatedObjects(retrofitService: DataSourceProvider, objectType: String, userUuid: String, callback: Callback<ApiResponse<List<MultiDeviceIDWrapper>>>) {
        retrofitService.dataSource.getUpdatedObjects(objectType, userUuid).enqueue(callback)
    }

    fun findDeletedObjects(retrofitService: DataSourceProvider, objectType: String, userUuid: String, callback: Callback<ApiResponse<List<MultiDeviceIDWrapper>>>) {
        retrofitService.dataSource.getDeletedObjects(objectType, userUuid).enqueue(callback)
    }

    /**
     * Submits the client's ledger. The advice comes back in ApiResponse.data, which may be null.
     */
    fun processClientLedger(retrofitService: DataSourceProvider, clientLedgerResource: ClientSynchronizationLedgerResource, callback: Callback<ApiResponse<SyncClientAdvice>>) {
        retrofitService.dataSource.submitClientLedger(clientLedgerResource).enqueue(callback)
    }

}
