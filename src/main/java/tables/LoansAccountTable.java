/*
 * Sync stage runner that passes SyncStageRunner the checked context, the ledger writer, and an
 * object-type name picked by modelTypeChoice. Because checkContext sits in the super(...)
 * arguments, a null context fails before the superclass constructor runs.
 */
package tables;

import android.content.Context;

import app.sync.ledger.SyncLedgerWriter;
import app.sync3.SyncStageRunner;
import kotlin.jvm.internal.Intrinsics;

public final class LoansAccountTable extends SyncStageRunner {
   public LoansAccountTable(Context context, SyncLedgerWriter ledgerWriter, int modelTypeChoice) {
      // Only modelTypeChoice 1 selects loans_account_obj, and every other value maps to
      // habit_progress_obj.
      super(checkContext(context), ledgerWriter, modelTypeChoice == 1 ? "loans_account_obj" : "habit_progress_obj");
   }

   private static Context checkContext(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context;
   }
}
