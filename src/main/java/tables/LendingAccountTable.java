/*
 * Sync stage runner that passes SyncStageRunner the checked context, the ledger writer, and an
 * object-type name chosen by modelTypeChoice. checkContext performs the null check within the
 * super(...) call, so a null context fails before the superclass constructor runs.
 */
package tables;

import android.content.Context;

import app.sync.ledger.SyncLedgerWriter;
import app.sync3.SyncStageRunner;
import kotlin.jvm.internal.Intrinsics;

public final class LendingAccountTable extends SyncStageRunner {
   public LendingAccountTable(Context context, SyncLedgerWriter ledgerWriter, int modelTypeChoice) {
      // Only modelTypeChoice 1 selects lending_account_obj, and every other value maps to
      // credit_repayment_obj.
      super(checkContext(context), ledgerWriter, modelTypeChoice == 1 ? "lending_account_obj" : "credit_repayment_obj");
   }

   private static Context checkContext(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context;
   }
}
