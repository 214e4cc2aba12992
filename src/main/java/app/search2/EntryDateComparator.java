package app.search2;

import app.account.LendingAccountInfo;

import com.google.android.gms.internal.measurement.a1_2;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders LendingAccountInfo items by the borrower name; other element types
 * throw ClassCastException.
 */
public final class EntryDateComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((LendingAccountInfo) first).lendingAccount.borrowerName, ((LendingAccountInfo) second).lendingAccount.borrowerName);
    }
}
