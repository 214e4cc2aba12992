package app.search2;

import app.account.LoanAccountInfo;

import com.google.android.gms.internal.measurement.a1_2;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders LoanAccountInfo items by the lender name; other element types throw
 * ClassCastException.
 */
public final class EntryHeaderComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((LoanAccountInfo) first).loanAccount.lenderName, ((LoanAccountInfo) second).loanAccount.lenderName);
    }
}
