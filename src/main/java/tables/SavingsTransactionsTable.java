/*
 * Sync stage runner that passes SyncStageRunner the checked context, the ledger writer, and an
 * object-type name chosen by modelTypeChoice. The null check in checkContext runs inside the
 * super(...) arguments, so a null context fails before the superclass constructor runs.
 */
package tables;

import android.content.Context;

import app.sync.ledger.SyncLedgerWriter;
import app.sync3.SyncStageRunner;
import kotlin.jvm.internal.Intrinsics;

public final class SavingsTransactionsTable extends SyncStageRunner {
   public SavingsTransactionsTable(Context context, SyncLedgerWriter ledgerWriter, int modelTypeChoice) {
      // Only modelTypeChoice 1 selects savings_transactions_obj, and every other value maps to
      // habit_obj.
      super(checkContext(context), ledgerWriter, modelTypeChoice == 1 ? "savings_transactions_obj" : "habit_obj");
   }

   private static Context checkContext(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context;
   }
}
