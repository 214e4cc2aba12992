/*
 * Retrofit callback that turns server sync advice into local task deletions through an injected
 * TaskDao. A response must pass ResponseChecks and carry a non-null body that reports success with
 * a non-null data list. Each entry whose proposed operation equals "delete_local", ignoring case,
 * then has its task loaded by UUID and deleted if it exists. Failed calls are only logged.
 */
package app.sync.callbacks;

import app.db.task.Task;
import util.ResponseChecks;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.threading.ErrorLogger;
import kotlin.text.StringsKt;

import java.util.List;

import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskDeleteCallback implements Callback<ApiResponse<List<SyncClientAdvice>>> {

  /**
   * DAO supplied at construction and used for every load and delete.
   */
  public final TaskDao taskDao;

  @Override
  public final void onFailure(@NotNull Call<ApiResponse<List<SyncClientAdvice>>> call,
      @NotNull Throwable t) {
    ErrorLogger.logError(call, "call", t, "t");
  }

  @Override
  public final void onResponse(@NotNull Call<ApiResponse<List<SyncClientAdvice>>> call,
      @Nullable Response<ApiResponse<List<SyncClientAdvice>>> response) {
    if (!ResponseChecks.isValidResponse(call, "call", response, "response")) {
      return;
    }
    ApiResponse<List<SyncClientAdvice>> bodyInstance = response.body();
    if (bodyInstance == null) {
      return;
    }
    // A body that reports failure is ignored entirely, so no advice in it is applied.
    if (!bodyInstance.isSuccess()) {
      return;
    }
    List<SyncClientAdvice> clientAdvice = bodyInstance.getData();
    if (clientAdvice == null) {
      return;
    }
    for (SyncClientAdvice advice : clientAdvice) {
      // Matching ignores case; entries proposing any other operation leave local tasks unchanged.
      if (StringsKt.equals(advice.getProposedOperation(), "delete_local", true)) {
        @NotNull String entityUuid = advice.getObjectIosUuid();
        Task loadedTask = taskDao.load(entityUuid);
        // A UUID with no stored task is skipped, so advice for an absent task has no effect.
        if (loadedTask != null) {
          taskDao.delete(loadedTask);
        }
      }
    }
  }

  public TaskDeleteCallback(TaskDao taskDao) {
    this.taskDao = taskDao;
  }
}
