/*
 * Keeps the local loan accounts in loansAccountDao in step with a remote finance service, acting
 * as the loan-account writer of SyncLedgerWriter. Each network path first loads the current user
 * through the pre_user_uuid shared preference, then builds a FinanceSync client from that user's
 * email and password. Downloads turn LoansAccountResource objects into LoanAccount entities with
 * ResourceConverter, and uploads convert entities back into resources. SyncLedgerEntry rows are
 * marked processed and stored again only after the server accepts the operation they describe. The
 * advice and device-id methods build Retrofit callbacks without sending any request themselves;
 * their callbacks delete, download or re-upload single accounts depending on the server's answer.
 */
package app.finance.sync

import android.content.Context

import app.api.FinanceSync
import app.db.finance.LoanAccount
import sync.SyncLedgerEntry
import app.sync.ledger.SyncLedgerWriter

import java.util.UUID

import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.finance.LoansAccountResource
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.database.greendao.entites.User
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao
import org.greenrobot.greendao.query.QueryBuilder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Ledger queries and filters below compare against the objectType inherited from SyncLedgerWriter,
 * not against a literal in this class.
 */
class BorrowingAccountSync(service: FinanceSync) :
    SyncLedgerWriter<LoanAccount, LoansAccountResource>("Borrowing_account_obj", service) {

    /**
     * Writes all records in one transaction of the application's daoSession, and a row with the
     * same key is replaced. Because it casts context.applicationContext, any Context may be passed
     * in. An empty list commits an empty transaction.
     */
    fun saveRecords(context: Context, records: List<LoanAccount>) {
        (context.applicationContext as ApplicationContext).run {
            val dao = loansAccountDao
            daoSession!!.runInTx {
                records.forEach { dao.insertOrReplace(it) }
            }
        }
    }

    /**
     * Fetches the user's full list of loan accounts and merges it into the local table. Entries
     * carrying the "NO-IOS-ID" marker get a fresh UUID, are stored and are uploaded back. Any
     * other entry is inserted only if its id is not stored yet, so existing local rows are never
     * overwritten here. Nothing is sent when no user is stored.
     */
    override fun downloadRemote(context: Context) {

        val callback = object : Callback<ApiResponse<List<LoansAccountResource>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<LoansAccountResource>>>,
                response: Response<ApiResponse<List<LoansAccountResource>>>
            ) {
                // A failed HTTP status, a null body or null data all end the callback without
                // touching the database.
                if (!response.isSuccessful) {
                    return
                }
                response.body()?.let { body ->
                    body.data?.let { responseData ->
                        val entities: List<LoanAccount> = ResourceConverter.toLoansAccountEntity(responseData)
                        // Example: with three downloaded resources, one of which has iosUuid
                        // "NO-IOS-ID", this list holds that one resource. The next step gives it a
                        // random UUID, and the other two are left for the insert-if-absent step.
                        val idsNotSyncedFromDevice: List<LoansAccountResource> =
                            responseData.asSequence().filter {
                                it.iosUuid == "NO-IOS-ID"
                            }.toList()

                        // copy keeps every other field, so only the identifier changes; the index
                        // supplied by mapIndexed is ignored.
                        val updatedIdsNotSyncedWithUuid =
                            idsNotSyncedFromDevice.mapIndexed { _, idsNotSyncedResource ->
                                idsNotSyncedResource.copy(iosUuid = UUID.randomUUID().toString())
                            }.toList()
                        val updatedIdsNotSyncedWithUuidEntities: List<LoanAccount> =
                            ResourceConverter.toLoansAccountEntities(updatedIdsNotSyncedWithUuid)

                        // The re-identified accounts are stored in their own transaction before
                        // the check for new entities runs.
                        saveRecords(
                            context,
                            updatedIdsNotSyncedWithUuidEntities
                        )

                        (context as ApplicationContext).run {
                            val dao = loansAccountDao
                            var newEntities: List<LoanAccount> = emptyList()
                            // Keep only the downloaded entries that are not stored locally yet
                            daoSession!!.runInTx {
                                // Entities whose id is the marker are dropped here, because their
                                // re-identified copies were already saved above. Each remaining id
                                // costs one load inside the transaction.
                                newEntities = entities.filter { it.id != "NO-IOS-ID" && dao.load(it.id) == null }
                            }
                            // Only ids that were absent when the filter ran are written. An empty
                            // result writes nothing.
                            saveRecords(context, newEntities)
                        }

                        (context.applicationContext as ApplicationContext).run {
                            val preUserUuid = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)
                            if (preUserUuid !=null) {
                                val user: User? = userDao.load(preUserUuid)
                                if (user != null) {
                                    val username: String = user.email
                                    val password: String = user.password

                                    val service = FinanceSync(username, password).loansAccountService

                                    // The upload happens only when at least one marker entry was
                                    // re-identified. It sends the copies with their new UUIDs
                                    // under the user's uuid, and LoanAccountDeleteCallback
                                    // receives this ApplicationContext.
                                    if (updatedIdsNotSyncedWithUuid.isNotEmpty()) {
                                        service.uploadLoansAccounts(
                                            updatedIdsNotSyncedWithUuid,
                                            user.uuid
                                        ).enqueue(
                                            LoanAccountDeleteCallback(this)
                                        )
                                    }
                                }

                            }
                        }
                    }
                }
            }

            // Network failures are ignored: nothing is stored and nothing is retried inside this
            // callback.
            override fun onFailure(call: Call<ApiResponse<List<LoansAccountResource>>>, t: Throwable) {
            }

        }

        (context as ApplicationContext).run {
            val user: User? = userDao.load(
                context.getSharedPreferences("org.aplus.planner.prefs",
                    Context.MODE_PRIVATE).getString("pre_user_uuid", null)
            )
            val preUserUuid = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)
            // The list request is only sent when a user uuid is stored and its user row exists.
            if (preUserUuid !=null && user != null) {
                val username: String = user.email

                // The request is enqueued, so downloadRemote returns before the merge in the
                // callback runs.
                FinanceSync(username, user.password).loansAccountService.listLoansAccounts(user.uuid).enqueue(
                    callback
                )
            }


        }
    }

    /**
     * Uploads the current state of the ledger's loan accounts in a single request, then applies
     * the server's advice. Operations of another objectType, or whose account no longer exists
     * locally, are left out of the request body. If none are left, an empty list is still sent.
     */
    override fun uploadOperations(
        operations: List<SyncLedgerEntry>,
        ctx: ApplicationContext,
        userUuid: String
    ) {

        val preUserUuid = ctx.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)
        if (preUserUuid !=null) {
            val user: User? = ctx.userDao.load(preUserUuid)
            if (user != null) {
                val username: String = user.email
                val password: String = user.password
                val callback = object : Callback<ApiResponse<List<SyncClientAdvice>>> {
                    override fun onResponse(
                        call: Call<ApiResponse<List<SyncClientAdvice>>>,
                        response: Response<ApiResponse<List<SyncClientAdvice>>>
                    ) {
                        // A failed status or a null body or null data leaves every operation
                        // unmarked and deletes nothing.
                        if (!response.isSuccessful) return
                        response.body()?.let { body ->
                            body.data?.let { advices ->
                                advices.forEach { advice ->
                                    if (advice.proposedOperation.equals(
                                            "delete_local",
                                            ignoreCase = true
                                        )
                                    ) {
                                        // Only "delete_local" advice acts here, matched ignoring
                                        // case. It removes the named local account if one is
                                        // present, and any other proposed operation is skipped.
                                        val obj = ctx.loansAccountDao.load(
                                            advice.objectIosUuid
                                        )
                                        if (obj != null) {
                                            ctx.loansAccountDao.delete(obj)
                                        }
                                    }
                                }

                                // After the advice is applied, every operation passed in, whatever
                                // its objectType, goes through markProcessed and is stored again
                                // with insertOrReplace.
                                operations.map {
                                    markProcessed(it)
                                    it
                                }.forEach {
                                    ctx.synchronizationLedgerDao.insertOrReplace(
                                        it
                                    )
                                }
                            }
                        }
                    }

                    // On failure no ledger row is written, so the operations keep their
                    // unprocessed state.
                    override fun onFailure(call: Call<ApiResponse<List<SyncClientAdvice>>>, t: Throwable) {
                    }


                }

                val entities = operations.asSequence()
                    .filter { it.objectType == objectType }
                    .map {
                        ctx.loansAccountDao.load(it.objectIosUuid)
                    }
                    .filter { it != null }
                    .map {
                        // The resource is built from the account, its incomeEntryId converted to
                        // Long, its incomeIosEntryId and the loaded user.
                        ResourceConverter.toLoansAccountResource(
                            it,
                            it.incomeEntryId.toLong(),
                            it.incomeIosEntryId,
                            user
                        )
                    }.toList()

                val api = FinanceSync(username, password).loansAccountService

                api.uploadLoansAccounts(
                    entities,
                    user.uuid
                ).enqueue(callback)
            }

        }

    }

    /**
     * Sends one delete request for each unprocessed "delete_ops" ledger entry of this objectType.
     * An entry is marked processed only when its request succeeds, so failed deletes stay
     * unprocessed and are selected again on a later call. execute() blocks the calling thread for
     * each request in turn, so this method must run off the main thread.
     */
    override fun pushLocalDeletes(context: Context) {
        val syncLedgerDao: SynchronizationLedgerDao =
            (context.applicationContext as ApplicationContext).synchronizationLedgerDao
        val user: User? = (context.applicationContext as ApplicationContext).userDao.load(
            context.getSharedPreferences("org.aplus.planner.prefs",
                Context.MODE_PRIVATE).getString("pre_user_uuid", null)
        )

        // Without a stored user, or without an email, no ledger entry is read.
        if(user ==null)
        {
            return
        }
        val username: String? = user.email

        if(username ==null)
        {
            return
        }


        val queryBuilder = syncLedgerDao.queryBuilder()

        // greenDAO's QueryBuilder combines these three where clauses with AND.
        queryBuilder.where(SynchronizationLedgerDao.Properties.Processed.eq(false))
        queryBuilder.where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
        queryBuilder.where(SynchronizationLedgerDao.Properties.Operation.eq("delete_ops"))

        val list: MutableList<SyncLedgerEntry> = queryBuilder.list()


        for (deleteLedger in list) {
            val iosId: String = deleteLedger.objectIosUuid
            val ledgerUser: User? = (context as ApplicationContext).userDao.load(context.getSharedPreferences("org.aplus.planner.prefs",
                Context.MODE_PRIVATE).getString("pre_user_uuid", null))

            val ledgerUsername: String = ledgerUser!!.email

            // execute() is synchronous, and an IOException it throws is not caught here. That ends
            // the loop and propagates to the caller, while entries already handled keep their
            // processed flag.
            val response = FinanceSync(ledgerUsername, ledgerUser.password).loansAccountService.deleteResource(
                iosId
            ).execute()

            if (response.isSuccessful) {
                // The entry is stored again so that the next query, which asks for processed ==
                // false, no longer returns it.
                deleteLedger.processed = true
                syncLedgerDao.insertOrReplace(
                    deleteLedger
                )
            }
        }

    }

    /**
     * Records a create for every local account that has no ledger entry of this object type,
     * processed or not.
     */
    override fun resetSync(context: Context) {
        val idsOnDevice: List<String> = (context.applicationContext as ApplicationContext)
            .loansAccountDao.queryBuilder().list()
            .map {
                it.id
            }.toList()

        val ctxApp = context.applicationContext as ApplicationContext
        // Example: with five local accounts, two of which already have a ledger row of this type,
        // three creates are recorded. Each id costs one count query.
        idsOnDevice.filter {
            val queryBuilder: QueryBuilder<SyncLedgerEntry> =
                ctxApp.synchronizationLedgerDao
                    .queryBuilder()
            queryBuilder.where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
            queryBuilder.where(SynchronizationLedgerDao.Properties.ObjectIosUuid.eq(it))
            queryBuilder.count() < 1
        }.forEach {
            this.recordCreateForObject(context, it)
        }

    }

    /**
     * Fetches one account by uuid and stores it over any local copy. When a ledger entry is given,
     * that entry is marked processed in the same callback. A non-String objectId or a missing user
     * returns without sending a request.
     */
    fun downloadResource(objectId: Any, context: Context, book: SyncLedgerEntry?) {

        val id = objectId as? String ?: return

        val user = (context as ApplicationContext).userDao.load(
            context.getSharedPreferences("org.aplus.planner.prefs",
                Context.MODE_PRIVATE).getString("pre_user_uuid", null)
        ) ?: return

        val username: String = user.email


        FinanceSync(username, user.password).loansAccountService.getLoansAccountByUuid(
            id
        ).enqueue(object : Callback<ApiResponse<LoansAccountResource>> {
            override fun onResponse(
                call: Call<ApiResponse<LoansAccountResource>>,
                response: Response<ApiResponse<LoansAccountResource>>
            ) {
                if (!response.isSuccessful) {
                    return
                }
                response.body()?.let { body ->
                    body.data?.let { data ->
                        val entity: LoanAccount = ResourceConverter.toLoansAccountEntity(data)
                        (context.applicationContext as ApplicationContext).run {
                            // insertOrReplace overwrites the local row even if it was changed
                            // locally, so the server copy wins.
                            loansAccountDao.insertOrReplace(entity)
                            book?.let { book ->
                                book.processed = true
                                synchronizationLedgerDao.insertOrReplace(book)
                            }
                        }
                    }
                }
            }

            // On failure neither the account nor the ledger entry is written.
            override fun onFailure(call: Call<ApiResponse<LoansAccountResource>>, t: Throwable) {
            }

        })

    }

    /**
     * Builds a callback that acts on the advice for one ledger entry.
     * "download_remote_resource_override_local" downloads the server copy over the local one, and
     * "upload_resource_as_update_op" re-sends the local account. Any other answer leaves the entry
     * unprocessed.
     */
    override fun fetchSyncAdvice(
        ledgerEntry: SyncLedgerEntry,
        context: Context,
        preUser: String
    ): Callback<ApiResponse<SyncClientAdvice>> {
        return object : Callback<ApiResponse<SyncClientAdvice>> {
            override fun onResponse(
                call: Call<ApiResponse<SyncClientAdvice>>,
                response: Response<ApiResponse<SyncClientAdvice>>
            ) {

                if (!response.isSuccessful) return

                response.body()?.let { body ->
                    body.data?.let { adivce ->

                        if (adivce.proposedOperation.equals(
                                "download_remote_resource_override_local",
                                ignoreCase = true
                            )
                        ) {

                            // If objectIosUuid is null, the return leaves onResponse entirely and
                            // the ledger entry stays unprocessed. Otherwise downloadResource marks
                            // the entry processed once its own download succeeds.
                            downloadResource(adivce.objectIosUuid ?: return, context, ledgerEntry)
                        } else if (adivce.proposedOperation.equals(
                                "upload_resource_as_update_op",
                                ignoreCase = true
                            )
                        ) {
                            // Marks the ledger entry processed only when the create request below
                            // returns a successful status; the response body is not read.
                            val callback = object : Callback<ApiResponse<SyncClientAdvice>> {
                                override fun onResponse(
                                    call: Call<ApiResponse<SyncClientAdvice>>,
                                    response: Response<ApiResponse<SyncClientAdvice>>
                                ) {
                                    if (!response.isSuccessful) return

                                    (context.applicationContext as ApplicationContext).run {
                                        ledgerEntry.processed = true
                                        synchronizationLedgerDao.insertOrReplace(
                                            ledgerEntry
                                        )
                                    }
                                }

                                override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {
                                }


                            }

                            (context.applicationContext as ApplicationContext).run {
                                val pre_user_uuid =
                                    context.getSharedPreferences("org.aplus.planner.prefs",
                                        Context.MODE_PRIVATE).getString("pre_user_uuid", null)

                                val user = (context.applicationContext as ApplicationContext).userDao.load(
                                    pre_user_uuid
                                )
                                // A null objectIosUuid returns from onResponse before any request
                                // is built.
                                val objectIosUuid = adivce.objectIosUuid ?: return

                                loansAccountDao.load(objectIosUuid)?.let {

                                    // The account is sent only if both it and the finance entry
                                    // named by its incomeEntryId exist locally; otherwise no
                                    // request is made and the entry stays unprocessed. The third
                                    // converter argument is the "NO-IOS-ID" marker, not the
                                    // account's incomeIosEntryId.
                                    financeEntryDao.load(it.incomeEntryId)?.let { incomeEntry ->
                                        val toLoansAccountResource =
                                            ResourceConverter.toLoansAccountResource(
                                                it,
                                                incomeEntry.id.toLong(),
                                                "NO-IOS-ID",
                                                user
                                            )


                                        val username: String = user.email
                                        // createLoansAccount is used here even though the advice
                                        // names an update operation.
                                        FinanceSync(username, user.password).loansAccountService.createLoansAccount(
                                            toLoansAccountResource
                                        ).enqueue(callback)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {
            }


        }
    }

    /**
     * Deletes the local account of every id the server lists, skipping "NO-IOS-ID" placeholders
     * (the match ignores case).
     */
    override fun fetchDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
                // A failed status, a null body or null data deletes nothing.
                if (!response.isSuccessful) {
                    return
                }
                response.body()?.let { body ->
                    body.data?.let { data ->
                        data.forEach {
                            // Example: for the ids [a, NO-IOS-ID, b] with only a stored locally,
                            // just the row for a is deleted.
                            context.applicationContext.run {
                                // Placeholder ids are skipped. Every other id deletes its local
                                // account.
                                if (!it.iosUuid.equals(
                                        "NO-IOS-ID", ignoreCase = true
                                    )
                                ) {
                                    (context.applicationContext as ApplicationContext).run {
                                        // load yields null when no local row has that uuid, and
                                        // such ids are passed over.
                                        val ex: LoanAccount? = loansAccountDao.load(
                                            it.iosUuid
                                        )
                                        if (ex != null) {
                                            (context.applicationContext as ApplicationContext).loansAccountDao.delete(
                                                ex
                                            )
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                t: Throwable
            ) {
            }


        }
    }

    /**
     * Builds a callback that downloads every listed account except the "NO-IOS-ID" entries,
     * ignoring case, and stores each one over its local copy. null is passed as the ledger entry,
     * so no ledger row changes. Each id starts its own asynchronous request, so the writes finish
     * in no fixed order.
     */
    override fun fetchActiveDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
                if (!response.isSuccessful) return

                response.body()?.let { body ->
                    body.data?.let { ids ->
                        ids.filter {
                            !it.iosUuid.equals("NO-IOS-ID", ignoreCase = true)
                        }.forEach {
                            downloadResource(it.iosUuid, context, null)
                        }
                    }
                }
            }

            /**
             * On failure nothing is downloaded or stored.
             */
            override fun onFailure(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                t: Throwable
            ) {
            }

        }
    }
}
