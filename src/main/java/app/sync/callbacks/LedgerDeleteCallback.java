/*
 * Retrofit callback that applies server sync advice to locally stored task lists. When a response
 * passes ResponseChecks and its body reports success, each advice entry whose proposed operation
 * is "delete_local" (any letter case) leads to a load by the advised UUID through the context's
 * TaskListDao. The list is deleted when a row is found. Transport failures are only logged, and
 * local data is left untouched.
 */
package app.sync.callbacks;

import app.db.task.TaskList;
import util.ResponseChecks;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.threading.ErrorLogger;
import kotlin.text.StringsKt;

import java.util.List;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LedgerDeleteCallback implements Callback<ApiResponse<List<SyncClientAdvice>>> {

  /**
   * The DAO is fetched from this context on each load and delete rather than held directly.
   */
  public final ApplicationContext appContext;

  @Override
  public final void onFailure(@NotNull Call<ApiResponse<List<SyncClientAdvice>>> call,
      @NotNull Throwable t) {
    ErrorLogger.logError(call, "call", t, "t");
  }

  @Override
  public final void onResponse(@NotNull Call<ApiResponse<List<SyncClientAdvice>>> call,
      @Nullable Response<ApiResponse<List<SyncClientAdvice>>> response) {
    // Responses rejected by the shared check end processing here.
    if (!ResponseChecks.isValidResponse(call, "call", response, "response")) {
      return;
    }
    ApiResponse<List<SyncClientAdvice>> bodyInstance = response.body();
    // Advice is applied only when the body reports success.
    if (bodyInstance == null || !bodyInstance.isSuccess()) {
      return;
    }
    // A successful body without a data list also ends processing, so nothing is deleted.
    List<SyncClientAdvice> clientAdvice = bodyInstance.getData();
    if (clientAdvice == null) {
      return;
    }
    for (SyncClientAdvice advice : clientAdvice) {
      // The comparison ignores case, so "DELETE_LOCAL" matches too. Entries proposing any other
      // operation are skipped.
      if (StringsKt.equals(advice.getProposedOperation(), "delete_local", true)) {
        @NotNull String entityUuid = advice.getObjectIosUuid();
        TaskList loadedObject = appContext.getTaskListDao().load(entityUuid);
        // A UUID with no local row is skipped rather than treated as an error.
        if (loadedObject != null) {
          appContext.getTaskListDao().delete(loadedObject);
        }
      }
    }
  }

  public LedgerDeleteCallback(ApplicationContext appContext) {
    this.appContext = appContext;
  }
}
