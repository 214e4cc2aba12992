/*
 * Holds a name and an amount, built either directly or from a FinanceEntry's name and amount
 * fields.
 */
package model2;

import app.db.finance.FinanceEntry;
import kotlin.jvm.internal.Intrinsics;

public final class NamedAmount {
    public final String name;
    public final double amount;

    public NamedAmount(FinanceEntry financeEntry) {
        // Both constructors throw on a null name, so name is never null once an object exists.
        Intrinsics.checkNotNullParameter(financeEntry, "entry");
        String entryName = financeEntry.name;
        Intrinsics.checkNotNullExpressionValue(entryName, "entry.name");
        this.name = entryName;
        this.amount = financeEntry.amount;
    }

    public NamedAmount(String name, double amount) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.amount = amount;
    }
}
