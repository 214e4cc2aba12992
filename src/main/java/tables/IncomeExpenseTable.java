package tables;

import android.content.Context;

import app.sync.ledger.SyncLedgerWriter;
import app.sync3.SyncStageRunner;
import kotlin.jvm.internal.Intrinsics;

public final class IncomeExpenseTable extends SyncStageRunner {
   public IncomeExpenseTable(Context context, SyncLedgerWriter ledgerWriter, int modelTypeChoice) {
      // modelTypeChoice 1 maps to income_expense_obj and 2 to task_list_obj; any other value, including
      // 0, maps to budget_obj.
      super(checkContext(context), ledgerWriter, modelTypeChoice == 1 ? "income_expense_obj" : (modelTypeChoice == 2 ? "task_list_obj" : "budget_obj"));
   }

   private static Context checkContext(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context;
   }
}
