/*
 * Sync stage runner that passes SyncStageRunner the checked context, the ledger writer, and an
 * object-type name chosen by modelTypeChoice. checkContext runs the null check inside the
 * super(...) arguments, so a null context fails before the superclass constructor runs.
 */
package tables;

import android.content.Context;

import app.sync.ledger.SyncLedgerWriter;
import app.sync3.SyncStageRunner;
import kotlin.jvm.internal.Intrinsics;

public final class JournalTable extends SyncStageRunner {
   public JournalTable(Context context, SyncLedgerWriter ledgerWriter, int modelTypeChoice) {
      // modelTypeChoice 1 maps to journal_obj and 2 to task_obj; every other value maps to
      // budget_expense_obj.
      super(checkContext(context), ledgerWriter, modelTypeChoice == 1 ? "journal_obj" : (modelTypeChoice == 2 ? "task_obj" : "budget_expense_obj"));
   }

   private static Context checkContext(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context;
   }
}
