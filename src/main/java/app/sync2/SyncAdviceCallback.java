/*
 * Retrofit callback that applies server sync advice to the local journal. For each advice item
 * proposing delete_local, it loads the journal entry by the item's Android id. The entry is
 * deleted through the journal DAO when it exists.
 */
package app.sync2;

import app.db.journal.JournalEntry;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.List;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice;

import util.ResponseChecks;

import kotlin.text.StringsKt;

public final class SyncAdviceCallback implements Callback<ApiResponse<List<SyncClientAdvice>>>{

    public final ApplicationContext context;


    @Override public void onFailure(Call<ApiResponse<List<SyncClientAdvice>>> call, Throwable t) {

    }

    @Override public void onResponse(Call<ApiResponse<List<SyncClientAdvice>>> call, Response<ApiResponse<List<SyncClientAdvice>>> response) {
        // Nothing is deleted unless the response passes the checks and carries a non-null, successful body and
        // data list.
        if(!ResponseChecks.checkResponse(call,"call",response,"response")) return;
        var response1 = response.body();
        if(response1 == null || !response1.isSuccess()) return;
        var data = response1.getData();
        if(data == null) return;


        for(var item : data) {
            // StringsKt.equals with ignoreCase true, so "DELETE_LOCAL" also matches, while a null
            // operation does not.
            var isDeleteLocal = StringsKt.equals(item.getProposedOperation(),"delete_local",true);
            if(isDeleteLocal) {
                long androidId = item.getObjectAndroidId();
                // The DAO result is cast to JournalEntry, so load must return that type or null
                // for this id.
                JournalEntry entry = (JournalEntry) context.getJournalDao().load(androidId);
                // An id with no local entry is skipped, and the loop continues with the next
                // advice item.
                if(entry != null) {
                    context.getJournalDao().delete(entry);
                }
            }
        }
    }

    public SyncAdviceCallback(ApplicationContext context) {
        this.context = context;
    }
}
